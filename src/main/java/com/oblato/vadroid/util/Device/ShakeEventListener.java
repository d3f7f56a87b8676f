/*
 * Detects a shake gesture from accelerometer events and reports it through Callback. Events closer
 * than 100 ms to the last sampled one are skipped. Each sampled event compares the summed axes
 * with the previous sample's sum, scaled by elapsed time, and readings above the force threshold
 * count as hits. Hits are discarded after 500 ms without a strong reading, and once five
 * accumulate the callback fires at most once per second.
 */
package com.oblato.vadroid.util.Device;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeEventListener implements SensorEventListener {
    private static final int FORCE_THRESHOLD = 800;
    private static final int TIME_THRESHOLD = 100;
    private static final int SHAKE_TIMEOUT = 500;
    private static final int SHAKE_DURATION = 1000;
    private static final int SHAKE_COUNT = 5;

    private float lastX = -1.0f, lastY = -1.0f, lastZ = -1.0f;
    private long lastForce;
    private long lastTime;
    private long lastShake;

    private int shakeCount = 0;
    private Callback callback;

    public ShakeEventListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;

        long now = System.currentTimeMillis();

        // Resets the hit count when the last strong reading is more than 500 ms old, so only a
        // rapid burst of movement adds up to a shake.
        if ((now - lastForce) > SHAKE_TIMEOUT) {
            shakeCount = 0;
        }

        if ((now - lastTime) > TIME_THRESHOLD) {
            long diff = now - lastTime;
            // Example: axes summing to 15 against a previous sum of 5, 200 ms apart, give |15 - 5|
            // / 200 * 10000 = 500, below the threshold of 800, so no hit is counted.
            float speed = Math.abs(event.values[0] + event.values[1] + event.values[2] - lastX - lastY - lastZ) / diff * 10000;
            if (speed > FORCE_THRESHOLD) {
                if ((++shakeCount >= SHAKE_COUNT) && (now - lastShake > SHAKE_DURATION)) {
                    lastShake = now;
                    shakeCount = 0;
                    callback.shakeGestureDetected();
                }
                lastForce = now;
            }
            lastTime = now;
            lastX = event.values[0];
            lastY = event.values[1];
            lastZ = event.values[2];
        }
    }

    public interface Callback {
        void shakeGestureDetected();
    }
}
