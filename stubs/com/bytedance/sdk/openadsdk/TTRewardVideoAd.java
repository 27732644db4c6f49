// Stand-in for the ad SDK's reward video ad: there is no video here; a show walks the listener through a whole play
// and grants the slot's reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTRewardVideoAd {
	private final String mRewardName;
	private final int mRewardAmount;
	private RewardAdInteractionListener mListener;

	public interface RewardAdInteractionListener {
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onVideoError();

		void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

		void onSkippedVideo();
	}

	TTRewardVideoAd(AdSlot slot) {
		mRewardName = slot.mRewardName;
		mRewardAmount = slot.mRewardAmount;
	}

	public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
		mListener = listener;
	}

	public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
		Log.i(TTAdNative.TAG, "show reward video ad, scene " + scene + " " + sceneName);
		TTAdNative.post(() -> {
			mListener.onAdShow();
			mListener.onVideoComplete();
			// Verification always passes here, with the slot's own amount and name, whereas the
			// real SDK may pass false.
			mListener.onRewardVerify(true, mRewardAmount, mRewardName);
			mListener.onAdClose();
		}, 0);
	}
}
