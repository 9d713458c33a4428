/*
 * Tests the screens the main screen opens. Each test taps a button, reads the intent the view
 * started, and for activities builds the target from that intent. The photo popup, the tip's share
 * chooser, the list of other apps and the game-to-puzzle hand-off are covered.
 */
package com.jallatix.partner.animal.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.jallatix.partner.animal.ApplicationBitmap;
import com.jallatix.partner.animal.R;
import com.jallatix.partner.animal.game.GameActivity;
import com.jallatix.partner.animal.puzzle.PuzzleActivity;
import com.jallatix.partner.animal.renderable.FileAnimation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {

	@After
	public void stop() throws InterruptedException {
		Screen.stopAll();
	}

	/**
	 * Checks the intent names the expected class before building that activity from it, so a wrong
	 * target fails here.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The first child of android.R.id.content is the view the activity set as its content.
	 */
	private static View content(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void photoShowsTheFrameOnScreen() {
		MySurfaceView view = Screen.ready();
		// (42,47) is the photo button drawn over the prologue.
		Screen.tap(view, 42, 47);
		Intent intent = Screen.started(view);
		// The extra names the asset path of the prologue frame in FileAnimation.mCurrent.
		String frame = String.format("animation/prologue/prologue_%03d.jpg", FileAnimation.mCurrent);
		assertEquals(frame, intent.getStringExtra("bmpValue"));
		PopActivity pop = open(PopActivity.class, intent);
		ImageView image = (ImageView) content(pop);
		// The popup shows that frame as a bitmap 120 px wide.
		assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void tipSharesTheRecommendation() {
		MySurfaceView view = Screen.ready();
		// (442,732) opens the tip dialog. Its share button sends the dialog's msg through a
		// chooser and closes the dialog.
		Screen.tap(view, 442, 732);
		RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.rate_dialog_share).performClick();
		Intent chooser = Screen.started(view);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(dialog.msg, send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(dialog.msg.contains("com.jallatix.partner.animal"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void moreListsTheAppsAndOpensTheClickedOnesPage() {
		MySurfaceView view = Screen.ready();
		// (442,112) opens a list of 10 apps.
		Screen.tap(view, 442, 112);
		DialogActivity more = open(DialogActivity.class, Screen.started(view));
		ListView list = (ListView) content(more);
		assertEquals(10, list.getAdapter().getCount());
		// No item view is needed: position 3 and id 3 are enough for the click handler.
		list.performItemClick(null, 3, 3);
		assertEquals(3, more.pictureIndex);
		Intent market = shadowOf(more).getNextStartedActivity();
		// The click stores the index and opens that app's market page.
		assertEquals("market://details?id=com.example.apps.giraffe1.all", market.getDataString());
	}

	@Test
	public void gameHandsThePictureToThePuzzle() {
		MySurfaceView view = Screen.ready();
		// (442,42) opens the game screen.
		Screen.tap(view, 442, 42);
		GameActivity game = open(GameActivity.class, Screen.started(view));
		// Once set up, the game screen starts the puzzle at once, leaves a 480 px wide picture in
		// the application and finishes itself.
		Intent puzzle = shadowOf(game).getNextStartedActivity();
		assertEquals(PuzzleActivity.class.getName(), puzzle.getComponent().getClassName());
		Bitmap picture = ((ApplicationBitmap) RuntimeEnvironment.getApplication()).getmBitmap();
		assertEquals(480, picture.getWidth());
		assertTrue(game.isFinishing());
	}
}
