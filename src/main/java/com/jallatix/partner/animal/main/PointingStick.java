package com.jallatix.partner.animal.main;

import android.util.DisplayMetrics;

/**
 * Tells which part of the two animals a touch hits. The boxes are in design pixels of the
 * background (the bear on its left half, the lion on its right half, the shared belly between
 * them) and are scaled like the background, clear of the button columns at both edges.
 */
public class PointingStick {
	/** Rows of {region, left, top, right, bottom} in design pixels. */
	private static final int[][] REGIONS = {
			{ 1, 90, 150, 230, 330 },	// 熊の頭
			{ 4, 250, 150, 390, 330 },	// ライオンの頭
			{ 7, 150, 360, 330, 560 },	// 腹
			{ 2, 90, 600, 160, 760 },	// 熊の左足
			{ 3, 160, 600, 230, 760 },	// 熊の右足
			{ 5, 250, 600, 320, 760 },	// ライオンの左足
			{ 6, 320, 600, 390, 760 } };	// ライオンの右足

	DisplayMetrics dismetric;

	public PointingStick(DisplayMetrics dismetric) {
		this.dismetric = dismetric;
	}

	/**
	 * @return 1 bear head, 2 bear left foot, 3 bear right foot, 4 lion head, 5 lion left foot,
	 *         6 lion right foot, 7 belly, 0 elsewhere
	 */
	public int touchLocale(int x, int y) {
		float dx = x / GameUtil.bitmpScaleX;
		float dy = y / GameUtil.bitmpScaleY;
		for (int[] r : REGIONS) {
			if (dx >= r[1] && dx < r[3] && dy >= r[2] && dy < r[4]) {
				return r[0];
			}
		}
		return 0;
	}
}
