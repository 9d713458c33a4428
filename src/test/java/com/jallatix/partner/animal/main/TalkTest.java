/*
 * Tests the talk feature with a fake microphone and a listener on audio playback. After a tap on
 * the lion's head the app records, and once speech is followed by silence it plays the speech back
 * at a higher sample rate during the speak animation, then opens a new recording. Silence alone is
 * never played back, and no new recording is opened.
 */
package com.jallatix.partner.animal.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class TalkTest {
	/**
	 * Counts distinct AudioRecord objects that asked for a source.
	 */
	private final AtomicInteger records = new AtomicInteger();
	/**
	 * Collects every byte the app writes to an AudioTrack.
	 */
	private final ByteArrayOutputStream played = new ByteArrayOutputStream();
	/**
	 * [0] is set when silence is read while the listen animation shows, and [1] when playback runs
	 * during the speak state.
	 */
	private final boolean[] seen = new boolean[2];
	private int rate;
	/**
	 * The size of the last read, which all reads are taken to share.
	 */
	private int chunk;
	private Object microphone;

	@After
	public void stop() throws InterruptedException {
		Screen.stopAll();
		ShadowAudioRecord.clearSource();
	}

	/** A microphone that hears `loud` reads of speech, then silence; counts the bytes heard. */
	private void microphone(MySurfaceView view, int loud, AtomicInteger heard) {
		ShadowAudioRecord.AudioRecordSource source = new ShadowAudioRecord.AudioRecordSource() {
			int reads;

			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				// Only the first recording hears speech, so later recordings stay silent and
				// nothing is played back a second time.
				boolean first = records.get() == 1;
				boolean speech = first && reads++ < loud;
				// 0x30 bytes stand for speech and 0 for silence.
				Arrays.fill(data, offset, offset + size, (byte) (speech ? 0x30 : 0));
				seen[0] |= !speech && first && view.petAni_listen.isStarted;
				heard.addAndGet(chunk = size);
				return size;
			}
		};
		// The provider is asked for each read, so a record counts as new only when it differs from
		// the last one seen.
		ShadowAudioRecord.setSourceProvider(record -> {
			if (record != microphone) {
				microphone = record;
				records.incrementAndGet();
			}
			return source;
		});
		ShadowAudioTrack.addAudioDataListener((track, audio, format) -> {
			played.write(audio, 0, audio.length);
			rate = format.getSampleRate();
			seen[1] = view.petAni_speak.isStarted && view.mStatus == State.SPEAK;
		});
	}

	@Test
	public void speechIsRepeatedHigherThenListeningGoesOn() throws Exception {
		MySurfaceView view = Screen.ready();
		AtomicInteger heard = new AtomicInteger();
		microphone(view, 5, heard);
		Screen.tap(view, 320, 240);
		// A second recording means playback has finished and listening started again.
		assertTrue(Screen.waitFor(() -> records.get() == 2, 10000));
		assertTrue(seen[0]);
		assertTrue(seen[1]);
		assertTrue(rate > MainActivity.RECORD_RATE);
		byte[] speech = played.toByteArray();
		// Exactly the five loud reads are played back, each `chunk` bytes long, and every byte is
		// 0x30.
		assertEquals(5 * chunk, speech.length);
		for (byte b : speech) {
			assertEquals(0x30, b);
		}
		assertFalse(view.petAni_speak.isStarted);
	}

	@Test
	public void silenceIsNotRepeated() throws Exception {
		MySurfaceView view = Screen.ready();
		AtomicInteger heard = new AtomicInteger();
		microphone(view, 0, heard);
		Screen.tap(view, 320, 240);
		// The wait runs until more than 3 × RECORD_RATE × 2 bytes of silence have been read.
		assertTrue(Screen.waitFor(() -> heard.get() > 3 * MainActivity.RECORD_RATE * 2, 10000));
		assertFalse(view.petAni_listen.isStarted);
		assertEquals(0, played.size());
		// The same recording keeps running, and no second one was opened.
		assertEquals(1, records.get());
	}
}
