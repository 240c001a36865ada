/*
 * Opens PaintActivity's palette through its button under Robolectric and acts on the palette or
 * its hue dialog. The palette's result code is then handed back to PaintActivity by hand with
 * request code 1, and the tests check the selection or a fresh fill.
 */
package com.lanrotia.career;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Vector;

/**
 * The palette screen and the colour picker, joined to the coloring screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PickColorTest {

    /** Opens the palette from the coloring screen's button. */
    static PickColorActivity openPalette(PaintActivity paint) {
        paint.findViewById(R.id.pick_color_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(paint).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        // Building the palette from the started intent matches a real launch.
        return Robolectric.buildActivity(PickColorActivity.class, started.intent).setup().get();
    }

    @Test
    public void paletteColorIsUsedByNextFill() throws Exception {
        PaintActivity paint = PaintActivityTest.start();
        PickColorActivity palette = openPalette(paint);

        Vector<View> buttons = new Vector<View>();
        palette.collectViews(buttons);
        // The palette holds twelve ColorButtons in layout order, and index 3 is the fourth.
        assertEquals(12, buttons.size());
        ColorButton green = (ColorButton) buttons.get(3);
        assertEquals(0xFF43A047, green.getColor());
        green.performClick();
        // A color button click finishes the palette with its color as the result code.
        assertTrue(palette.isFinishing());

        // Handing the code back sets the color, so the next center tap fills with it.
        paint.onActivityResult(1, shadowOf(palette).getResultCode(), null);
        int cx = paint.paintView.getWidth() / 2, cy = paint.paintView.getHeight() / 2;
        PaintActivityTest.tap(paint.paintView, cx, cy);
        assertEquals(0xFF43A047, PaintActivityTest.pixel(paint, cx, cy));
    }

    @Test
    public void pickerDialogReturnsChosenHue() throws Exception {
        PaintActivity paint = PaintActivityTest.start();
        PickColorActivity palette = openPalette(paint);

        palette.findViewById(R.id.picker_color_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar hue = (SeekBar) shadowOf(dialog).getView();
        // Hue 240 at full saturation and value is exactly Color.BLUE.
        hue.setProgress(240);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's click and dismissal run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(palette.isFinishing());
        assertEquals(Color.BLUE, shadowOf(palette).getResultCode());
        // Delivering the same code as request 1 makes it the MenuController's selection.
        paint.onActivityResult(1, Color.BLUE, null);
        assertEquals(Color.BLUE, paint.menuController.getSelection());
    }
}
