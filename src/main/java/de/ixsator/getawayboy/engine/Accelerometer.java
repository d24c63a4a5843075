/*
 * Turns accelerometer events into one sideways acceleration value that follows how the display is
 * rotated. start registers this object with the sensor service at game rate when a sensor exists,
 * and stop unregisters it. Callers read the newest value through getAccelerationX.
 */
package de.ixsator.getawayboy.engine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;

public class Accelerometer implements SensorEventListener {

	private Display mDisplay;
	private Sensor mSensor;
	private float mAccelerationX;

	public Accelerometer(Display pDisplay) {
		mDisplay = pDisplay;
	}

	public float getAccelerationX() {
		return mAccelerationX;
	}

	@Override
	public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
		// does nothing
	}

	@Override
	public void onSensorChanged(SensorEvent pEvent) {

		// Each rotation maps the device axes onto screen-left/right. At 90 degrees, the screen's
		// horizontal is the device's y axis with its sign flipped. Any other rotation value leaves
		// the last reading unchanged.
		int rotation = mDisplay.getRotation();

		switch (rotation) {
		case Surface.ROTATION_0:
			mAccelerationX = pEvent.values[0];
			break;
		case Surface.ROTATION_90:
			mAccelerationX = -pEvent.values[1];
			break;
		case Surface.ROTATION_180:
			mAccelerationX = -pEvent.values[0];
			break;
		case Surface.ROTATION_270:
			mAccelerationX = pEvent.values[1];
			break;
		}
	}

	public void start(Context pContext) {
		SensorManager sm = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		mSensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Devices without an accelerometer keep mSensor null, so acceleration stays 0 and stop
		// does nothing.
		if (mSensor != null) {
			sm.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop(Context pContext) {
		if (mSensor != null) {
			SensorManager sm = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
			sm.unregisterListener(this);
		}
	}

}
