// Stand-in for the ad SDK's entry point: there is no ad service here. It hands out the stand-in's one ad manager.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
	private static final TTAdManager MANAGER = new TTAdManager();

	public static TTAdManager getAdManager() {
		return MANAGER;
	}
}
