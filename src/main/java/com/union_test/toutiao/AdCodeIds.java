/*
 * One code id per ad slot kind. The banner test passes BANNER to loadBannerAd, and TTAdNative
 * answers any non-empty id with an ad and an empty one with an error.
 */
package com.union_test.toutiao;

// The ad slots' code ids. The real ids come from the ad platform and are not in the project: these are placeholders.
public class AdCodeIds {
	public static final String FULL_SCREEN_VIDEO = "full_screen_video_slot";
	public static final String REWARD_VIDEO = "reward_video_slot";
	public static final String BANNER = "bottom_express_banner_slot";
	public static final String OTHER_BANNER = "other_banner_slot";
	public static final String EXPRESS_INFO = "express_info_slot";
	public static final String SPLASH = "splash_slot";
}
