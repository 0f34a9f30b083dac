/*
 * Launches the game with a GameManager sized to the display, whose first screen is the splash.
 */
package com.cynetec.hr;

import com.velletra.game.AbstractGameManager;
import com.velletra.game.BaseActivity;
import com.velletra.game.GameView;

/**
 * The launcher activity: the game starts at the splash screen.
 */
public class MainActivity extends BaseActivity {
	@Override
	protected AbstractGameManager createManager(GameView gameView, float displayWidth,
			float displayHeight) {
		return new GameManager(getResources(), this, gameView, displayWidth, displayHeight);
	}

	@Override
	protected int getFirstScreenId() {
		return GameManager.SPLASH;
	}
}
