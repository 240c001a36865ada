/*
 * Small "more" button handler: calls AppActions.openMoreApps, then passes a BUTTON_MORE_SMALL
 * record to the tracker.
 */
package com.lanrotia.career;

import android.view.View;

class MoreSmallClickListener implements View.OnClickListener {
    final PaintActivity activity;

    MoreSmallClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppActions.openMoreApps();
        activity.tracker.a(com.google.a.a.a.au
                .a("ui_action", "Button_Click", "BUTTON_MORE_SMALL", null)
                .a());
    }
}
