package com.jallatix.partner.animal.renderer;

import android.graphics.Canvas;

/** An interface that can be used to support many types of renderer
 *  with variable implementations.
 *
 */
public interface Renderer {

    /** Frames per second. */
    public static int fps = 0;
    /** Draws one frame onto the given canvas. */
    public void drawFrame(Canvas canvas);
}
