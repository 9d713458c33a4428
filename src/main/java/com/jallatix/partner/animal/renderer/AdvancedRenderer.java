package com.jallatix.partner.animal.renderer;

import android.graphics.Canvas;

/** Renderer implementation that draws nothing.
 *
 */
public class AdvancedRenderer implements Renderer {

    /**
     * Intentionally empty; a frame drawn with this renderer leaves the canvas untouched.
     */
    @Override
    public void drawFrame(Canvas canvas) {
    }
}
