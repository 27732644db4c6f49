package com.union_test.toutiao;

// The ad slots' code ids. The real ids come from the ad platform and are not in the project: these are placeholders.
public class a_2 {
	public static final String b = "full_screen_video_slot";
	public static final String c = "reward_video_slot";
	public static final String d = "bottom_express_banner_slot";
	public static final String f = "other_banner_slot";
	public static final String g = "express_info_slot";
	public static final String h = "splash_slot";
}
