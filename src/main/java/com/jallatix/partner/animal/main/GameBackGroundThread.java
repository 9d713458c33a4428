package com.jallatix.partner.animal.main;

import java.util.Random;

/**
 * Plays a random idle animation when the pet has been left alone for a while. setStopFlag pauses
 * it while something else plays; setResume (at the end of an animation) lets it count again. It
 * ends once the surface view has replaced it with a new thread.
 */
public class GameBackGroundThread extends Thread {
	/** How long nothing must play before an idle animation starts, in ms. */
	static final int IDLE_DELAY = 3000;
	private static final int TICK = 100;
	private MySurfaceView view;
	private volatile boolean stopFlag = false;
	public volatile boolean isIdle = false;
	private Random random = new Random();

	public GameBackGroundThread(MySurfaceView view) {
		this.view = view;
		setDaemon(true);
	}

	public void setStopFlag() {
		stopFlag = true;
	}

	public void setResume() {
		stopFlag = false;
	}

	@Override
	public void run() {
		int quiet = 0;
		while (view.gThread == this) {
			try {
				Thread.sleep(TICK);
			} catch (InterruptedException e) {
				return;
			}
			if (stopFlag || isIdle) {
				quiet = 0;
			} else if ((quiet += TICK) >= IDLE_DELAY) {
				quiet = 0;
				view.stopAnimation();
				switch (random.nextInt(3)) {
				case 0:
					view.petAni_idle1.start();
					view.mStatus = com.jallatix.partner.animal.main.State.IDLE1;
					break;
				case 1:
					view.petAni_idle2.start();
					view.mStatus = com.jallatix.partner.animal.main.State.IDLE2;
					break;
				default:
					view.petAni_idle3.start();
					view.mStatus = com.jallatix.partner.animal.main.State.IDLE3;
				}
				isIdle = true;
			}
		}
	}
}
