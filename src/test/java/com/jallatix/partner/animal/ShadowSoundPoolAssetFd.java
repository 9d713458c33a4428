package com.jallatix.partner.animal;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Test shadow: Robolectric's ShadowSoundPool fakes only path loads, so descriptor loads are mapped
 * onto it; played(asset) tells whether the last pool played that asset.
 */
@Implements(SoundPool.class)
public class ShadowSoundPoolAssetFd extends ShadowSoundPool {
	static ShadowSoundPoolAssetFd last;

	public static String key(AssetFileDescriptor afd) {
		return "fd:" + afd.getStartOffset() + "+" + afd.getLength();
	}

	public static int played(String asset) throws IOException {
		try (AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd(asset)) {
			return last.getPathPlaybacks(key(afd)).size();
		}
	}

	@Implementation
	protected int load(AssetFileDescriptor afd, int priority) {
		last = this;
		return afd == null ? 0 : load(key(afd), priority);
	}
}
