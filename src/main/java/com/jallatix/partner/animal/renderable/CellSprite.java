package com.jallatix.partner.animal.renderable;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.jallatix.partner.animal.Renderable;
import com.jallatix.partner.animal.texture.Texture;

import java.util.Map;

/**
 * Renders a grid of character cells once into a cached bitmap and draws that bitmap each frame.
 */
public class CellSprite extends Renderable {
    private Bitmap sprite;
    private Map interpreter;
    private String[] fullCells;
    private int cellWidth;
    private int cellHeight;
    /** Creates a simple, drawable sprite from CellData.
     * @param xloc x position
     * @param yloc y position
     * @param interpreter maps each cell character to its Texture
     * @param data rows of cell characters
     */
    public CellSprite(int xloc, int yloc, Map interpreter, String[] data, int cellWidth, int cellHeight) {
        this.x = xloc;
        this.y = yloc;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.interpreter = interpreter;
        this.fullCells = data;
        // Width comes from the first row only, so every row must be at least as long; empty data
        // throws here.
        this.sprite = Bitmap.createBitmap(data[0].length() * cellWidth, data.length * cellHeight, Bitmap.Config.ARGB_8888);
        init();
    }

    private void init () {
        Canvas canvas = new Canvas(sprite);
        // Cells start at the bitmap's corner; the sprite's position is applied in draw.
        int xfactor = 0;
        int yfactor = 0;
        for (int i = 0; i < fullCells.length; i++) {
            xfactor = 0;
            for (int j = 0; j < fullCells[i].length(); j++) {
                // Keys are boxed Characters; a character missing from the map yields null and
                // fails on the tex access below.
                Texture cellTexture = (Texture) interpreter.get(Character.valueOf(fullCells[i].charAt(j)));
                canvas.drawBitmap(cellTexture.tex, xfactor, yfactor, null);
                xfactor += cellWidth;
            }
            yfactor += cellHeight;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(sprite, this.x, this.y, null);
    }
}
