/*
 * Vetoes a change to the proximity row when the sensor service reports no default proximity
 * sensor, and says so in a short toast; otherwise the change goes through as given.
 */
package com.welveto.configuration;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.Preference;
import android.widget.Toast;

import com.welveto.StringIds;

/** Refuses the proximity switch, with a short message, on a device without a proximity sensor. */
public class ProximityChangeListener implements android.preference.Preference.OnPreferenceChangeListener {
	final NotificationPreferencesActivity activity;

	ProximityChangeListener(final NotificationPreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(final Preference preference, final Object newValue) {
		final SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);

		if (sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) == null) {
			Toast.makeText(activity, StringIds.notif_no_proximity, Toast.LENGTH_SHORT).show();
			// Returning false makes the preference drop the new value, so the row keeps its old
			// state.
			return false;
		}

		return true;
	}
}
