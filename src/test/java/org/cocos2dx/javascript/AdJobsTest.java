/*
 * Drives each ad job through AppActivity's static methods, as the game's scripts would. It then
 * runs the main looper so that TTAdNative's posted answers arrive before the static ad fields, the
 * containers and the bridge log are checked. Loading and showing are separate steps, because
 * TTAdNative never answers inside the call.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.union_test.toutiao.AdCodeIds;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AdJobsTest extends AppTestBase {
	@Test
	public void rewardVideoTellsTheGameAndKeepsTheNextOne() throws Exception {
		call("loadRewardVideo");
		// Without this idle the posted load answer would not have arrived yet, and the field would
		// still be null.
		idle();
		Object first = get("mttRewardVideoAd");
		assertNotNull(first);
		// Showing is expected to send onADback(1) to the game through the bridge and to replace
		// the kept ad with a newly loaded one.
		call("showRewardVideo");
		idle();
		assertTrue(logs("JSBridge").contains("cc.wxcb.onADback(1)"));
		assertNotNull(get("mttRewardVideoAd"));
		assertNotSame(first, get("mttRewardVideoAd"));
	}

	@Test
	public void rewardVideoShownWithNoneLoadedLoadsOne() throws Exception {
		// With no ad kept, show only starts a load: the field fills once the looper runs, and the
		// game hears nothing.
		call("showRewardVideo");
		idle();
		assertNotNull(get("mttRewardVideoAd"));
		assertTrue(logs("JSBridge").isEmpty());
	}

	@Test
	public void fullScreenVideoPlaysOnceLoadedAndAsksToLoadOtherwise() throws Exception {
		call("LoadFullScreenVideo");
		idle();
		call("showFullScreenVideo");
		idle();
		// A played full-screen ad is dropped, so the second show finds none and toasts at once;
		// that toast needs no idle.
		assertNull(get("mttFullVideoAd"));
		assertTrue(logs("TTAdNative").toString().contains("show full-screen video ad"));
		call("showFullScreenVideo");
		assertEquals("请先加载广告", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void splashVideoIsLoadedAndKept() throws Exception {
		call("LoadSplashVideo");
		idle();
		assertNotNull(get("mttSplashAd"));
	}

	@Test
	public void bottomBannerShowsThePreloadedBannerAndCloseEmptiesAndPreloads() throws Exception {
		// This is the banner preloaded at launch. loadBanner should show this very view, in a
		// container added to the decor view with bottom gravity.
		Object preloaded = get("bannerview");
		call("loadBanner");
		idle();
		FrameLayout container = (FrameLayout) get("mnormalBannerContainer");
		assertSame(activity.getWindow().getDecorView(), container.getParent());
		assertTrue((((FrameLayout.LayoutParams) container.getLayoutParams()).gravity & Gravity.BOTTOM) == Gravity.BOTTOM);
		assertSame(preloaded, container.getChildAt(0));

		call("closeBanner");
		idle();
		assertEquals(0, container.getChildCount());
		// Closing empties the container and preloads a replacement, so the field now holds a
		// different view.
		assertNotSame(preloaded, get("bannerview"));
	}

	@Test
	public void expressInfoShowsRemovesPreloadsAndShowsThePreloadedOne() throws Exception {
		call("loadExpressInfo");
		idle();
		FrameLayout container = (FrameLayout) get("mBannerContainer");
		assertSame(get("exadview"), container.getChildAt(0));

		call("removeExpressInfo");
		idle();
		assertEquals(0, container.getChildCount());
		// After removal the field already holds the next preloaded view, and the following load
		// shows it rather than loading again.
		Object preloaded = get("exadview");
		assertEquals(0, ((FrameLayout) get("mBannerContainer")).getChildCount());

		call("loadExpressInfo");
		idle();
		assertSame(preloaded, ((FrameLayout) get("mBannerContainer")).getChildAt(0));
	}

	@Test
	public void classicBannerShowsWhileTheBannerIsOnAndErrorEmpties() throws Exception {
		// loadBanner turns the banner on, and the classic banner shows only while it is on. The
		// empty code id below makes TTAdNative answer with an error, which should empty the
		// container.
		call("loadBanner");
		call("loadBannerAd", AdCodeIds.BANNER);
		idle();
		FrameLayout container = (FrameLayout) get("mnormalBannerContainer");
		assertEquals("banner", ((TextView) container.getChildAt(0)).getText().toString());

		call("loadBannerAd", "");
		idle();
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void adClosedBeforeItRendersIsNotShown() throws Exception {
		// Here the close is handled before the load's answer is shown, and the later answer must
		// not put the ad back.
		call("loadBanner");
		idle();
		call("closeBanner");
		idle();
		assertEquals(0, ((FrameLayout) get("mnormalBannerContainer")).getChildCount());

		// No idle separates these two calls, so the removal runs before TTAdNative's answer
		// arrives.
		call("loadExpressInfo");
		call("removeExpressInfo");
		idle();
		assertEquals(0, ((FrameLayout) get("mBannerContainer")).getChildCount());
	}
}
