package com.jfeinstein.jazzyviewpager;

/** Stand-in for the pager library's transition effects (outside code): the one the app uses. */
public enum b {
	ZoomIn
}
