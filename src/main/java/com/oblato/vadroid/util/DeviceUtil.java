package com.oblato.vadroid.util;

import android.os.Build;

/**
 * Device facts sent in request headers and feedback.
 */
public class DeviceUtil {

    /**
     * Manufacturer and model, e.g. "Google Pixel 7"; the manufacturer is not repeated when the
     * model already starts with it.
     */
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
        String model = Build.MODEL != null ? Build.MODEL : "";
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        }
        return (capitalize(manufacturer) + " " + model).trim();
    }

    /**
     * The release name (e.g. "14"), or the API level when there is none.
     */
    public static String getOSVersion() {
        String release = Build.VERSION.RELEASE;
        return release != null && !release.isEmpty() ? release : Integer.toString(Build.VERSION.SDK_INT);
    }

    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
