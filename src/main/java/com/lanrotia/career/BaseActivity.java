/*
 * Gives subclasses a depth-first walk of the content view that gathers every ColorButton, each
 * child before its later siblings.
 */
package com.lanrotia.career;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Vector;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends Activity {

	/**
	 * Gathers the ColorButtons of the content view, in layout order.
	 */
	protected void collectViews(Vector<View> views) {
		collectViews(findViewById(android.R.id.content), views);
	}

	private static void collectViews(View view, Vector<View> views) {
		// A ColorButton is added and its children, if any, are not searched.
		if (view instanceof ColorButton) {
			views.add(view);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); ++i) {
				collectViews(group.getChildAt(i), views);
			}
		}
	}
}
