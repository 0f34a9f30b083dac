package com.cynetec.hr;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.velletra.game.AbstractScreen;

/**
 * Asks whether the game plays sounds, then goes on to the main menu.
 */
public class SoundScreen extends AbstractScreen {
	final ScreenButton soundOnButton;
	final ScreenButton soundOffButton;

	public SoundScreen(GameManager manager, Resources resources, float displayWidth,
			float displayHeight) {
		super(manager, resources, displayWidth, displayHeight);
		soundOnButton = new ScreenButton(resources, R.drawable.btn_sound_on,
				resources.getString(R.string.sound_on), displayWidth / 2, displayHeight * 0.4f,
				displayWidth);
		soundOffButton = new ScreenButton(resources, R.drawable.btn_sound_off,
				resources.getString(R.string.sound_off), displayWidth / 2, displayHeight * 0.6f,
				displayWidth);
	}

	@Override
	public void init() {
		soundOnButton.init();
		soundOffButton.init();
	}

	@Override
	public void update(int duration) {
	}

	@Override
	public void draw(Canvas canvas) {
		soundOnButton.draw(canvas);
		soundOffButton.draw(canvas);
	}

	@Override
	public void dispose() {
		soundOnButton.dispose();
		soundOffButton.dispose();
	}

	@Override
	public void onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
			return;
		}
		boolean on = soundOnButton.contains(event.getX(), event.getY());
		if (on || soundOffButton.contains(event.getX(), event.getY())) {
			manager.soundOn = on;
			manager.switchScreen(GameManager.MAIN_MENU);
		}
	}
}
