/*
 * Pins three pure helpers with fixed inputs: the flood fill on a 5x3 mask, the decode sample size
 * on made-up bounds, and the promo index with a rigged Random.
 */
package com.lanrotia.career;

import static org.junit.Assert.*;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

/**
 * The rules that colouring, loading and the exit dialog rest on: the fill's bounds, the decode's
 * sample size, the promo pick.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void fillStopsAtBorderAndSkipsSeedsOnItOrOutside() {
        // 5x3, column 2 is border
        byte[] mask = { 1, 1, 0, 1, 1, 1, 1, 0, 1, 1, 1, 1, 0, 1, 1 };
        int[] pixels = new int[15];
        // Each call gets its own mask copy, so neither can affect the last fill; seed (2,1) sits
        // on the border and row 5 is outside, so nothing is painted.
        FloodFill.fillRegion(2, 1, 5, 3, mask.clone(), pixels, 7);
        FloodFill.fillRegion(0, 5, 5, 3, mask.clone(), pixels, 7);
        assertArrayEquals(new int[15], pixels);

        // Seed (1,2) fills only columns 0 and 1 of every row.
        FloodFill.fillRegion(1, 2, 5, 3, mask, pixels, 7);
        assertArrayEquals(new int[] { 7, 7, 0, 0, 0, 7, 7, 0, 0, 0, 7, 7, 0, 0, 0 }, pixels);
    }

    @Test
    public void sampleSizeTakesTheSmallerRatio() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 2000;
        options.outHeight = 1000;
        // The ratios are 2000/480 ≈ 4.2 and 1000/800 = 1.25; the smaller one gives 1.
        assertEquals(1, PaintActivity.calculateInSampleSize(options, 480, 800));
        options.outHeight = 2400;
        assertEquals(3, PaintActivity.calculateInSampleSize(options, 480, 800));
        assertEquals(1, PaintActivity.calculateInSampleSize(options, 4000, 4000));
    }

    @Test
    public void promoPickIsInRangeOrNoneWhenEmpty() {
        assertEquals(-1, RandomCareerButton.randomInRange(0, -1, new Random()));
        Random fixed = new Random() {
            @Override
            public double nextDouble() {
                return 0.999;
            }
        };
        // 0.999 still maps to 2, so the upper bound is inclusive.
        assertEquals(2, RandomCareerButton.randomInRange(0, 2, fixed));
    }
}
