/*
 * Checks which digit bitmaps Digits draws for a value, using ten 1-by-1 bitmaps where index i
 * stands for digit i.
 */
package com.cynetec.hr;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DigitsTest {
	@Test
	public void drawsTheTwoDigitsOfAValueAndNinetyNineForOneThatFails() {
		Bitmap[] bitmaps = new Bitmap[10];
		for (int i = 0; i < bitmaps.length; i++) {
			bitmaps[i] = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		}
		Digits digits = new Digits(RuntimeEnvironment.getApplication().getResources());
		digits.setDigits(bitmaps);

		RecordingCanvas canvas = new RecordingCanvas();
		// 37 draws bitmap 3 and then bitmap 7.
		digits.draw(canvas, 50, 0, 37);
		assertEquals(Arrays.asList(bitmaps[3], bitmaps[7]), canvas.bitmaps);

		canvas = new RecordingCanvas();
		// A one-digit value draws a leading 0, so 5 gives 0 and then 5.
		digits.draw(canvas, 50, 0, 5);
		assertEquals(Arrays.asList(bitmaps[0], bitmaps[5]), canvas.bitmaps);

		// 123 has no second digit bitmap: 99 is drawn over what was drawn before the failure
		canvas = new RecordingCanvas();
		digits.draw(canvas, 50, 0, 123);
		assertEquals(Arrays.asList(bitmaps[1], bitmaps[9], bitmaps[9]), canvas.bitmaps);
	}
}
