/*
 * Closes the picture preview that viewPics opened, when the picture is tapped.
 */
package com.jallatix.partner.animal.puzzle;

import android.app.Dialog;
import android.view.View;

/**
 * Close the picture preview.
 */
class PictureViewCloseListener implements View.OnClickListener {
	final PuzzleActivity activity;

	final Dialog dialog;

	PictureViewCloseListener(PuzzleActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
