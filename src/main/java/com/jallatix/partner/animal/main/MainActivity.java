package com.jallatix.partner.animal.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.jallatix.partner.animal.R;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * The main screen: the animals on MySurfaceView. Between animations the pet listens and repeats
 * what it hears in a higher voice.
 */
public class MainActivity extends Activity {
	private static final int MENU_ABOUT = 1;
	private static final int MENU_INFO = 2;
	/** The microphone's sample rate; the voice is played back at PLAY_RATE, so it sounds higher. */
	static final int RECORD_RATE = 8000;
	static final int PLAY_RATE = 12000;
	/** The 16-bit level above which a piece of the recording counts as speech. */
	static final int THRESHOLD = 2000;
	/** About a second of quiet (in bytes of 16-bit mono) ends the speech. */
	private static final int QUIET_BYTES = RECORD_RATE * 2;

	MySurfaceView mSurfaceView;
	private volatile Thread talkThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mSurfaceView = new MySurfaceView(this, metrics);
		setContentView(mSurfaceView);
		new GlideScreen(this, mSurfaceView);
		mSurfaceView.setOnTouchListener(new GlideScreenTouchListener());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_ABOUT, 0, R.string.about);
		menu.add(0, MENU_INFO, 1, R.string.info);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_ABOUT) {
			new AboutDialog(this).show();
		} else if (item.getItemId() == MENU_INFO) {
			new InfoDialog(this).show();
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setMessage(R.string.exit_message)
					.setPositiveButton(R.string.yes, new MainActivityExitListener(this))
					.setNegativeButton(R.string.no, new MainActivityDismissListener(this)).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Starts listening on a thread of its own, unless the pet already listens. */
	public synchronized void startRecord() {
		if (talkThread == null) {
			talkThread = new Thread() {
				@Override
				public void run() {
					talk(this);
				}
			};
			talkThread.start();
		}
	}

	/** Ends listening and any playback; the thread releases both. */
	public void stopRecord() {
		Thread thread;
		synchronized (this) {
			thread = talkThread;
			talkThread = null;
		}
		if (thread != null) {
			thread.interrupt();
		}
	}

	private void talk(Thread me) {
		byte[] speech;
		while ((speech = listen(me)) != null && speak(speech)) {
		}
		synchronized (this) {
			if (talkThread == me) {
				talkThread = null;
			}
		}
	}

	/** Reads the microphone until speech has been followed by quiet; null once stopped. */
	private byte[] listen(Thread me) {
		int size = AudioRecord.getMinBufferSize(RECORD_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORD_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size * 2);
		byte[] buffer = new byte[size];
		ByteArrayOutputStream kept = null;
		int speechEnd = 0;
		int quiet = 0;
		try {
			record.startRecording();
			while (talkThread == me) {
				int read = record.read(buffer, 0, buffer.length);
				if (read < 0) {
					return null;
				}
				boolean loud = level(buffer, read) > THRESHOLD;
				if (kept == null && loud) {
					kept = new ByteArrayOutputStream();
					mSurfaceView.gThread.setStopFlag();
					mSurfaceView.stopAnimation();
					mSurfaceView.petAni_listen.start();
				}
				if (kept != null) {
					kept.write(buffer, 0, read);
					if (loud) {
						speechEnd = kept.size();
						quiet = 0;
					} else if ((quiet += read) >= QUIET_BYTES) {
						return Arrays.copyOf(kept.toByteArray(), speechEnd);
					}
				}
			}
			return null;
		} finally {
			record.release();
		}
	}

	/** The highest 16-bit level among the buffer's first length bytes (little-endian samples). */
	private static int level(byte[] buffer, int length) {
		int peak = 0;
		for (int i = 0; i + 1 < length; i += 2) {
			peak = Math.max(peak, Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))));
		}
		return peak;
	}

	/** Plays the speech back faster and higher; false when stopped meanwhile. */
	private boolean speak(byte[] speech) {
		mSurfaceView.petAni_listen.stop();
		mSurfaceView.petAni_speak.start();
		mSurfaceView.mStatus = State.SPEAK;
		AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, PLAY_RATE,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
				AudioTrack.getMinBufferSize(PLAY_RATE, AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);
		try {
			track.play();
			track.write(speech, 0, speech.length);
			// write returns once the last part is queued; wait for it to be heard.
			Thread.sleep(speech.length / 2 * 1000L / PLAY_RATE);
		} catch (InterruptedException e) {
			return false;
		} finally {
			track.stop();
			track.release();
		}
		mSurfaceView.petAni_speak.stop();
		mSurfaceView.gThread.setResume();
		return true;
	}
}
