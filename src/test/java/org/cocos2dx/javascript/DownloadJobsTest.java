/*
 * Checks how AppActivity opens, downloads, updates and installs other games. A game with a
 * launcher activity is started. Otherwise an apk in the app's external Download folder is
 * installed through the file provider, or fetched once through DownloadManager and installed when
 * the matching completion broadcast reports success. Robolectric's download manager never finishes
 * on its own, so finishDownload sets a status and sends the broadcast by hand.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;

import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class DownloadJobsTest extends AppTestBase {
	/**
	 * ShadowDownloadManager only records requests, so nothing is fetched from this address.
	 */
	private static final String URL = "http://localhost/game.apk";

	// FileProvider keeps its roots for the process; each test's files are in a new folder.
	@Before
	public void forgetFileProviderRoots() {
		// sCache is FileProvider's private static map, reached here by name.
		ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
	}

	@Test
	public void openOtherGameStartsAnInstalledGame() {
		ComponentName main = new ComponentName("com.other.game", "com.other.game.Main");
		ShadowPackageManager packages = shadowOf(activity.getPackageManager());
		// The package manager reports the activity as launchable only once it has both the
		// activity and a MAIN and LAUNCHER filter.
		packages.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(main, launcher);

		AppActivity.openOtherGame("com.other.game", URL);
		assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void openOtherGameDownloadsAMissingGameOnceAndInstallsItWhenDone() {
		// With the game missing and no apk yet, the first toast is shown and one request is made,
		// aimed at Download/<package>.apk.
		AppActivity.openOtherGame("com.new.game", URL);
		assertEquals("正在下载,请稍后", ShadowToast.getTextOfLatestToast());
		DownloadManager.Request request = downloads().getRequest(0);
		assertTrue(Shadow.<ShadowDownloadManager.ShadowRequest>extract(request).getDestination().getPath()
				.endsWith("/Download/com.new.game.apk"));

		// Asking again while that download runs gives the shorter toast and makes no second
		// request.
		AppActivity.openOtherGame("com.new.game", URL);
		assertEquals("正在下载", ShadowToast.getTextOfLatestToast());
		assertEquals(1, downloads().getRequestCount());

		// A successful finish toasts and starts the install view intent for the downloaded file.
		finishDownload(DownloadManager.STATUS_SUCCESSFUL);
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
		assertInstalls("com.new.game");

		// The next game's download installs that game alone.
		AppActivity.openOtherGame("com.second.game", URL);
		finishDownload(DownloadManager.STATUS_SUCCESSFUL);
		assertInstalls("com.second.game");
		// Only one install started for the second game, so nothing else is queued.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void openOtherGameInstallsAnApkThatIsAlreadyThere() throws Exception {
		// createNewFile makes an empty file; only its presence matters, so the install starts with
		// no download request.
		assertTrue(apk("com.ready.game").createNewFile());
		AppActivity.openOtherGame("com.ready.game", URL);
		assertInstalls("com.ready.game");
		assertEquals(0, downloads().getRequestCount());
	}

	@Test
	public void startAppAsksToInstallAGameWithNoLauncherAndCheckApkExistAnswers() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.headless.game";
		shadowOf(activity.getPackageManager()).installPackage(info);
		// installPackage registers a package with no launcher activity: checkApkExist finds it,
		// yet startApp cannot launch it and only toasts.
		assertTrue(AppActivity.checkApkExist("com.headless.game"));
		assertFalse(AppActivity.checkApkExist("com.absent.game"));

		AppActivity.startApp("com.headless.game");
		assertEquals("哟，赶紧下载安装这个APP吧", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void updateGameReplacesTheOldApkAndInstallsTheNewOne() throws Exception {
		File old = apk("xdyqs");
		assertTrue(old.createNewFile());
		// Unlike openOtherGame, updateGame deletes an apk that is already there and downloads
		// anew.
		AppActivity.updateGame("xdyqs", URL);
		assertFalse(old.exists());
		assertEquals(1, downloads().getRequestCount());

		finishDownload(DownloadManager.STATUS_SUCCESSFUL);
		assertInstalls("xdyqs");
	}

	@Test
	public void updateGameInstallsNothingForAnotherOrAFailedDownloadAndCanStartAgain() throws Exception {
		AppActivity.updateGame("xdyqs", URL);
		// Ids start at 0, so 7 matches no download. Nothing is installed, and the download still
		// counts as running, as the next toast shows.
		activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		AppActivity.updateGame("xdyqs", URL);
		assertEquals("正在下载", ShadowToast.getTextOfLatestToast());

		// A failed status toasts and installs nothing; after that a new update may start, which
		// makes a second request with id 1.
		finishDownload(DownloadManager.STATUS_FAILED);
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		AppActivity.updateGame("xdyqs", URL);
		assertEquals(2, downloads().getRequestCount());
		finishDownload(DownloadManager.STATUS_SUCCESSFUL);
		assertInstalls("xdyqs");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	// Robolectric's download cursor answers getInt with 0 for the byte counts, so only the line is checked.
	@Test
	public void queryStateLogsTheRunningDownloadsProgress() throws Exception {
		AppActivity.updateGame("xdyqs", URL);
		// Clearing first makes the progress line the first one logged under this tag.
		ShadowLog.clear();
		call("queryState");
		assertEquals("mDownload_so_far 0 mDownload_all 0", logs("xiaoxie").get(0));
	}

	private ShadowDownloadManager downloads() {
		return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
	}

	// The download manager ends the latest download with this status and says so.
	private void finishDownload(int status) {
		// Request ids start at 0 and count up, so the count minus one is the latest: two requests
		// give id 1.
		long id = downloads().getRequestCount() - 1;
		Shadow.<ShadowDownloadManager.ShadowRequest>extract(downloads().getRequest(id)).setStatus(status);
		activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		idle();
	}

	private File apk(String name) {
		// This is the folder the downloads are expected to land in, as the destination check above
		// shows.
		File folder = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		folder.mkdirs();
		return new File(folder, name + ".apk");
	}

	private void assertInstalls(String name) {
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The data must be a content uri under the file provider's authority, not a plain file
		// path.
		assertEquals("content://com.qyhy.xdyqs.fileProvider/download/" + name + ".apk", install.getData().toString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Without the read grant the installer could not open the content uri.
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}
}
