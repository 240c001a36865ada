/*
 * Construction records the request in the activity's state, resolves its drawable id, resets and
 * shows the progress bar, and starts a worker thread. The no-argument Handler constructor binds to
 * the constructing thread's looper, so the task must be built on the main thread for handleMessage
 * to touch views there.
 */
package com.lanrotia.career;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Locale;

/**
 * Loads the outline picture outline%03d of a request on a worker thread and builds PaintView's
 * layers from it. Progress comes back as message 1 (arg1 an increment), the end as message 2.
 */
class ImageLoadTask extends Handler implements Runnable {
	final PaintActivity activity;

	ImageLoadTask(PaintActivity activity, int request) {
		super();
		this.activity = activity;

		activity.state.loadInProgress = true;
		activity.state.loadRequest = request;
		// E.g. request 12 resolves the name "outline012".
		activity.state.svgResId = activity.getResources().getIdentifier(
				String.format(Locale.US, "outline%03d", request), "drawable", activity.getPackageName());

		activity.progressBar.setProgress(0);
		activity.progressBar.setVisibility(View.VISIBLE);

		new Thread(this).start();
	}

	@Override
	public void run() {
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
				activity.state.svgResId, PaintActivity.decodeOptions);
		// The task itself is passed as the Handler on which buildLayers reports its progress and
		// its end.
		activity.paintView.buildLayers(bitmap, this);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.progressBar.incrementProgressBy(msg.arg1);
			break;
		case 2:
			activity.progressBar.setVisibility(View.GONE);
			activity.paintView.setVisibility(View.VISIBLE);
			activity.paintView.invalidate();
			activity.state.loadInProgress = false;
			break;
		}
	}
}
