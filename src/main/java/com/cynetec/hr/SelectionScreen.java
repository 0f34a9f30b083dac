package com.cynetec.hr;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.velletra.game.AbstractScreen;

/**
 * A button for each of DifficultyHelper's levels 1 to 3; the level touched is played.
 */
public class SelectionScreen extends AbstractScreen {
	private static final int[] BUTTON_IDS = { R.drawable.btn_level_1, R.drawable.btn_level_2,
			R.drawable.btn_level_3 };

	private final GameManager gameManager;
	final ScreenButton[] levelButtons = new ScreenButton[BUTTON_IDS.length];

	public SelectionScreen(GameManager manager, Resources resources, float displayWidth,
			float displayHeight) {
		super(manager, resources, displayWidth, displayHeight);
		gameManager = manager;
		for (int i = 0; i < BUTTON_IDS.length; i++) {
			levelButtons[i] = new ScreenButton(resources, BUTTON_IDS[i],
					resources.getString(R.string.level, i + 1), displayWidth / 2,
					displayHeight * (0.3f + 0.2f * i), displayWidth);
		}
	}

	@Override
	public void init() {
		for (ScreenButton button : levelButtons) {
			button.init();
		}
	}

	@Override
	public void update(int duration) {
	}

	@Override
	public void draw(Canvas canvas) {
		for (ScreenButton button : levelButtons) {
			button.draw(canvas);
		}
	}

	@Override
	public void dispose() {
		for (ScreenButton button : levelButtons) {
			button.dispose();
		}
	}

	@Override
	public void onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
			return;
		}
		for (int i = 0; i < levelButtons.length; i++) {
			if (levelButtons[i].contains(event.getX(), event.getY())) {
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
