/*
 * Advanced settings screen. It inflates the XML, keeps references to the preferences it changes,
 * and attaches click listeners for backup and, when available, the TalkBack fix. The final if/else
 * chain picks exactly one layout by device flag, checked in order: lockscreen panels, hidden
 * notifications, alternate notification title, no notifications, then the default. Each branch
 * removes the items that do not apply and binds the rest. The left/right swipe and block-click
 * preferences are bound before the chain and bound again in the panel branch, where new listeners
 * replace the earlier ones.
 */
package com.welveto.configuration;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;

import com.welveto.PreferenceResources;
import com.welveto.StringIds;
import com.welveto.util.DeviceFlags;

public class AdvancedPreferencesActivity extends AbstractPreferenceActivity {
	Preference lockScreenOnlyPreference;
	Preference keepOnLockScreenPreference;
	Preference hideIconPreference;
	Preference hideSmallIconPreference;
	Preference leftSwipePreference;
	Preference rightSwipePreference;
	Preference blockClickPreference;
	Preference clickOnLockScreenPreference;
	Preference serviceSleepPreference;
	Preference widgetPanelPreference;
	Preference shortcutPanelPreference;
	Preference animationPreference;
	Preference backupPreference;
	Preference talkBackFixPreference;
	PreferenceCategory helpCategory;

	ListPreference bannerDisplayPreference;
	SeekBarPreference alphaPreference;
	PreferenceCategory notificationsCategory;
	PreferenceCategory behaviorCategory;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(context.getText(StringIds.advanced_settings));

		addPreferencesFromResource(PreferenceResources.advanced_preferences);
		lockScreenOnlyPreference = findPreference("notification_lockscreenonly");
		keepOnLockScreenPreference = findPreference("notification_keeponlockscreen");
		hideIconPreference = findPreference("notification_hideicon");
		hideSmallIconPreference = findPreference("notification_hidesmallicon");
		leftSwipePreference = findPreference("notification_leftswipe");
		rightSwipePreference = findPreference("notification_rightswipe");
		blockClickPreference = findPreference("notification_blockclick");
		clickOnLockScreenPreference = findPreference("notification_clickonlockscreen");
		alphaPreference = (SeekBarPreference) findPreference("notification_alpha");
		serviceSleepPreference = findPreference("service_sleep");
		notificationsCategory = (PreferenceCategory) findPreference("notifications");
		behaviorCategory = (PreferenceCategory) findPreference("behavior");
		widgetPanelPreference = findPreference("lockscreen_enablewidgetpanel");
		shortcutPanelPreference = findPreference("lockscreen_enableshortcutpanel");
		bannerDisplayPreference = (ListPreference) findPreference("notification_bannerdisplay");
		animationPreference = findPreference("notification_animation");
		backupPreference = findPreference("settings_backup");
		helpCategory = (PreferenceCategory) findPreference("help");
		talkBackFixPreference = findPreference("lockscreen_talkbackfix");

		// Same key as backupPreference; the click listener is attached through this second lookup.
		final Preference backupSettingsPreference = findPreference("settings_backup");
		backupSettingsPreference.setOnPreferenceClickListener(new BackupSettingsClickListener(this));

		// The TalkBack fix item is removed from the help category where the feature is not
		// available.
		if (DeviceFlags.isTalkBackFixAvailable(context)) {
			talkBackFixPreference.setOnPreferenceClickListener(new TalkBackFixClickListener(this));
		} else {
			helpCategory.removePreference(talkBackFixPreference);
		}

		// Devices using the alternate title get a different heading for the notifications
		// category.
		if (DeviceFlags.usesAlternateNotificationTitle(context)) {
			notificationsCategory.setTitle(context.getString(StringIds.notifications_alternate_title));
		}

		// Passing true keeps a toggle enabled in lite mode; passing false disables it there.
		bindToggle("notification_disableapi", true);
		bindToggle("notification_hidesmallicon", false);
		bindToggle("notification_hideicon", false);
		bindToggle("notification_clickonlockscreen", true);

		// Titles are changed before binding because the bind helpers only set summaries and
		// listeners, never titles.
		if (DeviceFlags.hasLockscreenPanels(context)) {
			leftSwipePreference.setTitle(getString(StringIds.left_swipe_alternate_title));
			rightSwipePreference.setTitle(getString(StringIds.right_swipe_alternate_title));
		}

		bindListPreference("notification_leftswipe", false);
		bindListPreference("notification_rightswipe", false);

		if (DeviceFlags.hasLockscreenPanels(context)) {
			blockClickPreference.setTitle(getString(StringIds.block_click_alternate_title));
		}

		bindToggle("notification_blockclick", true);

		// The transparency slider is not available in lite mode; otherwise its listener gets this
		// activity.
		if (DeviceFlags.isLite(context)) {
			disablePreference(context, alphaPreference);
		} else {
			alphaPreference.setOnPreferenceChangeListener(new AlphaChangeListener(this));
		}

		if (DeviceFlags.isLite(context)) {
			disablePreference(context, serviceSleepPreference);
		} else {
			serviceSleepPreference.setOnPreferenceClickListener(new ServiceSleepClickListener(this));
		}

		// Only the first matching flag applies. A device with lockscreen panels takes this branch
		// even if another flag is also set.
		if (DeviceFlags.hasLockscreenPanels(context)) {
			notificationsCategory.removePreference(bannerDisplayPreference);
			notificationsCategory.removePreference(keepOnLockScreenPreference);
			notificationsCategory.removePreference(clickOnLockScreenPreference);
			notificationsCategory.removePreference(alphaPreference);
			notificationsCategory.removePreference(animationPreference);
			bindListPreference("notification_leftswipe", false);
			bindListPreference("notification_rightswipe", false);
			bindToggle("notification_blockclick", true);
			bindToggle("lockscreen_enablewidgetpanel", true);
			bindToggle("lockscreen_enableshortcutpanel", true);

		} else if (DeviceFlags.hidesNotifications(context)) {
			// Hidden notifications: the whole notifications category is dropped from the screen,
			// together with both panel toggles.
			getPreferenceScreen().removePreference(notificationsCategory);
			behaviorCategory.removePreference(shortcutPanelPreference);
			behaviorCategory.removePreference(widgetPanelPreference);

		} else if (DeviceFlags.usesAlternateNotificationTitle(context)) {
			// Alternate-title devices keep the notifications category but lose the small-icon and
			// animation items and both panel toggles.
			bindToggle("notification_keeponlockscreen", false);
			bindListPreference("notification_bannerdisplay", false);
			notificationsCategory.removePreference(hideSmallIconPreference);
			behaviorCategory.removePreference(shortcutPanelPreference);
			behaviorCategory.removePreference(widgetPanelPreference);
			notificationsCategory.removePreference(animationPreference);
		} else if (DeviceFlags.lacksNotifications(context)) {
			getPreferenceScreen().removePreference(notificationsCategory);
			behaviorCategory.removePreference(shortcutPanelPreference);
			behaviorCategory.removePreference(widgetPanelPreference);
		} else {
			// Default: binds animation, keep-on-lockscreen and banner display, and removes the
			// panel toggles.
			bindListPreference("notification_animation", false);
			bindToggle("notification_keeponlockscreen", false);
			bindListPreference("notification_bannerdisplay", false);
			behaviorCategory.removePreference(shortcutPanelPreference);
			behaviorCategory.removePreference(widgetPanelPreference);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
