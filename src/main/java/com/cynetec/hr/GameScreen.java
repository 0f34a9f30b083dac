/*
 * Runs one round of the stroking game. init loads the watcher's frames, the hot spot and the
 * countdown, update runs the countdown and the watcher's rest-then-turn cycle, and onTouch tracks
 * which end of the hot spot the finger must reach next. score and endRound settle the round, and
 * ended, won and points are shared by update, draw and onTouch; once endRound sets ended, a touch
 * only leads to the next screen.
 */
package com.cynetec.hr;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.velletra.game.AbstractScreen;
import com.velletra.game.HotSpot;
import com.velletra.game.SpriteAnimation;
import com.velletra.game.SpriteAnimationListener;

/**
 * One round at GameManager.level. Each time the finger strokes the hot spot from one end to the
 * other a point is scored, unless the watcher, turned to its last frame, sees it: then the round
 * is lost, as it is when the countdown runs out. getPointsToWin points win the round.
 */
public class GameScreen extends AbstractScreen implements SpriteAnimationListener {
	/**
	 * A finished stroke loses only while the watcher shows the last of these frames, index 3.
	 */
	private static final int[] WATCHER_FRAME_IDS = { R.drawable.watcher_0,
			R.drawable.watcher_1, R.drawable.watcher_2, R.drawable.watcher_3 };
	/**
	 * A win below this level goes on to the next level; a win at it plays episodeup and returns to
	 * the selection.
	 */
	private static final int LAST_LEVEL = 3;
	private static final float BAR_HEIGHT = 20;

	private final GameManager gameManager;
	/**
	 * Read once, so setting gameManager.level for the next round leaves this round's difficulty
	 * alone.
	 */
	private final int level;
	private final Paint trackPaint = new Paint();
	private final Paint barPaint = new Paint();

	private Bitmap[] watcherFrames;
	private SpriteAnimation watcher;
	HotSpot hotSpot;
	private CountDownDigits countDown;
	private Digits digits;

	// the end the finger goes to next
	private Direction direction = Direction.STUCK;
	// until the watcher turns, while it is stopped
	private int idleTime;
	int points = 0;
	boolean ended = false;
	boolean won = false;

	public GameScreen(GameManager manager, Resources resources, float displayWidth,
			float displayHeight) {
		super(manager, resources, displayWidth, displayHeight);
		gameManager = manager;
		level = manager.level;
		trackPaint.setColor(Color.GRAY);
		trackPaint.setStrokeWidth(4);
		barPaint.setColor(Color.GREEN);
	}

	@Override
	public void init() {
		watcherFrames = new Bitmap[WATCHER_FRAME_IDS.length];
		for (int i = 0; i < watcherFrames.length; i++) {
			watcherFrames[i] = BitmapFactory.decodeResource(resources, WATCHER_FRAME_IDS[i]);
		}
		watcher = new SpriteAnimation(watcherFrames,
				SpriteAnimation.Type.SINGLE_BACK_WITH_RANDOM_WAIT,
				DifficultyHelper.getAlertAnimationInterval(level),
				DifficultyHelper.getAlertRandomMinTime(level),
				DifficultyHelper.getAlertRandomMaxTime(level), this);
		// This is the first rest before the watcher turns, in milliseconds: 2500 at level 2.
		idleTime = DifficultyHelper.getInitSleepTime(level);

		// The hot spot runs across the middle height from 20% to 80% of the width, which is 64 to
		// 256 on a 320-pixel display.
		hotSpot = new HotSpot(displayWidth * 0.2f, displayHeight / 2, displayWidth * 0.8f,
				displayHeight / 2);

		countDown = new CountDownDigits(this, resources);
		countDown.init();
		countDown.reset();
		countDown.setCount(true);
		digits = new Digits(resources);
		digits.setDigits(countDown.getDigits());
	}

	@Override
	public void update(int duration) {
		// This runs before the ended check, so the countdown still gets its updates after the
		// round ends.
		countDown.update(duration);
		if (ended) {
			return;
		}
		// idleTime counts down only while the watcher rests; at zero the watcher starts turning
		// again.
		if (watcher.isStopped()) {
			idleTime -= duration;
			if (idleTime <= 0) {
				watcher.resetRandomWait();
				watcher.start();
			}
		}
		watcher.update(duration);
		// The countdown is checked every frame until the round ends, and a count at or below zero
		// loses.
		if (countDown.getCountValue() <= 0) {
			endRound(false);
		}
	}

