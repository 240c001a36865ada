/*
 * Dialog button handler that dismisses the dialog and then finishes the activity, whichever button
 * was pressed.
 */
package com.lanrotia.career;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final PaintActivity activity;

    ExitDialogListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
