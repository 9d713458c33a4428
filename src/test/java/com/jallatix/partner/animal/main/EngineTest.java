/*
 * Tests the drawing engine: FileAnimation timing, its end or repeat, sounds tied to frames, Sprite
 * hit boxes and CellSprite pixels. Native graphics mode makes the pixel checks read real drawing.
 * Animations are built on a started main screen so they share its context and sound pool.
 */
package com.jallatix.partner.animal.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.jallatix.partner.animal.ShadowSoundPoolAssetFd;
import com.jallatix.partner.animal.renderable.CellSprite;
import com.jallatix.partner.animal.renderable.FileAnimation;
import com.jallatix.partner.animal.renderable.Sprite;
import com.jallatix.partner.animal.texture.Texture;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {

	/**
	 * Destroys each screen a test started, so its threads can't run on into the next test.
	 */
	@After
	public void stop() throws InterruptedException {
		Screen.stopAll();
	}

	/**
	 * Builds an animation over the first `frames` belly images. The timing test below shows 200
	 * acting as the frame delay in ms.
	 */
	private static FileAnimation animation(MySurfaceView view, int frames) {
		Texture[] textures = new Texture[frames];
		for (int i = 0; i < frames; i++) {
			textures[i] = new Texture(String.format("animation/belly/touchbelly_%03d.jpg", i));
		}
		FileAnimation animation = new FileAnimation(view.mcontext, textures, 480, 800, 200, view);
		// Borrows the laugh animation's sound manager, so its sounds go through a pool that
		// ShadowSoundPoolAssetFd records.
		animation.sfx = view.petAni_laugh.sfx;
		return animation;
	}

	@Test
	public void framesAdvanceAfterTheDelayInTotal() throws Exception {
		// 220 ms is past one 200 ms delay, so the first update moves to frame 1.
		FileAnimation animation = animation(Screen.ready(), 5);
		Thread.sleep(220);
		animation.update();
		assertEquals(1, animation.currentFrameCounter);
		Thread.sleep(100);
		animation.update();
		assertEquals(1, animation.currentFrameCounter);
		// The 100 ms and 120 ms waits are each under the delay, but together they make 220 ms, so
		// only this third update reaches frame 2.
		Thread.sleep(120);
		animation.update();
		assertEquals(2, animation.currentFrameCounter);
	}

	@Test
	public void lastFrameStopsAndListensUnlessRepeating() throws Exception {
		// Installed before the screen starts, so any read of the microphone from now on sets
		// listening[0].
		boolean[] listening = Screen.listening();
		MySurfaceView view = Screen.ready();
		FileAnimation repeating = animation(view, 2);
		repeating.setRepeat();
		repeating.start();
		// Two steps on two frames wrap a repeating animation back to frame 0, and it stays
		// started.
		repeating.nextFrame();
		repeating.nextFrame();
		assertTrue(repeating.isStarted);
		assertEquals(0, repeating.currentFrameCounter);
		assertFalse(listening[0]);
		FileAnimation once = animation(view, 2);
		once.start();
		// A one-shot animation stops after its last frame and resets to 0. The app then starts
		// listening on another thread, hence the wait.
		once.nextFrame();
		once.nextFrame();
		assertFalse(once.isStarted);
		assertEquals(0, once.currentFrameCounter);
		assertTrue(Screen.waitFor(() -> listening[0], 3000));
	}

	@Test
	public void soundPlaysWhenItsFrameIsLeft() throws Exception {
		FileAnimation animation = animation(Screen.ready(), 5);
		// Keys are frame indices written as strings, and values are sound names in the manager.
		animation.soundlist.put("1", "LAUGH");
		animation.soundlist.put("4", "LAUGH");
		animation.setRepeat();
		// Moving from 0 to 1 plays nothing: a frame's sound plays when the animation leaves that
		// frame, not when it enters it.
		animation.nextFrame();
		assertEquals(0, ShadowSoundPoolAssetFd.played("sounds/laugh.ogg"));
		animation.nextFrame();
		assertEquals(1, ShadowSoundPoolAssetFd.played("sounds/laugh.ogg"));
		animation.nextFrame();
		animation.nextFrame();
		assertEquals(1, ShadowSoundPoolAssetFd.played("sounds/laugh.ogg"));
		// the last frame is left too, here by wrapping to the first
		animation.nextFrame();
		assertEquals(2, ShadowSoundPoolAssetFd.played("sounds/laugh.ogg"));
	}

	/**
	 * An empty path is enough, because tex is set directly and nothing is loaded from the assets.
	 */
	private static Texture texture(int color, int size) {
		Texture texture = new Texture("");
		texture.tex = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		texture.tex.eraseColor(color);
		return texture;
	}

	@Test
	public void pointOnSpriteKeepsToItsScaledBox() {
		// A 64 px sprite at (10,20) covers x 10 to 73 and y 20 to 83 inclusive, so 74 and 84 fall
		// just outside.
		Sprite sprite = new Sprite(texture(Color.RED, 64), 10, 20);
		assertTrue(sprite.pointOnSprite(10, 20));
		assertTrue(sprite.pointOnSprite(73, 83));
		assertFalse(sprite.pointOnSprite(9, 20));
		assertFalse(sprite.pointOnSprite(74, 20));
		assertFalse(sprite.pointOnSprite(10, 84));
		// The scale is read when the sprite is built, then reset so the shared static doesn't leak
		// into other tests.
		GameUtil.bitmpScaleX = 0.5f;
		Sprite scaled = new Sprite(texture(Color.RED, 64), 10, 20);
		GameUtil.bitmpScaleX = 1;
		// At X scale 0.5 the width is 32, so x runs 10 to 41, while the unscaled height still
		// reaches y 83.
		assertTrue(scaled.pointOnSprite(41, 83));
		assertFalse(scaled.pointOnSprite(42, 20));
	}

	@Test
	public void cellSpriteDrawsItsGridAtItsPlace() {
		HashMap<Character, Texture> cells = new HashMap<Character, Texture>();
		cells.put('r', texture(Color.RED, 2));
		cells.put('b', texture(Color.BLUE, 2));
		Bitmap screen = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		// With 2 px cells at (5,9), row "rb" fills x 5 to 6 red and x 7 to 8 blue for y 9 to 10.
		// Row "br" swaps the colours for y 11 to 12.
		new CellSprite(5, 9, cells, new String[] { "rb", "br" }, 2, 2).draw(new Canvas(screen));
		assertEquals(Color.RED, screen.getPixel(5, 9));
		assertEquals(Color.BLUE, screen.getPixel(7, 9));
		assertEquals(Color.BLUE, screen.getPixel(6, 11));
		assertEquals(Color.RED, screen.getPixel(8, 12));
		// One pixel left of x 5 and one right of x 8 stay transparent, so the grid is drawn at its
		// offset and no wider.
		assertEquals(0, screen.getPixel(4, 9));
		assertEquals(0, screen.getPixel(9, 9));
	}
}
