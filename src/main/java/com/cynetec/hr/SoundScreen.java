/*
 * Two buttons set soundOn, which playSound checks, and then lead to the main menu.
 */
package com.cynetec.hr;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

/**
 * Asks whether the game plays sounds, then goes on to the main menu.
 */
public class SoundScreen extends MenuScreen {
	final ScreenButton soundOnButton;
	final ScreenButton soundOffButton;

	public SoundScreen(GameManager manager, Resources resources, float displayWidth,
			float displayHeight) {
		super(manager, resources, displayWidth, displayHeight);
		soundOnButton = addButton(R.drawable.btn_sound_on,
				resources.getString(R.string.sound_on), displayHeight * 0.4f);
		soundOffButton = addButton(R.drawable.btn_sound_off,
				resources.getString(R.string.sound_off), displayHeight * 0.6f);
	}

	@Override
	public void onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN counts, so moves and lifts are ignored.
		if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
			return;
		}
		// on is true only for the on button; a touch on neither button leaves soundOn and the
		// screen unchanged.
		boolean on = soundOnButton.contains(event.getX(), event.getY());
		if (on || soundOffButton.contains(event.getX(), event.getY())) {
			manager.soundOn = on;
			manager.switchScreen(GameManager.MAIN_MENU);
		}
	}
}
