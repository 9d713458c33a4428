/*
 * Tests PuzzleActivity and its PuzzleView on a 300x300 picture placed in the application before
 * each activity is built. Starting a game, changing level, solving by swaps, the shuffle, the
 * preview, menu share and save, and the clock text are covered. The view is reached through the
 * activity's static mJigsawView, and the clock thread is joined after each test so its ticks stay
 * inside that test.
 */
package com.jallatix.partner.animal.puzzle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import com.jallatix.partner.animal.ApplicationBitmap;
import com.jallatix.partner.animal.R;
import java.io.File;
import java.util.Random;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a user does once GameActivity opens the puzzle, and the rules of the board. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleActivityTest {
	// button ids PuzzleActivity gives its start, preview and level buttons
	static final int START = 1193049, PREVIEW = 19089040, LEVEL = 19089041;

	PuzzleActivity a;
	PuzzleView v;

	/**
	 * The picture must be set before the activity is built, because the board is cut from it.
	 */
	@Before
	public void open() {
		((ApplicationBitmap) RuntimeEnvironment.getApplication())
				.setmBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
		a = Robolectric.buildActivity(PuzzleActivity.class).setup().get();
		v = PuzzleActivity.mJigsawView;
	}

	/** Ends the puzzle as a user leaving it does, and waits for its clock to see that and stop. */
	@After
	public void close() throws InterruptedException {
		// Once the activity finishes, the clock's run loop ends.
		a.finish();
		// Finds each thread whose stack shows PuzzleTimerRunnable and waits for it to end.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement e : t.getStackTrace()) {
				if (e.getClassName().equals(PuzzleTimerRunnable.class.getName())) {
					t.join();
					break;
				}
			}
		}
		// a second the clock counted before it stopped is shown here, not in the next test
		idle();
	}

	/**
	 * Runs pending main-looper messages, such as the clock's text updates.
	 */
	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void touch(int cell) {
		// Taps the centre of a cell: column cell % size and row cell / size. In a 3-grid, cell 5
		// is at (2.5w, 1.5h).
		float w = v.getWidth() / (float) v.size, h = v.getHeight() / (float) v.size;
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				(cell % v.size + .5f) * w, (cell / v.size + .5f) * h, 0));
	}

	/**
	 * The default level is 3x3, so there are 9 pieces, each a third of the view's width.
	 */
	@Test
	public void startShowsShuffledBoardAndClockRuns() throws Exception {
		a.findViewById(START).performClick();
		idle();
		assertEquals(View.VISIBLE, v.getVisibility());
		assertEquals("0", a.stepNumTV.getText().toString());
		assertEquals("0:00", a.timeTV.getText().toString());
		assertEquals(9, v.pictures.length);
		assertEquals(v.getWidth() / 3, v.pictures[8].bitamp.getWidth());
		assertFalse(v.isSolved());
		Thread.sleep(1500);
		idle();
		// After 1.5 s the clock reads 0:01, or 0:02 given thread timing.
		assertTrue(a.timeTV.getText().toString().matches("0:0[12]"));
	}

	@Test
	public void levelFromSpinnerAndDialogCutsAgain() {
		((Spinner) a.findViewById(R.id.game_level)).setSelection(1);
		idle();
		assertEquals(16, v.pictures.length);
		assertEquals(75, v.pictures[15].bitamp.getHeight());
		a.findViewById(LEVEL).performClick();
		Dialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Dialog item 3 makes a 6x6 board of 50 px pieces (300 / 6) and closes the dialog.
		shadowOf((android.app.AlertDialog) d).clickOnItem(3);
		assertEquals(36, v.pictures.length);
		assertEquals(50, v.pictures[35].bitamp.getWidth());
		assertFalse(d.isShowing());
	}

	@Test
	public void swapsUntilSolvedCountStepsAndStopGame() {
		a.findViewById(START).performClick();
		idle();
		int steps = 0;
		// Each misplaced piece is moved home by tapping its current cell, then its home cell. Each
		// swap is one step, and the game isn't won before the last one.
		for (Picture p : v.pictures) {
			if (p.value != p.oValue) {
				assertFalse(PuzzleActivity.isSuccess);
				touch(p.value);
				touch(p.oValue);
				assertEquals(++steps, v.getStep());
			}
		}
		assertTrue(v.isSolved() && PuzzleActivity.isSuccess);
		// Solving vibrates for 50 ms.
		assertEquals(50, shadowOf(PuzzleActivity.vibrator).getMilliseconds());
		// Taps after solving leave the board solved.
		touch(0);
		touch(1);
		assertTrue(v.isSolved());
		// Sending message 2 to the handler shows the final step count, raises a toast naming the
		// steps and ends the game.
		a.mHandler.sendEmptyMessage(2);
		idle();
		assertEquals("" + steps, a.stepNumTV.getText().toString());
		assertTrue(ShadowToast.getTextOfLatestToast().toString().contains(steps + " steps"));
		assertFalse(a.isGaming);
	}

	@Test
	public void shuffleNeverLeavesBoardSolved() {
		// the first shuffle leaves every piece home
		v.random = new Random() {
			int n;

			@Override
			public int nextInt(int bound) {
				// Nine pieces take eight draws, and after those the draws are random. The view
				// must shuffle again because the first pass leaves it solved.
				return n++ < 8 ? bound - 1 : super.nextInt(bound);
			}
		};
		// Recutting the picture runs the shuffle with the stubbed Random.
		v.setBitamp(a.mBitmap);
		assertFalse(v.isSolved());
	}

	@Test
	public void previewOpensAndCloses() {
		a.findViewById(PREVIEW).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// Clicking the image closes the preview.
		d.findViewById(R.id.puzzle_image_view).performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void menuSharesAndSavesPicture() {
		ShadowActivity s = shadowOf(a);
		// no storage: the media store refuses the picture and mnt/sdcard is missing
		shadowOf(a.getContentResolver()).registerOutputStreamSupplier(
				Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), () -> {
					throw new SecurityException();
				});
		// With the media store refused and no mnt/sdcard, share starts nothing and shows a toast.
		s.clickMenuItem(R.id.puzzle_menu_share);
		assertNull(s.getNextStartedActivity());
		assertEquals("Could not share the picture", ShadowToast.getTextOfLatestToast());
		s.clickMenuItem(R.id.puzzle_menu_save_photo);
		assertEquals("Could not save the photo", ShadowToast.getTextOfLatestToast());
		// The refused stream is only the one at .../1. This share reaches a chooser with a stream
		// attached.
		s.clickMenuItem(R.id.puzzle_menu_share);
		Intent chooser = s.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		// A relative mnt/sdcard stands in for the storage the save writes to, and it should then
		// hold one non-empty file.
		File dir = new File("mnt/sdcard");
		dir.mkdirs();
		try {
			s.clickMenuItem(R.id.puzzle_menu_save_photo);
			assertEquals(1, dir.list().length);
			assertTrue(dir.listFiles()[0].length() > 0);
			assertEquals("Already saved to the photo album", ShadowToast.getTextOfLatestToast());
		} finally {
			for (File f : dir.listFiles()) {
				f.delete();
			}
			dir.delete();
			// Removes mnt as well, so no folder is left in the working directory.
			dir.getParentFile().delete();
		}
	}

	@Test
	public void timeParserPadsSecondsOnly() {
		// Seconds become m:ss, with only the seconds padded: 9 gives 0:09, 125 gives 2:05 and 600
		// gives 10:00.
		assertEquals("0:09", a.timeParser(9));
		assertEquals("2:05", a.timeParser(125));
		assertEquals("10:00", a.timeParser(600));
	}
}
