/*
 * The levelOptions dialog's listener: the chosen item becomes the activity's level, the picture
 * is cut again for it, and the dialog closes.
 */
package com.jallatix.partner.animal.puzzle;

import android.content.DialogInterface;

/**
 * Handle level choice.
 */
class LevelChoiceListener implements DialogInterface.OnClickListener {
	final PuzzleActivity activity;

	LevelChoiceListener(PuzzleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.level = which;
		PuzzleActivity.mJigsawView.setBitamp(activity.mBitmap);
		dialog.dismiss();
	}
}
