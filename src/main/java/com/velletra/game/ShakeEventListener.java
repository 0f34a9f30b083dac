package com.velletra.game;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reads the accelerometer and tells its listener of a shake: an acceleration beyond gravity
 * above SHAKE_THRESHOLD, at most once in SHAKE_PAUSE.
 */
public class ShakeEventListener implements SensorEventListener {
	public interface OnShakeListener {
		void onShake();
	}

	/** m/s^2 beyond gravity */
	private static final float SHAKE_THRESHOLD = 12f;
	/** nanoseconds, as SensorEvent.timestamp */
	private static final long SHAKE_PAUSE = 500000000L;

	private final OnShakeListener onShakeListener;
	private long lastShake = -SHAKE_PAUSE;

	public ShakeEventListener(OnShakeListener onShakeListener) {
		this.onShakeListener = onShakeListener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		if (acceleration > SHAKE_THRESHOLD && event.timestamp - lastShake > SHAKE_PAUSE) {
			lastShake = event.timestamp;
			onShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
