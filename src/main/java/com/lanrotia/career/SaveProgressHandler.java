/*
 * Handles an ImageSaver's messages on the thread that created it, advancing the saving dialog and
 * reporting the outcome; other what values do nothing.
 */
package com.lanrotia.career;

import android.os.Handler;
import android.os.Message;

class SaveProgressHandler extends Handler {
    final ImageSaver saver;

    SaveProgressHandler(ImageSaver saver) {
        super();
        this.saver = saver;
    }

    @Override
    public void handleMessage(Message msg) {
        String text;

        // 1 = progress step, 2 = saved, 3 = save failed
        switch (msg.what) {
            case 1:
                // arg1 is a step to add, not an absolute value.
                saver.activity.savingDialog.incrementProgressBy(msg.arg1);
                break;
            case 2:
            case 3:
                if (msg.what == 2) {
                    // The file is registered in the MediaStore before the title changes, and only
                    // on success.
                    saver.saveToMediaStore();
                }

                text = saver.activity.getString(R.string.dialog_saving);
                if (msg.what == 2) {
                    text += saver.activity.getString(R.string.dialog_saving_ok);
                } else {
                    text += saver.activity
                            .getString(R.string.dialog_saving_error);
                }

                saver.activity.savingDialog.setTitle(text);

                // Keeps the result title on screen for 1500 ms before SaveDoneHandler closes the
                // dialog.
                new SaveDoneHandler(saver).sendEmptyMessageDelayed(0, 1500);
        }
    }
}
