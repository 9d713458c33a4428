/*
 * Dismisses the InfoDialog passed to its constructor when its view is clicked.
 */
package com.jallatix.partner.animal.main;

import android.view.View;

/**
 * 
 * 「閉じる」ボタンクリック時のイベントリスナー
 * 
 */
class InfoDialogCloseListener implements android.view.View.OnClickListener {
	final InfoDialog dialog;

	InfoDialogCloseListener(InfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
