/*
 * Drives PaintActivity under Robolectric: it starts the activity, waits for its background picture
 * load, then sends synthetic touches, clicks, menu items, activity results and key events. It
 * checks the layer buffers, the pan offset and zoom, state after recreation, and the music volume.
 * The static helpers are shared with other test classes: waitFor polls while idling the main
 * looper so messages from worker threads get handled, and pixel reads PaintLayers directly instead
 * of drawing.
 */
package com.lanrotia.career;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

/**
 * The coloring screen: start, fill, pan and zoom, new picture, menu panel, rotation, volume keys.
 */
@RunWith(RobolectricTestRunner.class)
public class PaintActivityTest {

    /**
     * Polls up to 1000 times, 5 ms apart, about 5 seconds in all. Idling the main looper each time
     * delivers messages such as ImageLoadTask's progress and end messages, and the final assert
     * fails the test on timeout.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static PaintActivity loaded(ActivityController<PaintActivity> controller) throws InterruptedException {
        PaintActivity activity = controller.get();
        // Waits until the end message has shown the view and cleared loadInProgress.
        waitFor(() -> activity.paintView.getVisibility() == View.VISIBLE && !activity.state.loadInProgress);
        // what the window does before the first touch
        activity.paintView.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        return activity;
    }

    static PaintActivity start() throws InterruptedException {
        // setup runs create, start, post-create and resume, and makes the window visible.
        return loaded(Robolectric.buildActivity(PaintActivity.class).setup());
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, the meta state is 0, and there is a
        // single pointer at (x, y).
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static int pixel(PaintActivity activity, int x, int y) {
        PaintLayers layers = activity.paintView.getLayers();
        // Row-major lookup, e.g. width 480 puts (2, 3) at 3 * 480 + 2 = 1442.
        return layers.colorPixels[y * layers.width + x];
    }

    static String label(PaintActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtEng)).getText().toString();
    }

    @Before
    public void reset() {
        // These statics outlive any one activity, so each test restarts from the first career with
        // the menu closed.
        StartNewActivity.selectedIndex = 0;
        PaintActivity.menuOpen = false;
    }

    @Test
    public void startLoadsFirstPictureAtViewSize() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The system brightness is set to 100 beforehand, so the asserts can tell the window's
        // value from the system's.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        PaintActivity activity = start();
        // full brightness for this window only
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        PaintLayers layers = activity.paintView.getLayers();
        assertEquals(activity.paintView.getWidth(), layers.width);
        assertEquals(activity.paintView.getHeight(), layers.height);
        // The first load request is selectedIndex 0 plus one, hence outline001.
        assertEquals(R.drawable.outline001, activity.state.svgResId);
        // The progress steps of a full load add up to 100.
        assertEquals(100, activity.progressBar.getProgress());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // the ring of outline001 crosses the middle row
        int w = layers.width, row = layers.height / 2 * w;
        int border = 0;
        // Zero bytes in outlineMask are counted as border pixels. The ring must cross the row but
        // cover less than a quarter of it.
        for (int x = 0; x < w; x++) border += layers.outlineMask[row + x] == 0 ? 1 : 0;
        assertTrue(border > 0 && border < w / 4);
        assertEquals("Air stewardess", label(activity));
    }

    @Test
    public void tapFillsRegionDragPansPinchZooms() throws Exception {
        PaintActivity activity = start();
        PaintView view = activity.paintView;
        int cx = view.getWidth() / 2, cy = view.getHeight() / 2;

        // A tap at the center fills its enclosed region with the default red, reaching (cx + 40,
        // cy + 40). The corner and the top row at cx stay white, outside the ring.
        tap(view, cx, cy);
        assertEquals(Color.RED, pixel(activity, cx, cy));
        assertEquals(Color.RED, pixel(activity, cx + 40, cy + 40));
        assertEquals(Color.WHITE, pixel(activity, 2, 2));
        assertEquals(Color.WHITE, pixel(activity, cx, 1));

        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        // Twelve 5-pixel moves take the finger from (5, 5) to (65, 65), so offsetX ends at 60. A
        // drag fills nothing, so (2, 2) stays white.
        for (int i = 1; i <= 12; i++) touch(view, MotionEvent.ACTION_MOVE, 5 + 5 * i, 5 + 5 * i);
        touch(view, MotionEvent.ACTION_UP, 65, 65);
        assertEquals(60f, view.offsetX, 0.01f);
        assertEquals(Color.WHITE, pixel(activity, 2, 2));

        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        props[1].id = 1;
        // Each row holds pointer 0's x and y, then pointer 1's. The focus stays at (160, 200)
        // while both gaps widen from 200 to 240 to 280, a span ratio of 1.4.
        int[][] spans = { { 60, 100, 260, 300 }, { 40, 80, 280, 320 }, { 20, 60, 300, 340 } };
        // The first event adds pointer index 1 beside pointer 0, and the next two move both.
        int[] actions = { MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE };
        for (int i = 0; i < 3; i++) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            a.x = spans[i][0]; a.y = spans[i][1]; b.x = spans[i][2]; b.y = spans[i][3];
            // After the coordinates come meta state, button state, x and y precision, device id,
            // edge flags, source and flags.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], 2, props,
                    new MotionEvent.PointerCoords[] { a, b }, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        assertTrue(view.zoom > 1.1f);

        // a load releases the buffers first; a tap meanwhile fills nothing
        view.releaseBitmaps();
        // No assertion follows, so this tap only has to complete without throwing while the
        // buffers are released.
        tap(view, cx, cy);
    }

    @Test
    public void newPictureFromButtonAndMenuLoadsPickedCareer() throws Exception {
        PaintActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);

        // The button starts the START_NEW action with request code 0. The menu item starts the
        // same action, which resolves to StartNewActivity.
        activity.findViewById(R.id.pick_new_bg).performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals("com.lanrotia.career.paint.START_NEW", started.intent.getAction());
        assertEquals(0, started.requestCode);

        shadow.clickMenuItem(R.id.open_new);
        started = shadow.getNextStartedActivityForResult();
        assertEquals("com.lanrotia.career.paint.START_NEW", started.intent.getAction());
        assertEquals(StartNewActivity.class.getName(),
                activity.getPackageManager().resolveActivity(started.intent, 0).activityInfo.name);

        StartNewActivity picker = Robolectric.buildActivity(StartNewActivity.class, new Intent(started.intent)).setup().get();
        // There are 51 non-null career names. Item 11 is the twelfth, so the result code is 12.
        assertEquals(51, picker.getListView().getCount());
        shadowOf(picker.getListView()).performItemClick(11);
        assertTrue(picker.isFinishing());
        assertEquals(12, shadowOf(picker).getResultCode());

        // Delivering the picker's result loads outline012, whose career is labeled Doctor.
        shadow.receiveResult(started.intent, shadowOf(picker).getResultCode(), null);
        waitFor(() -> !activity.state.loadInProgress);
        assertEquals(R.drawable.outline012, activity.state.svgResId);
        assertEquals("Doctor", label(activity));
    }

    @Test
    public void cancelledResultsChangeNothing() throws Exception {
        PaintActivity activity = start();
        // RESULT_CANCELED is 0 for both the new-picture request 0 and the color request 1. Neither
        // may start a load or change the color.
        activity.onActivityResult(0, PaintActivity.RESULT_CANCELED, null);
        activity.onActivityResult(1, PaintActivity.RESULT_CANCELED, null);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(1, activity.state.loadRequest);
        assertEquals(Color.RED, activity.menuController.getSelection());
    }

    @Test
    public void showMenuTogglesMenuPanel() throws Exception {
        PaintActivity activity = start();
        View menu = activity.findViewById(R.id.menuTable);
        assertEquals(View.INVISIBLE, menu.getVisibility());
        // Each click flips the panel between VISIBLE and INVISIBLE.
        activity.findViewById(R.id.showMenu).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        activity.findViewById(R.id.showMenu).performClick();
        assertEquals(View.INVISIBLE, menu.getVisibility());
    }

    @Test
    public void rotationKeepsPictureFillsAndColor() throws Exception {
        ActivityController<PaintActivity> controller = Robolectric.buildActivity(PaintActivity.class).setup();
        PaintActivity activity = loaded(controller);
        activity.menuController.select(Color.BLUE);
        int cx = activity.paintView.getWidth() / 2, cy = activity.paintView.getHeight() / 2;
        // A blue fill at the center, made before recreation, must survive it.
        tap(activity.paintView, cx, cy);

        controller.recreate();
        PaintActivity recreated = controller.get();
        assertNotSame(activity, recreated);
        // Idling runs any tasks pending on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, recreated.paintView.getVisibility());
        assertTrue(recreated.paintView.hasBitmap());
        // The pixels, the selection and the layer color all carry over to the new instance.
        assertEquals(Color.BLUE, pixel(recreated, cx, cy));
        assertEquals(Color.BLUE, recreated.menuController.getSelection());
        assertEquals(Color.BLUE, recreated.paintView.getLayers().color);
    }

    @Test
    public void volumeKeysDriveMusicStream() throws Exception {
        PaintActivity activity = start();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Starting from 5, one up gives 6 and two downs give 4 on the music stream, and the key
        // counts as handled.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
