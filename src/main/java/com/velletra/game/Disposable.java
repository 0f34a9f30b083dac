package com.velletra.game;

/**
 * Something that holds resources, such as bitmaps, until dispose frees them.
 */
public interface Disposable {
	public void dispose();
}
