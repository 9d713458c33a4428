/*
 * Drives the main screen through the Screen helper: the startup prologue, touches on each animal
 * part, action buttons, flings, the idle timer, menu dialogs, the back key and the touch region
 * map. Rendering, idle and listening run on their own threads, so results are polled in real time
 * with Screen.waitFor. Input goes through dispatchTouchEvent and the main looper, as it would on a
 * device.
 */
package com.jallatix.partner.animal.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jallatix.partner.animal.R;
import com.jallatix.partner.animal.ShadowSoundPoolAssetFd;
import com.jallatix.partner.animal.renderable.FileAnimation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

	@After
	public void stop() throws InterruptedException {
		Screen.stopAll();
	}

	@Test
	public void startDrawsTheScreenAndPlaysThePrologueThenListens() throws Exception {
		// Set before start, because the app begins listening once the prologue ends.
		boolean[] listening = Screen.listening();
		MainActivity activity = Screen.start();
		MySurfaceView view = activity.mSurfaceView;
		assertTrue(view.isShown());
		assertTrue(view.petAni_prologue.isStarted);
		// Waiting for frame 4 makes sure a prologue frame has been posted to the display before
		// pixels are sampled.
		assertTrue(Screen.waitFor(() -> view.petAni_prologue.currentFrameCounter > 3, 5000));
		// The prologue's frame fills the screen, the photo button lies on top of it.
		int prologue = Screen.pixel(240, 500);
		assertTrue(Screen.pixel(42, 47) != prologue);
		// Only after the prologue finishes is its sound checked, and it must have played once.
		assertTrue(Screen.waitFor(() -> !view.petAni_prologue.isStarted, 10000));
		assertEquals(1, ShadowSoundPoolAssetFd.played("sounds/prologue.ogg"));
		assertTrue(Screen.waitFor(() -> listening[0], 3000));
		// Then the background shows.
		assertTrue(Screen.waitFor(() -> Screen.pixel(240, 500) != prologue, 3000));
	}

	@Test
	public void touchingTheAnimalsPlaysEachPart() throws Exception {
		MySurfaceView view = Screen.ready();
		// Each row holds a tap point on the 480x800 screen, the part's animation and the state the
		// tap must set.
		Object[][] parts = { { 160, 240, view.petAni_bearhead, State.TOUCH_BEARHEAD },
				{ 120, 700, view.petAni_leftbear, State.TOUCH_BEARLFEET },
				{ 200, 700, view.petAni_rightbear, State.TOUCH_BEARRFEET },
				{ 320, 240, view.petAni_lionhead, State.TOUCH_LIONHEAD },
				{ 280, 700, view.petAni_leftlion, State.TOUCH_LIONLFEET },
				{ 360, 700, view.petAni_rightlion, State.TOUCH_LIONRFEET },
				{ 240, 450, view.petAni_laugh, State.TOUCH_BELLY } };
		for (Object[] part : parts) {
			// tap idles the main looper, so the animation and status have changed by the time the
			// assertions run.
			Screen.tap(view, (Integer) part[0], (Integer) part[1]);
			assertTrue(((FileAnimation) part[2]).isStarted);
			assertEquals(part[3], view.mStatus);
		}
		// Only the belly laugh, the last tap, is waited out, and its sound is checked once it
		// ends.
		assertTrue(Screen.waitFor(() -> !view.petAni_laugh.isStarted, 6000));
		assertEquals(1, ShadowSoundPoolAssetFd.played("sounds/laugh.ogg"));
	}

	@Test
	public void actionButtonsPlayTheirActions() {
		MySurfaceView view = Screen.ready();
		FileAnimation[] actions = { view.petAni_action1, view.petAni_action2, view.petAni_action3,
				view.petAni_action4, view.petAni_action5 };
		// Three buttons sit in the left column at x 40 and two in the right column at x 440.
		int[][] places = { { 40, 590 }, { 40, 660 }, { 40, 730 }, { 440, 590 }, { 440, 660 } };
		for (int i = 0; i < 5; i++) {
			Screen.tap(view, places[i][0], places[i][1]);
			assertTrue(actions[i].isStarted);
			// This relies on ACTION1 to ACTION5 being consecutive ints, so action i gives status
			// ACTION1 + i.
			assertEquals(State.ACTION1 + i, view.mStatus);
			// Starting an action stops every earlier one.
			for (int j = 0; j < i; j++) {
				assertFalse(actions[j].isStarted);
			}
		}
	}

	private static void fling(MySurfaceView view, int fromX, int toX) {
		long t = SystemClock.uptimeMillis();
		// Down, two moves, then up, 10 ms apart at y 580. x steps a third of the way each time, so
		// 200 to 80 gives 200, 160, 120, 80.
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i],
					fromX + (toX - fromX) * i / 3, 580, 0));
		}
	}

	@Test
	public void flingTurnsTheAnimalOnThatHalfToThatSide() {
		MySurfaceView view = Screen.ready();
		// A leftward fling starting on the left half turns the bear left.
		fling(view, 200, 80);
		assertTrue(view.petAni_tleftbear.isStarted);
		assertEquals(State.TURN_BEARLEFT, view.mStatus);
		// Stops the bear's turn, so the second fling starts with nothing playing.
		view.stopAnimation();
		fling(view, 300, 440);
		assertTrue(view.petAni_trightlion.isStarted);
		assertFalse(view.petAni_tleftbear.isStarted);
		assertEquals(State.TURN_LIONRIGHT, view.mStatus);
		// While the prologue plays, body touches and flings do nothing.
		MySurfaceView starting = Screen.start().mSurfaceView;
		fling(starting, 200, 80);
		assertFalse(starting.petAni_tleftbear.isStarted);
	}

	@Test
	public void idlePlaysOnlyWhenResumedAndLeftAlone() throws Exception {
		MySurfaceView view = Screen.ready();
		// Without setResume the idle thread never goes idle, even well past IDLE_DELAY.
		assertFalse(Screen.waitFor(() -> view.gThread.isIdle, GameBackGroundThread.IDLE_DELAY + 500));
		view.gThread.setResume();
		// Once resumed and left alone, it goes idle and starts one of the three idle animations.
		assertTrue(Screen.waitFor(() -> view.gThread.isIdle, GameBackGroundThread.IDLE_DELAY + 3000));
		assertTrue(view.mStatus == State.IDLE1 || view.mStatus == State.IDLE2 || view.mStatus == State.IDLE3);
		assertTrue(view.petAni_idle1.isStarted || view.petAni_idle2.isStarted || view.petAni_idle3.isStarted);
	}

	@Test
	public void menuOpensAboutAndInfoThatClose() {
		MainActivity activity = Screen.start();
		int[] texts = { R.string.about_text, R.string.info_text };
		for (int i = 0; i < 2; i++) {
			// Menu item IDs 1 and 2 open the about and info dialogs, each showing its own text and
			// closed by its own button.
			shadowOf(activity).clickMenuItem(i + 1);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals(activity.getString(texts[i]),
					((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
			dialog.findViewById(R.id.dialog_close).performClick();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void backKeyAsksBeforeExit() {
		MainActivity activity = Screen.start();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.yes),
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dismiss runs through the main looper. The negative button only closes the dialog and
		// does not finish the activity.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void touchLocaleScalesDesignBoxesAndMissesTheButtons() {
		// touchLocale needs no view, so null is passed.
		PointingStick stick = new PointingStick(null);
		GameUtil.bitmpScaleX = GameUtil.bitmpScaleY = 0.5f;
		// At half scale the design boxes shrink by half: x 45 is a box edge at y 75, and x 44
		// misses it.
		assertEquals(1, stick.touchLocale(45, 75));
		assertEquals(0, stick.touchLocale(44, 75));
		// (194,164) still falls in region 4, and one pixel further down and right is outside it.
		assertEquals(4, stick.touchLocale(194, 164));
		assertEquals(0, stick.touchLocale(195, 165));
		// The button columns at both edges.
		assertEquals(0, stick.touchLocale(20, 300));
		assertEquals(0, stick.touchLocale(220, 300));
		// The shared scale statics are put back, so later tests see 1.
		GameUtil.bitmpScaleX = GameUtil.bitmpScaleY = 1;
	}
}
