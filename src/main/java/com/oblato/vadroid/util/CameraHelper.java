/*
 * Reports camera capabilities from the package manager's system features; rear autofocus requires
 * both the autofocus and the camera feature.
 */
package com.oblato.vadroid.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CameraHelper {
    
    public static boolean hasRearAutoFocus(Context context) {
        return context.getPackageManager().
            hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS) && hasRearFacingCamera(context);
    }

    public static boolean hasRearFacingCamera(Context context) {
		return context.getPackageManager().
			hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
    
}
