/*
 * A lazily created singleton that takes the GL view with its context, and the activity's lifecycle
 * callbacks.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

// This project calls its services (ads, share, analytics) from AppActivity directly, so these lifecycle calls reach none.
public class SDKWrapper {
	private static SDKWrapper mInstance;
	private GLSurfaceView mGLSurfaceView;
	private Context mContext;

	/**
	 * The first call creates the instance, and every later call returns that same one.
	 */
	public static SDKWrapper getInstance() {
		if (mInstance == null) {
			mInstance = new SDKWrapper();
		}
		return mInstance;
	}

	/**
	 * A later call replaces both stored references.
	 */
	public void setGLSurfaceView(GLSurfaceView view, Context context) {
		mGLSurfaceView = view;
		mContext = context;
	}

	/**
	 * This hook and all the ones below have empty bodies, so calling them in any order changes
	 * nothing.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onRestart() {
	}

	public void onStop() {
	}

	public void onBackPressed() {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onStart() {
	}

	public void onDestroy() {
	}
}
