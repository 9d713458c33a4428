/*
 * The jigsaw board. setBitamp cuts the picture into a square grid of Picture pieces, three a side
 * at the easy level and one more a side for each level above it, and shuffles them until at least
 * one piece is away from home. onDraw scales every piece to its cell, so the board fills the view
 * whatever the picture's size. While a game runs, a touch picks a piece and a touch on another
 * piece swaps the two, counts a step and vibrates; once every piece is home again the game is
 * solved (PuzzleActivity.isSuccess) and touches no longer move pieces.
 */
package com.jallatix.partner.animal.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * Jigsaw puzzle view.
 */
public class PuzzleView extends View {
	/**
	 * The pieces in home order: pictures[i].oValue is i. value is the cell a piece is in now,
	 * counted row by row, and x/y are that cell's column and row.
	 */
	Picture[] pictures;

	// pieces a side.
	int size;

	Random random = new Random();

	private int step = 0;

	private boolean gameing = false;

	// the piece touched first, framed until the second touch.
	private Picture selected;

	private Paint framePaint = new Paint();

	public PuzzleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(4);
		framePaint.setColor(Color.YELLOW);
	}

	/**
	 * Cut the picture by the activity's level and shuffle the pieces.
	 */
	public void setBitamp(Bitmap bitmap) {
		size = ((PuzzleActivity) getContext()).level + 3;
		int width = bitmap.getWidth() / size;
		int height = bitmap.getHeight() / size;
		pictures = new Picture[size * size];
		for (int i = 0; i < pictures.length; i++) {
			Picture picture = new Picture();
			picture.oValue = picture.value = i;
			picture.ox = picture.x = i % size;
			picture.oy = picture.y = i / size;
			picture.bitamp = Bitmap.createBitmap(bitmap, picture.ox * width, picture.oy * height,
					width, height);
			pictures[i] = picture;
		}
		// A shuffle may put every piece back home, so shuffle again until one is away.
		do {
			for (int i = pictures.length - 1; i > 0; i--) {
				swap(pictures[i], pictures[random.nextInt(i + 1)]);
			}
		} while (isSolved());
		selected = null;
		PuzzleActivity.isSuccess = false;
		invalidate();
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setGameing(boolean gameing) {
		this.gameing = gameing;
	}

	/**
	 * Whether every piece is home.
	 */
	boolean isSolved() {
		for (Picture picture : pictures) {
			if (picture.value != picture.oValue) {
				return false;
			}
		}
		return true;
	}

	// Two pieces trade cells.
	private void swap(Picture a, Picture b) {
		int value = a.value;
		a.value = b.value;
		b.value = value;
		int x = a.x;
		a.x = b.x;
		b.x = x;
		int y = a.y;
		a.y = b.y;
		b.y = y;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth() / (float) size;
		float height = getHeight() / (float) size;
		for (Picture picture : pictures) {
			RectF cell = new RectF(picture.x * width, picture.y * height, (picture.x + 1) * width,
					(picture.y + 1) * height);
			canvas.drawBitmap(picture.bitamp, null, cell, null);
			if (picture == selected) {
				canvas.drawRect(cell, framePaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!gameing || event.getAction() != MotionEvent.ACTION_DOWN) {
			return super.onTouchEvent(event);
		}
		int value = (int) (event.getY() * size / getHeight()) * size
				+ (int) (event.getX() * size / getWidth());
		Picture touched = null;
		for (Picture picture : pictures) {
			if (picture.value == value) {
				touched = picture;
			}
		}
		if (selected == null) {
			selected = touched;
		} else {
			// Touching the picked piece again only lets it go.
			if (touched != selected) {
				swap(selected, touched);
				step++;
				PuzzleActivity.vibrator.vibrate(50);
				if (isSolved()) {
					PuzzleActivity.isSuccess = true;
					gameing = false;
				}
			}
			selected = null;
		}
		invalidate();
		return true;
	}
}
