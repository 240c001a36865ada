/*
 * Shows a palette screen with a blurred background and turns a tap on any color swatch into this
 * activity's result. The tapped ColorButton's color becomes the result code itself, and
 * PaintActivity's request-code 1 branch reads it and passes it to menuController.select. A
 * separate picker button hands control to ColorPickerClickListener.
 */
package com.lanrotia.career;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import java.util.Vector;

public class PickColorActivity extends BaseActivity implements
		View.OnClickListener {

	com.google.a.a.a.p tracker;

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View view) {
		if (view instanceof ColorButton) {
			tracker.a(com.google.a.a.a.au
					.a("ui_action", "Button_Click", "BUTTON_COLOR_IN_LIST", null)
					.a());

			// The color int is passed as the result code, not in an Intent extra.
			setResult(((ColorButton) view).getColor());
			finish();
			
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

		setContentView(R.layout.pick_color);

		Vector<View> allColors = new Vector<View>();
		// Every view collected here is cast to ColorButton below, so the collection must hold only
		// ColorButtons, or the loop throws ClassCastException.
		collectViews(allColors);

		int colorCount = allColors.size();
		View v;

		for (int i = 0; i < colorCount; ++i) {
			v = allColors.elementAt(i);

			((ColorButton) v).setOnClickListener(this);
		}

		ZebraImageButton btn = (ZebraImageButton) findViewById(R.id.picker_color_button);
		// Decodes with PaintActivity's shared options, so the icon gets the sample size
		// PaintActivity computed from the screen.
		btn.icon = BitmapFactory.decodeResource(getResources(),
				R.drawable.color_picker, PaintActivity.decodeOptions);
		btn.setOnClickListener(new ColorPickerClickListener(this));

		tracker = com.google.a.a.a.p.a((Context) this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onStart() {
		super.onStart();
		com.google.a.a.a.p.a((Context) this).a(this);
	}

    @Override
    public void onStop() {
        super.onStop();
        com.google.a.a.a.p.a((Context) this).b(this);
    }
}
