package com.velletra.game;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * One screen of the game. GameView loads it (init, on a loading thread), then updates and draws
 * it each frame once it is READY, and disposes it when the next screen replaces it.
 */
public abstract class ScreenObject {
	public enum State {
		CREATED, LOADING, READY, TO_REMOVE
	}

	public State screenState = State.CREATED;

	public State getState() {
		return screenState;
	}

	public void setState(State screenState) {
		this.screenState = screenState;
	}

	public boolean isReady() {
		return screenState == State.READY;
	}

	public abstract void init();

	/**
	 * @param duration milliseconds since the last update
	 */
	public abstract void update(int duration);

	public abstract void draw(Canvas canvas);

	public abstract void dispose();

	/**
	 * Touches are ignored unless a screen overrides this.
	 */
	public void onTouch(View v, MotionEvent event) {
	}

	/**
	 * Back is ignored unless a screen overrides this.
	 */
	public void onBackPressed() {
	}
}
