/*
 * Puts the ad banner along the bottom of an activity, over its content; a layout shown with it
 * leaves its bottom 50dp free for the banner.
 */
package com.jallatix.partner.animal.main;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.jallatix.partner.animal.ads.AdBannerView;

/**
 * Ad banner helper.
 */
public class AdsHelper {
	// banner height in dp.
	private static final int BANNER_HEIGHT = 50;

	public static void createAdWhirl(Activity activity) {
		int height = (int) (BANNER_HEIGHT * activity.getResources().getDisplayMetrics().density);
		activity.addContentView(new AdBannerView(activity), new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
	}
}
