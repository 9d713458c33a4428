package com.jallatix.partner.animal.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.jallatix.partner.animal.ApplicationBitmap;
import com.jallatix.partner.animal.puzzle.PuzzleActivity;

import java.io.IOException;
import java.io.InputStream;

/** The game button: hands the picture to the jigsaw through ApplicationBitmap and opens it. */
public class GameActivity extends Activity {
	/** The puzzle picture, the main screen's background. */
	private static final String PICTURE = "drawable/bg.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			InputStream is = getAssets().open(PICTURE);
			((ApplicationBitmap) getApplication()).setmBitmap(BitmapFactory.decodeStream(is));
			is.close();
		} catch (IOException e) {
			Log.e("Candroid", "Can't load picture: " + PICTURE);
		}
		startActivity(new Intent(this, PuzzleActivity.class));
		finish();
	}
}
