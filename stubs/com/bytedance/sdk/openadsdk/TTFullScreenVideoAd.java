// Stand-in for the ad SDK's full-screen video ad: there is no video here; a show walks the listener through a whole play.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTFullScreenVideoAd {
	private FullScreenVideoAdInteractionListener mListener;

	public interface FullScreenVideoAdInteractionListener {
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onSkippedVideo();
	}

	public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
		mListener = listener;
	}

	/**
	 * The activity is never used: the real SDK opens its own player screen and calls onAdClose
	 * only when the user closes it, but here all three callbacks fire at once.
	 */
	public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
		Log.i(TTAdNative.TAG, "show full-screen video ad, scene " + scene);
		TTAdNative.post(() -> {
			mListener.onAdShow();
			mListener.onVideoComplete();
			mListener.onAdClose();
		}, 0);
	}
}
