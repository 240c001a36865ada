/*
 * Opens PickColorActivity with request code 1 on click. The palette answers with the chosen color
 * as its result code.
 */
package com.lanrotia.career;

import android.content.Intent;
import android.view.View;

class PickColorClickListener implements View.OnClickListener {
    final PaintActivity activity;

    PickColorClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Request 1: onActivityResult hands the returned color to the MenuController.
        activity.startActivityForResult(new Intent(activity, PickColorActivity.class), 1);
    }
}
