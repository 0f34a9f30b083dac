package com.velletra.game;

import android.content.res.Resources;

/**
 * A screen that the game manager makes by id, with the resources and display size it lays out
 * for.
 */
public abstract class AbstractScreen extends ScreenObject {
	protected final AbstractGameManager manager;
	protected final Resources resources;
	protected final float displayWidth;
	protected final float displayHeight;

	public AbstractScreen(AbstractGameManager manager, Resources resources,
			float displayWidth, float displayHeight) {
		this.manager = manager;
		this.resources = resources;
		this.displayWidth = displayWidth;
		this.displayHeight = displayHeight;
	}
}
