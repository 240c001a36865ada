/*
 * Mutable pair of int coordinates; FloodFill queues these as seeds.
 */
package com.lanrotia.career;

class Point {
    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int x;
    public int y;
}
