/*
 * Logging helpers that tag each message with the calling file, line, class and method taken from
 * the current thread's stack. trace and error format their arguments the same way and write at
 * info and error level; printObject serializes an object to pretty JSON and logs it in pieces.
 * isDebugBuild returns false, so trace never logs, and the identity line that printObject sends
 * through trace is dropped as well.
 */
package com.oblato.vadroid.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Locale;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;

@Instrumented
public class DebugUtils {

	public static boolean isDebugBuild() {
		return false;
	}

	public static void trace(Object... args) {
		if (!isDebugBuild()) {
			return;
		}

		String format = "";
		// The first argument is a format string applied to the rest and must be a String; a lone
		// argument is used as is, and null or no arguments give an empty message.
		if (args != null) {
			if (args.length > 1) {
				format = String.format((String) args[0], ArrayUtils.subarray(args, 1, args.length));
			} else if (args.length == 1) {
				format = (String) args[0];
			}
		}

		// Index 3 is taken as the frame of the method that called trace.
		final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		final String file = ste[3].getFileName();
		final int line = ste[3].getLineNumber();
		final String klass = ste[3].getClassName().substring(ste[3].getClassName().lastIndexOf('.') + 1);
		final String method = ste[3].getMethodName();

		Log.i(String.format(Locale.US, "VaDroid-TRACE: %s(%d)", file, line),
				String.format("%s.%s() \t%s", klass, method, format));
	}

	/**
	 * Unlike trace, logs regardless of isDebugBuild.
	 */
	public static void error(Object... args) {

		String format = "";
		if (args != null) {
			if (args.length > 1) {
				format = String.format((String) args[0], ArrayUtils.subarray(args, 1, args.length));
			} else if (args.length == 1) {
				format = (String) args[0];
			}
		}

		final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		final String file = ste[3].getFileName();
		final int line = ste[3].getLineNumber();
		final String klass = ste[3].getClassName()
				.substring(ste[3].getClassName().lastIndexOf('.') + 1);
		final String method = ste[3].getMethodName();

		Log.e(String.format(Locale.US, "VaDroid-TRACE: %s(%d)", file, line),
				String.format("%s.%s() \t%s", klass, method, format));
	}

	public static void printObject(Object object) {
		final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		final String file = ste[3].getFileName();
		final int line = ste[3].getLineNumber();
		String json;

		try {
			// Nulls are included and output is indented; any serialization failure logs "{}"
			// instead.
			final GsonBuilder gsonBuilder = new GsonBuilder();
			gsonBuilder.setPrettyPrinting();
			gsonBuilder.serializeNulls();
			final Gson gson = gsonBuilder.create();
			if (!(gson instanceof Gson)) json = gson.toJson(object);
			else json = GsonInstrumentation.toJson(gson , object);
		} catch (Exception e) {
			json = "{}";
		}
		trace(ObjectUtils.identityToString(object));

		// log long output in chunks, split at line breaks where possible
		int MAX_LEN = 4000;

		// Each chunk ends at the last newline within the first 4000 characters, or at 4000 if
		// there is none; the remainder, starting with that newline, is logged on the next pass.
		while (json.length() > MAX_LEN) {
			String subStr = json.subSequence(0, MAX_LEN).toString();
			int nlIdx = subStr.lastIndexOf('\n');
			if (nlIdx <= 0) {
				nlIdx = MAX_LEN;
			}
			Log.i(String.format(Locale.US, "VaDroid-TRACE: %s(%d)", file, line),
					json.subSequence(0, nlIdx).toString());
			json = json.substring(nlIdx >= 0 ? nlIdx : MAX_LEN);
		}
		Log.i(String.format(Locale.US, "VaDroid-TRACE: %s(%d)", file, line), json);
	}
}
