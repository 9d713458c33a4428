/*
 * Stand-in for the ad SDK's banner view: the SDK can't be had, so this is a plain grey box with
 * the word "Ad" where the banner goes. It loads and shows no ads.
 */
package com.jallatix.partner.animal.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Ad banner stand-in.
 */
public class AdBannerView extends TextView {

	public AdBannerView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}
}
