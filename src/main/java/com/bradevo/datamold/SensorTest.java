/*
 * Activity that listens to the accelerometer at game rate from onCreate until onDestroy. It shows
 * a toast with a random number from 0 to 29 whenever a reading passes the tilt thresholds.
 * Pressing back ends the whole process.
 */
package com.bradevo.datamold;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.Toast;

import java.util.Random;

public class SensorTest extends Activity {
	private SensorManager sensorManager;
	private SensorEventListener myAccelerometerListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		myAccelerometerListener = new SensorEventListener(){

			public void onSensorChanged(SensorEvent sensorEvent){
			   accelX = sensorEvent.values[0];
			   accelY = sensorEvent.values[1];
			   accelZ = sensorEvent.values[2];
			   String text = "";
			   text += new Random().nextInt(30);
			   // All three conditions must hold: x 8, y 7, z 5 shows a toast, while z 9 does not;
			   // values are per-axis acceleration in m/s².
			   if (accelX > 7 && accelY > 6 && accelZ < 8){ 
			   		Toast toast = Toast.makeText (SensorTest.this, text, Toast.LENGTH_SHORT);
					toast.show();
			   }
			   
			}
			public void onAccuracyChanged(Sensor sensor, int accuracy){}
		};
		Sensor accelerometer = sensorManager.getDefaultSensor(
		        Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(myAccelerometerListener,
		        accelerometer, SensorManager.SENSOR_DELAY_GAME);
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		sensorManager.unregisterListener(myAccelerometerListener);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		 // killProcess runs after the default back handling, so the app's whole process ends, not
		 // only this activity.
		 android.os.Process.killProcess(android.os.Process.myPid());
	}
	private float accelX, accelY, accelZ;
}
