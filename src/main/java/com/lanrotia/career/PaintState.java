/*
 * Mutable holder for load progress, request number, drawable id and saved Uri.
 */
package com.lanrotia.career;

import android.net.Uri;

/**
 * What PaintActivity knows of the current picture: its load and its last saved entry.
 */
class PaintState {
	boolean loadInProgress;
	int loadRequest;
	int svgResId;
	Uri savedUri;
}
