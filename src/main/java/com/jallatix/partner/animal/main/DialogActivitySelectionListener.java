/*
 * Keeps DialogActivity.pictureIndex equal to the selected item's position. When the selection is
 * cleared, the last index stays as it was.
 */
package com.jallatix.partner.animal.main;

import android.view.View;
import android.widget.AdapterView;

/**
 *
 * Handle item selection
 */
class DialogActivitySelectionListener implements AdapterView.OnItemSelectedListener {
    final DialogActivity activity;
	DialogActivitySelectionListener(DialogActivity setActivity) {
		activity = setActivity;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {

		activity.pictureIndex = position;	// 画像番号の設定.

	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}

}
