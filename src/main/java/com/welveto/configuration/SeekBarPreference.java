package com.welveto.configuration;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.welveto.LayoutIds;
import com.welveto.ViewIds;

/** A row with a seek bar from 0 to 100 (default 100); a move that its change listener accepts is stored as an int. */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
	private static final int MAX = 100;

	public SeekBarPreference(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(LayoutIds.seekbar_preference);
	}

	/** Shows the stored value on the seek bar and listens to it. */
	@Override
	protected void onBindView(final View view) {
		super.onBindView(view);
		final SeekBar seekBar = view.findViewById(ViewIds.seekbar);
		seekBar.setOnSeekBarChangeListener(null);
		seekBar.setMax(MAX);
		seekBar.setProgress(getPersistedInt(MAX));
		seekBar.setOnSeekBarChangeListener(this);
	}

	/** Passes the new value to the change listener and stores it when accepted. */
	@Override
	public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		if (callChangeListener(progress)) {
			persistInt(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(final SeekBar seekBar) {
	}
}
