package com.lanrotia.career;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PaintActivityTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static PaintActivity start() throws InterruptedException {
        ActivityController<PaintActivity> controller = Robolectric.buildActivity(PaintActivity.class).setup();
        PaintActivity activity = controller.get();
        waitFor(() -> activity.paintView.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void startLoadsFirstPicture() throws Exception {
        PaintActivity activity = start();
        PaintLayers layers = activity.paintView.getLayers();
        assertEquals(activity.paintView.getWidth(), layers.width);
        assertEquals(activity.paintView.getHeight(), layers.height);
        assertNotNull(layers.outlineBitmap);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(1, activity.state.loadRequest);
        assertEquals("Air stewardess", ((TextView) activity.findViewById(R.id.txtEng)).getText().toString());
        System.out.println("layers " + layers.width + "x" + layers.height + " progress " + activity.progressBar.getProgress());
    }
}
