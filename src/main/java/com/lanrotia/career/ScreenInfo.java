/*
 * Returns the larger system display dimension, e.g. 1920 for a 1080 by 1920 screen.
 */
package com.lanrotia.career;

import android.content.res.Resources;
import android.util.DisplayMetrics;

class ScreenInfo {
	/**
	 * The longer side of the screen, in pixels.
	 */
	static int getScreenSize() {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		return Math.max(metrics.widthPixels, metrics.heightPixels);
	}
}
