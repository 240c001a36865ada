/*
 * Saves the current picture as a PNG in the background and registers it in the MediaStore. The
 * constructor, run from click handlers, shows the saving dialog, renders the vector image into a
 * view-sized bitmap and starts a thread that names the file and calls paintView.saveImage with
 * bitmap, file and handler. SaveProgressHandler handles progress and result messages and calls
 * saveToMediaStore on the saved code.
 */
package com.lanrotia.career;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import com.extra.vector.VectorImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class ImageSaver implements Runnable {
    final PaintActivity activity;

    private Bitmap bitmap;
    private String title;
    private File file;
    private Uri uri;

    private Handler handler;

    public ImageSaver(PaintActivity _activity) {
        activity = _activity;
        // When hasBitmap is false nothing starts, and getFile stays null.
        if (activity.paintView.hasBitmap()) {
            // saveDone stays true until SaveDoneHandler clears it after the result is shown.
            activity.saveDone = true;
            activity.showDialog(PaintActivity.RQS_DLG_SAVING);

            activity.savingDialog.setTitle(R.string.dialog_saving);
            activity.savingDialog.setProgress(0);

            int width = PaintActivity.viewWidth;
            int height = PaintActivity.viewHeight;
            // The bitmap is filled on the calling thread before the worker starts, so saveImage
            // receives it already drawn.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            VectorImage pic = VectorImage.fromResource(activity.getResources(),
                    activity.state.svgResId);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawPicture(pic.getPicture());

            // Created on the calling thread, so its messages are handled there and not on the
            // worker.
            handler = new SaveProgressHandler(this);

            new Thread(this).start();

        }
    }

    final void saveToMediaStore() {
        ContentValues vals = new ContentValues();
        vals.put(MediaStore.Images.Media.TITLE, title);
        vals.put(MediaStore.Images.Media.DISPLAY_NAME, title);
        vals.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        vals.put(MediaStore.Images.Media.DATE_TAKEN, Long.valueOf(System
                .currentTimeMillis()));
        vals.put("_data", file.toString());

        final File parentFile = file.getParentFile();
        // The bucket id is the hash of the lowercased parent path and the name is its lowercased
        // last segment, so saves to one folder share a bucket.
        vals.put(MediaStore.Images.Media.BUCKET_ID, Integer.valueOf(parentFile.toString()
                .toLowerCase().hashCode()));
        vals.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, parentFile.getName()
                .toLowerCase());

        uri = activity.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, vals);

        // The new row is inserted before the previous one is deleted; if insert returns null, the
        // old row is still deleted and savedUri becomes null.
        if (activity.state.savedUri != null) {
            activity.getContentResolver().delete(activity.state.savedUri, null, null);
        }
        activity.state.savedUri = uri;

        if (uri != null) {
            new MediaScanNotifier(activity, activity, file.toString(),
                    "image/png");
        }
    }

    private String timestamp() {
        // Second resolution: two saves within the same second produce the same name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd-HHmmss");
        return formatter.format(new Date());
    }

    public File getFile() {
        return file;
    }

    @Override
    public void run() {
        final File directory = Environment.getExternalStorageDirectory();

        title = timestamp();
        file = new File(directory, activity
                .getString(R.string.saved_image_path_prefix)
                + title + ".png");
        activity.paintView.saveImage(file, bitmap, handler);
    }
}
