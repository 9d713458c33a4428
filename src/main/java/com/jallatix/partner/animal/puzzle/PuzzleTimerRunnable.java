/*
 * The game clock. It runs on its own thread until the activity finishes and, each second that a
 * game is running, asks the activity's handler for TIME_MESSAGE, which counts the second on the
 * main thread.
 */
package com.jallatix.partner.animal.puzzle;

/**
 * Jigsaw timer.
 */
class PuzzleTimerRunnable implements Runnable {
	final PuzzleActivity activity;

	PuzzleTimerRunnable(PuzzleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (!activity.isFinishing()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (activity.isGaming) {
				activity.mHandler.sendEmptyMessage(PuzzleActivity.TIME_MESSAGE);
			}
		}
	}
}
