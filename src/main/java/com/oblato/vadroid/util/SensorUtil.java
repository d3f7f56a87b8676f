/*
 * Registers a listener for the default accelerometer at the UI delay rate and returns the
 * framework's result, or false when the manager is null or registration throws.
 */
package com.oblato.vadroid.util;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorUtil {
    public static boolean registerListener(SensorManager sensorMgr, SensorEventListener listener) {
        if (sensorMgr != null) {
            try {
                Sensor accelerometer = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                return sensorMgr.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_UI);
            } catch (Exception e) {
                // registration failures are reported as false
            }
        }
        return false;
    }
}
