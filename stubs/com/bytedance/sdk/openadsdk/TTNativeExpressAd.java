// Stand-in for the ad SDK's express ad: a placeholder view of the slot's express size, handed on by render().
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
	private final String mKind;
	private final float mWidth;
	private final float mHeight;
	private View mView;
	private ExpressAdInteractionListener mListener;

	public interface ExpressAdInteractionListener {
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onRenderFail(View view, String msg, int code);

		void onRenderSuccess(View view, float width, float height);
	}

	TTNativeExpressAd(Context context, String kind, int colour, AdSlot slot) {
		mKind = kind;
		mWidth = slot.mExpressWidth;
		mHeight = slot.mExpressHeight;
		mView = TTAdNative.placeholder(context, kind, colour, TTAdNative.dp(context, mWidth),
				mHeight > 0 ? TTAdNative.dp(context, mHeight) : ViewGroup.LayoutParams.WRAP_CONTENT, () -> {
					if (mView != null) {
						mListener.onAdShow(mView, getInteractionType());
					}
				});
	}

	public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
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

	// One placeholder: there is nothing to rotate.
	public void setSlideIntervalTime(int intervalTime) {
	}

	public void render() {
		Log.i(TTAdNative.TAG, "render " + mKind + " ad");
		// Rendering always succeeds here, whereas the real SDK may call onRenderFail instead.
		TTAdNative.post(() -> {
			if (mView != null) {
				mListener.onRenderSuccess(mView, mWidth, mHeight);
			}
		}, 0);
	}

	public void destroy() {
		mView = null;
	}
}
