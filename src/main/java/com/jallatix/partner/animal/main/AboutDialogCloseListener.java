/*
 * Closes the AboutDialog passed to its constructor whenever the view it listens to is clicked.
 */
package com.jallatix.partner.animal.main;

import android.view.View;

/**
 * 
 * 「閉じる」ボタンクリック時のイベントリスナー
 *
 */
class AboutDialogCloseListener implements android.view.View.OnClickListener {
    final AboutDialog dialog;
	AboutDialogCloseListener(AboutDialog aboutDialog) {
		dialog = aboutDialog;
	}
	@Override
	public void onClick(View v) {
        dialog.dismiss();
	}
}