	@Override
	public void singleAnimationWithBackStopped() {
		// This is called when a turn ends: the value resetRandomWait gives between the level's
		// idle bounds (2000 to 3500 ms at level 2) becomes the next rest.
		idleTime = watcher.resetRandomWait(DifficultyHelper.getIdleRandomMinTime(level),
				DifficultyHelper.getIdleRandomMaxTime(level));
	}

	@Override
	public void singleAnimationWithTriggerStopped() {
	}

	@Override
	public void draw(Canvas canvas) {
		countDown.draw(canvas, displayWidth / 2, 10);
		watcher.draw((displayWidth - watcherFrames[0].getWidth()) / 2,
				displayHeight / 4 - watcherFrames[0].getHeight() / 2, canvas);
		canvas.drawLine(hotSpot.x1, hotSpot.y1, hotSpot.x2, hotSpot.y2, trackPaint);
		if (GameManager.DRAW_HOTSPOTS) {
			hotSpot.draw(canvas, direction != Direction.STUCK);
		}
		if (!ended) {
			// The bar grows with points: 105 of 210 points on a 320-pixel display fills 160
			// pixels.
			canvas.drawRect(0, displayHeight - BAR_HEIGHT,
					displayWidth * points / DifficultyHelper.getPointsToWin(level),
					displayHeight, barPaint);
		} else if (won) {
			// After a win the digits show countDown.getResult, the whole seconds the round took.
			digits.draw(canvas, displayWidth / 2, displayHeight * 0.75f, countDown.getResult());
		}
	}

	@Override
	public void dispose() {
		countDown.dispose();
		digits.dispose();
		watcher.dispose();
		watcherFrames = null;
	}

	@Override
	public void onTouch(View v, MotionEvent event) {
		int action = event.getActionMasked();
		float x = event.getX(), y = event.getY();
		// Once the round has ended, any ACTION_DOWN moves on: a won round below LAST_LEVEL goes to
		// the next level, and anything else goes to the selection.
		if (ended) {
			if (action == MotionEvent.ACTION_DOWN) {
				if (won && level < LAST_LEVEL) {
					gameManager.level = level + 1;
					manager.switchScreen(GameManager.GAME);
				} else {
					manager.switchScreen(GameManager.SELECTION);
				}
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
				|| !(hotSpot.startBigRect.contains(x, y) || hotSpot.stopBigRect.contains(x, y))) {
			// Lifting, cancelling or leaving both big rects drops the stroke, so the next point
			// needs a new start at an end.
			direction = Direction.STUCK;
		} else if (direction == Direction.RIGHT && hotSpot.stopSpot.contains(x, y)) {
			direction = Direction.LEFT;
			score();
		} else if (direction == Direction.LEFT && hotSpot.startSpot.contains(x, y)) {
			direction = Direction.RIGHT;
			score();
		} else if (direction == Direction.STUCK && hotSpot.startSpot.contains(x, y)) {
			direction = Direction.RIGHT;
		} else if (direction == Direction.STUCK && hotSpot.stopSpot.contains(x, y)) {
			direction = Direction.LEFT;
		}
	}

	private void score() {
		// A stroke finished while the watcher is on its last frame loses instead of scoring.
		if (watcher.currentSpriteIndex() == watcherFrames.length - 1) {
			gameManager.playSound(gameManager.hey);
			endRound(false);
			return;
		}
		points++;
		if (points >= DifficultyHelper.getPointsToWin(level)) {
			endRound(true);
		}
	}

	private void endRound(boolean won) {
		ended = true;
		this.won = won;
		direction = Direction.STUCK;
		// Stopping the count freezes the result that draw shows after a win.
		countDown.setCount(false);
		if (won) {
			gameManager.playSound(gameManager.win);
			gameManager.playSound(level < LAST_LEVEL ? gameManager.levelup : gameManager.episodeup);
		} else {
			gameManager.playSound(gameManager.lose);
		}
	}

	@Override
	public void onBackPressed() {
		manager.switchScreen(GameManager.SELECTION);
	}
}
