/*
 * Runs one launch with the log sent to standard output. It then idles the main looper through ten
 * seconds of scheduled work, such as posted ad answers and the splash time-out, so their log lines
 * are printed too.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Starts the app as Android would, under Robolectric (the host), and runs its main looper with the log on the console.
// Its name is outside surefire's test patterns: run it with `mvn -q test -Dtest=AppLauncher`.
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	@Test
	public void launch() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(AppActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
	}
}
