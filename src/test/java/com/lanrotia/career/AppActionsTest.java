/*
 * Drives the promo and exit paths under Robolectric. Each test starts PaintActivity, may wait for
 * the background promo list, then clicks a button and checks either the next VIEW intent the
 * activity started or the dialog it showed. Dialog clicks are followed by idling the main looper,
 * so posted dismissals have run before isShowing is checked.
 */
package com.lanrotia.career;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Exit dialog, rate, more apps and reading the name aloud.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActionsTest {

    static PaintActivity started() throws InterruptedException {
        PaintActivity activity = PaintActivityTest.start();
        // The promo list here has three entries. Waiting on the count means the arrays are already
        // assigned, since the count is written last.
        PaintActivityTest.waitFor(() -> Assets.randomCount == 3);
        return activity;
    }

    static String opened(PaintActivity activity) {
        // Pops the next started activity, so each call consumes one intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitDialogFromButtonAndBackKey() throws Exception {
        PaintActivity activity = started();
        activity.findViewById(R.id.btnExit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The exit dialog's view is a RandomCareerButton with one promo icon, and its click opens
        // the link at its selected index.
        RandomCareerButton promo = (RandomCareerButton) shadowOf(dialog).getView();
        assertNotNull(promo.getDrawable());
        promo.performClick();
        assertEquals(Assets.randomLinks[promo.selected], opened(activity));
        // OK only closes the dialog, and the activity keeps running.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Back counts as handled and shows the exit dialog again.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button opens the store page and closes the dialog.
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("market://details?id=com.lanrotia.career", opened(activity));
        assertFalse(dialog.isShowing());

        activity.showExitDialog();
        // Only the negative button finishes the activity.
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensStorePage() throws Exception {
        // There is no wait for the promo list, because rating needs only the package name.
        PaintActivity activity = PaintActivityTest.start();
        activity.findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=com.lanrotia.career", opened(activity));
    }

    @Test
    public void moreShowsPromoGalleryWhoseIconsOpenLinks() throws Exception {
        PaintActivity activity = started();
        activity.findViewById(R.id.btnMoreGame).performClick();
        Gallery gallery = (Gallery) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        assertEquals(3, gallery.getAdapter().getCount());
        assertNotNull(gallery.getAdapter().getView(1, null, gallery));
        // Item position 1 opens the second promo link.
        gallery.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.coloring.vehicles", opened(activity));
    }

    @Test
    public void soundSpeaksCurrentCareer() throws Exception {
        PaintActivity activity = PaintActivityTest.start();
        activity.findViewById(R.id.btnEngSound).performClick();
        TextToSpeech speech = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        // At start the first career is selected, so its name is spoken.
        assertEquals("Air stewardess", shadowOf(speech).getLastSpokenText());

        StartNewActivity.selectedIndex = 20;
        // Result code 21 (index 20 plus one) loads the twenty-first picture. Resetting
        // selectedIndex before the next click shows that the spoken name follows the delivered
        // result, not the static.
        activity.onActivityResult(0, StartNewActivity.getSelection(), null);
        StartNewActivity.selectedIndex = 0;
        activity.findViewById(R.id.btnEngSound).performClick();
        speech = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("Geologist", shadowOf(speech).getLastSpokenText());
        // Lets the load started above finish before the test ends.
        PaintActivityTest.waitFor(() -> !activity.state.loadInProgress);
    }
}
