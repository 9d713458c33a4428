/*
 * Builds and shows the rating dialog. onCreate inflates the dlg_rate layout and builds a
 * recommendation message from the app name and a store link to this package. It then gives each of
 * the three buttons its own listener holding this dialog, so rating, sharing and closing all act
 * on the same instance.
 */
package com.jallatix.partner.animal.main;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jallatix.partner.animal.R;

public class RateDialog extends AlertDialog {

	MainActivity mContext;

	String msg;

	TextView txt;

	Button btnRate;

	Button btnShare;

	Button btnClose;

	View dialogView;

	// 初期化
	protected RateDialog(Context context) {

		super(context);
		// The cast means this dialog can only be built with a MainActivity context; any other
		// context throws ClassCastException here.
		mContext = (MainActivity) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dialogView = getLayoutInflater().inflate(R.layout.dlg_rate, null);
		setContentView(dialogView);


		msg = "The app of "
				+ mContext.getString(R.string.appName)
				+ " is an application that repeats everything you say with a funny voice. You can also let him do all kinds of games. Therefore I highly recommend it to you, sincerely hope you will love it. "
				+ "https://play.google.com/store/apps/details?id="
				+ mContext.getApplication().getPackageName() + " ";

		txt = new TextView(mContext);
		txt.setText(msg);
		// Buttons are looked up only after setContentView, because findViewById searches the
		// inflated dlg_rate view.
		btnRate = (Button) findViewById(R.id.rate_dialog_rate);
		btnRate.setOnClickListener(new RateDialogRateListener(this));

		btnShare = (Button) findViewById(R.id.rate_dialog_share);
		btnShare.setOnClickListener(new RateDialogShareListener(this));

		btnClose = (Button) findViewById(R.id.rate_dialog_close);
		btnClose.setOnClickListener(new RateDialogCloseListener(this));

	}
}
