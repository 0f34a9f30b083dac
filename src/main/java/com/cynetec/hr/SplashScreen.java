/*
 * Draws the title centred and adds up update time until it moves on.
 */
package com.cynetec.hr;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.velletra.game.AbstractScreen;

/**
 * Shows the title, then goes on to the sound screen after SPLASH_TIME of updates.
 */
public class SplashScreen extends AbstractScreen {
	private static final int SPLASH_TIME = 2000;

	private Bitmap title;
	/**
	 * Milliseconds summed from the update durations.
	 */
	private int time = 0;

	public SplashScreen(GameManager manager, Resources resources, float displayWidth,
			float displayHeight) {
		super(manager, resources, displayWidth, displayHeight);
	}

	@Override
	public void init() {
		title = BitmapFactory.decodeResource(resources, R.drawable.title);
	}

	@Override
	public void update(int duration) {
		// 1900 ms stays here, and another 100 reaches 2000 and switches; the switch is asked for
		// again on each later update until the screen is replaced.
		time += duration;
		if (time >= SPLASH_TIME) {
			manager.switchScreen(GameManager.SOUND_SCREEN);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(title, (displayWidth - title.getWidth()) / 2,
				(displayHeight - title.getHeight()) / 2, null);
	}

	@Override
	public void dispose() {
		title = null;
	}
}
