/*
 * Builds three level buttons. A touch on one stores the chosen level in GameManager and then
 * switches to the game screen, whose constructor reads it.
 */
package com.cynetec.hr;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

/**
 * A button for each of DifficultyHelper's levels 1 to 3; the level touched is played.
 */
public class SelectionScreen extends MenuScreen {
	private static final int[] BUTTON_IDS = { R.drawable.btn_level_1, R.drawable.btn_level_2,
			R.drawable.btn_level_3 };

	private final GameManager gameManager;
	final ScreenButton[] levelButtons = new ScreenButton[BUTTON_IDS.length];

	public SelectionScreen(GameManager manager, Resources resources, float displayWidth,
			float displayHeight) {
		super(manager, resources, displayWidth, displayHeight);
		gameManager = manager;
		for (int i = 0; i < BUTTON_IDS.length; i++) {
			// Centres sit at 30%, 50% and 70% of the height (141, 235 and 329 on 470 pixels), and
			// each word is the level string formatted with the level number.
			levelButtons[i] = addButton(BUTTON_IDS[i], resources.getString(R.string.level, i + 1),
					displayHeight * (0.3f + 0.2f * i));
		}
	}

	@Override
	public void onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
			return;
		}
		for (int i = 0; i < levelButtons.length; i++) {
			if (levelButtons[i].contains(event.getX(), event.getY())) {
				// Button index i is level i + 1, so the second button picks level 2.
				gameManager.level = i + 1;
				manager.switchScreen(GameManager.GAME);
			}
		}
	}

	@Override
	public void onBackPressed() {
		manager.switchScreen(GameManager.MAIN_MENU);
	}
}
