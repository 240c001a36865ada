package com.lanrotia.career;

import android.view.View;

class ReadNameClickListener implements View.OnClickListener {
    final PaintActivity activity;

    ReadNameClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // nameReader holds the NameReader that TextUpdateHandler assigns for the current
        // selection.
        activity.nameReader.readName();
        activity.tracker.a(com.google.a.a.a.au
                .a("ui_action", "Button_Click", "BTN_READ_CAR_NAME", null)
                .a());

    }
}
