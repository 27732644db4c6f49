/*
 * Checks AppActivity's launch, splash timing, back key, vibration and lifecycle, reading its
 * static fields through AppTestBase. The splash rule rests on a first-run time in seconds kept
 * under INT_KEY in the SI preferences. The first launch is expected to write that time, and a
 * later launch shows the splash only once enough days have passed since it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class AppActivityTest extends AppTestBase {
	@Test
	public void launchShowsTheGlViewAndPreloadsBothBanners() throws Exception {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The GL view sits one level down, as the first child of the content view's first child.
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertNotNull(get("bannerview"));
		assertNotNull(get("exbanneradview"));
	}

	@Test
	public void firstRunRecordsItsTimeAndSkipsTheSplash() throws Exception {
		FrameLayout splash = (FrameLayout) get("mSplashContainer");
		// On a first run the splash container is attached but stays empty, and TTAdNative logs no
		// splash request.
		assertSame(activity.getWindow().getDecorView(), splash.getParent());
		assertEquals(0, splash.getChildCount());
		assertTrue(activity.getSharedPreferences("SI", Context.MODE_PRIVATE).getLong("INT_KEY", 0) > 0);
		assertFalse(logs("TTAdNative").toString().contains("splash"));
	}

	@Test
	public void splashShowsOnlyFiveDaysAfterTheFirstRunAndLeavesOnTimeOver() throws Exception {
		// Four days after the first run the splash is still skipped, while six days shows it; the
		// test name puts the line at five.
		relaunchDaysAfterFirstRun(4);
		assertEquals(0, ((FrameLayout) get("mSplashContainer")).getChildCount());

		relaunchDaysAfterFirstRun(6);
		FrameLayout splash = (FrameLayout) get("mSplashContainer");
		assertEquals("splash", ((TextView) splash.getChildAt(0)).getText().toString());
		// The splash should still be there after 4 seconds and gone by 6, so its time-out falls in
		// between.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(1, splash.getChildCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(0, splash.getChildCount());
	}

	// The earlier launches' time-outs go first: each would empty the one splash container.
	private void relaunchDaysAfterFirstRun(int days) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// The stored time is in seconds, not milliseconds: 6 days puts it 518400 seconds before
		// now.
		long firstRun = System.currentTimeMillis() / 1000 - TimeUnit.DAYS.toSeconds(days);
		activity.getSharedPreferences("SI", Context.MODE_PRIVATE).edit().putLong("INT_KEY", firstRun).commit();
		// The new launch reads the rewritten preference, and the static container field then
		// refers to this launch's container.
		Robolectric.buildActivity(AppActivity.class).setup();
		idle();
	}

	@Test
	public void backKeyAsksBeforeQuittingAndCancelDismisses() {
		// Returning true means the key is consumed: the quit dialog appears and the activity does
		// not finish.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出游戏？", shadowOf(dialog).getMessage().toString());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// The negative button only dismisses the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void vibrateAsksFor50Milliseconds() throws Exception {
		call("vibrate");
		// Robolectric's vibrator shadow keeps the duration of the last vibration asked for.
		assertEquals(50, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void lifecycleRunsThroughAndDestroyReleasesTheLastExpressAd() throws Exception {
		// mTTAd is set after launch, and it should be null once the whole sequence, restart
		// included, has run through destroy.
		assertNotNull(get("mTTAd"));
		controller.pause().resume().pause().stop().restart().start().resume().pause().stop().destroy();
		assertNull(get("mTTAd"));
	}
}
