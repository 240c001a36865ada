/*
 * Opens view intents and a dialog through the shared PaintActivity.instance, which must be set
 * before any method here runs. rateApp builds a market URI from the package name, and openMoreApps
 * shows a Gallery whose adapter also handles its item clicks.
 */
package com.lanrotia.career;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Gallery;

/**
 * Links, the store page and the more-apps gallery, opened from PaintActivity.instance.
 */
class AppActions {

    static void openLink(String link) {
        PaintActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    static void rateApp() {
        openLink("market://details?id=" + PaintActivity.instance.getPackageName());
    }

    static void openMoreApps() {
        Gallery gallery = new Gallery(PaintActivity.instance);
        ImageGalleryAdapter adapter = new ImageGalleryAdapter(PaintActivity.instance);
        gallery.setAdapter(adapter);
        gallery.setOnItemClickListener(adapter);
        new AlertDialog.Builder(PaintActivity.instance).setView(gallery).show();
    }
}
