/*
 * Keeps one optional background and an ordered list of renderables, and paints them onto the
 * canvas each drawFrame gets. The background goes underneath, and renderables added later are
 * painted over earlier ones.
 */
package com.jallatix.partner.animal.renderer;

import android.graphics.Canvas;

import com.jallatix.partner.animal.Renderable;
import com.jallatix.partner.animal.background.Background;

import java.util.ArrayList;

/** Draws the background, then updates and draws each renderable in the order it was added. */
public class SurfaceRenderer implements Renderer {
	private ArrayList<Renderable> renderables = new ArrayList<Renderable>();
	private Background background;

	public void addRenderable(Renderable renderable) {
		renderables.add(renderable);
	}

	public void setBackground(Background background) {
		this.background = background;
	}

	@Override
	public void drawFrame(Canvas canvas) {
		if (background != null) {
			background.draw(canvas);
		}
		for (Renderable renderable : renderables) {
			// Each renderable's update runs just before its own draw, so it updates once per drawn
			// frame and never between frames.
			renderable.update();
			renderable.draw(canvas);
		}
	}
}
