/*
 * Click listener for a RandomCareerButton: it passes a "ui_action" Button_Click record tagged with
 * the button's selected index to the activity's tracker, then opens the link stored at that index.
 */
package com.lanrotia.career;

import android.view.View;

class CareerButtonClickListener implements View.OnClickListener {
    final RandomCareerButton button;

    CareerButtonClickListener(RandomCareerButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        PaintActivity.instance.tracker
                .a(com.google.a.a.a.au
                        .a("ui_action", "Button_Click", "BUTTON_MORE_ICO_"
                                + button.selected, null).a());
        AppActions.openLink(button.texts[button.selected]);

    }
}
