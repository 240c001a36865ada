/*
 * Scales one bitmap onto another through a Canvas backed by the target, and reads the red channel
 * of a packed ARGB color.
 */
package com.lanrotia.career;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public final class BitmapUtils {
    public static void drawFitted(Bitmap src, Bitmap dst) {
        Canvas canvas = new Canvas(dst);
        RectF srcRect = new RectF(0, 0, src.getWidth(), src.getHeight());
        RectF dstRect = new RectF(0, 0, dst.getWidth(), dst.getHeight());
        Matrix m = new Matrix();
        // Fits dst inside src, so the inverse makes src cover dst, centered and cropped: src
        // 200x100 on dst 100x100 draws at scale 1, shifted by -50.
        m.setRectToRect(dstRect, srcRect, Matrix.ScaleToFit.CENTER);
        Matrix inv = new Matrix();
        m.invert(inv);
        canvas.drawBitmap(src, inv, new Paint(Paint.DITHER_FLAG));
    }

    public static void drawStretched(Bitmap src, Bitmap dst) {
        Canvas canvas = new Canvas(dst);
        RectF srcRect = new RectF(0, 0, src.getWidth(), src.getHeight());
        RectF dstRect = new RectF(0, 0, dst.getWidth(), dst.getHeight());
        Matrix m = new Matrix();
        // Fits src inside dst, centered: 200x100 onto 100x100 scales by 0.5 and leaves 25-pixel
        // bands above and below.
        m.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(src, m, new Paint(Paint.DITHER_FLAG));
    }

    public static int getRed(int argb) {
        // 0xFF336699 gives 0x33.
        return 0xFF & (argb >> 16);
    }
}
