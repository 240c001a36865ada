/*
 * Save button handler: hides the menu table and builds an ImageSaver, whose constructor starts the
 * save; it is kept in activity.exporter, then a BUTTON_SAVE record goes to the tracker.
 */
package com.lanrotia.career;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final PaintActivity activity;

    SaveClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuTable.setVisibility(View.INVISIBLE);
        activity.exporter = new ImageSaver(activity);
        activity.tracker.a(com.google.a.a.a.au
                .a("ui_action", "Button_Click", "BUTTON_SAVE", null).a());
    }
}
