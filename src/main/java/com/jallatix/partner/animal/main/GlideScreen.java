package com.jallatix.partner.animal.main;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the bear or the lion with a horizontal fling: the half of the screen where the fling
 * starts picks the animal, its direction the side.
 */
public class GlideScreen extends GestureDetector.SimpleOnGestureListener {
	/** The shortest fling, in screen pixels, that turns an animal. */
	private static final int MIN_DISTANCE = 50;
	static GestureDetector mDetector;
	private MainActivity activity;
	private MySurfaceView view;

	public GlideScreen(MainActivity activity, MySurfaceView view) {
		this.activity = activity;
		this.view = view;
		mDetector = new GestureDetector(activity, this);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || !view.isFirstComing) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		if (Math.abs(dx) < MIN_DISTANCE || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
			return false;
		}
		boolean bear = e1.getX() < view.dismetric.widthPixels / 2;
		view.stopAnimation();
		if (bear && dx < 0) {
			view.petAni_tleftbear.start();
			view.mStatus = State.TURN_BEARLEFT;
		} else if (bear) {
			view.petAni_trightbear.start();
			view.mStatus = State.TURN_BEARRIGHT;
		} else if (dx < 0) {
			view.petAni_tleftlion.start();
			view.mStatus = State.TURN_LIONLEFT;
		} else {
			view.petAni_trightlion.start();
			view.mStatus = State.TURN_LIONRIGHT;
		}
		view.gThread.setStopFlag();
		activity.stopRecord();
		return true;
	}
}
