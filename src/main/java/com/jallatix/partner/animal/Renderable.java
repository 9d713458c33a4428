package com.jallatix.partner.animal;

import android.graphics.Canvas;

/** Anything the renderer updates and draws once a frame, at its position x, y. */
public abstract class Renderable {
	public float x;
	public float y;

	/** Draws this object onto the frame's canvas. */
	public abstract void draw(Canvas canvas);

	/** Advances this object's state once a frame, before it is drawn. */
	public void update() {
	}
}
