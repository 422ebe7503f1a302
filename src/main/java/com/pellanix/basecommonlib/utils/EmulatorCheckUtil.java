/*
 * Estimates whether the app runs on an emulator by counting suspicious signs: three from Build
 * strings and two from the hardware a context exposes. The shared instance holds no state. The
 * optional callback receives a summary of the count and of the strings inspected.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * Emulator detection from system facts: build fingerprint/model, no light sensor and no camera
 * flash.
 */
public class EmulatorCheckUtil {

    private static final EmulatorCheckUtil INSTANCE = new EmulatorCheckUtil();

    public static EmulatorCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    /** callback (may be null) gets the findings. */
    public boolean readSysProperty(Context context, EmulatorCheckCallback callback) {
        // Up to five signs can count, and more than two means emulator. Example: a generic
        // fingerprint, ranchu hardware and no light sensor give 3, so the result is true.
        int suspect = 0;
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT.toLowerCase();
        String model = Build.MODEL == null ? "" : Build.MODEL.toLowerCase();
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE.toLowerCase();
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator")) suspect++;
        if (model.contains("emulator") || model.contains("android sdk built for")) suspect++;
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox")) suspect++;
        // With a null context only the three Build checks run, so all of them must match.
        if (context != null) {
            SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sm == null || sm.getDefaultSensor(Sensor.TYPE_LIGHT) == null) suspect++;
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) suspect++;
        }
        if (callback != null) {
            callback.findEmulator("suspect=" + suspect + " fingerprint=" + fingerprint + " hardware=" + hardware);
        }
        return suspect > 2;
    }

    public interface EmulatorCheckCallback {
        void findEmulator(String emulatorInfo);
    }
}
