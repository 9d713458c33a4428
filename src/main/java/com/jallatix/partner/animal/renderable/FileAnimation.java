package com.jallatix.partner.animal.renderable;

import android.content.Context;

import com.jallatix.partner.animal.main.MainActivity;
import com.jallatix.partner.animal.main.MySurfaceView;
import com.jallatix.partner.animal.sound.SFXManager;
import com.jallatix.partner.animal.texture.Texture;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Cycles through the texture paths at a fixed delay, playing any sound keyed to the frame being
 * left.
 */
public class FileAnimation extends FileSprite {
	private ArrayList imagelist = new ArrayList();
	public SFXManager sfx;
	public TreeMap soundlist = new TreeMap();
	public int currentFrameCounter = 0;
	public boolean isStarted = true;
	/* La animacion se repetira solo si isRepeat es TRUE */
	public boolean isRepeat = false;
	private long lastTime;
	private long pasteTime = 0;

	public static int mCurrent;

	private MainActivity mActivity;
	MySurfaceView mSurfaceView;
	private int frameskipdelay;
	/**
	 * @param context
	 * @param texture
	 * @param x
	 * @param y
	 * @param frameSkipDelay
	 *            - delay in MS between frames
	 */
	public FileAnimation(Context context, Texture[] texture, int x, int y,
			int frameSkipDelay, MySurfaceView gamesurface) {
		// texture must hold at least one element; an empty array throws here.
		super(context, texture[0], x, y);

		mActivity = (MainActivity) context;
		this.frameskipdelay = frameSkipDelay;
		this.mSurfaceView = gamesurface;

		for (int i = 0; i < texture.length; i++) {
			FileSprite frame = new FileSprite(context, texture[i], x, y);
			imagelist.add(frame.sprite);
		}
		// Starts on the first frame, which is also the frame shown by the superclass constructor.
		this.sprite = (String) imagelist.get(0);
		lastTime = System.currentTimeMillis();
	}

	public void nextFrame() {
		// Sound keys are frame indexes as strings, for example "2" for frame 2; sfx must be
		// set before such a key is reached. The last frame's sound plays as it is left too.
		String sound = (String) soundlist.get(String
				.valueOf(currentFrameCounter));
		if (sound != null && sound.length() > 0)
			sfx.play(sound);
		// es el tamaño de los frames instanciados
		if (currentFrameCounter < (imagelist.size() - 1)) {
			currentFrameCounter += 1;
			sprite = (String) imagelist.get(currentFrameCounter);
		} else {

			// Reaching the last frame either wraps to frame 0 or, when not repeating, stops,
			// starts recording and resumes the game thread.
			if (isRepeat) {
				currentFrameCounter = 0;
				sprite = (String) imagelist.get(currentFrameCounter);
			} else {
				currentFrameCounter = 0;
				sprite = (String) imagelist.get(currentFrameCounter);
				stop();
				mActivity.startRecord();

				mSurfaceView.gThread.setResume();
				mSurfaceView.gThread.isIdle = false;

			}
		}
		// Static, so it holds the frame of whichever animation advanced most recently.
		mCurrent = currentFrameCounter;

	}

	public void recycle() {
		super.recycle();
	}

	public void setRepeat() {
		isRepeat = true;
	}

	/** Starts character animation */
	public void start() {
		isVisible = true;
		isStarted = true;
	}

	/** Stops character animation */
	public void stop() {
		mSurfaceView.isFirstComing = true;
		isVisible = false;
		isStarted = false;
		currentFrameCounter = 0;
	}

	public void update() {
		super.update();

		if (isStarted) {
			// Elapsed time accumulates even when below the delay, so frames advance after the
			// delay in total has passed.
			long diff = System.currentTimeMillis() - lastTime;
			lastTime = System.currentTimeMillis();
			pasteTime += diff;
			if (pasteTime >= frameskipdelay) {
				// Leftover time beyond the delay is discarded rather than carried over.
				pasteTime = 0;
				nextFrame();
			}
		}

	}

}
