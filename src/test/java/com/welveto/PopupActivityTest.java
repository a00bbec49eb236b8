/*
 * Robolectric tests that post four notifications into a fresh NotificationService: Ann and Bob
 * from com.a, and Cy and Dee from com.b, which groups. They then build PopupActivity from the
 * intent the service started and read its ViewPager pages by their visible titles. Each test
 * checks what the cards show or what a button does through started intents, the service's active
 * notifications, whether the activity is finishing and the size of a queue reloaded from storage.
 * Preferences stored before open, such as the theme or banner style, show up in the cards the
 * popup builds.
 */
package com.welveto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import com.welveto.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PopupActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private PopupActivity popup;
	private NotificationService service;
	private ActivityController<PopupActivity> controller;

	private PendingIntent pi(final String action) {
		// A distinct action string per caller lets a test tell from the started intent which one
		// fired. The intent is mutable so a RemoteInput result can be filled into it.
		return PendingIntent.getActivity(app, 0, new Intent(action), PendingIntent.FLAG_MUTABLE);
	}

	private void post(final String pkg, final int id, final String title, final Notification.Action... actions) {
		final Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText("Hi from " + title)
				.setSmallIcon(android.R.drawable.star_on).setContentIntent(pi("open" + title)).setActions(actions)
				.setLargeIcon(title.equals("Bob") ? Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888) : null).build();
		// The post time is id hours in milliseconds, so Dee, id 4, has time 4 * 3600000, which
		// opensOnePagePerItem formats.
		final StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, 0, 0, n, Process.myUserHandle(), null, id * 3600000L);
		// Added to the shadow's active list before posting, so getActiveNotifications later shows
		// which notifications the popup cancelled.
		shadowOf(service).addActiveNotification(sbn);
		service.onNotificationPosted(sbn);
	}

	/** Stores a preference (key, value) if given, posts Ann, Bob, Cy and Dee, opens the popup. */
	private void open(final String... pref) {
		// The static PopupActivity.mPopupActivity is cleared before posting, so the posts start
		// with no stored popup.
		PopupActivity.mPopupActivity = null;
		if (pref.length > 0) {
			// The preference is stored before the service is built and the popup set up, so both
			// read it.
			DeviceFlags.getPreferences(app).edit().putString(pref[0], pref[1]).commit();
		}
		// com.b groups, so Cy and Dee become one item showing Dee with count 2, while Ann and Bob
		// from com.a stay separate.
		final ThemeConfig grouped = ThemeResolver.resolve(app, "com.b");
		grouped.setGroupNotifications(true);
		ThemeResolver.save(app, grouped);
		service = Robolectric.buildService(NotificationService.class).create().get();
		// The reply action carries a RemoteInput keyed "text" and is shared by Cy and Dee.
		final Notification.Action reply = new Notification.Action.Builder(null, "Answer", pi("reply"))
				.addRemoteInput(new RemoteInput.Builder("text").build()).build();
		post("com.a", 1, "Ann", new Notification.Action.Builder(null, "Mark read", pi("mark")).build());
		post("com.a", 2, "Bob");
		post("com.b", 3, "Cy", reply);
		post("com.b", 4, "Dee", reply);
		// The popup is built from the intent the service started for the posts, and no further
		// start follows.
		popup = (controller = Robolectric.buildActivity(PopupActivity.class, started())).setup().get();
		assertNull(started()); // one popup for the four
	}

	private Map<String, View> pages() {
		final ViewPager pager = popup.findViewById(R.id.pager);
		// An offscreen limit of 3 keeps every page attached as a child, not only the current page
		// and its neighbour, so Dee's page can be read too.
		pager.setOffscreenPageLimit(3);
		// Idling lets the pager create and lay out the extra pages before its children are read.
		idleMainLooper();
		final Map<String, View> pages = new LinkedHashMap<>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Pages are keyed by their visible title, so two pages with the same title would
			// collapse into one entry.
			pages.put(text(pager.getChildAt(i), R.id.popupTitle), pager.getChildAt(i));
		}
		return pages;
	}

	private View page(final String title) {
		return pages().get(title);
	}

	private String titles() {
		return String.join(" ", pages().keySet());
	}

	private String text(final View page, final int id) {
		final TextView view = page.findViewById(id);
		// A hidden view reads as "-", so a column shows which cards lack that field.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
	}

	private String column(final int id) {
		return String.join(" ", pages().values().stream().map(page -> text(page, id)).toList());
	}

	private void click(final String title, final int id) {
		page(title).findViewById(id).performClick();
		idleMainLooper();
	}

	private int saved() {
		return new NotificationQueue(app).getItems().size();
	}

	private Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void opensOnePagePerItem() {
		open();
		assertEquals("Ann Bob Dee", titles());
		// Only Dee's grouped item shows a counter, here 2.
		assertEquals("- - 2", column(R.id.popupCounter));
		// Ann shows her own action, Bob, who has no action, gets Dismiss, and Dee's RemoteInput
		// gets Reply.
		assertEquals("Mark read Dismiss Reply", column(R.id.actionButton));
		assertEquals("Hi from Dee " + TextFormatter.formatTime(app, 4 * 3600000L),
				text(page("Dee"), R.id.popupMessage) + " " + text(page("Dee"), R.id.popupTime));
		// Bob's large icon gives his avatar a drawable at level 1, while Ann has no large icon and
		// so no drawable.
		assertEquals(1, page("Bob").<ImageView>findViewById(R.id.avatarImage).getDrawable().getLevel());
		assertNull(page("Ann").<ImageView>findViewById(R.id.avatarImage).getDrawable());
	}

	@Test
	public void anUpdateBringsTheStoppedPopupBackWithTheNewerCard() {
		open();
		// The popup is stopped before Ann's notification is posted again under id 1 with a new
		// title.
		controller.pause().stop();
		post("com.a", 1, "Eve"); // Ann's notification, updated
		// The intent the service started for the update is delivered to the stopped popup, which
		// now shows Eve's card in Ann's place.
		controller.newIntent(started()).restart().resume();
		assertEquals("Eve Bob Dee", titles());
	}

	@Test
	public void closeRemovesItsPageForGood() {
		open();
		click("Bob", R.id.closeButton);
		assertEquals("Ann Dee", titles());
		assertFalse(popup.isFinishing());
		// The close is stored: the reloaded queue has two items left.
		assertEquals(2, saved());
	}

	@Test
	public void backDismissesAll() {
		open();
		popup.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(popup.isFinishing());
		// Back leaves nothing in the saved queue.
		assertEquals(0, saved());
	}

	@Test
	public void viewOpensTheSourceAndFinishes() {
		open();
		// A long click on the view button opens the settings screen for com.a instead of the
		// notification.
		page("Bob").findViewById(R.id.viewButton).performLongClick();
		final Intent settings = started();
		assertEquals(".configuration.MonitoringSettingsActivity com.a",
				settings.getComponent().getShortClassName() + " " + settings.getStringExtra("packageName"));
		click("Bob", R.id.viewButton);
		// A plain click fires Bob's content intent and finishes the popup.
		assertEquals("openBob", started().getAction());
		assertTrue(popup.isFinishing());
		// The next popup's cards keep their actions.
		popup = Robolectric.buildActivity(PopupActivity.class).setup().get();
		click("Ann", R.id.actionButton);
		assertEquals("mark", started().getAction());
	}

	@Test
	public void replySendsTheTypedText() throws Exception {
		open();
		// Dee's Reply shows the input and turns the view button into Send, which stays disabled
		// while the input is empty.
		click("Dee", R.id.actionButton);
		final TextView input = page("Dee").findViewById(R.id.replyInput);
		final TextView send = page("Dee").findViewById(R.id.viewButton);
		assertEquals(View.VISIBLE + " Send false", input.getVisibility() + " " + send.getText() + " " + send.isEnabled());
		// After half a second of real time and an idle, the input has focus and the soft keyboard
		// is showing.
		Thread.sleep(500);
		idleMainLooper();
		assertTrue(input.isFocused() && shadowOf(app.getSystemService(InputMethodManager.class)).isSoftInputVisible());
		input.setText("On my way");
		assertTrue(send.isEnabled());
		send.performClick();
		final Intent sent = started();
		// The reply intent carries the typed text under the RemoteInput key "text".
		assertEquals("reply On my way", sent.getAction() + " " + RemoteInput.getResultsFromIntent(sent).getCharSequence("text"));
		assertTrue(popup.isFinishing());
	}

	@Test
	public void actionsFireOrDismissThenRemoveTheItem() {
		// With quick reply off and actions on, each card's button shows the notification's own
		// action.
		DeviceFlags.getPreferences(app).edit().putBoolean("notification_quickreply", false).putBoolean("notification_actions", true).commit();
		open();
		assertEquals("Mark read", text(page("Ann"), R.id.actionButton));
		click("Ann", R.id.actionButton);
		assertEquals("mark", started().getAction());
		// Bob has no action of his own, so his button dismisses. After both clicks only Dee's page
		// is left.
		click("Bob", R.id.actionButton);
		assertEquals("Dee", titles());
		// Only Bob's notification, id 2, was cancelled; Ann's id 1 stays active even though her
		// item left the popup.
		assertEquals(List.of(1, 3, 4), Arrays.stream(service.getActiveNotifications()).map(StatusBarNotification::getId).toList());
		// Only Dee's grouped item remains in the saved queue.
		assertEquals(1, saved());
	}

	@Test
	public void slateThemeColoursTheCard() {
		open("notification_theme", "slate");
		final View ann = page("Ann");
		assertEquals(app.getColor(R.color.popup_text_slate), ann.<TextView>findViewById(R.id.popupTitle).getCurrentTextColor());
		assertEquals(app.getColor(R.color.button_text_slate), ann.<TextView>findViewById(R.id.viewButton).getCurrentTextColor());
		// The slate card's background has a top padding of 6 dp, converted to pixels with the
		// display density.
		assertEquals((int) (6 * app.getResources().getDisplayMetrics().density), ann.findViewById(R.id.popupBackground).getPaddingTop());
	}

	@Test
	public void bannerStyleUsesTheBannerCard() {
		open("notification_bannerdisplay", "banner");
		assertEquals("Ann Bob Dee", titles());
		// The banner layout has no nexusFooter view, so the lookup returns null.
		assertNull(page("Ann").findViewById(R.id.nexusFooter));
	}
}
