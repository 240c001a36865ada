package com.lanrotia.career;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Manages the display of a user's image.
 */
public class PaintView extends View {

	/**
	 * Set by each constructor, so it points at the most recently created view.
	 */
	public static PaintView instance = null;

	static boolean busy = false;
	static boolean redrawPending = false;
	public static boolean saveRequested = false;
	public static boolean shareRequested = false;

	Rect clipBounds;
	
	
	public Storage history = new Storage();
	
	private static int pendingResult;

	private ScaleGestureDetector scaleDetector;
    
	private LifecycleListener lifecycleListener;
	// state for paint operation
	int movedCount = 0;
	int lastAction = 0;

	float panX = 0;
	float panY = 0;
	
	/**
	 * Set false by any multi-finger event, so the first single-finger event after a pinch is
	 * skipped.
	 */
	boolean touching=true; 	
	
	float touchDownX=0;
	float touchDownY=0;
	boolean multiTouch = false;
	
	
	float offsetX = 0, offsetY = 0;
	float lastOffsetX=0;
	float lastOffsetY=0;


	int moveCount = 0;

	float zoom = 1.0f;

	
	private PaintLayers layers = new PaintLayers();
	private Paint paint = new Paint();

	public PaintView(Context context) {
		this(context, null);
	
	}

	public PaintView(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		scaleDetector = new ScaleGestureDetector(context, new MyScaleListener(this));
		
		instance = this;

	}

	public static void setPendingResult(int pendingResult) {
		PaintView.pendingResult = pendingResult;
	}
	
