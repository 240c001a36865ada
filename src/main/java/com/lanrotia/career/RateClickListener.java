/*
 * Rate button handler: calls AppActions.rateApp, then passes a BUTTON_RATE record to the tracker.
 */
package com.lanrotia.career;

import android.view.View;

class RateClickListener implements View.OnClickListener {
    final PaintActivity activity;

    RateClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppActions.rateApp();
        activity.tracker.a(com.google.a.a.a.au
                .a("ui_action", "Button_Click", "BUTTON_RATE", null).a());
    }
}
