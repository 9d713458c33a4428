package com.jallatix.partner.animal.texture;

import java.util.ArrayList;

/** The textures that TextureManager loads together. */
public class TextureAtlas {
	final ArrayList<Texture> textures = new ArrayList<Texture>();

	public void addTexture(Texture texture) {
		textures.add(texture);
	}
}
