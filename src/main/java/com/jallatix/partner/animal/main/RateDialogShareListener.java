/*
 * Offers the rate dialog's recommendation message to any app that shares text, then dismisses the
 * dialog.
 */
package com.jallatix.partner.animal.main;

import android.content.Intent;
import android.view.View;

import com.jallatix.partner.animal.R;

/**
 * 
 * 「共有する」ボタンクリック時のイベントリスナー
 * 
 */
class RateDialogShareListener implements android.view.View.OnClickListener {
	final RateDialog dialog;

	RateDialogShareListener(RateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, dialog.mContext.getString(R.string.appName));
		intent.putExtra(Intent.EXTRA_TEXT, dialog.msg);
		dialog.mContext.startActivity(Intent.createChooser(intent,
				dialog.mContext.getString(R.string.share)));
		dialog.dismiss();
	}
}
