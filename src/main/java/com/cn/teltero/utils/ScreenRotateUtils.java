package com.cn.teltero.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.jzvd.Jzvd;

/**
 * Follows the device's tilt through the accelerometer while a video screen is in front: turning
 * the phone on its side puts the playing video into fullscreen, turning it upright again leaves
 * fullscreen. One instance per process; start/stop follow the screen's resume/pause.
 */
public class ScreenRotateUtils implements SensorEventListener {

    private static ScreenRotateUtils instance;

    private final SensorManager sensorManager;
    private final Sensor sensor;
    private Activity activity;
    private OrientationChangeListener orientationChangeListener;
    /**
     * The last orientation reported, an ActivityInfo.SCREEN_ORIENTATION_* value; -1 before the
     * first reading.
     */
    private int lastOrientation = -1;

    private ScreenRotateUtils(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public static ScreenRotateUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenRotateUtils(context);
        }
        return instance;
    }

    /**
     * Starts listening for the given screen. A device without an accelerometer does nothing.
     */
    public void start(Activity activity) {
        this.activity = activity;
        lastOrientation = -1;
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        activity = null;
    }

    public void setOrientationChangeListener(OrientationChangeListener orientationChangeListener) {
        this.orientationChangeListener = orientationChangeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (activity == null || event.values == null || event.values.length < 2) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        int orientation;
        // Gravity mostly along x means the phone lies on its side; mostly along y means upright.
        // Between the two nothing changes, so small wobbles do not flip the screen.
        if (Math.abs(x) > 7 && Math.abs(y) < 4) {
            orientation = x > 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (y > 7 && Math.abs(x) < 4) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            return;
        }
        if (orientation == lastOrientation) {
            return;
        }
        lastOrientation = orientation;
        if (Jzvd.CURRENT_JZVD != null) {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                Jzvd.CURRENT_JZVD.autoQuitFullscreen();
            } else {
                Jzvd.CURRENT_JZVD.autoFullscreen(x);
            }
        }
        if (orientationChangeListener != null) {
            orientationChangeListener.orientationChange(orientation);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface OrientationChangeListener {
        void orientationChange(int orientation);
    }
}
