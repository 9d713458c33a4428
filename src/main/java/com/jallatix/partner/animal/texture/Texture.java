package com.jallatix.partner.animal.texture;

import android.graphics.Bitmap;

/** An image in the assets, named by its path; tex holds it once TextureManager has loaded it. */
public class Texture {
	public String path;
	public Bitmap tex;

	public Texture(String path) {
		this.path = path;
	}
}
