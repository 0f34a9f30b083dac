package com.velletra.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Shown by GameView while the next screen loads: a bar that runs across the middle of the
 * screen and starts again.
 */
public class ProgressScreen extends ScreenObject {
	private static final int CYCLE_TIME = 1000;

	private final Paint paint = new Paint();
	private int time = 0;

	public ProgressScreen() {
		paint.setColor(Color.WHITE);
	}

	@Override
	public void init() {
	}

	@Override
	public void update(int duration) {
		time = (time + duration) % CYCLE_TIME;
	}

	@Override
	public void draw(Canvas canvas) {
		float y = canvas.getHeight() / 2f;
		canvas.drawRect(0, y - 5, canvas.getWidth() * time / (float) CYCLE_TIME, y + 5, paint);
	}

	@Override
	public void dispose() {
	}
}
