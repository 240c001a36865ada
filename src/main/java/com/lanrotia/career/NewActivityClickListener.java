/*
 * Button handler that starts the START_NEW activity for a result, logs action 3 and a tracker
 * record, and counts clicks in a static counter.
 */
package com.lanrotia.career;

import android.content.Intent;
import android.view.View;

class NewActivityClickListener implements View.OnClickListener {
    final PaintActivity activity;

    NewActivityClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent("com.lanrotia.career.paint.START_NEW"),
                PaintActivity.START_NEW_REQUEST);
        PaintActivity.analytics.logAction(3);
        activity.tracker.a(com.google.a.a.a.au
                .a("ui_action", "Button_Click", "BUTTON_BACKGROUND_TABLE",
                        null).a());

        PaintActivity.pendingAction++;

        // Only the third click sets menuOpen; the counter keeps rising after that, and nothing
        // here resets either value.
        if (PaintActivity.pendingAction == 3) {
            PaintActivity.menuOpen = true;
        }
    }
}
