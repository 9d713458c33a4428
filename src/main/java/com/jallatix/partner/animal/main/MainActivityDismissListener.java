/*
 * A dialog button handler that only dismisses the dialog it was clicked in, which is taken from
 * the callback argument.
 */
package com.jallatix.partner.animal.main;

import android.content.DialogInterface;

/**
 * 
 * ダイアログを閉じるイベントリスナー
 * 
 */
class MainActivityDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
	MainActivityDismissListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
