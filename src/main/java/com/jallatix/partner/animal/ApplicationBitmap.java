package com.jallatix.partner.animal;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * The application object; it hands the jigsaw picture from GameActivity to PuzzleActivity.
 */
public class ApplicationBitmap extends Application {
	private Bitmap mBitmap;

	public Bitmap getmBitmap() {
		return mBitmap;
	}

	public void setmBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
	}
}
