/*
 * Callbacks fired by SpriteAnimation when a back-running single animation stops.
 */
package com.velletra.game;

public interface SpriteAnimationListener {
	public void singleAnimationWithTriggerStopped();
	public void singleAnimationWithBackStopped();
}
