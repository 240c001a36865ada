/*
 * Dialog button handler that calls AppActions.rateApp, then dismisses the dialog; which is
 * ignored, so every button it serves behaves alike.
 */
package com.lanrotia.career;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final PaintActivity activity;

    ConfirmDialogListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppActions.rateApp();
        dialog.dismiss();
    }
}
