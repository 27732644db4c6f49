// Stand-in for the ad SDK's splash ad: a placeholder view that reports its show, then its time-over a few seconds later.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTSplashAd {
	private static final long SHOW_MILLIS = 5000;
	private View mView;
	private AdInteractionListener mListener;

	public interface AdInteractionListener {
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onAdSkip();

		void onAdTimeOver();
	}

	TTSplashAd(Context context) {
		mView = TTAdNative.placeholder(context, "splash", Color.rgb(191, 54, 12),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, () -> {
					mListener.onAdShow(mView, getInteractionType());
					TTAdNative.post(() -> mListener.onAdTimeOver(), SHOW_MILLIS);
				});
	}

	public View getSplashView() {
		return mView;
	}

	public void setSplashInteractionListener(AdInteractionListener listener) {
		mListener = listener;
	}

	// A placeholder ad starts no download.
	public int getInteractionType() {
		return 0;
	}

	/**
	 * The listener is dropped here, while the real SDK reports app-download progress to it.
	 */
	public void setDownloadListener(TTAppDownloadListener listener) {
	}
}
