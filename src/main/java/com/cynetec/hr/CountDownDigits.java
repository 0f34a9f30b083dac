/*
 * Counts down from sixty seconds and draws the whole seconds left as two digit bitmaps. init loads
 * ten digit images and sets the counter to its maximum. update, fed each frame's elapsed time,
 * subtracts wall-clock time about every 300 ms while counting is on, and splits the seconds into
 * tens and units for draw. Once under ten seconds remain, draw hides both digits on alternate
 * half-second phases. init must run before update, draw or the size getters.
 */
package com.cynetec.hr;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;

public class CountDownDigits {

	// Milliseconds
	private static final long MAX_TIME = 60000;

	private GameScreen gameScreen;
	private Resources resources;
	private Bitmap[] digits;
	private boolean count = false;
	private long previousTime = 0;
	private long currentTime;
	/**
	 * Frame time collected since the counter was last recomputed; reset to zero each time it
	 * passes 300.
	 */
	private int lastUpdateTime = 0;
	private int bigSec = 0;
	private int smallSec = 0;
	private long countValue;
	private boolean blink = false;
	private int blinkTime = 0;

	public CountDownDigits(GameScreen gameScreen, Resources resources) {
		this.gameScreen = gameScreen;
		this.resources = resources;
	}
	
	public Bitmap[] getDigits() {
		return digits;
	}
	
	public void init() {
		BitmapFactory.Options ops = new BitmapFactory.Options();
		// Purgeable bitmaps let the system reclaim pixel memory under pressure and decode again
		// when drawn.
		ops.inPurgeable = true;
		digits = new Bitmap[10];
		digits[0] = BitmapFactory.decodeResource(resources, R.drawable.count_0, ops);
		digits[1] = BitmapFactory.decodeResource(resources, R.drawable.count_1, ops);
		digits[2] = BitmapFactory.decodeResource(resources, R.drawable.count_2, ops);
		digits[3] = BitmapFactory.decodeResource(resources, R.drawable.count_3, ops);
		digits[4] = BitmapFactory.decodeResource(resources, R.drawable.count_4, ops);
		digits[5] = BitmapFactory.decodeResource(resources, R.drawable.count_5, ops);
		digits[6] = BitmapFactory.decodeResource(resources, R.drawable.count_6, ops);
		digits[7] = BitmapFactory.decodeResource(resources, R.drawable.count_7, ops);
		digits[8] = BitmapFactory.decodeResource(resources, R.drawable.count_8, ops);
		digits[9] = BitmapFactory.decodeResource(resources, R.drawable.count_9, ops);
		
		this.countValue = MAX_TIME;
	}
	
	/**
	 * Only drops the array reference, so draw or the size getters fail after this until init runs
	 * again.
	 */
	public void dispose() {
		digits = null;
	}
	
	public void setCount(boolean count) {
		this.count = count;
	}
	
	public void reset() {
		previousTime = System.currentTimeMillis();
	}
	
	public void update(int elapsedTime) {
		lastUpdateTime += elapsedTime;
		long ctime;
		
		if(lastUpdateTime > 300) {
			lastUpdateTime = 0;
			if( count ) {
				currentTime = System.currentTimeMillis();
				// A zero previousTime means reset() was never called, so this frame's elapsed time
				// is used instead of a wall-clock difference.
				if( previousTime > 0 )
					ctime = currentTime - previousTime;
				else
					ctime = elapsedTime;
			}
			else {
				ctime = 0;
			}
			// While counting is off currentTime is not refreshed, so after resuming, the first
			// difference spans the paused period unless reset() is called first.
			previousTime = currentTime;
			
			countValue -= ctime;
			
			// countValue / 1000 is long division, so 59999 gives 59.
			int cvalue = (int) (countValue / 1000);
			if(cvalue < 10) {
				bigSec = 0;
				smallSec = cvalue;
			}
			else {
				// For 10 to 60 the first character is the tens and the rest the units, e.g. 42
				// gives 4 and 2.
				String value = String.valueOf( cvalue );
				bigSec = Integer.parseInt( value.substring(0, 1) );
				smallSec = Integer.parseInt( value.substring(1) );
			}
		}
		
		blinkTime += elapsedTime;
		if(blinkTime > 500) {
			blinkTime = 0;
			// The blink timer runs even when paused, but it only toggles below ten seconds, e.g.
			// at 9400 ms left.
			if(countValue < 10000) {
				blink = !blink;
			}
		}
	}
	
	public void draw(Canvas canvas, float sx, float sy) {
		try {
			if( !blink ) {
				canvas.drawBitmap(digits[bigSec], sx - (digits[bigSec].getWidth() / 2), sy, null);
				canvas.drawBitmap(digits[smallSec], sx, sy, null);
			}
		}
		catch( Exception e) {
			// Any drawing failure, such as a digit index outside 0 to 9, is logged and two nines
			// are drawn instead.
			Log.e(this.getClass().getSimpleName(), "ERROR", e);
			Log.e(this.getClass().getSimpleName(), "bigSec   -> " + bigSec);
			Log.e(this.getClass().getSimpleName(), "smallSec -> " + smallSec);
			canvas.drawBitmap(digits[9], sx - digits[9].getWidth(), sy, null);
			canvas.drawBitmap(digits[9], sx, sy, null);
		}
	}
	
	public int getDigitWidth() {
		return digits[0].getWidth();
	}
	
	public int getDigitHeight() {
		return digits[0].getHeight();
	}
	
	public long getCountValue() {
		return countValue;
	}
	
	public int getResult() {
		// Whole seconds used so far, e.g. 42300 left gives (60000 - 42300) / 1000.0 = 17.7,
		// floored to 17.
		return (int)Math.floor((MAX_TIME - countValue) / 1000.0);
	}
}
