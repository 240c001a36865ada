/*
 * Handles two clicks in order. The palette's picker button builds a hue SeekBar and shows it in a
 * dialog, then the dialog's OK button returns the bar's color as the activity's result code and
 * finishes it. getColor reads hueBar, so it works only after the view click has created the bar.
 */
package com.lanrotia.career;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

/**
 * Lets the user choose any hue, and returns that color as the palette's buttons do.
 */
class ColorPickerClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final PickColorActivity activity;

    SeekBar hueBar;

    ColorPickerClickListener(PickColorActivity activity) {
        this.activity = activity;
    }

    int getColor() {
        // Progress 0 to 359 is the hue in degrees at full saturation and value, e.g. 240 gives
        // Color.BLUE and 0 gives Color.RED. The alpha is always 255, so the int is never 0, which
        // is RESULT_CANCELED.
        return Color.HSVToColor(new float[] { hueBar.getProgress(), 1f, 1f });
    }

    @Override
    public void onClick(View v) {
        hueBar = new SeekBar(activity);
        hueBar.setMax(359);
        hueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                bar.setBackgroundColor(getColor());
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Colors the bar before it is shown, because the listener fires only on later changes.
        hueBar.setBackgroundColor(getColor());
        new AlertDialog.Builder(activity).setView(hueBar)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(getColor());
        activity.finish();
    }
}
