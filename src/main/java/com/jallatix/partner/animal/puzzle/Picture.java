/*
 * A plain holder of public int fields and a bitmap, with no behavior of its own.
 */
package com.jallatix.partner.animal.puzzle;

import android.graphics.Bitmap;

/**
 * Jigsaw puzzle item image class.
 */
public class Picture {
	public int value;

	public int oValue;

	public int x;

	public int y;

	public int ox;

	public int oy;

	public Bitmap bitamp;
}
