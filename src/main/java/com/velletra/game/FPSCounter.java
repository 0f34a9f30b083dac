package com.velletra.game;

/**
 * Frame counter that GameView creates. Nothing reads frame rates yet, so it has no members.
 */
public class FPSCounter {
}
