/*
 * Keeps the chosen color and pushes each choice to PaintView. The constructor applies red at once,
 * so activity.paintView must already exist.
 */
package com.lanrotia.career;

import android.graphics.Color;

/**
 * Holds the selected paint color and sets it on the PaintView.
 */
public class MenuController {
	final PaintActivity activity;

	private int selection = Color.RED;

	MenuController(PaintActivity activity) {
		this.activity = activity;
		select(selection);
	}

	public void select(int color) {
		selection = color;
		activity.paintView.setPaintColor(color);
	}

	public int getSelection() {
		return selection;
	}
}
