/*
 * Loads sound assets into one SoundPool under a name and plays or stops them by that name.
 * addSound must come before play for a name, because play ignores names it has no sound ID for.
 * The pool plays at most four streams at once.
 */
package com.jallatix.partner.animal.sound;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.Log;

import com.jallatix.partner.animal.main.MainActivity;

import java.io.IOException;
import java.util.HashMap;

/** Short sounds from the assets, loaded into a SoundPool and played or stopped by name. */
public class SFXManager {
	private SoundPool pool;
	private MainActivity context;
	private HashMap<String, Integer> sounds = new HashMap<String, Integer>();
	private HashMap<String, Integer> streams = new HashMap<String, Integer>();

	public SFXManager(MainActivity context) {
		this.context = context;
		this.pool = new SoundPool.Builder().setMaxStreams(4)
				.setAudioAttributes(new AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_GAME).build()).build();
	}

	public void addSound(String name, String assetPath) {
		try {
			AssetFileDescriptor afd = context.getAssets().openFd(assetPath);
			sounds.put(name, pool.load(afd, 1));
			afd.close();
		} catch (IOException e) {
			// A failed asset stores no ID, so later play and stop calls for that name do nothing.
			Log.e("Candroid", "Can't load sound: " + assetPath);
		}
	}

	public void play(String name) {
		Integer id = sounds.get(name);
		if (id != null) {
			// Only the newest stream ID is kept per name, so playing a name twice leaves the first
			// stream unreachable by stop. The arguments are full left and right volume, no looping
			// and normal rate.
			streams.put(name, pool.play(id, 1, 1, 1, 0, 1));
		}
	}

	public void stop(String name) {
		// remove empties the entry, so a second stop for the same name finds nothing.
		Integer stream = streams.remove(name);
		if (stream != null) {
			pool.stop(stream);
		}
	}
}
