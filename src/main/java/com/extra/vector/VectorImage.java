/*
 * Decodes a drawable resource as a bitmap, either only for its size or in full. fromResource just
 * stores the Resources and id, and getBounds and getPicture each decode the resource again on
 * every call, so nothing is kept between calls. getPicture records the whole bitmap into a Picture
 * of the same size.
 */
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
	private final Resources resources;

	private final int resId;

	private VectorImage(Resources resources, int resId) {
		this.resources = resources;
		this.resId = resId;
	}

	public static VectorImage fromResource(Resources resources, int resId) {
		return new VectorImage(resources, resId);
	}

	/** Reads only the picture's size, not its pixels. */
	public RectF getBounds() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, resId, options);
		// The rectangle starts at the origin, e.g. a 300 by 200 image gives (0, 0, 300, 200).
		return new RectF(0, 0, options.outWidth, options.outHeight);
	}

	public Picture getPicture() {
		Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
		Picture picture = new Picture();
		Canvas canvas = picture.beginRecording(bitmap.getWidth(), bitmap.getHeight());
		canvas.drawBitmap(bitmap, 0, 0, null);
		// endRecording must come before the Picture is drawn anywhere.
		picture.endRecording();
		return picture;
	}
}
