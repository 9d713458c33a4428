/*
 * Supplies the level spinner's items: the four level names, easiest first, so an item's position
 * is the level it stands for.
 */
package com.jallatix.partner.animal.puzzle;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.jallatix.partner.animal.R;

/**
 * Jigsaw puzzle helper.
 */
public class MainImpl {

	/**
	 * The level names for the spinner.
	 */
	public ArrayAdapter<String> getLevelAdapter(Context context) {
		String[] levels = { context.getString(R.string.easy_level),
				context.getString(R.string.normal_level),
				context.getString(R.string.hard_level),
				context.getString(R.string.ultrahard_level) };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, levels);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}
}
