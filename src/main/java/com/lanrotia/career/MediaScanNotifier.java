/*
 * Constructing one starts a scan of the single path with its MIME type through
 * MediaScannerConnection, with no completion callback.
 */
package com.lanrotia.career;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Asks the media scanner to scan a saved file.
 */
class MediaScanNotifier {
    MediaScanNotifier(Context context, PaintActivity activity, String path, String mimeType) {
        MediaScannerConnection.scanFile(context, new String[] { path }, new String[] { mimeType }, null);
    }
}
