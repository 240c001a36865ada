/*
 * Multiplies PaintView's zoom by each scale step, e.g. two steps of 1.1 give 1.21, then recomputes
 * offsets around the focus. Returning true makes the detector measure the next factor from this
 * event.
 */
package com.lanrotia.career;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom for PaintView around the gesture's focus point.
 */
class MyScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final PaintView view;

	MyScaleListener(PaintView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		view.zoom *= detector.getScaleFactor();
		view.adjustOffsets(view.zoom, detector.getFocusX(), detector.getFocusY());
		view.invalidate();
		return true;
	}
}
