/*
 * The level spinner's listener: the selected position becomes the activity's level and the
 * picture is cut again for it. When the selection is cleared, the level stays as it was.
 */
package com.jallatix.partner.animal.puzzle;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handle level selection.
 */
class LevelSelectedListener implements AdapterView.OnItemSelectedListener {
	final PuzzleActivity activity;

	LevelSelectedListener(PuzzleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.level = position;
		PuzzleActivity.mJigsawView.setBitamp(activity.mBitmap);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
