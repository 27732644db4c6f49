// Stand-in for the ad SDK's classic banner ad: a placeholder view that is there at once and reports each show.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTBannerAd {
	private View mView;
	private AdInteractionListener mListener;

	public interface AdInteractionListener {
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);
	}

	TTBannerAd(Context context) {
		mView = TTAdNative.placeholder(context, "banner", Color.rgb(106, 27, 154),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, () -> mListener.onAdShow(mView, 0));
	}

	public View getBannerView() {
		return mView;
	}

	// One placeholder: there is nothing to rotate.
	public void setSlideIntervalTime(int intervalTime) {
	}

	public void setBannerInteractionListener(AdInteractionListener listener) {
		mListener = listener;
	}
}
