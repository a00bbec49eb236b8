/*
 * Copies the popup card's dimension resource ids from the generated R class; each holds an id, not
 * a size in pixels.
 */
package com.welveto;

/** Dimensions of the popup card. */
public final class DimenIds {
  public static final int avatarMargin = R.dimen.avatarMargin;
  public static final int avatarPadding = R.dimen.avatarPadding;
  public static final int avatarSize = R.dimen.avatarSize;
  public static final int buttonMargin = R.dimen.buttonMargin;
  public static final int messageMaxHeight = R.dimen.messageMaxHeight;

  private DimenIds() {
  }
}
