/*
 * Steps through an array of bitmaps, one frame per elapsed interval, moving forward or backward.
 * The type decides what happens at either end: wrap around, bounce, hold for a random wait, stop,
 * or stop and notify the listener. An animation starts STOPPED, and update changes nothing until
 * start or startAt is called. stop either halts at once or, for CYCLIC_BACK_WITH_STOP, lets the
 * animation run back to frame 0 first. draw and currentSprite show whatever frame the index points
 * at.
 */
package com.velletra.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

public class SpriteAnimation implements Disposable {
	public enum Type {
		SINGLE, CYCLIC, CYCLIC_BACK, CYCLIC_BACK_WITH_RANDOM_WAIT, CYCLIC_BACK_WITH_STOP,
		SINGLE_BACK_ON_TRIGGER, // rotate back ONLY on TRIGGER event raised
		SINGLE_BACK, SINGLE_BACK_WITH_RANDOM_WAIT
	}

	public enum State {
		STARTED, PENDING_TO_STOP, STOPPED
	}

	public enum Dir {
		FWD, RWD
	}

	/**
	 * Shared by all instances and replaced by a new time-seeded generator each time an animation
	 * is constructed.
	 */
	private static Random RANDOM;
	
	private int index = 0;
	private int interval;
	private Bitmap[] sprites;
	private Type type;
	private State state; // current state
	private long lastUpdateTime = 0; // last update time

	/**
	 * randomWait is the current hold time in ms, drawn from the min and max range.
	 */
	private int randomWait, randomMinValue, randomMaxValue;
	private int elapsedTimeForRandom = 0;
	private boolean randomWaitStarted = false;

	private Dir dir;

	// listener
	private SpriteAnimationListener spriteAnimationListener;

	public SpriteAnimation(Bitmap[] sprites, Type type, int interval,
			int randomMinValue, int randomMaxValue,
			SpriteAnimationListener spriteAnimationListener) {

		RANDOM = new Random(System.currentTimeMillis());

		this.sprites = sprites;
		this.type = type;
		this.interval = interval;

		this.randomMinValue = randomMinValue;
		this.randomMaxValue = randomMaxValue;
		resetRandomWait();

		dir = Dir.FWD;
		state = State.STOPPED;

		this.spriteAnimationListener = spriteAnimationListener;
	}
	
	public int resetRandomWait() {
		// Picks a value from min up to max - 1, e.g. min 1000 and max 3000 give 1000 to 2999; an
		// empty or reversed range gives 0 and leaves randomWaitStarted unchanged.
		if (randomMaxValue - randomMinValue > 0) {
			randomWait = randomMinValue
					+ RANDOM.nextInt(randomMaxValue - randomMinValue);
			randomWaitStarted = false;
		} else {
			randomWait = 0;
		}
		return randomWait;
	}
	
	public int resetRandomWait(int randomMinValue, int randomMaxValue) {
		if (randomMaxValue - randomMinValue > 0) {
			// Uses the passed range only for this draw; the stored min and max stay the same.
			randomWait = RANDOM.nextInt(randomMaxValue - randomMinValue) + randomMinValue;
			randomWaitStarted = false;
		} else {
			randomWait = 0;
		}
		return randomWait;
	}

	public void setDir(Dir dir) {
		this.dir = dir;
	}
	
	public State getState() {
		return state;
	}

	public Dir getDir() {
		return dir;
	}

