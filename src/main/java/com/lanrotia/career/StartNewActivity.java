/*
 * Lists the non-null career names. A click stores the position in the static selectedIndex,
 * returns the position plus one as the result code, and finishes.
 */
package com.lanrotia.career;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * New picture screen: lists the careers and returns the picked one's selection as the result code.
 */
public class StartNewActivity extends ListActivity {

	public static int selectedIndex = 0;

	/**
	 * The load request for selectedIndex, never 0, which is RESULT_CANCELED.
	 */
	public static int getSelection() {
		return selectedIndex + 1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		List<String> names = new ArrayList<String>();
		// Null names are left out, so a list position counts only non-null entries.
		for (String name : new CareerNames().names) {
			if (name != null) {
				names.add(name);
			}
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		selectedIndex = position;
		// E.g. position 11 returns result 12, which loads outline012.
		setResult(getSelection());
		finish();
	}
}
