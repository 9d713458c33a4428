package com.jallatix.partner.animal.main;

/** The scale from design pixels to screen pixels, set by FixedBackground. */
public class GameUtil {
	public static float bitmpScaleX = 1;
	public static float bitmpScaleY = 1;
}
