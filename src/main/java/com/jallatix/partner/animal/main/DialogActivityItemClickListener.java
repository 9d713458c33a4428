package com.jallatix.partner.animal.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 *
 * Handle item selection
 */
class DialogActivityItemClickListener implements
		AdapterView.OnItemClickListener {
    final DialogActivity activity;
	DialogActivityItemClickListener(DialogActivity dialogActivity) {
		activity = dialogActivity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {

		// This is set before the range check, so a tap outside mLibraryList still updates
		// pictureIndex.
		activity.pictureIndex = position;	// 画像番号の設定.

		// Positions at or beyond mLibraryList.size(), and any position from 10 up, start no
		// activity.
		if(position < activity.mLibraryList.size()) {
			// Each position from 0 to 9 maps to exactly one package id, and the tests are separate
			// ifs on one value. For example, position 3 matches only its own branch, so at most
			// one intent starts per tap.
			if(position == 0){
				String AppUrl = "market://details?id="
					+ "com.example.apps.poodle1.all";

				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(AppUrl)));

			}
			if(position == 1){
				String AppUrl = "market://details?id="
						+ "com.example.apps.lion1.all";

					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(AppUrl)));

			}
			if(position == 2){
				String AppUrl = "market://details?id="
						+ "com.example.apps.labrador1.all";

					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(AppUrl)));

			}
			if(position == 3){
				String AppUrl = "market://details?id="
					+ "com.example.apps.giraffe1.all";

				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(AppUrl)));
			}
			if(position == 4){
				String AppUrl = "market://details?id="
					+ "com.example.apps.dalmatian1.all";

				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(AppUrl)));
			}
			if(position == 5){
				String AppUrl = "market://details?id="
					+ "com.example.apps.chihuahua1.all";

				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(AppUrl)));
			}
			if(position == 6){
				String AppUrl = "market://details?id="
					+ "com.example.apps.cat1.all";

				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(AppUrl)));
			}
			if(position == 7){
				String AppUrl = "market://details?id="
					+ "com.example.apps.bear1.all";

				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(AppUrl)));
			}
			if(position == 8){
				String AppUrl = "market://details?id="
						+ "com.example.apps.basset1.all";

					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(AppUrl)));
			}
			if(position == 9){
				String AppUrl = "market://details?id="
						+ "com.example.apps.seal1.all";

					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(AppUrl)));
			}
		}

	}
}
