package com.jallatix.partner.animal.background;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.jallatix.partner.animal.main.GameUtil;
import com.jallatix.partner.animal.texture.Texture;

/**
 * A texture stretched over the whole screen. The texture is drawn at the design size, so its
 * scale to the screen is also the scale of every design-pixel position (GameUtil).
 */
public class FixedBackground implements Background {
	private Texture texture;
	private RectF screen;

	public FixedBackground(Texture texture, DisplayMetrics dismetric) {
		this.texture = texture;
		this.screen = new RectF(0, 0, dismetric.widthPixels, dismetric.heightPixels);
		GameUtil.bitmpScaleX = (float) dismetric.widthPixels / texture.tex.getWidth();
		GameUtil.bitmpScaleY = (float) dismetric.heightPixels / texture.tex.getHeight();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(texture.tex, null, screen, null);
	}
}
