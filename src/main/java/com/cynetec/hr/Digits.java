/*
 * Draws a two-digit number from ten digit bitmaps, which come either from init or from an array
 * handed in through setDigits. Each draw call splits the value into tens and units and draws the
 * tens half a digit width left of sx and the units at sx. Values that cannot be split into two
 * single digits fall back to drawing two nines.
 */
package com.cynetec.hr;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Digits {

	private Resources resources;
	private Bitmap[] digits;
	private int bigSec = 0;
	private int smallSec = 0;

	public Digits(Resources resources) {
		this.resources = resources;
	}
	
	/**
	 * Lets an already decoded array be reused, so init need not decode the images again.
	 */
	public void setDigits(Bitmap[] digits) {
		this.digits = digits;
	}
	
	public void init() {
		BitmapFactory.Options ops = new BitmapFactory.Options();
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
	}
	
	public void dispose() {
		digits = null;
	}
	
	/**
	 * Below 10 the tens digit is 0. Otherwise the first character becomes the tens and the rest
	 * the units, e.g. 73 gives 7 and 3, but 150 gives 1 and 50, which then fails the array index
	 * in draw.
	 */
	private void setUpValue( int value ) {
		if(value < 10) {
			bigSec = 0;
			smallSec = value;
		}
		else {
			String cvalue = String.valueOf( value );
			bigSec = Integer.parseInt( cvalue.substring(0, 1) );
			smallSec = Integer.parseInt( cvalue.substring(1) );
		}
	}
	
	public void draw(Canvas canvas, float sx, float sy, int value) {
		setUpValue( value );
		try {
			canvas.drawBitmap(digits[bigSec], sx - (digits[bigSec].getWidth() / 2), sy, null);
			canvas.drawBitmap(digits[smallSec], sx, sy, null);
		}
		catch( Exception e) {
			canvas.drawBitmap(digits[9], sx - (digits[9].getWidth() / 2), sy, null);
			canvas.drawBitmap(digits[9], sx, sy, null);
		}
	}
	
	/**
	 * Both size getters read the first bitmap and fail if no array has been loaded or set, or
	 * after dispose.
	 */
	public int getDigitWidth() {
		return digits[0].getWidth();
	}
	
	public int getDigitHeight() {
		return digits[0].getHeight();
	}
}
