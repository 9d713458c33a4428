package com.jallatix.partner.animal;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jallatix.partner.animal.renderer.Renderer;

/**
 * The engine's view: a render thread draws the renderer's frames on the surface while it exists,
 * and each touch that goes down reaches onTouchDown.
 */
public class CandroidSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	/** Pause between two frames, in ms. */
	private static final int FRAME_DELAY = 20;
	private Renderer renderer;
	private RenderThread thread;
	private volatile boolean hasSurface;

	public CandroidSurfaceView(Context context, DisplayMetrics dismetric) {
		super(context);
		getHolder().addCallback(this);
		setFocusable(true);
	}

	/** Sets the renderer and starts drawing its frames whenever the surface exists. */
	public void setRendererAndStart(Renderer renderer) {
		this.renderer = renderer;
		startThread();
	}

	private void startThread() {
		if (renderer != null && thread == null) {
			thread = new RenderThread();
			thread.start();
		}
	}

	/** Ends the render thread; a new surface starts another. */
	public void onDestroy() {
		RenderThread old = thread;
		thread = null;
		if (old != null) {
			old.running = false;
			old.interrupt();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		startThread();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			int index = event.getActionIndex();
			onTouchDown((int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
		}
		return true;
	}

	/** A finger went down at x, y. */
	public void onTouchDown(int x, int y, int pointerId) {
	}

	private class RenderThread extends Thread {
		volatile boolean running = true;

		@Override
		public void run() {
			SurfaceHolder holder = getHolder();
			while (running) {
				if (hasSurface) {
					Canvas canvas = holder.lockCanvas();
					if (canvas != null) {
						try {
							renderer.drawFrame(canvas);
						} finally {
							holder.unlockCanvasAndPost(canvas);
						}
					}
				}
				try {
					Thread.sleep(FRAME_DELAY);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
