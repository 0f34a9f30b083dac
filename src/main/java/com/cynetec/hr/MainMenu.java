package com.cynetec.hr;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.velletra.game.AbstractScreen;

/**
 * Play goes to the level selection; back leaves the game.
 */
public class MainMenu extends AbstractScreen {
	final ScreenButton playButton;

	public MainMenu(GameManager manager, Resources resources, float displayWidth,
			float displayHeight) {
		super(manager, resources, displayWidth, displayHeight);
		playButton = new ScreenButton(resources, R.drawable.btn_play,
				resources.getString(R.string.play), displayWidth / 2, displayHeight / 2,
				displayWidth);
	}

	@Override
	public void init() {
		playButton.init();
	}

	@Override
	public void update(int duration) {
	}

	@Override
	public void draw(Canvas canvas) {
		playButton.draw(canvas);
	}

	@Override
	public void dispose() {
		playButton.dispose();
	}

	@Override
	public void onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN
				&& playButton.contains(event.getX(), event.getY())) {
			manager.switchScreen(GameManager.SELECTION);
		}
	}

	@Override
	public void onBackPressed() {
		manager.activity.finish();
	}
}
