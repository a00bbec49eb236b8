package com.welveto.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The popup's message text. Emoji are drawn by the system font. */
public class EmojiTextView extends TextView {
	public EmojiTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEmojiText(final CharSequence text) {
		setText(text);
	}
}
