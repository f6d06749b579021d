/*
 * Detects a shake from accelerometer samples and, on the first shake after start(), vibrates for
 * 200 ms and navigates through ARouter to the debug tool route. start() clears the trigger flag
 * and registers this listener at game rate, and stop() unregisters it. onSensorChanged keeps at
 * most one sample per 50 ms. It takes the size of the change in acceleration since the last kept
 * sample, divides it by the elapsed milliseconds and multiplies by 100 before comparing the result
 * with the threshold.
 */
package com.lc.debug.guide.shake;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 摇一摇检测，摇动手机后打开调试工具页面
 */
public class ShakeDetector implements SensorEventListener {

    /**
     * Held weakly so the detector does not keep the Activity reachable; once the reference is
     * cleared, start() registers nothing.
     */
    private WeakReference<Activity> activityRef;
    private SensorManager sensorManager = null;
    private Vibrator vibrator;

    public ShakeDetector(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // The vibrator is fetched once from the activity passed in and used only when a shake
        // fires.
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 启动加速度检测
     */
    public void start() {
        // Cleared before the context check, so every call to start() re-arms detection even when
        // no listener ends up registered.
        triggered = false;
        Context context = activityRef.get();
        if (context == null) {
            return;
        }
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // 获得一个加速度传感器
            List<Sensor> sensorlist = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            // Registers only when at least one accelerometer is reported; otherwise no events
            // arrive and no shake can be detected.
            if (sensorlist != null && sensorlist.size() > 0) {
                // 注册一个事件的监听
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    /**
     * 注销监听
     */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * lastTime starts at 0, so the first sample's interval is the whole clock value and its ratio
     * is near zero; that sample only seeds lastX, lastY and lastZ.
     */
    private long lastTime;
    private boolean triggered;
    private float lastX;
    private float lastY;
    private float lastZ;

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastTime;
        // Samples closer than 50 ms to the last kept one are dropped without updating the saved
        // values.
        if (timeInterval < 50) {
            return;
        }
        lastTime = currentUpdateTime;
        // 传感器信息改变时执行该方法
        float[] values = event.values;
        float x = values[0]; // 横向加速度
        float y = values[1]; // 纵向加速度
        float z = values[2]; // 竖向加速度
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        // 保存上次xyz轴的加速度
        lastX = x;
        lastY = y;
        lastZ = z;
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
        double threshold = 65;

        // 即时加速度是否大于阀值，如果大于则算摇动了手机
        if (!triggered && speed / timeInterval * 100 >= threshold) {
            triggered = true;
            // 让手机震动一段时间，提示用户已经摇一摇执行了某个操作
            vibrator.vibrate(200);
            // The page opens once per start(); later samples are ignored until start() is called again.
            ARouter.getInstance().build("/debugTool/debugTool").navigation();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
