/*
 * Updates the jigsaw screen on the main thread. INIT_MESSAGE shows the step count and time of a
 * game just started. TIME_MESSAGE counts a second and shows the time and step count; once the
 * game is solved it instead shows the time and steps in a message and stops the clock.
 */
package com.jallatix.partner.animal.puzzle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Jigsaw message handler.
 */
class PuzzleMessageHandler extends Handler {
	final PuzzleActivity activity;

	PuzzleMessageHandler(PuzzleActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PuzzleActivity.INIT_MESSAGE:
			activity.stepNumTV.setText(String.valueOf(PuzzleActivity.mJigsawView.getStep()));
			activity.timeTV.setText(activity.timeParser(activity.second));
			break;
		case PuzzleActivity.TIME_MESSAGE:
			activity.stepNumTV.setText(String.valueOf(PuzzleActivity.mJigsawView.getStep()));
			if (PuzzleActivity.isSuccess) {
				// isGaming stops the timer asking for more seconds.
				activity.isGaming = false;
				Toast.makeText(activity, "Solved in " + activity.timeParser(activity.second)
						+ " with " + PuzzleActivity.mJigsawView.getStep() + " steps",
						Toast.LENGTH_LONG).show();
			} else {
				activity.second++;
				activity.timeTV.setText(activity.timeParser(activity.second));
			}
			break;
		default:
			break;
		}
	}
}
