/*
 * Sends short labelled messages through CrashlyticsHelper.log when a bundle or intent event or a
 * warning is reported, and measures how many bytes a Parcelable takes once it is written into a
 * Parcel. Every report passes through logToCrashlytics, which drops empty messages and puts the
 * event label in front of the text.
 */
package com.oblato.vadroid.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

public class ErrorResearchUtil
{
    private static final String TAG = "ErrorResearchUtil";

    private enum EventTypeAction {
        NewBundle("New Bundle"),
        NewIntent("New Intent"),
        Warning("Warning");
        /**
         * Label placed in front of each logged message, so a bundle report with msg "x" is logged
         * as "New Bundle: x".
         */
        final String name;
        EventTypeAction(String name) {
            this.name = name;
        }
    }

    /**
     * Logs only when a bundle is present; a null bundle logs nothing, even when msg is set.
     */
    public static void reportNewBundleEvent(String msg, Bundle bundle) {
        if(bundle != null) {
            logToCrashlytics(EventTypeAction.NewBundle, msg);
        }
    }

    public static void reportNewIntentEvent(String msg, Intent intent) {
        if(intent != null) {
            logToCrashlytics(EventTypeAction.NewIntent, msg);
        }
    }

    private static void logToCrashlytics(EventTypeAction event, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Any exception from the logging call is caught and written to the Android log, so a
            // report never throws back into the caller.
            try {
                CrashlyticsHelper.log(event.name + ": " + msg);
            }
            catch(Exception ex) {
                Log.e(TAG, Log.getStackTraceString(ex));
            }
        }
    }

    public static void reportWarningMessage(String msg) {
        if(!TextUtils.isEmpty(msg))
            logToCrashlytics(EventTypeAction.Warning, msg);
    }

    public void logWarningToCrashlytics(String msg) {
        logToCrashlytics(EventTypeAction.Warning, msg);
    }

    /**
     * Gives the byte count of the object's marshalled Parcel form, so the object must not be null.
     */
    public static int sizeOf(Parcelable object) {
        return marshall(object).length;
    }

    private static byte[] marshall(Parcelable parceable) {
        Parcel parcel = Parcel.obtain();
        parceable.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        // The bytes are taken before the Parcel goes back to the pool.
        parcel.recycle();
        return bytes;
    }

    private static Parcel unmarshall(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        return parcel;
    }
}