	public void update(int duration) {
		// update only if current is started OR is pending to be stopped
		if (state == State.STARTED || state == State.PENDING_TO_STOP) {
			// Time builds up until one interval has passed, then exactly one frame is stepped and
			// the leftover is dropped. Example: interval 100 with 16 ms updates steps on the 7th
			// update (112 ms), losing 12 ms.
			lastUpdateTime += duration;

			if (lastUpdateTime >= interval) {
				lastUpdateTime = 0;

				// set new frame
				switch (dir) {
				case FWD: {
					index++;
					break;
				}

				case RWD: {
					index--;
					break;
				}
				}

				// check and perform animation type action...
				if (type == Type.SINGLE) {
					// reached the last index
					if (index == sprites.length) {
						index = sprites.length - 1;
						state = State.STOPPED;
					}
				} else if (type == Type.CYCLIC) {
					// index on last, go back
					if (index == sprites.length) {
						index = 0;
					}
				} else if (type == Type.CYCLIC_BACK) {
					// index on last, go back
					if (index == sprites.length) {
						dir = Dir.RWD;
						index = sprites.length - 1;
					}
					if (index < 0) {
						index = 0;
						dir = Dir.FWD;
					}
				} else if (type == Type.CYCLIC_BACK_WITH_RANDOM_WAIT) {
					// index on last, go back
					if (index == sprites.length) {
						index = sprites.length - 1;

						// The first step that reaches the end only marks the wait as started;
						// later steps add just the duration of the update that completed an
						// interval, not the whole interval, until the sum passes randomWait.
						if (!randomWaitStarted) {
							randomWaitStarted = true;
						} else {
							elapsedTimeForRandom += duration;
							if (elapsedTimeForRandom > randomWait) {
								elapsedTimeForRandom = 0;
								dir = Dir.RWD;
								randomWaitStarted = false;
							}
						}
					}

					if (index < 0) {
						index = 0;

						if (!randomWaitStarted) {
							randomWaitStarted = true;
						} else {
							elapsedTimeForRandom += duration;
							if (elapsedTimeForRandom > randomWait) {
								elapsedTimeForRandom = 0;
								dir = Dir.FWD;
								randomWaitStarted = false;
							}
						}
					}
				} else if (type == Type.CYCLIC_BACK_WITH_STOP) {
					if (index == sprites.length) {
						dir = Dir.RWD;
						index = sprites.length - 1;
					}
					if (index < 0) {
						index = 0;
						// Only after stop() has marked it pending does a return to frame 0 end the
						// animation; otherwise it bounces forward again.
						if (state == State.PENDING_TO_STOP) {
							state = State.STOPPED;
						} else {
							dir = Dir.FWD;
						}
					}
				} else if (type == Type.SINGLE_BACK_ON_TRIGGER) {

					// Holds on the last frame until triggerSingleBack turns the direction to RWD.
					if (index == sprites.length) {
						index = sprites.length - 1;
					}

					// Reaching frame 0 backward stops the animation and fires the trigger callback
					// once.
					if (index < 0) {
						index = 0;
						state = State.STOPPED;

						// trigger listener
						if (spriteAnimationListener != null) {
							spriteAnimationListener
									.singleAnimationWithTriggerStopped();
						}
					}
				} else if (type == Type.SINGLE_BACK) {
					// index on last, go back
					if (index == sprites.length) {
						dir = Dir.RWD;
						index = sprites.length - 1;
					}

					if (index < 0) {
						index = 0;
						state = State.STOPPED;

						// trigger listener
						if (spriteAnimationListener != null) {
							spriteAnimationListener
									.singleAnimationWithBackStopped();
						}
					}
				} else if (type == Type.SINGLE_BACK_WITH_RANDOM_WAIT) {
					if (index == sprites.length) {
						index = sprites.length - 1;

						if (!randomWaitStarted) {
							randomWaitStarted = true;
						} else {
							elapsedTimeForRandom += duration;
							if (elapsedTimeForRandom > randomWait) {
								elapsedTimeForRandom = 0;
								dir = Dir.RWD;
								randomWaitStarted = false;
							}
						}
					}

					// Stops at frame 0 after the wait and the backward run, then fires the same
					// callback as SINGLE_BACK.
					if (index < 0) {
						index = 0;
						state = State.STOPPED;

						// trigger listener
						if (spriteAnimationListener != null) {
							spriteAnimationListener
									.singleAnimationWithBackStopped();
						}
					}
				}
			}// end time check
		}// end STARTED, PENDING_TO_STOP check
	}
	
	/**
	 * Used for trigger single animation.
	 * Start single animation in direction back.
	 */
	public void triggerSingleBack() {
		// Only changes direction; an animation that is STOPPED stays stopped until started.
		dir = Dir.RWD;
	}

	public void start() {
		// From STOPPED it restarts at frame 0 going forward; from PENDING_TO_STOP it only resumes,
		// keeping its index and direction.
		if (state == State.STOPPED) {
			state = State.STARTED;
			index = 0;
			dir = Dir.FWD;
		} else if (state == State.PENDING_TO_STOP) {
			state = State.STARTED;
		}
	}
	
	public void startAt(int indexId) {
		if (state == State.STOPPED) {
			state = State.STARTED;
			// The index is used unchecked, so it must lie within the sprite array.
			index = indexId;
			dir = Dir.FWD;
		} else if (state == State.PENDING_TO_STOP) {
			state = State.STARTED;
		}
	}

	public boolean isAnimating() {
		return state == State.STARTED || state == State.PENDING_TO_STOP;
	}

	public void stop() {
		if (state != State.STOPPED) {
			// This type stops at its next return to frame 0; every other type stops at once and
			// resets to frame 0.
			if (type == Type.CYCLIC_BACK_WITH_STOP) {
				state = State.PENDING_TO_STOP;
			} else {
				state = State.STOPPED;
				index = 0;
			}
		}
	}

	public boolean isStopped() {
		return state == State.STOPPED;
	}

	public Bitmap currentSprite() {
		return sprites[index];
	}

	public int currentSpriteIndex() {
		return index;
	}

	public Bitmap spriteAt(int i) {
		return sprites[i];
	}

	public void draw(float x, float y, Canvas canvas) {
		canvas.drawBitmap(sprites[index], x, y, null);
	}

	public void dispose() {
		// After this, currentSprite, spriteAt and draw throw NullPointerException.
		sprites = null;
	}
}// end class
