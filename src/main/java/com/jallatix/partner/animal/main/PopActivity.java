/*
 * Shows one picture from the app's assets, its path taken from the intent extra "bmpValue", in an
 * ImageView that fills the activity.
 */
package com.jallatix.partner.animal.main;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** The photo: the animation frame that was on screen, named by the extra "bmpValue". */
public class PopActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView image = new ImageView(this);
		String path = getIntent().getStringExtra("bmpValue");
		try {
			InputStream is = getAssets().open(path);
			image.setImageBitmap(BitmapFactory.decodeStream(is));
			is.close();
		} catch (IOException e) {
			// A failed open is only logged; the activity still shows, with an empty image.
			Log.e("Candroid", "Can't load photo: " + path);
		}
		setContentView(image);
	}
}
