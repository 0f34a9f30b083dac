/*
 * Holds the buttons that subclasses add in their constructors, and loads, draws and frees them all
 * in list order. Because init walks the list, every button has to be added before GameView calls
 * init.
 */
package com.cynetec.hr;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.velletra.game.AbstractScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of buttons down the middle of the display, loaded, drawn and freed together.
 */
public abstract class MenuScreen extends AbstractScreen {
	private final List<ScreenButton> buttons = new ArrayList<ScreenButton>();

	public MenuScreen(GameManager manager, Resources resources, float displayWidth,
			float displayHeight) {
		super(manager, resources, displayWidth, displayHeight);
	}

	protected ScreenButton addButton(int bitmapId, String word, float centerY) {
		// Each button is centred horizontally and sized from the display width, as ScreenButton
		// lays out.
		ScreenButton button = new ScreenButton(resources, bitmapId, word, displayWidth / 2,
				centerY, displayWidth);
		buttons.add(button);
		return button;
	}

	@Override
	public void init() {
		for (ScreenButton button : buttons) {
			button.init();
		}
	}

	@Override
	public void update(int duration) {
	}

	@Override
	public void draw(Canvas canvas) {
		for (ScreenButton button : buttons) {
			button.draw(canvas);
		}
	}

	@Override
	public void dispose() {
		for (ScreenButton button : buttons) {
			button.dispose();
		}
	}
}
