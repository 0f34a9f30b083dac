/*
 * Shows a single play button at mid height.
 */
package com.cynetec.hr;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

/**
 * Play goes to the level selection; back leaves the game.
 */
public class MainMenu extends MenuScreen {
	final ScreenButton playButton;

	public MainMenu(GameManager manager, Resources resources, float displayWidth,
			float displayHeight) {
		super(manager, resources, displayWidth, displayHeight);
		playButton = addButton(R.drawable.btn_play, resources.getString(R.string.play),
				displayHeight / 2);
	}

	@Override
	public void onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN counts, so sliding a finger onto the button does nothing.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN
				&& playButton.contains(event.getX(), event.getY())) {
			manager.switchScreen(GameManager.SELECTION);
		}
	}

	@Override
	public void onBackPressed() {
		// Back here closes the activity instead of going to another screen.
		manager.activity.finish();
	}
}
