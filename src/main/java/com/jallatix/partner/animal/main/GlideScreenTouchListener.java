/*
 * Forwards each touch on its view to the static GlideScreen.mDetector, whose boolean result
 * decides whether the touch is consumed.
 */
package com.jallatix.partner.animal.main;

import android.view.MotionEvent;
import android.view.View;

/**
 * 
 * タッチイベントをジェスチャー検出に渡すリスナー
 * 
 */
class GlideScreenTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// ジェスチャー検出結果を反映.
		return GlideScreen.mDetector.onTouchEvent(event);
	}

}
