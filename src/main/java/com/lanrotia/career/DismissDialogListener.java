/*
 * Dialog button handler that only dismisses the dialog; neither the pressed button nor the held
 * activity changes what it does.
 */
package com.lanrotia.career;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final PaintActivity activity;

    DismissDialogListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