	private synchronized void paintAt(int x, int y) {
		byte[] from, to;

		// No buffers before the first picture is built or while a new one loads.
		if (layers.outlineMask == null) return;

		// fillMask is reset from outlineMask before every fill, so earlier fills never block a new
		// one. Both arrays hold width*height entries.
		from = layers.outlineMask;
		to = layers.fillMask;
		
		System.arraycopy(from, 0, to, 0, layers.width * layers.height);

		Log.i("TTVD", "x="+x+"y="+y);
		 	
		try {
				FloodFill.fillRegion(x, y, layers.width, layers.height, to, layers.colorPixels,
						layers.color);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Pushes the filled pixel array into the bitmap that onDraw shows.
		layers.colorBitmap.setPixels(layers.colorPixels, 0, layers.width, 0, 0, layers.width, layers.height);

		invalidate();
	}

	public synchronized void releaseBitmaps() {
		if (layers != null) {
			// Drops references only. Width, height and color survive so buildLayers can reuse
			// them.
			layers.backupPixels = null;
			layers.outlineBitmap = null;
			layers.source = null;
			layers.colorBitmap = null;
			layers.outlineMask = null;
			layers.colorPixels = null;
			layers.fillMask = null;
		}

		System.gc();
	}

	void adjustOffsets(float scale, float focusX, float focusY) {
		// new offset is the new coordinate added to the amount we had
		// scrolled before
		
		// Pan is recomputed, not accumulated, so the focus point stays fixed. A scale of 2 at
		// focus 100 gives a pan of 100.
		panX = scale * focusX - focusX;
		panY = scale * focusY - focusY;
	}
	
	/**
	 * Builds the outline and color layers from the given bitmap.
	 */
	public void buildLayers(Bitmap bitmap, Handler saveHandler) {
		// Frees the old buffers before the new ones are allocated.
		releaseBitmaps();

		resetView();

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		PaintLayers newLayers = new PaintLayers();

		int pixelCount, paintColor;

		// copy settings from existing bitmaps
		synchronized (this) {
			// The bitmap's own size is overwritten. Layers take the view size recorded in
			// onSizeChanged, and drawFitted scales the source into it.
			w = layers.width;
			h = layers.height;

			newLayers.color = layers.color;

			newLayers.width = w;
			newLayers.height = h;
		}

		pixelCount = w * h;

		if (!busy) {
			busy = true;
		}

		// create temp bitmap from image and convert to a,r,g,b array
		// (much faster to process this way)
		Bitmap tempBitmap = Bitmap.createBitmap(w, h,Bitmap.Config.ARGB_4444);

		BitmapUtils.drawFitted(bitmap, tempBitmap);

		// Progress reaches 100: 10 here plus 1 for each of the 90 chunks.
		ProgressNotifier.advance(saveHandler, 10);

		// create buffers
		newLayers.outlineBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
		newLayers.outlineMask = new byte[pixelCount];
		int pixels[] = new int[pixelCount];
		tempBitmap.getPixels(pixels, 0, w, 0, 0, w, h);

		int r;

		// do in chunks for speed
		int chunk, chunkCount = 90;

		int startOffset, endOffset;

		// /////////////////////////////////
		// here we generate the outline

		for (chunk = 0; chunk < chunkCount; ++chunk) {
			// Integer division makes the chunks cover every pixel exactly once. pixelCount * 90
			// must stay within int range, which means fewer than about 23.8 million pixels.
			startOffset = (pixelCount * chunk) / chunkCount;
			endOffset = (pixelCount * (chunk + 1)) / chunkCount;

			for (; startOffset < endOffset; ++startOffset) {
				// keep drawing color
				paintColor = pixels[startOffset];
				r = BitmapUtils.getRed(paintColor);
				// Darkness is taken from the red channel only.
				paintColor = (255 - r);

				// update outline bitmap pixels
				newLayers.outlineMask[startOffset] = (paintColor < 80) ? (byte) 1
						: (byte) 0;

				// outline pixel: black with alpha taken from its darkness
				pixels[startOffset] = (paintColor << 24);
			}

			ProgressNotifier.advance(saveHandler, 1);
		}

		// write the outline layer
		newLayers.outlineBitmap.setPixels(pixels, 0, w, 0, 0, w, h);

		//
		// ////////////////////////////////
		// here we generate the color layer

		// create color layer
		newLayers.colorBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
		newLayers.colorBitmap.eraseColor(Color.WHITE);

		// create color buffers
		newLayers.fillMask = new byte[pixelCount];
		newLayers.colorPixels = new int[pixelCount];
		newLayers.backupPixels = new int[pixelCount];

		// Opaque white, matching the erased color bitmap.
		Arrays.fill(newLayers.colorPixels, 0xffffffff);
		Arrays.fill(newLayers.backupPixels, 0xffffffff);

		// write from local to instance
		synchronized (this) {
			// Swapped under the lock so that onDraw and paintAt never see half-built layers.
			layers = newLayers;
		}

		// Message 2 signals success. saveImage also uses 2 for success and 3 for failure.
		saveHandler.sendEmptyMessage(2);
	}

	
	
	/**
	 * Save the image to the specified path.
	 */
	public void saveImage(File file, Bitmap srcBitmap, Handler handler) {
		synchronized (this) {
			Bitmap outline = layers.outlineBitmap;

			// copy the color layer
			synchronized (this) {
				// The srcBitmap argument is replaced by a copy of the color layer.
				srcBitmap = layers.colorBitmap.copy(layers.colorBitmap.getConfig(), true);
			}

			float ar = (float) srcBitmap.getWidth() / srcBitmap.getHeight();
			int bh = outline.getHeight();
			int bw = (int) (bh * ar);

			// fit the color layer's aspect ratio into the outline's size
			if (bw > outline.getWidth()) {
				bw = outline.getWidth();
				bh = (int) (bw / ar);
			}

			// merge layers
			Bitmap mergedBitmap;

			try {
				mergedBitmap = Bitmap
						.createBitmap(bw, bh, Bitmap.Config.ARGB_4444);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(3);
				return;
			}

			Canvas saveCanvas = new Canvas(mergedBitmap);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

			// draw colored image
			saveCanvas.drawBitmap(srcBitmap, new Rect(0, 0, srcBitmap.getWidth(),
					srcBitmap.getHeight()), new Rect(0, 0, bw, bh), paint);

			ProgressNotifier.advance(handler, 5);

			// draw black outline
			saveCanvas.drawBitmap(outline, 0, 0, paint);

			ProgressNotifier.advance(handler, 10);

			// save
			try {
				// A file without a parent throws here, and the catch reports failure with message
				// 3.
				file.getParentFile().mkdirs();
				OutputStream fout = new FileOutputStream(file);
				try {
					// PNG is lossless, so the quality value has no effect.
					mergedBitmap.compress(Bitmap.CompressFormat.PNG, 90, fout);
				} finally {
					fout.close();
				}

				ProgressNotifier.advance(handler, 15);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(3);
				return;
			}

			handler.sendEmptyMessage(2);
		}
	}

	public synchronized boolean hasBitmap() {
		return layers.colorBitmap != null;
	}
	  public void resetView() {
		  panX = 0;
		  panY = 0;
		  zoom = 1.0f;
	  }

	public PaintLayers getLayers() {
		return layers;
	}

	public synchronized Object getState() {
		return layers;
	}
	
    
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		
		//scale
		if (zoom != 1.0f) {
			
			// Drag offsets and pan are applied only while zoomed. At zoom 1 the image stays at the
			// origin.
			canvas.translate(-panX + offsetX, -panY + offsetY);
		}

		// zoom from left-top corner
		canvas.scale(zoom, zoom);

		if (layers.colorBitmap != null) {
			canvas.drawBitmap(layers.colorBitmap, 0, 0, paint);
		}

		if (layers.outlineBitmap != null) {
			canvas.drawBitmap(layers.outlineBitmap, 0, 0, paint);
		}
		
		// Left all zero on the first draw. Later draws copy the scaled clip, which onTouchEvent
		// adds to touch points.
		if (clipBounds == null) {
			clipBounds = new Rect();
		}
		else {
			canvas.getClipBounds(clipBounds);
		}

		canvas.restore();
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// take the view size as the layer size on first layout
		synchronized (this) {
			// Only the first layout sets the layer size. Later size changes keep it.
			if (layers.width == 0 || layers.height == 0) {
				layers.width = w;
				layers.height = h;

				if (lifecycleListener != null) {
					lifecycleListener.postLoadMessage();
				}
			}
		}
	}
	/**
	 * One finger pans, or fills the touched region on a short tap;
	 * more fingers go to the scale detector.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if(event.getPointerCount()==1){
		
		if (touching) {
		float x = (event.getX() / zoom) + clipBounds.left;
		float y = (event.getY() / zoom) + clipBounds.top;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Initialise the start position
            touchDownX =  (event.getX()-lastOffsetX);
            touchDownY = (event.getY()-lastOffsetY);
			Log.i("TTVD", "ACTION_DOWN");	
			    invalidate();
			break;

		case MotionEvent.ACTION_MOVE:

			offsetX = event.getX()-touchDownX;
			
			
			offsetY = event.getY()-touchDownY;
			
			
			moveCount++;
			Log.i("TTVD", "ACTION_MOVE");
			 invalidate();
			break;
		case MotionEvent.ACTION_UP:

			// Fewer than 10 move events count as a tap and fill the region. Longer gestures only
			// pan.
			if (moveCount < 10){
				paintAt((int) x, (int) y);
				PaintActivity.instance.menuTable.setVisibility(View.INVISIBLE);
				PaintActivity.analytics.report(1);
			}
			// Kept so that the next drag continues from where this one ended.
			lastOffsetX=offsetX;
			lastOffsetY=offsetY;
			moveCount=0;
			invalidate();
			break;

		}
		}
		touching=true; 
		}

		else {
			Log.i("TTVD", "MULTI TOUCH");
			
			try{
			scaleDetector.onTouchEvent(event);
			}
			catch(Exception e){e.printStackTrace();
			}
		    touching=false;
			invalidate();
		}
		return true;
	}

	public synchronized void setLifecycleListener(
			LifecycleListener lifecycleListener) {
		this.lifecycleListener = lifecycleListener;
	}

	public synchronized void setPaintColor(int color) {
		layers.color = color;

		paint.setColor(color);
	}


	public synchronized void setState(Object savedState) {
		// Must be the PaintLayers returned by getState, or the cast throws.
		layers = (PaintLayers) savedState;
	}
}
