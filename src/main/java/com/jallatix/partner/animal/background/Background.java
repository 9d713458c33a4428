package com.jallatix.partner.animal.background;

import android.graphics.Canvas;

/** What the renderer draws first on every frame. */
public interface Background {
	public void draw(Canvas canvas);
}
