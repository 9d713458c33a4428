/*
 * Dismisses the RateDialog it was built with, without rating or sharing anything.
 */
package com.jallatix.partner.animal.main;

import android.view.View;

/**
 * 
 * 「閉じる」ボタンクリック時のイベントリスナー
 * 
 */
class RateDialogCloseListener implements android.view.View.OnClickListener {
	final RateDialog dialog;

	RateDialogCloseListener(RateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();
	}
}
