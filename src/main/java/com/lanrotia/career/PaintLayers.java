/*
 * Plain holder for layer data. Pixels are row-major: pixel (x, y) sits at y * width + x.
 */
package com.lanrotia.career;

import android.graphics.Bitmap;

/**
 * The picture PaintView shows: outline and color layers with their masks and pixel buffers.
 */
class PaintLayers {
	int width;
	int height;
	int color;

	byte[] outlineMask;
	byte[] fillMask;
	int[] colorPixels;
	int[] backupPixels;

	Bitmap outlineBitmap;
	Bitmap colorBitmap;
	Bitmap source;
}
