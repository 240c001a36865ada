/*
 * Drives saving and sharing through a started PaintActivity and checks the results through
 * Robolectric shadows: the written PNG, the progress dialog, the MediaStore insert and scan, the
 * chooser intent and the share result dialogs. Saving finishes asynchronously, so each file check
 * first waits through saved.
 */
package com.lanrotia.career;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

/**
 * Saving the merged picture and sharing it.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    /**
     * Waits until savedUri is set and is a different object from previous, so a later save is told
     * apart from the first; only then does the exporter's file belong to the new save.
     */
    static File saved(PaintActivity activity, Uri previous) throws InterruptedException {
        PaintActivityTest.waitFor(() -> activity.state.savedUri != null && activity.state.savedUri != previous);
        return activity.exporter.getFile();
    }

    @Test
    public void saveWritesMergedPictureAndRegistersIt() throws Exception {
        PaintActivity activity = PaintActivityTest.start();
        int cx = activity.paintView.getWidth() / 2, cy = activity.paintView.getHeight() / 2;
        PaintActivityTest.tap(activity.paintView, cx, cy);

        // The dialog is already showing when the click returns, before the file exists.
        activity.findViewById(R.id.btnSave).performClick();
        assertTrue(activity.savingDialog.isShowing());
        File file = saved(activity, null);
        assertTrue(file.getPath().startsWith(Environment.getExternalStorageDirectory() + "/CareerColoring/career-"));

        Bitmap picture;
        try (FileInputStream in = new FileInputStream(file)) {
            picture = BitmapFactory.decodeStream(in);
        }
        // The tapped centre is red and some pixels on its row are dark, so the file holds the fill
        // and the outline merged.
        assertEquals(Color.RED, picture.getPixel(cx, cy));
        int outline = 0;
        for (int x = 0; x < picture.getWidth(); x++) outline += Color.red(picture.getPixel(x, cy)) < 80 ? 1 : 0;
        assertTrue(outline > 0);

        // The title switches to done at once, but the dialog closes only after a delay that two
        // seconds of looper time cover.
        assertEquals("Saving image: done", shadowOf(activity.savingDialog).getTitle().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.savingDialog.isShowing());

        // The file is registered twice: a MediaStore row whose _data is its path, and a media scan
        // of that path.
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(file.toString(), insert.getContentValues().getAsString("_data"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.toString()));

        Uri first = activity.state.savedUri;
        // A second save adds a new row and deletes the first picture's URI.
        shadowOf(activity).clickMenuItem(R.id.save);
        saved(activity, first);
        assertEquals(2, resolver.getInsertStatements().size());
        assertTrue(resolver.getDeletedUris().contains(first));
    }

    static void assertShared(PaintActivity activity, Uri previous) throws InterruptedException {
        // The chooser is read before the wait, so it must already be started when this helper
        // runs; its EXTRA_STREAM has to point at this save's file.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        File file = saved(activity, previous);
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(file.exists());
    }

    @Test
    public void shareSavesThenOpensChooser() throws Exception {
        PaintActivity activity = PaintActivityTest.start();
        activity.findViewById(R.id.btnShare).performClick();
        assertShared(activity, null);
        Uri first = activity.state.savedUri;
        shadowOf(activity).clickMenuItem(R.id.googlePlus);
        assertShared(activity, first);

        // With request code 3, RESULT_OK shows a success dialog and RESULT_CANCELED a failure one.
        activity.onActivityResult(3, PaintActivity.RESULT_OK, null);
        assertEquals("Share success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        activity.onActivityResult(3, PaintActivity.RESULT_CANCELED, null);
        assertEquals("Share fail", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void saveBeforeAnyPictureStartsNothing() {
        // Only create runs, so no picture is loaded; saving then writes no file, opens no dialog,
        // and the paint view stays invisible.
        PaintActivity activity = Robolectric.buildActivity(PaintActivity.class).create().get();
        activity.findViewById(R.id.btnSave).performClick();
        assertNull(activity.exporter.getFile());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.INVISIBLE, activity.paintView.getVisibility());
    }
}
