package com.velletra.game;

import android.app.Activity;
import android.content.res.Resources;
import android.media.SoundPool;

/**
 * Makes the game's screens by id, switches GameView to them and plays the game's sounds.
 */
public abstract class AbstractGameManager {
	private static final int MAX_STREAMS = 4;

	protected final String TAG = getClass().getSimpleName();

	public final Resources resources;
	public final Activity activity;
	public final GameView gameView;
	public final float displayWidth;
	public final float displayHeight;
	public final SoundPool soundPool;

	/**
	 * The player's choice on the sound screen; playSound does nothing while it is false.
	 */
	public boolean soundOn = false;

	public AbstractGameManager(Resources resources, Activity activity, GameView gameView,
			float displayWidth, float displayHeight) {
		this.resources = resources;
		this.activity = activity;
		this.gameView = gameView;
		this.displayWidth = displayWidth;
		this.displayHeight = displayHeight;

		soundPool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS).build();
		initSounds();
	}

	/**
	 * Loads the game's sounds into soundPool.
	 */
	protected abstract void initSounds();

	public abstract AbstractScreen getScreen(int screenId);

	public abstract void doUnlock(int id);

	public abstract void doDismiss(int id);

	/**
	 * GameView disposes the current screen and loads this one at its next frame.
	 */
	public void switchScreen(int screenId) {
		gameView.setNextScreen(getScreen(screenId));
	}

	/**
	 * @param soundId an id that soundPool.load gave
	 */
	public void playSound(int soundId) {
		if (soundOn) {
			soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
		}
	}
}
