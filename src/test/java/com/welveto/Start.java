/*
 * Builds the settings launcher activity under Robolectric, then writes its title and an indented
 * tree of its preference rows to standard output, with launcher passing the preference screen to
 * print, which recurses into each nested group.
 */
package com.welveto;

import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

import com.welveto.configuration.SettingsPreferencesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app's launcher screen under Robolectric and prints its title and rows (see README). */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void launcher() {
		final PreferenceActivity activity = Robolectric.buildActivity(SettingsPreferencesActivity.class).setup().get();
		System.out.println(activity.getTitle());
		print(activity.getPreferenceScreen(), "  ");
	}

	/**
	 * Rows print in screen order, each as its title plus " - summary" when it has one; a row that
	 * is itself a group is followed by its children two spaces deeper, so top rows sit at two
	 * spaces and their children at four.
	 */
	private static void print(final PreferenceGroup group, final String indent) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			final Preference row = group.getPreference(i);
			System.out.println(indent + row.getTitle() + (row.getSummary() != null ? " - " + row.getSummary() : ""));
			if (row instanceof PreferenceGroup) {
				print((PreferenceGroup) row, indent + "  ");
			}
		}
	}
}
