/*
 * Handler that dismisses the activity's savingDialog on any message; it binds to the looper of the
 * thread that constructs it, which must have one.
 */
package com.lanrotia.career;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final PaintActivity activity;

    DismissHandler(PaintActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.savingDialog.dismiss();
    }
}
