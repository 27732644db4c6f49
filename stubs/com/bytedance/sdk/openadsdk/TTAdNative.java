// Stand-in for the ad SDK's ad loader: there is no ad service here. Each request is answered on the main looper,
// never inside the call: with onError when the slot has no code id, else with placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
	static final String TAG = "TTAdNative";
	private static final int ERROR_NO_CODE_ID = 1;

	private final Context mContext;

	TTAdNative(Context context) {
		mContext = context;
	}

	public interface SplashAdListener {
		void onError(int code, String message);

		void onTimeout();

		void onSplashAdLoad(TTSplashAd ad);
	}

	public interface NativeExpressAdListener {
		void onError(int code, String message);

		void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
	}

	public interface BannerAdListener {
		void onError(int code, String message);

		void onBannerAdLoad(TTBannerAd ad);
	}

	public interface FullScreenVideoAdListener {
		void onError(int code, String message);

		void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

		void onFullScreenVideoCached();
	}

	public interface RewardVideoAdListener {
		void onError(int code, String message);

		void onRewardVideoCached();

		void onRewardVideoAdLoad(TTRewardVideoAd ad);
	}

	public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
		if (!failed(slot, "splash", listener::onError)) {
			TTSplashAd ad = new TTSplashAd(mContext);
			post(() -> listener.onSplashAdLoad(ad), 0);
		}
	}

	// The answer is posted at once, well within any time-out.
	public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
		loadSplashAd(slot, listener);
	}

	public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		loadExpressAds(slot, listener, "express banner", Color.rgb(21, 101, 192));
	}

	public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		loadExpressAds(slot, listener, "express", Color.rgb(46, 125, 50));
	}

	private void loadExpressAds(AdSlot slot, NativeExpressAdListener listener, String kind, int colour) {
		if (!failed(slot, kind, listener::onError)) {
			List<TTNativeExpressAd> ads = new ArrayList<>();
			// This always fills the whole count, and at least one ad; the real ad service may
			// answer with fewer ads or with a no-fill error.
			for (int i = 0; i < Math.max(1, slot.mAdCount); i++) {
				ads.add(new TTNativeExpressAd(mContext, kind, colour, slot));
			}
			post(() -> listener.onNativeExpressAdLoad(ads), 0);
		}
	}

	public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
		if (!failed(slot, "banner", listener::onError)) {
			TTBannerAd ad = new TTBannerAd(mContext);
			post(() -> listener.onBannerAdLoad(ad), 0);
		}
	}

	public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
		if (!failed(slot, "full-screen video", listener::onError)) {
			TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
			post(() -> {
				listener.onFullScreenVideoAdLoad(ad);
				listener.onFullScreenVideoCached();
			}, 0);
		}
	}

	public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
		if (!failed(slot, "reward video", listener::onError)) {
			TTRewardVideoAd ad = new TTRewardVideoAd(slot);
			post(() -> {
				listener.onRewardVideoAdLoad(ad);
				listener.onRewardVideoCached();
			}, 0);
		}
	}

	interface ErrorAnswer {
		void onError(int code, String message);
	}

	// Logs the request; when the slot has no code id, posts the error answer and says so.
	private static boolean failed(AdSlot slot, String kind, ErrorAnswer answer) {
		Log.i(TAG, "load " + kind + " ad, code id \"" + slot.mCodeId + "\"");
		if (slot.mCodeId != null && !slot.mCodeId.isEmpty()) {
			return false;
		}
		post(() -> answer.onError(ERROR_NO_CODE_ID, "code id is empty"), 0);
		return true;
	}

	static void post(Runnable runnable, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
	}

	// A placeholder ad's view: a solid block in its kind's colour with the kind's name on it. The shown runnable
	// is posted each time the view reaches a window.
	static TextView placeholder(Context context, String kind, int colour, int width, int height, Runnable shown) {
		TextView view = new TextView(context);
		view.setText(kind);
		view.setTextColor(Color.WHITE);
		view.setTextSize(18);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(colour);
		int padding = dp(context, 16);
		view.setPadding(padding, padding, padding, padding);
		view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				Log.i(TAG, "show " + kind + " ad");
				post(shown, 0);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
			}
		});
		return view;
	}

	static int dp(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
