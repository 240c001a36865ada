/*
 * Image button showing one randomly chosen icon from Assets.randomIcons; a click opens the
 * matching entry of Assets.randomLinks.
 */
package com.lanrotia.career;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.Random;

public class RandomCareerButton extends ImageButton {
    String[] texts;
    int selected = 0;
    Bitmap[] images;

    public RandomCareerButton(Context context) {
        super(context);

        selected = randomInRange(0, Assets.randomCount - 1, new Random());

        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        images = Assets.randomIcons;
        texts = Assets.randomLinks;
        // randomInRange gives -1 when randomCount is 0, leaving the button without an image or a
        // listener.
        if (selected != -1) {
            setImageBitmap(images[selected]);

            setOnClickListener(new CareerButtonClickListener(this));
        }

    }

    public static int randomInRange(int min, int max, Random generator) {
        // Range is a long, so 0 to Integer.MAX_VALUE gives 2^31 without overflow; nextDouble in
        // [0,1) keeps the result within [min, max], so 0..4 with 0.99 gives 4.
        long range = (long) max - min + 1L;
        if (min > max) return -1;
        long scaled = (long) (range * generator.nextDouble());
        return (int) (scaled + min);
    }

}
