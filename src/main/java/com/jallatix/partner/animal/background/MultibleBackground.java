package com.jallatix.partner.animal.background;

import android.graphics.Canvas;

/** Several backgrounds drawn as one, in the order given. */
public class MultibleBackground implements Background {
	private Background[] layers;

	public MultibleBackground(Background[] layers) {
		this.layers = layers;
	}

	@Override
	public void draw(Canvas canvas) {
		for (Background layer : layers) {
			layer.draw(canvas);
		}
	}
}
