/*
 * Scanline flood fill over a row-major pixel array, where a nonzero mask byte marks a pixel still
 * open for filling. Seeds come off a FIFO queue; each widens to a horizontal run, paints it,
 * clears it in the mask and queues seeds in the rows above and below. Clearing the mask stops
 * refills and lets the queue run dry.
 */
package com.lanrotia.career;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

public class FloodFill {
    public static void fillRegion(int x, int y, int width, int height, byte[] drawingMask, int[] pixels, int color) {

        Queue<Point> queue = new LinkedList<Point>();
        queue.add(new Point(x, y));

        while (!queue.isEmpty()) {
            Point p = queue.remove();

            int xLeft = p.x, xRight = p.x;

            int startY = p.y;
            int startOffset = startY * width;

            // A seed can be queued twice or land on a pixel filled since; its zero mask byte skips
            // it.
            if (startOffset + p.x >= drawingMask.length || startOffset + p.x < 0 || drawingMask[startOffset + p.x] == 0) {
                continue;
            }

            while (xLeft >= 0 && drawingMask[startOffset + xLeft] != 0) {
                xLeft--;
            }
            // Both loops stop one past the run, so xLeft steps back to the first open pixel while
            // xRight stays exclusive: mask 0 1 1 1 0 seeded at x=2 fills 1 to 3.
            xLeft++;

            while (xRight < width && drawingMask[startOffset + xRight] != 0) {
                xRight++;
            }

            Arrays.fill(pixels, startOffset + xLeft, startOffset + xRight, color);
            // Mark the filled span as done in the mask
            Arrays.fill(drawingMask, startOffset + xLeft, startOffset + xRight, (byte) 0);

            boolean[] added = new boolean[2];
            int i, rowAbove = startOffset - width, rowBelow = startOffset + width;

            // Queue one seed per run of unfilled pixels in the rows above and below
            for (i = xLeft; i < xRight; ++i) {
                if (startY > 0) {
                    boolean aboveOpen = drawingMask[rowAbove + i] != 0;
                    // added says whether the current open run in that row already has a seed; a
                    // closed pixel resets it so the next run gets its own.
                    if (aboveOpen && !added[0]) {
                        queue.add(new Point(i, startY - 1));
                        added[0] = true;
                    } else if (!aboveOpen) {
                        added[0] = false;
                    }
                }

                if (startY + 1 < height) {
                    boolean belowOpen = drawingMask[rowBelow + i] != 0;
                    if (belowOpen && !added[1]) {
                        queue.add(new Point(i, startY + 1));
                        added[1] = true;
                    } else if (!belowOpen) {
                        added[1] = false;
                    }
                }
            }
        }
    }
}
