/*
 * Holds thirty Cell slots, top and size ints, a class-wide count and a self reference.
 */
package com.lanrotia.career;

class Storage {

    static int count = 0;
    Cell[] cells = new Cell[30];
    int top = 0;
    int size = 0;

    Storage self = this;
}
