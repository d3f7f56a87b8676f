package com.oblato.vinwrapper.direct.util;

import android.util.Log;

/**
 * Scanner logging. Debug and warning messages are written only while debugging is on
 * ({@link #setDebug}); errors always are.
 */
public final class VinLog {

	public static final String TAG = "VinScanner";

	private static volatile boolean debug = false;

	private VinLog() {
	}

	public static void setDebug(boolean on) {
		debug = on;
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void d(String tag, String msg) {
		if (debug) Log.d(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		if (debug) Log.w(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
