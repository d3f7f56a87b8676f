/*
 * Collects camera session settings as extras on an Intent aimed at CameraActivity, then starts
 * that activity. Each Builder setter writes one or two extras and returns the builder for
 * chaining. Registering a result listener is different: it is stored globally in CaptureNotifier
 * at once, not at launch. The outer class has only a private constructor, so callers go through
 * Builder.
 */
package com.talsanor.cameraxlibrary

import android.content.Context
import android.content.Intent

class CameraLauncher private constructor(intentBuilder: Builder) {

    class Builder(context: Context) {
        private val context: Context = context
        /**
         * The intent targets the application context, but launchCamera starts it from whatever
         * context was passed in.
         */
        private val intent: Intent = Intent(context.applicationContext, CameraActivity::class.java)

        fun setVehicleIdentifier(identifier: String): Builder {
            intent.putExtra("com.talsanor.cameraxlibrary.EXTRA_VEHICLE_IDENTIFIER", identifier)
            return this
        }

        fun setPhotoStoragePath(photoStoragePath: String): Builder {
            intent.putExtra("com.talsanor.cameraxlibrary.EXTRA_PHOTO_STORAGE_PATH", photoStoragePath)
            return this
        }

        fun setUser(user: String): Builder {
            intent.putExtra("com.talsanor.cameraxlibrary.EXTRA_USER_NAME", user)
            return this
        }

        fun setPhotoStartIndex(photoStartIndex: Int): Builder {
            intent.putExtra("com.talsanor.cameraxlibrary.EXTRA_PHOTO_START_PHOTO_INDEX", photoStartIndex)
            return this
        }

        fun setDefaultPhotoSize(width: Int, height: Int): Builder {
            intent.putExtra("com.talsanor.cameraxlibrary.EXTRA_PHOTO_DEFAULT_WIDTH", width)
            intent.putExtra("com.talsanor.cameraxlibrary.EXTRA_PHOTO_DEFAULT_HEIGHT", height)
            return this
        }

        /**
         * CaptureNotifier keeps a single listener, so this replaces any listener registered
         * earlier, even one from another builder.
         */
        fun registerOnCaptureResultListener(listener: OnCaptureResultListener): Builder {
            CaptureNotifier.registerListener(listener)
            return this
        }

        fun setPhotoCaptureConfiguration(captureModeConfiguration: CaptureModeConfiguration): Builder {
            // The stored strings match those that Analytics.photoQualitySettingToAnalyticsString
            // maps to readable labels.
            when (captureModeConfiguration) {
                CaptureModeConfiguration.MINIMIZE_LATENCY ->
                    intent.putExtra("com.talsanor.cameraxlibrary.EXTRA_CAPTURE_MODE_CONFIGURATION", ("minimize_latency"))
                CaptureModeConfiguration.MAXIMIZE_QUALITY ->
                    intent.putExtra("com.talsanor.cameraxlibrary.EXTRA_CAPTURE_MODE_CONFIGURATION", ("maximize_quality"))
            }
            return this
        }

        fun launchCamera() {
            // Storage path, user name and vehicle identifier are required, and they are checked in
            // that order, so only the first one missing is reported. Start index, default size and
            // capture mode are optional.
            if (!intent.hasExtra("com.talsanor.cameraxlibrary.EXTRA_PHOTO_STORAGE_PATH")) {
                throw IllegalArgumentException("photo storage path has to be set!!")
            }
            if (!intent.hasExtra("com.talsanor.cameraxlibrary.EXTRA_USER_NAME")) {
                throw IllegalArgumentException("username has to be set!!")
            }
            if (!intent.hasExtra("com.talsanor.cameraxlibrary.EXTRA_VEHICLE_IDENTIFIER")) {
                throw IllegalArgumentException("vehicle identifier has to be set!!")
            }
            context.startActivity(intent)
        }
    }

    enum class CaptureModeConfiguration {
        MINIMIZE_LATENCY,
        MAXIMIZE_QUALITY
    }

    enum class VolumeButtonConfiguration {
        TAKE_PICTURE,
        ZOOM
    }
}
