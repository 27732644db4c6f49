/*
 * Gives the app tests a fresh launch and reflective access to AppActivity. call invokes a static
 * method by name and argument count, get reads a static field, idle runs the main-looper work that
 * is due, and logs collects one tag's log messages.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// Launches the app for each test. AppActivity's static state outlives a test here, so it is reset first.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;

	@Before
	public void launch() throws Exception {
		// The three flags are set to false and the six ad fields to null, so no banner shown or ad
		// kept by an earlier test carries over. Each name must match an AppActivity field exactly,
		// or getDeclaredField throws NoSuchFieldException.
		for (String flag : new String[] {"bannerctr", "esbannerctr", "esbannerctr1"}) {
			field(flag).set(null, false);
		}
		for (String ad : new String[] {"bannerview", "exadview", "exbanneradview", "mttRewardVideoAd", "mttFullVideoAd", "mttSplashAd"}) {
			field(ad).set(null, null);
		}
		field("mDownloadId").set(null, -1L);
		// setup runs create, start, resume and visible, and idle then runs what the launch posted,
		// such as the preload answers.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		idle();
	}

	// Calls one of AppActivity's static methods by name, as the engine's bridge does for the game's scripts.
	protected static Object call(String name, Object... args) throws Exception {
		// Methods match on name and parameter count only. With two static overloads of equal
		// count, the first that getDeclaredMethods returns wins, in no fixed order. An argument of
		// the wrong type makes invoke throw IllegalArgumentException.
		for (Method method : AppActivity.class.getDeclaredMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length
					&& Modifier.isStatic(method.getModifiers())) {
				method.setAccessible(true);
				return method.invoke(null, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	protected static Object get(String name) throws Exception {
		return field(name).get(null);
	}

	private static Field field(String name) throws Exception {
		Field field = AppActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	protected static void idle() {
		// This runs only work that is already due; work posted with a delay waits for idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static List<String> logs(String tag) {
		// Only the message texts are kept, in logged order; a tag that has logged nothing gives an
		// empty list.
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
