/*
 * Drives the tutorial activity through its pages under Robolectric. shown() renders the visible
 * page and the button state as one string, and next() presses the button and lets queued work run.
 * The tests compare each page in turn and check that Done or the up button finishes the activity.
 */
package com.welveto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
	private final TutorialActivity a = Robolectric.buildActivity(TutorialActivity.class).setup().get();

	/**
	 * Pager children sit one pager-width apart, so the visible page is the child whose left edge
	 * equals current item times width, e.g. item 2 of a 480-pixel pager at 960; the loop ends only
	 * on that match.
	 */
	private String shown() {
		for (int i = 0;; i++) {
			final var p = a.viewPager.getChildAt(i);
			if (p.getLeft() == a.viewPager.getCurrentItem() * a.viewPager.getWidth()) {
				return a.getResources().getResourceEntryName(shadowOf(((ImageView) p.findViewById(R.id.tutorial_page_image)).getDrawable()).getCreatedFromResId()) + " "
						+ ((TextView) p.findViewById(R.id.tutorial_page_title)).getText() + " | " + ((TextView) p.findViewById(R.id.tutorial_page_text)).getText()
						+ " / " + ((TextView) a.findViewById(R.id.tutorial_button)).getText() + " " + a.isFinishing();
			}
		}
	}

	/**
	 * Idling the main looper lets the page change settle before shown() reads child positions.
	 */
	private void next() {
		a.findViewById(R.id.tutorial_button).performClick();
		shadowOf(a.getMainLooper()).idle();
	}

	/**
	 * Three pages read Next, Next and Done, and only the click on Done finishes the activity.
	 */
	@Test
	public void pagesThroughAndDoneFinishes() {
		assertEquals("tutorial1 Welcome to Welveto | " + a.getString(R.string.about_description_popup) + " / Next false", shown());
		next();
		assertTrue(shown().matches("tutorial2 Swipe through them \\| Swipe left .* / Next false"));
		next();
		assertEquals("tutorial3 Screen readers | Welveto reads your notifications over the lock screen. / Done false", shown());
		next();
		assertTrue(a.isFinishing());
	}

	@Test
	public void upFinishes() {
		shadowOf(a).clickMenuItem(android.R.id.home);
		assertTrue(a.isFinishing());
	}
}
