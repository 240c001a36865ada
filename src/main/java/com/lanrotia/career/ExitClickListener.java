/*
 * Exit button handler: hides the menu table, passes a BUTTON_EXIT record to the tracker, then
 * calls showInterstitial before showExitDialog.
 */
package com.lanrotia.career;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final PaintActivity activity;

    ExitClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuTable.setVisibility(View.INVISIBLE);
        activity.tracker
                .a(com.google.a.a.a.au
                        .a("ui_action", "Button_Click", "BUTTON_EXIT", null)
                        .a());
        activity.showInterstitial();
        activity.showExitDialog();
    }
}
