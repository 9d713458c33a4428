/*
 * Decodes each texture of an atlas in order, opening and closing one asset stream per texture.
 */
package com.jallatix.partner.animal.texture;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/** Decodes every texture of an atlas from the assets into its tex bitmap. */
public class TextureManager {

	public static void load(Context context, TextureAtlas atlas) {
		for (Texture texture : atlas.textures) {
			InputStream is = null;
			try {
				is = context.getAssets().open(texture.path);
				// BitmapFactory returns null on data it can't decode, so tex can be null with no
				// exception thrown.
				texture.tex = BitmapFactory.decodeStream(is);
			} catch (IOException e) {
				Log.e("Candroid", "Can't find/load Texture: " + texture.path);
				// The first missing asset ends the whole load, and later textures keep no bitmap.
				throw new NullPointerException("Can't find Texture: " + texture.path);
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						Log.d("Candroid", "Can't close BitmapInputStream");
					}
				}
			}
		}
	}
}
