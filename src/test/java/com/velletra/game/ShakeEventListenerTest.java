/*
 * Feeds accelerometer events to ShakeEventListener and counts how often its callback runs,
 * checking the threshold a move must pass and the pause between reported shakes.
 */
package com.velletra.game;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeEventListenerTest {
	private int shakes = 0;
	/**
	 * The lambda is the callback; JUnit makes a new instance for each test, so shakes starts at 0.
	 */
	private final ShakeEventListener listener = new ShakeEventListener(() -> shakes++);

	/**
	 * Sensor timestamps are in nanoseconds, so 100000000 is 100 ms.
	 */
	private void sense(long timestamp, float x, float y, float z) {
		listener.onSensorChanged(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, z }).setTimestamp(timestamp).build());
	}

	@Test
	public void shakesOnlyOverTheThresholdAndOnceInAWhile() {
		// at rest, and a move under the threshold
		sense(1000000000L, 0, 0, SensorManager.GRAVITY_EARTH);
		sense(1100000000L, 8, 0, SensorManager.GRAVITY_EARTH);
		assertEquals(0, shakes);

		sense(1200000000L, 25, 0, SensorManager.GRAVITY_EARTH);
		assertEquals(1, shakes);
		// the same shake a moment later
		sense(1300000000L, 25, 0, SensorManager.GRAVITY_EARTH);
		// Only 100 ms after the first shake, this one is not counted.
		assertEquals(1, shakes);
		// 800 ms after the first shake, a shake counts again.
		sense(2000000000L, 25, 0, SensorManager.GRAVITY_EARTH);
		assertEquals(2, shakes);
	}
}
