/*
 * Drives the SensorTest screen with fake accelerometer readings. A reading near gravity alone must
 * show no toast, a strong shake must toast a number from 0 to 29, and back must kill the process.
 */
package com.bradevo.datamold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Process;

import com.bradevo.fishinggame.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

public class SensorScreenTest extends AppTest {
	@Test
	public void strongShakeShowsANumberAndBackEnds() {
		SensorTest screen = Robolectric.buildActivity(SensorTest.class).setup().get();
		SensorManager sensors = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Magnitude sqrt(1 + 1 + 96.04), about 9.9, which is close to gravity alone.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {1, 1, 9.8f}).build());
		assertEquals(0, ShadowToast.shownToastCount());
		// Magnitude sqrt(64 + 49 + 25) = sqrt(138), about 11.7, which is expected to count as a
		// shake.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {8, 7, 5}).build());
		int number = Integer.parseInt(ShadowToast.getTextOfLatestToast());
		assertTrue(number >= 0 && number < 30);

		screen.onBackPressed();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
