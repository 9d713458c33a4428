package com.jallatix.partner.animal.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

/** Test helper: the main screen on a 480x800 display whose surface draws into a bitmap. */
@Implements(SurfaceView.class)
public class Screen extends ShadowSurfaceView {
	private static final Bitmap display = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	private final Bitmap back = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			return new Canvas(back);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (display) {
				new Canvas(display).drawBitmap(back, 0, 0, null);
			}
		}
	};

	/** A pixel of the last whole frame posted. */
	static int pixel(int x, int y) {
		synchronized (display) {
			return display.getPixel(x, y);
		}
	}

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	private static final List<Screen> shown = new ArrayList<Screen>();

	/** Starts the launcher activity and creates its surface, as the system does. */
	static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screen screen = (Screen) shadowOf(activity.mSurfaceView);
		shown.add(screen);
		for (SurfaceHolder.Callback c : screen.holder.getCallbacks()) {
			c.surfaceCreated(screen.holder);
		}
		return activity;
	}

	/**
	 * Destroys the surfaces started so far, which ends their render and talk threads, and ends
	 * their idle threads, which a destroyed surface only pauses.
	 */
	static void stopAll() throws InterruptedException {
		for (Screen screen : shown) {
			for (SurfaceHolder.Callback c : screen.holder.getCallbacks()) {
				c.surfaceDestroyed(screen.holder);
			}
			Thread idle = ((MySurfaceView) screen.realView).gThread;
			idle.interrupt();
			idle.join();
		}
		shown.clear();
	}

	/** Starts the main screen with the prologue over, as a user finds it after a few seconds. */
	static MySurfaceView ready() {
		MySurfaceView view = start().mSurfaceView;
		view.stopAnimation();
		return view;
	}

	/** A silent microphone whose flag turns true once the app reads it. */
	static boolean[] listening() {
		boolean[] listening = new boolean[1];
		ShadowAudioRecord.setSourceProvider(record -> {
			listening[0] = true;
			return new ShadowAudioRecord.AudioRecordSource() {
			};
		});
		return listening;
	}

	static void tap(SurfaceView view, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	static Intent started(MySurfaceView view) {
		return shadowOf(view.mcontext).getNextStartedActivity();
	}

	/** Waits up to ms real milliseconds for the condition; the render thread runs meanwhile. */
	static boolean waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(10);
		}
		return true;
	}
}
