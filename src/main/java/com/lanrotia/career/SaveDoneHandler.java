/*
 * Finishes a save: clears saveDone and dismisses the saving dialog; SaveProgressHandler posts it
 * 1500 ms after showing the result.
 */
package com.lanrotia.career;

import android.os.Handler;
import android.os.Message;

class SaveDoneHandler extends Handler {
    final ImageSaver saver;

    SaveDoneHandler(ImageSaver saver) {
        super();
        this.saver = saver;
    }

    @Override
    public void handleMessage(Message msg) {
        saver.activity.saveDone = false;
        saver.activity.savingDialog.dismiss();
    }
}
