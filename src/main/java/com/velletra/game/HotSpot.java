package com.velletra.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * 
 * Hotspots over path.
 *
 */
public class HotSpot {
	/**
	 * Half-width of the square hit zones. Each constructor sets it again, so it is shared by all
	 * HotSpots.
	 */
	private static int POINT_SPOT_SIZE = 25;
	private static float SMALLER_DIST_MULTIPLIER = 0.4f;

	public float x1, x2, y1, y2;
	
	public boolean firstEntered = false; // if hotspot is already entered
	
	private Paint redPaint = new Paint();
	private Paint yellowPaint;
	private Paint greenPaint;
	
    public RectF startSpot;
    public RectF stopSpot;
    
    public PointF centerPoint; // measured as bb points center from min to max

    // hot spot surrounding zoomed square, used to follow with finger
    public RectF startBigRect;
    public RectF stopBigRect;

	public HotSpot (float x1, float y1, float x2, float y2) {
		this (x1, y1, x2, y2, 0);
	}
	
	/**
	 * 
	 * @param enlargeFactor size
	 */
	public HotSpot (float x1, float y1, float x2, float y2, float enlargeFactor) {
		this.x1 = x1;
		this.x2 = x2;
		this.y1 = y1;
		this.y2 = y2;
		redPaint.setColor(Color.RED);
		yellowPaint = new Paint();
		yellowPaint.setColor(Color.YELLOW);
		greenPaint = new Paint();
		greenPaint.setColor(Color.GREEN);
		
		// compute size
		if (BaseActivity.DISP_WIDTH <= 320) {
			POINT_SPOT_SIZE = (int) (enlargeFactor * 25 / 10f) + 25;
		} else if (BaseActivity.DISP_WIDTH > 320 && BaseActivity.DISP_WIDTH <= 480) {
			// Example: width 480, enlargeFactor 10 gives 30 + 30 = 60, a 120 px square around each
			// end.
			POINT_SPOT_SIZE = (int) (enlargeFactor * 30 / 10f) + 30;
		} else {
			POINT_SPOT_SIZE = (int) (enlargeFactor * 45 / 10f) + 45;
		}
		
		// START 
		startSpot = new RectF(x1 - POINT_SPOT_SIZE, y1 - POINT_SPOT_SIZE,
				x1 + POINT_SPOT_SIZE, y1 + POINT_SPOT_SIZE);

		// STOP
        stopSpot = new RectF(x2 - POINT_SPOT_SIZE, y2 - POINT_SPOT_SIZE,
        		x2 + POINT_SPOT_SIZE, y2 + POINT_SPOT_SIZE);
        
		// AREA
        centerPoint = new PointF(Math.min(x1, x2) + Math.abs(x2 - x1) /2.0f ,
        		Math.min(y1, y2) + Math.abs(y2 - y1) /2.0f);
        
        // Half the segment length; smallerDist is 40% of it. Example: (0,0) to (60,80) has length
        // 100, so greaterDist = 50 and smallerDist = 20.
        float greaterDist = (float) Math.sqrt(Math.pow(x2-x1, 2) + Math.pow(y2-y1, 2)) / 2.0f;
        float smallerDist = greaterDist * SMALLER_DIST_MULTIPLIER;
        // Reaches greaterDist toward the stop point and smallerDist away from it. For the example
        // this gives (-20,-20,50,50).
        startBigRect = new RectF(
        		x1 <= x2 ? x1 - smallerDist : x1 - greaterDist,
        		y1 <= y2 ? y1 - smallerDist : y1 - greaterDist,
        		x1 <= x2 ? x1 + greaterDist : x1 + smallerDist,
        		y1 <= y2 ? y1 + greaterDist : y1 + smallerDist);
        
        // Mirror of startBigRect, reaching greaterDist toward the start point. For the example this
        // gives (10,30,80,100).
        stopBigRect = new RectF(
        		x2 > x1 ? x2 - greaterDist : x2 - smallerDist,
        		y2 > y1 ? y2 - greaterDist : y2 - smallerDist,
        		x2 > x1 ? x2 + smallerDist : x2 + greaterDist,
        		y2 > y1 ? y2 + smallerDist : y2 + greaterDist);
	}
	
	@Override
	public String toString() {
		return "HS [x1=" + x1 + "|y1=" + y1 + "] [x2=" + x2 + "|y2=" + y2 + "]";
	}

	/**
	 * Debug view: the end squares turn green while finger is true.
	 */
	public void draw(Canvas canvas, boolean finger) {

    	canvas.drawRect(startBigRect, yellowPaint);
    	canvas.drawRect(stopBigRect, yellowPaint);
    	canvas.drawRect(startSpot, finger ? greenPaint : redPaint);
    	canvas.drawPoint(centerPoint.x, centerPoint.y, redPaint);
    	canvas.drawRect(centerPoint.x - 3, centerPoint.y - 3, centerPoint.x + 3, centerPoint.y + 3, redPaint);
    	canvas.drawRect(stopSpot, finger ? greenPaint : redPaint);
	}
}
