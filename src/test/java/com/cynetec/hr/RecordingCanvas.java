package com.cynetec.hr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * A Canvas that keeps the bitmaps drawn on it, in order.
 */
class RecordingCanvas extends Canvas {
	final List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	@Override
	public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
		bitmaps.add(bitmap);
	}
}
