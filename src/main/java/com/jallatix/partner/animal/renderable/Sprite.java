package com.jallatix.partner.animal.renderable;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.jallatix.partner.animal.Renderable;
import com.jallatix.partner.animal.main.GameUtil;
import com.jallatix.partner.animal.texture.Texture;

/** A loaded texture drawn at x, y, scaled from design pixels like the background. */
public class Sprite extends Renderable {
	private Bitmap sprite;

	public Sprite(Texture texture, int xloc, int yloc) {
		this.x = xloc;
		this.y = yloc;
		this.sprite = Bitmap.createScaledBitmap(texture.tex,
				Math.round(texture.tex.getWidth() * GameUtil.bitmpScaleX),
				Math.round(texture.tex.getHeight() * GameUtil.bitmpScaleY), true);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(sprite, this.x, this.y, null);
	}

	/** True when the point lies in the sprite's box: left and top edges in, right and bottom out. */
	public boolean pointOnSprite(int px, int py) {
		return px >= this.x && px < this.x + sprite.getWidth()
				&& py >= this.y && py < this.y + sprite.getHeight();
	}
}
