/*
 * Share button handler: starts a save through a new ImageSaver, waits for its file name, and
 * offers that file through an ACTION_SEND chooser as image/png.
 */
package com.lanrotia.career;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final PaintActivity activity;

    ShareClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.exporter = new ImageSaver(activity);

            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("image/png");
            // Wait briefly for the saver thread to pick the file name
            int waitingCount = 0;
            // Gives up after about 200 one-millisecond sleeps on the UI thread; if getFile is
            // still null, as when nothing was saved, getAbsoluteFile throws, the catch prints it,
            // and neither the chooser nor the tracker record follows.
            while (activity.exporter.getFile() == null) {
                Thread.sleep(1);
                waitingCount++;
                if (waitingCount > 200)
                    break;
            }
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(activity.exporter
                    .getFile().getAbsoluteFile()));
            activity.startActivity(Intent.createChooser(share, "Share"));

            activity.tracker.a(com.google.a.a.a.au
                    .a("ui_action", "Button_Click", "BUTTON_SHARE", null)
                    .a());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
