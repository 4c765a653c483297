/*
 * Sends android.util.Log output only when the static DEBUG flag is true. The flag stays false
 * until enable(true) is called, and every method also drops null or empty messages. Overloads
 * without a tag log under posLog. print maps a level code to the matching Log call, and unknown
 * codes, as well as Level_V, fall through to verbose.
 */
package com.selderix.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * log工具类
 *
 */
public class LogHelper {

	/**
	 * Public and mutable; enable writes it, and every method reads it on each call.
	 */
	public static boolean DEBUG;

	/**
	 * The codes are not ordered by severity (W is 6, E is 4); print only tests equality, so the
	 * values just need to be distinct.
	 */
	public static final int Level_I = 1;
	public static final int Level_W = 6;
	public static final int Level_D = 3;
	public static final int Level_E = 4;
	public static final int Level_V = 5;

	private static final String TAG = "posLog";

	private LogHelper() {
	}

	public static void enable(boolean debug) {
		DEBUG = debug;
	}

	public static void print(int level, String tag, String msg) {
		if (DEBUG && !TextUtils.isEmpty(msg)) {
			switch (level) {
			case Level_I:
				Log.i(tag, msg);
				break;
			case Level_D:
				Log.d(tag, msg);
				break;
			case Level_E:
				Log.e(tag, msg);
				break;
			case Level_W:
				Log.w(tag, msg);
				break;
			default:
				Log.v(tag, msg);
			}
		}
	}

	public static void e(String msg) {
		if (DEBUG && !TextUtils.isEmpty(msg)) {
			Log.e(TAG, msg);
		}
	}

	public static void e(String msg, Throwable t) {
		if (DEBUG && !TextUtils.isEmpty(msg)) {
			Log.e(TAG, msg, t);
		}
	}

	public static void e(String tag, String msg) {
		if (DEBUG && !TextUtils.isEmpty(msg)) {
			Log.e(tag, msg);
		}
	}

	public static void w(String msg) {
		if (DEBUG && !TextUtils.isEmpty(msg)) {
			Log.w(TAG, msg);
		}
	}

	public static void w(String msg, Throwable t) {
		if (DEBUG && !TextUtils.isEmpty(msg)) {
			Log.w(TAG, msg, t);
		}
	}

	public static void w(String tag, String msg) {
		if (DEBUG && !TextUtils.isEmpty(msg)) {
			Log.w(tag, msg);
		}
	}

	public static void i(String msg) {
		if (DEBUG && !TextUtils.isEmpty(msg)) {
			Log.i(TAG, msg);
		}
	}

	public static void i(String msg, Throwable t) {
		if (DEBUG && !TextUtils.isEmpty(msg)) {
			Log.i(TAG, msg, t);
		}
	}

	public static void i(String tag, String msg) {
		if (DEBUG && !TextUtils.isEmpty(msg)) {
			Log.i(tag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (DEBUG && !TextUtils.isEmpty(msg)) {
			Log.v(tag, msg);
		}
	}
}
