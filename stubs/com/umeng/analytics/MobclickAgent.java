// Stand-in for Umeng's analytics: the analytics server can't be had here, so each call is logged instead of reported.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onResume(Context context) {
		Log.i(TAG, "session resumed: " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "session paused: " + context.getClass().getSimpleName());
	}

	public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
		Log.i(TAG, "event " + eventId + " " + attributes);
	}
}
