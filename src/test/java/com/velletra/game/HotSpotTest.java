/*
 * Checks how HotSpot derives its square end spots, the larger rectangles reaching toward the other
 * end, and the midpoint from a start and a stop coordinate. BaseActivity.DISP_WIDTH is static and
 * the sizes depend on it, so each test sets it before constructing a HotSpot.
 */
package com.velletra.game;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotSpotTest {
	@Test
	public void zonesOfTheExampleFromZeroZeroToSixtyEighty() {
		BaseActivity.DISP_WIDTH = 320;
		HotSpot hotSpot = new HotSpot(0, 0, 60, 80);
		assertEquals(new RectF(-25, -25, 25, 25), hotSpot.startSpot);
		assertEquals(new RectF(35, 55, 85, 105), hotSpot.stopSpot);
		// Each big rect is 70 wide: it runs from 20 beyond its own end to 50 toward the other end,
		// so reversing the ends swaps the two rects.
		assertEquals(new RectF(-20, -20, 50, 50), hotSpot.startBigRect);
		assertEquals(new RectF(10, 30, 80, 100), hotSpot.stopBigRect);
		assertEquals(30f, hotSpot.centerPoint.x, 0);
		assertEquals(40f, hotSpot.centerPoint.y, 0);

		// from the stop end back to the start end the big rects swap sides
		HotSpot back = new HotSpot(60, 80, 0, 0);
		assertEquals(new RectF(10, 30, 80, 100), back.startBigRect);
		assertEquals(new RectF(-20, -20, 50, 50), back.stopBigRect);
	}

	@Test
	public void spotSizeGrowsWithTheDisplayWidthAndTheEnlargeFactor() {
		// Expected half sizes with an extra argument of 10; at 320 this gives 50, against 25 above
		// with four arguments.
		int[][] widthsAndHalfSizes = { { 320, 50 }, { 480, 60 }, { 720, 90 } };
		for (int[] widthAndHalfSize : widthsAndHalfSizes) {
			BaseActivity.DISP_WIDTH = widthAndHalfSize[0];
			HotSpot hotSpot = new HotSpot(100, 100, 300, 100, 10);
			assertEquals(widthAndHalfSize[1] * 2, hotSpot.startSpot.width(), 0);
		}
	}
}
