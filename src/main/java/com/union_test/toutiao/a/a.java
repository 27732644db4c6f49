package com.union_test.toutiao.a;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class a {
	public static TTAdManager a() {
		return TTAdSdk.getAdManager();
	}
}
