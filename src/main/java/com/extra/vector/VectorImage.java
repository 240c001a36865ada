package com.extra.vector;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.RectF;

/**
 * An outline picture read from a drawable resource, with its bounds and a Picture to draw it.
 */
public class VectorImage {
	private final Bitmap bitmap;

	private VectorImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public static VectorImage fromResource(Resources resources, int resId) {
		return new VectorImage(BitmapFactory.decodeResource(resources, resId));
	}

	public RectF getBounds() {
		return new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	public Picture getPicture() {
		Picture picture = new Picture();
		Canvas canvas = picture.beginRecording(bitmap.getWidth(), bitmap.getHeight());
		canvas.drawBitmap(bitmap, 0, 0, null);
		picture.endRecording();
		return picture;
	}
}
