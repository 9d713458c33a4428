/*
 * A dialog button handler that dismisses the dialog and then ends the whole process with
 * System.exit(0).
 */
package com.jallatix.partner.animal.main;

import android.content.DialogInterface;

/**
 *
 * ダイアログを閉じてアプリを終了するイベントリスナー
 *
 */
class MainActivityExitListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
	MainActivityExitListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
        System.exit(0);
	}

}
