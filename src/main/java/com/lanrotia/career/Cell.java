/*
 * Empty type with no members; Storage keeps a thirty-slot array of it.
 */
package com.lanrotia.career;

class Cell {
}
