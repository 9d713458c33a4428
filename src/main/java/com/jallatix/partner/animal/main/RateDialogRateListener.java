/*
 * Opens the store page for this app's own package from the rate dialog, then dismisses the dialog.
 */
package com.jallatix.partner.animal.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 
 * 「このアプリを評価する」ボタンクリック時のイベントリスナー
 * 
 */
class RateDialogRateListener implements android.view.View.OnClickListener {
	final RateDialog dialog;

	RateDialogRateListener(RateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		try {
			String AppUrl = "market://details?id="
					+ dialog.getContext().getPackageName();
			dialog.mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(AppUrl)));
		} catch (Exception e) {
		}

		dialog.dismiss();
	}
}
