/*
 * Sends progress-step messages to a Handler, in the form ImageLoadTask's handleMessage reads.
 */
package com.lanrotia.career;

import android.os.Handler;

class ProgressNotifier {
	/**
	 * Sends message 1, a progress step, with the increment in arg1.
	 */
	static void advance(Handler handler, int increment) {
		handler.sendMessage(handler.obtainMessage(1, increment, 0));
	}
}
