/*
 * Detects shakes on the accelerometer, then vibrates and opens a debug tool route. start registers
 * for game-rate updates if an accelerometer exists, and stop unregisters. onSensorChanged samples
 * at most every 50 ms and estimates movement speed from the change between readings.
 */
package com.lc.base.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * @ Desc: 摇一摇 检测
 */

public class ShakeDetector implements SensorEventListener {

    private long lastUpdateTime;
    private boolean triggered;
    private float lastX;
    private float lastY;
    private float lastZ;
    private SensorManager sensorManager = null;
    private Vibrator vibrator;
    private Activity activity;

    public ShakeDetector(Activity activity) {
        this.activity = activity;
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void start() {
        // Resetting here lets the same detector fire again after stop and start.
        triggered = false;
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            if (sensors != null && sensors.size() > 0) {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void stop() {
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x, y, z;
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;

        // Events within 50 ms of the last accepted one are dropped, and the previous reading stays
        // as the baseline.
        if (timeInterval < 50) return;

        lastUpdateTime = currentUpdateTime;

        x = event.values[0];
        y = event.values[1];
        z = event.values[2];

        // lastUpdateTime starts at 0, so the first interval is the whole clock time and the speed
        // comes out near zero, even though the deltas are measured from a zero baseline.
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // Speed is the length of the change vector divided by the elapsed milliseconds, times 100.
        // Deltas (3, 4, 0) over 50 ms give 5 / 50 * 100 = 10, below the threshold, while a change
        // of length 33 over 50 ms gives 66 and fires.
        double speed = (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval) * 100;
        if (!triggered && speed >= 65) {
            triggered = true;
            vibrator.vibrate(200);
            // A detected shake vibrates for 200 ms and opens the debug tool route, once per start().
            ARouter.getInstance().build("/debugTool/debugTool").navigation();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
