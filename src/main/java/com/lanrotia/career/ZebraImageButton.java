/*
 * Draws the icon bitmap stretched into the view, inset 8% of the shorter side at rest and 2% while
 * pressed. With no icon, nothing is drawn.
 */
package com.lanrotia.career;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * Square button that draws its icon, a little larger while held down.
 */
public class ZebraImageButton extends SquareTouchView {

	public Bitmap icon;

	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public ZebraImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (icon != null) {
			// Multiplying before dividing keeps precision, e.g. a 200 by 300 view gets an inset of
			// 16 at rest and 4 while down.
			int inset = (isDown() ? 2 : 8) * Math.min(getWidth(), getHeight()) / 100;
			// A null source rectangle draws the whole bitmap, and the filter flag smooths the
			// scaling.
			canvas.drawBitmap(icon, null, new Rect(inset, inset, getWidth() - inset, getHeight() - inset), paint);
		}
	}
}
