/*
 * Runs on an AsyncTask worker. It reads promo/apps.txt line by line, opens each named icon asset
 * and publishes the results into static arrays for the more-apps gallery and the random icon. The
 * more and random fields end up pointing at the same array objects, and the counts are written
 * after the arrays.
 */
package com.lanrotia.career;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the promo list, assets/promo/apps.txt with an icon file and a link a line, for the more-apps
 * gallery and the exit dialog's random icon.
 */
class Assets extends AsyncTask<String, Void, Void> {
    static String[] moreLinks;
    static Bitmap[] moreIcons;
    static int moreCount;

    static String[] randomLinks;
    static Bitmap[] randomIcons;
    static int randomCount;

    @Override
    protected Void doInBackground(String... params) {
        AssetManager assets = PaintActivity.instance.getAssets();
        List<String> links = new ArrayList<String>();
        List<Bitmap> icons = new ArrayList<Bitmap>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open("promo/apps.txt")));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] parts = line.trim().split("\\s+");
                // Each line is trimmed and split on runs of whitespace, and only lines with
                // exactly two tokens count, e.g. "icon.png link" gives an icon path and a link,
                // while blank or three-token lines are skipped.
                if (parts.length == 2) {
                    InputStream icon = assets.open(parts[0]);
                    icons.add(BitmapFactory.decodeStream(icon));
                    icon.close();
                    links.add(parts[1]);
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With an empty or missing list, both arrays are empty and the counts are 0.
        moreLinks = randomLinks = links.toArray(new String[0]);
        moreIcons = randomIcons = icons.toArray(new Bitmap[0]);
        moreCount = randomCount = links.size();
        return null;
    }
}
