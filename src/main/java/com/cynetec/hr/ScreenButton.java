/*
 * Loads a bitmap in init, draws it scaled into a fixed rectangle with its word centred on it, and
 * tests touches against the same rectangle; draw needs init to have run first.
 */
package com.cynetec.hr;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A menu button: its bitmap drawn into a rectangle half the display wide, its word on it.
 */
public class ScreenButton {
	private final Resources resources;
	private final int bitmapId;
	private final String word;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap bitmap;

	public final RectF rect;

	public ScreenButton(Resources resources, int bitmapId, String word, float centerX,
			float centerY, float displayWidth) {
		this.resources = resources;
		this.bitmapId = bitmapId;
		this.word = word;
		// The half width is a quarter of the display and the half height is 3/8 of that, so on 320
		// pixels the rect is 160 by 60 and the text size is 30.
		float halfWidth = displayWidth / 4, halfHeight = halfWidth * 3 / 8;
		rect = new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth,
				centerY + halfHeight);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(halfHeight);
	}

	public void init() {
		bitmap = BitmapFactory.decodeResource(resources, bitmapId);
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, null, rect, null);
		canvas.drawText(word, rect.centerX(),
				rect.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
	}

	public boolean contains(float x, float y) {
		return rect.contains(x, y);
	}

	public void dispose() {
		bitmap = null;
	}
}
