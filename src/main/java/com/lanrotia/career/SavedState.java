/*
 * Groups paint state, an opaque view state and an int menu state.
 */
package com.lanrotia.career;

/**
 * Carries the coloring screen across a configuration change.
 */
class SavedState {
	PaintState paintState;
	Object viewState;
	int menuState;
}
