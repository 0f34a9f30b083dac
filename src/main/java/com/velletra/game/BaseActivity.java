package com.velletra.game;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;

/**
 * Starts the game: shows a GameView, gives it the manager and the progress screen, and asks for
 * the first screen. Shakes of the device go to the GameView while the activity is resumed.
 */
public abstract class BaseActivity extends Activity {
	/** display width in pixels, set in onCreate */
	public static int DISP_WIDTH;

	public GameView gameView;
	public AbstractGameManager manager;

	private SensorManager sensorManager;
	private ShakeEventListener shakeEventListener;

	protected abstract AbstractGameManager createManager(GameView gameView, float displayWidth,
			float displayHeight);

	protected abstract int getFirstScreenId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DISP_WIDTH = getResources().getDisplayMetrics().widthPixels;
		int displayHeight = getResources().getDisplayMetrics().heightPixels;

		gameView = new GameView(this, null);
		setContentView(gameView);

		manager = createManager(gameView, DISP_WIDTH, displayHeight);
		gameView.setManager(manager);
		gameView.setProgressScreen(new ProgressScreen());
		manager.switchScreen(getFirstScreenId());

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		shakeEventListener = new ShakeEventListener(gameView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(shakeEventListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		sensorManager.unregisterListener(shakeEventListener);
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		gameView.onBackPressed();
	}
}
