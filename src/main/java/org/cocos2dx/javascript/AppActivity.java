/*
 * Hosts the Cocos2d-x game view and provides static methods for ads, APK downloads and installs,
 * sharing, social login, analytics events and a quit prompt. onCreate stores this instance and the
 * ad handle in static fields, so every static method depends on a task-root instance having been
 * created first. Banner and express ads are requested through the shared TTAdNative and rendered,
 * then cached in static view fields. A cached view is attached to a FrameLayout laid over the
 * window only while its matching show flag is set. Results for the game script go back as
 * JavaScript strings evaluated on the GL thread, and lifecycle events are forwarded to SDKWrapper
 * and the analytics agent.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.umeng.analytics.MobclickAgent;
import com.union_test.toutiao.AdCodeIds;
import com.union_test.toutiao.config.TTAdManagerHolder;
import com.union_test.toutiao.utils.TToast;
import com.union_test.toutiao.utils.WeakHandler;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity implements WeakHandler.IHandler {
	/**
	 * handleMsg acts only on this message, and onCreate posts it once as the splash fallback.
	 */
	private static final int MSG_GO_MAIN = 1;
	/**
	 * In milliseconds and used twice: as the delay of the fallback message that clears the splash,
	 * and as the timeout passed to the SDK's splash load.
	 */
	private static final int AD_TIME_OUT = 3000;
	/**
	 * Delivers delayed messages back to handleMsg through the IHandler interface this class
	 * implements.
	 */
	private final WeakHandler mHandler = new WeakHandler(this);
	/**
	 * Created only in onCreate. Every load method dereferences it, so none can run before a
	 * task-root instance has been created.
	 */
	private static TTAdNative mTTAdNative;
	/**
	 * Container for the express info view. addBannerViewToContentView puts a new FrameLayout here
	 * on each call, so only the latest container can be reached.
	 */
	private static FrameLayout mBannerContainer;
	/**
	 * Container for the standard banner view; addNormalBannerViewToContentView replaces it.
	 */
	private static FrameLayout mnormalBannerContainer;
	/**
	 * Container for the other banner view; addExBannerViewToContentView replaces it.
	 */
	private static FrameLayout exnormalBannerContainer;
	private static TTFullScreenVideoAd mttFullVideoAd;
	/**
	 * Holds the most recent express ad of any kind. Every express or banner-express load
	 * overwrites it, and onDestroy destroys whatever is here at that moment.
	 */
	private static TTNativeExpressAd mTTAd;
	private static TTRewardVideoAd mttRewardVideoAd;
	private static TTSplashAd mttSplashAd;
	/**
	 * These three fields cache the last rendered view of each kind. bannerview is set by
	 * bindAdListener, exadview by bindExpressAdListener and exbanneradview by
	 * bindExpressBannerAdListener, so loadBanner and loadExpressInfo can reuse a view without a
	 * new request.
	 */
	private static View bannerview;
	private static View exadview;
	private static View exbanneradview;
	private static FrameLayout mSplashContainer;
	/**
	 * Every splash callback sets this flag. handleMsg reads it to skip its fallback once the SDK
	 * has answered.
	 */
	private boolean mHasLoaded;
	Intent intent;

	static String platform;

	/**
	 * mActivity and mContext both point at the root instance set in onCreate. The static methods
	 * use them to reach the UI thread, system services and the window.
	 */
	static Activity mActivity;
	/**
	 * bannerctr means the standard banner is wanted, esbannerctr means the express info view is
	 * wanted and blocks banners, and esbannerctr1 means the other banner is wanted. Render
	 * callbacks read these flags to decide whether a finished view is attached or only cached, so
	 * clearing a flag before a load finishes turns the result into a cache entry.
	 */
	static boolean bannerctr = false;
	static boolean esbannerctr = false;
	static boolean esbannerctr1 = false;
	/**
	 * While true, loadBanner and loadExpressInfo do nothing and showRewardVideo reports a reward
	 * without showing an ad. onCreate sets it to false.
	 */
	private static boolean isdebug = false;
	private static Context mContext;

	private static DownloadManager mDownloadManager;
	/**
	 * -1 means no download is running. downLoadApk and updateGame refuse to start another download
	 * while this holds an id, and the value returns to -1 when the installer is launched or the
	 * download fails.
	 */
	private static long mDownloadId = -1;
	/**
	 * Reset just before each render so the render and show logs can report elapsed milliseconds.
	 */
	private static long startTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("xiaoxie", "onCreate !!!!!!!!!!!");
		super.onCreate(savedInstanceState);

		// Setup runs only when this instance starts its task. A non-root instance creates no ad
		// handle and leaves the static fields pointing at the earlier instance.
		if (isTaskRoot()) {
			isdebug = false;
			mContext = this;
			mActivity = this;
			mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
			Log.d("xiaoxie", "onCreate end !!!!!!!!!!!");

			//cache
			preloadBanner(AdCodeIds.BANNER);
			// Both banner kinds are requested and rendered now so that loadBanner can attach a
			// cached view at once. Their show flags are still false, so the rendered views are
			// only cached.
			preloadExBanner(AdCodeIds.OTHER_BANNER);

			// The splash container must exist before the fallback and the load start, because both
			// end in goToMainActivity, which empties it.
			addSplashViewToContentView(this, Gravity.CENTER);
			// After 3000 ms, handleMsg clears the splash unless a callback has already set
			// mHasLoaded. onSplashAdLoad removes this pending message.
			mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
			loadSplashAd();
		}
	}

	/**
	 * Installs or fetches the APK for name, which doubles as the file name and the package name.
	 * If a download is running, only a toast appears. If the file is already present, it is
	 * installed. If no package of that name is installed, the file is downloaded and then
	 * installed. If the package is installed and no file exists, nothing happens.
	 */
	public static void downLoadApk(final Context context, final String name, final String url) {
		AppActivity.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Only one DownloadManager download is tracked at a time, through mDownloadId.
					if (mDownloadId != -1) {
						TToast.show(mContext, "正在下载");
					} else {

						Log.d("xiaoxie", "download !!!!!" + url);
						// The file lives in the app-specific external Downloads directory. For
						// example, name "game" resolves to game.apk there, and that is also the
						// path the download below writes to.
						File descFile1 = new File(context.getExternalFilesDir(
								Environment.DIRECTORY_DOWNLOADS), name+".apk");
						if (descFile1.exists()) {
							Log.d("xiaoxie", "download exists !!!!!");
							Intent instal = new Intent(Intent.ACTION_VIEW);
							instal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
								Log.d("xiaoxie", ">=24");
								//通过FileProvider创建一个content类型的Uri
								Uri apkUri = FileProvider.getUriForFile(mContext, "com.qyhy.xdyqs.fileProvider", new File(mContext.getExternalFilesDir(
										Environment.DIRECTORY_DOWNLOADS), name + ".apk"));
								instal.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								instal.setDataAndType(apkUri, "application/vnd.android.package-archive");
							} else {
								Log.d("xiaoxie", "<24");
								instal.setDataAndType(Uri.fromFile(new File(mContext.getExternalFilesDir(
										Environment.DIRECTORY_DOWNLOADS), name + ".apk")), "application/vnd.android.package-archive");
							}
							mDownloadId = -1;

							mContext.startActivity(instal);
						} else if (checkApkExist(name) == false) {
							DownloadManager.Request down = new DownloadManager.Request(
									Uri.parse(url));
							down.setDestinationUri(Uri.fromFile(new File(
									context.getExternalFilesDir(
											Environment.DIRECTORY_DOWNLOADS), name+".apk")));

							mDownloadManager = (DownloadManager) context
									.getSystemService(DOWNLOAD_SERVICE);
							// enqueue returns the id that ownDownloadSucceeded compares against
							// each completion broadcast.
							mDownloadId = mDownloadManager.enqueue(down);
							TToast.show(mContext, "正在下载,请稍后");

							IntentFilter filter = new IntentFilter(
									DownloadManager.ACTION_DOWNLOAD_COMPLETE);
							// The receiver captures context and name so it can locate and install
							// the same file once the download completes.
							BroadcastReceiver receiver = new BroadcastReceiver() {
								@Override
								public void onReceive(Context receiverContext, Intent intent) {
									// Completions for other ids return here. For the current id,
									// this call also unregisters the receiver and handles a failed
									// download.
									if (!ownDownloadSucceeded(context, this, intent)) {
										return;
									}
									Intent instal = new Intent(Intent.ACTION_VIEW);
									instal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
										//通过FileProvider创建一个content类型的Uri
										Uri apkUri = FileProvider.getUriForFile(receiverContext, "com.qyhy.xdyqs.fileProvider", new File(receiverContext.getExternalFilesDir(
												Environment.DIRECTORY_DOWNLOADS), name + ".apk"));
										instal.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
										instal.setDataAndType(apkUri, "application/vnd.android.package-archive");
									} else {
										instal.setDataAndType(Uri.fromFile(new File(receiverContext.getExternalFilesDir(
												Environment.DIRECTORY_DOWNLOADS), name + ".apk")), "application/vnd.android.package-archive");
									}

									TToast.show(mContext, "下载完成");
									mDownloadId = -1;
									receiverContext.startActivity(instal);
								}

							};
							// ownDownloadSucceeded unregisters through the same context, so
							// registration and unregistration must use one object.
							context.registerReceiver(receiver, filter);
						}
					}
				} catch (Exception e) {
					// Any exception in the steps above is logged and shown as a failure toast.
					Log.e("xiaoxie", "download failed", e);
					TToast.show(mContext, "下载失败");
				}

			}
		});
	}

	// Whether this completion is the running download's and that download has its whole file. Once it has ended, its
	// receiver is unregistered, and a failed one is told and cleared so that it can be started again.
	private static boolean ownDownloadSucceeded(Context context, BroadcastReceiver receiver, Intent completion) {
		// The completion broadcast names its download through EXTRA_DOWNLOAD_ID.
		long id = completion.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		if (id != mDownloadId) {
			return false;
		}
		context.unregisterReceiver(receiver);
		// A null or empty cursor counts as failure, for example when the download row has already
		// been removed.
		Cursor c = mDownloadManager.query(new DownloadManager.Query().setFilterById(id));
		boolean succeeded = c != null && c.moveToFirst() && c.getInt(
				c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
		if (c != null) {
			c.close();
		}
		// Only a failure clears the id here. On success the caller clears it after building the
		// installer intent.
		if (!succeeded) {
			TToast.show(mContext, "下载失败");
			mDownloadId = -1;
		}
		return succeeded;
	}

	/**
	 * Reads the byte counts of the current download into locals and only logs them. It needs
	 * mDownloadManager, which is set only once a download has been started.
	 */
	private static void queryState() {
		int downloadedBytes = 0;
		int totalBytes = 0;
		final DownloadManager.Query query = new DownloadManager.Query()
				.setFilterById(mDownloadId);
		Cursor c = mDownloadManager.query(query);

		if (c != null && c.moveToFirst()) {
			downloadedBytes = c.getInt(c
					.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
			totalBytes = c.getInt(c
					.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
			Log.d("xiaoxie", "mDownload_so_far " + downloadedBytes + " mDownload_all " + totalBytes);
		}
	}
	/**
	 * Unlike downLoadApk, this always downloads: it deletes any existing file and skips the
	 * installed-package check, so an APK for an installed app can still be fetched and handed to
	 * the installer.
	 */
	public static void updateGame(final String name, final String url) {
		AppActivity.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (mDownloadId != -1) {
						TToast.show(mContext, "正在下载");
					} else {

						Log.d("xiaoxie", "download !!!!!" + url);
						File desc = new File(mContext.getExternalFilesDir(
								Environment.DIRECTORY_DOWNLOADS), name+".apk");
						// The old file is removed first so the installer later opens the newly
						// downloaded file rather than an earlier one under the same name.
						if (desc.exists()) {
							desc.delete();
						}
						DownloadManager.Request down = new DownloadManager.Request(
								Uri.parse(url));
						down.setDestinationUri(Uri.fromFile(new File(
								mContext.getExternalFilesDir(
										Environment.DIRECTORY_DOWNLOADS), name+".apk")));

						mDownloadManager = (DownloadManager) mContext
								.getSystemService(DOWNLOAD_SERVICE);
						mDownloadId = mDownloadManager.enqueue(down);
						TToast.show(mContext, "正在下载,请稍后");

						IntentFilter filter = new IntentFilter(
								DownloadManager.ACTION_DOWNLOAD_COMPLETE);
						BroadcastReceiver receiver = new BroadcastReceiver() {
							@Override
							public void onReceive(Context context, Intent intent) {
								// mContext is passed because the receiver was registered on
								// mContext, and it must be unregistered through the same context.
								if (!ownDownloadSucceeded(mContext, this, intent)) {
									return;
								}
								Intent instal = new Intent(Intent.ACTION_VIEW);
								instal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
									//通过FileProvider创建一个content类型的Uri
									Uri apkUri = FileProvider.getUriForFile(context, "com.qyhy.xdyqs.fileProvider", new File(context.getExternalFilesDir(
											Environment.DIRECTORY_DOWNLOADS), name + ".apk"));
									instal.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
									instal.setDataAndType(apkUri, "application/vnd.android.package-archive");
								} else {
									instal.setDataAndType(Uri.fromFile(new File(context.getExternalFilesDir(
											Environment.DIRECTORY_DOWNLOADS), name + ".apk")), "application/vnd.android.package-archive");
								}

								TToast.show(mContext, "下载完成");
								mDownloadId = -1;
								context.startActivity(instal);
							}

						};
						mContext.registerReceiver(receiver, filter);
					}
				} catch (Exception e) {
					Log.e("xiaoxie", "update failed", e);
					TToast.show(mContext, "下载失败");
				}
			}
		});
	}
	/**
	 * Launches the package name if it is installed. Otherwise it calls downLoadApk, which posts to
	 * the UI thread again.
	 */
	public static void openOtherGame(final String name, final String url) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					//未安装则下载，已安装则启动
					if (checkApkExist(name) == false) {
						Log.d("xiaoxie", "download openother game");
						downLoadApk(mContext, name, url);
					} else {
						Log.d("xiaoxie", "start openother game");
						startApp(name);
					}
				} catch (Exception e) {
				}
			}
		});
	}
	/**
	 * Returns true when the package manager resolves the package. NameNotFoundException leaves the
	 * result false. GET_GIDS only adds group ids to the returned info.
	 */
	public static boolean  checkApkExist(String packageName) {
		boolean  bool = false;
		PackageManager pm = mContext.getPackageManager();
		try {
			PackageInfo pi =  pm.getPackageInfo(packageName, PackageManager.GET_GIDS);
			bool =  pi != null;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return bool;
	}
	public static void startApp(String pkg){
		PackageManager packageManager = mContext.getPackageManager();
		// The launch intent is null when the package is missing or has no launcher entry. In that
		// case only a toast is shown.
		Intent intent = packageManager.getLaunchIntentForPackage(pkg);

		if (intent != null)
			mContext.startActivity(intent);
		else
			Toast.makeText(mContext, "哟，赶紧下载安装这个APP吧", Toast.LENGTH_LONG ).show();
	}

	/**
	 * Decides between the splash ad and an immediate skip, using a first-launch time in seconds
	 * stored under INT_KEY in the "SI" preferences.
	 */
	private void loadSplashAd() {
		try {
			SharedPreferences sp = getSharedPreferences("SI", MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			long current_stime=System.currentTimeMillis()/1000;
			long s_stime=sp.getLong("INT_KEY",0);
			// On the first launch, the current time is stored and current_stime is set to 0. The
			// difference below is then 0 - 0 = 0, so the splash ad is skipped.
			if(s_stime==0) {
				edit.putLong("INT_KEY", current_stime);
				edit.commit();
				current_stime=0;
			}

			// 60*60*2*60 = 432000 seconds. For example, a first launch at t=1000000 and a launch
			// at t=1300000 give 300000 < 432000, so the splash is cleared at once. A launch at
			// t=1500000 gives 500000, so an ad is requested.
			if (current_stime-s_stime<(60*60*2)*60) {
				goToMainActivity();
			} else {
			Log.d("xiaoxie", "show  splaashAD");
			AdSlot adSlot = new AdSlot.Builder().setCodeId(AdCodeIds.SPLASH)
					.setSupportDeepLink(true).setImageAcceptedSize(1080, 1920)
					.build();

			// The same 3000 ms bounds this load, so onTimeout and the handler fallback can both
			// fire. Both end in goToMainActivity, which only empties the container, so running it
			// twice changes nothing further.
			mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
				@Override
				public void onError(int code, String message) {
					mHasLoaded = true;
					goToMainActivity();
				}

				@Override
				public void onTimeout() {
					mHasLoaded = true;
					goToMainActivity();
				}

				@Override
				public void onSplashAdLoad(TTSplashAd ad) {
					mHasLoaded = true;
					// A loaded ad cancels the fallback message so the handler cannot remove the ad
					// view while it is showing.
					mHandler.removeCallbacksAndMessages(null);
					if (ad == null) {
						return;
					}
					View view = ad.getSplashView();
					if (view != null) {
						if (mSplashContainer != null) {
							mSplashContainer.removeAllViews();
							mSplashContainer.addView(view);
						}
					} else {
						// When the ad has no view, the splash is cleared immediately, because the
						// fallback was already cancelled above.
						goToMainActivity();
					}
					//设置SplashView的交互监听器
					ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
						@Override
						public void onAdClicked(View view, int type) {
						}

						@Override
						public void onAdShow(View view, int type) {
						}

						@Override
						public void onAdSkip() {
							goToMainActivity();
						}

						@Override
						public void onAdTimeOver() {
							goToMainActivity();
						}
					});
					// Download-type splash ads get a listener that only flips its own active flag
					// on the first progress event and ignores every other event.
					if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
						ad.setDownloadListener(new TTAppDownloadListener() {
							boolean active = false;

							@Override
							public void onIdle() {
							}

							@Override
							public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
								if (!active) {
									active = true;
								}
							}

							@Override
							public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
							}

							@Override
							public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
							}

							@Override
							public void onInstalled(String fileName, String appName) {
							}

							@Override
							public void onDownloadFinished(long totalBytes, String fileName, String appName) {
							}
						});
					}
				}
			}, AD_TIME_OUT);
			}
		}catch(Exception e){

		}
	}

	/**
	 * Starts no activity. It only removes whatever the splash container holds.
	 */
	public void goToMainActivity() {
		if (mSplashContainer != null) {
			mSplashContainer.removeAllViews();
		}
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The config requests 5, 6 and 5 bits for red, green and blue, no alpha, and a 16-bit
		// depth buffer alongside the stencil.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// CubicGame should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		// SDKWrapper receives the view and this activity here, before the lifecycle calls below
		// are forwarded to it.
		SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

		return glSurfaceView;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The lifecycle overrides forward each event to SDKWrapper. onResume and onPause also open
		// and close the analytics session. Some overrides call super first and others call the
		// wrapper first, and that order is kept per method.
		SDKWrapper.getInstance().onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		SDKWrapper.getInstance().onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDKWrapper.getInstance().onNewIntent(intent);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		SDKWrapper.getInstance().onRestart();
	}
	@Override
	protected void onStop() {
		super.onStop();
		SDKWrapper.getInstance().onStop();
	}
	@Override
	public void onBackPressed() {
		SDKWrapper.getInstance().onBackPressed();
		super.onBackPressed();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		SDKWrapper.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		SDKWrapper.getInstance().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onStart() {
		SDKWrapper.getInstance().onStart();
		super.onStart();
	}

	/**
	 * Vibrates for 50 ms through the system vibrator service.
	 */
	private static  void vibrate(){
		((Vibrator)mContext.getSystemService(mContext.VIBRATOR_SERVICE)).vibrate(50);
	}

	private static void closeBanner() {
		Log.d("xiaoxie", "closeBanner !!");
		// The flags are copied before clearing because the runnable runs later on the UI thread
		// and needs to know which banner was up in order to preload its replacement.
		final boolean banner = bannerctr;
		final boolean exBanner = esbannerctr1;
		Log.d("xiaoxie", "！！closeBanner banner " + banner);
		Log.d("xiaoxie", "！！closeBanner exbanner " + exBanner);
		// Clearing the flags at once means any render that finishes in the meantime is cached but
		// not attached.
		bannerctr = false;
		esbannerctr1 = false;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (mnormalBannerContainer != null) {
						mnormalBannerContainer.removeAllViews();
					}
					if (exnormalBannerContainer != null) {
						exnormalBannerContainer.removeAllViews();
					}
					// The preload replaces the cached view once it renders. Until then, the next
					// loadBanner still reuses the old cached view.
					if (banner) {
						Log.d("xiaoxie", "preload banner");
						preloadBanner(AdCodeIds.BANNER);
					}
					if (exBanner) {
						Log.d("xiaoxie", "preload exbanner");
						preloadExBanner(AdCodeIds.OTHER_BANNER);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	private static void removeExpressInfo() {
		Log.d("xiaoxie", "remove exinfo");
		// The flag is cleared at once so pending express loads drop their result, and it is
		// cleared again on the UI thread before the container is emptied.
		esbannerctr = false;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					esbannerctr = false;
					if (mBannerContainer != null) {
						mBannerContainer.removeAllViews();
					}
					// Fetches and renders the next express ad while the flag is false, so it lands
					// only in the exadview cache for the next loadExpressInfo.
					preloadExpressAd(AdCodeIds.EXPRESS_INFO);
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Shows the express info view at the bottom and empties both banner containers. It does
	 * nothing in debug mode or when the view is already wanted.
	 */
	private static void loadExpressInfo() {
		if (isdebug) {
			return;
		}
		if (esbannerctr) {
			return;
		}
		// Set before any asynchronous work, so repeated calls return early and the render callback
		// knows to attach.
		esbannerctr = true;
		Log.e("xiaoxie", "222131222 loadExpressInfo");
		// A cached exadview is reused as it is, with no new request.
		if (exadview != null) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
					if (mBannerContainer != null) {
						mBannerContainer.removeAllViews();
					}
					if (mnormalBannerContainer != null) {
						mnormalBannerContainer.removeAllViews();
					}
					if (exnormalBannerContainer != null) {
						exnormalBannerContainer.removeAllViews();
					}
						Log.e("xiaoxie", "2221312sdfsdf22 loadExpressInfo");
					mBannerContainer.addView(exadview);
					} catch (Exception e) {
					}
				}
			});

		} else {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						Log.e("xiaoxie", "222 loadExpressInfo");
					if (mBannerContainer != null) {
						mBannerContainer.removeAllViews();
					}
					if (mnormalBannerContainer != null) {
						mnormalBannerContainer.removeAllViews();
					}
					if (exnormalBannerContainer != null) {
						exnormalBannerContainer.removeAllViews();
					}
					} catch (Exception e) {
					}
				}
			});

			// With no cached view, a fresh bottom container is created first so the render
			// callback has a place to attach the new ad.
			addBannerViewToContentView(mContext, Gravity.BOTTOM);
			Log.d("xiaoxie", "load  new mttad ");
			loadExpressInfo(AdCodeIds.EXPRESS_INFO);
		}
	}

	/**
	 * Requests one express ad with an accepted express size of width 350 and height 0 and an image
	 * size of 640 by 320.
	 */
	private static void loadExpressInfo(final String codeId) {
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(350, 0)
				.setImageAcceptedSize(640, 320)
				.build();
		mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int i, String s) {
				Log.e("xiaoxie", "222 loadExpressInfo onError message" + s);
				if (mBannerContainer != null) {
					mBannerContainer.removeAllViews();
				}
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
				Log.e("xiaoxie", "222 onNativeExpressAdLoad ");
				// If removeExpressInfo ran while this request was pending, the flag is false and
				// the ad is dropped without rendering.
				if (esbannerctr == false) {
					return;
				}
				if (list == null || list.size() == 0) {
					return;
				}
				Log.e("xiaoxie", "2122 onNativeExpressAdLoad ");
				mTTAd = list.get(0);
				bindExpressAdListener(mTTAd);
				startTime = System.currentTimeMillis();
				mTTAd.render();

			}
		});
	}

	/**
	 * Binds the other-banner ads from loadExBanner and preloadExBanner. Every successful render is
	 * cached in exbanneradview, but the view is attached only while esbannerctr1 is set, into a
	 * fresh bottom container from resetExBannerContain.
	 */
	private static void bindExpressBannerAdListener(TTNativeExpressAd ad) {
		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {

			}

			@Override
			public void onAdShow(View view, int type) {
				Log.d("xiaoxie", "onAdShow");
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				Log.d("xiaoxie", "render fail:" + (System.currentTimeMillis() - startTime));
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				Log.d("xiaoxie", " onRenderSuccess render suc:" + (System.currentTimeMillis() - startTime));

				exbanneradview = view;
				if (esbannerctr1) {
					resetExBannerContain();
					Log.d("xiaoxie", "render suc:" + (System.currentTimeMillis() - startTime));
					exnormalBannerContainer.addView(exbanneradview);
				}
			}
		});
		if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			ad.setDownloadListener(new TTAppDownloadListener() {
				@Override
				public void onIdle() {
				}

				@Override
				public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
					// mHasShowDownloadActive is one static flag shared by all three binders. The
					// first active event from any ad sets it, and later events have no effect.
					if (!mHasShowDownloadActive) {
						mHasShowDownloadActive = true;
						return;
					}
				}

				@Override
				public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
				}

				@Override
				public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
				}

				@Override
				public void onInstalled(String fileName, String appName) {
				}

				@Override
				public void onDownloadFinished(long totalBytes, String fileName, String appName) {
				}
			});
		}
	}

	/**
	 * Binds express info ads. Every successful render is cached in exadview and is attached to
	 * mBannerContainer only while esbannerctr is set.
	 */
	private static void bindExpressAdListener(TTNativeExpressAd ad) {

		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {

			}

			@Override
			public void onAdShow(View view, int type) {
				Log.d("xiaoxie", "onAdShow");
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				Log.d("xiaoxie", "11 render fail:" + (System.currentTimeMillis() - startTime));
				Log.d("xiaoxie", msg + " code:" + code);
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				Log.d("xiaoxie", " onRenderSuccess render suc:" + (System.currentTimeMillis() - startTime));

				// The view is cached before the flag check so that preloads, which run with the
				// flag false, still leave a view for loadExpressInfo to reuse.
				exadview = view;
				if (esbannerctr == false) {
					return;
				}
				if (mBannerContainer != null) {
					mBannerContainer.removeAllViews();
					mBannerContainer.addView(view);
				}
				Log.d("xiaoxie", "render suc:" + (System.currentTimeMillis() - startTime));
			}
		});
		if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			ad.setDownloadListener(new TTAppDownloadListener() {
				@Override
				public void onIdle() {
				}

				@Override
				public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
					if (!mHasShowDownloadActive) {
						mHasShowDownloadActive = true;
						return;
					}
				}

				@Override
				public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
				}

				@Override
				public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
				}

				@Override
				public void onInstalled(String fileName, String appName) {
				}

				@Override
				public void onDownloadFinished(long totalBytes, String fileName, String appName) {
				}
			});
		}

	}

	private static List<TTNativeExpressAd> adslist;

	/**
	 * Shows one banner at the bottom. It returns early while the express info view is wanted,
	 * while a banner is already up, or in debug mode.
	 */
	private static  void loadBanner() {
		if (esbannerctr) {
			return;
		}
		if (bannerctr) {
			return;
		}
		if (isdebug) {
			return;
		}

		// Math.random() returns a value in [0, 1), so the first branch is taken on every call and
		// bannerctr is the flag that gets set.
		if (Math.random() < 1) {
			bannerctr = true;
		} else {
			esbannerctr1 = true;
		}

		// A cached standard banner is placed into a new bottom container. The previous container
		// is emptied first.
		if (bannerview != null && bannerctr == true) {
			Log.e("xiaoxie", "123456 bannerview");
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
								if (mnormalBannerContainer != null) {
									mnormalBannerContainer.removeAllViews();
								}
								addNormalBannerViewToContentView(mContext, Gravity.BOTTOM);
								Log.e("xiaoxie", "2adsfsadfasd22 bannerview");
								if (mnormalBannerContainer != null) {
									mnormalBannerContainer.addView(bannerview);
								}
					} catch (Exception e) {
					}
				}
			});
		} else if (exbanneradview != null && esbannerctr1 == true) {
			// A cached other-banner view is used only when esbannerctr1 is the flag set by this
			// call.
			Log.e("xiaoxie", "2342342322 exbanneradview");
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						resetExBannerContain();
						Log.e("xiaoxie", "2adsfsadfasd22 exbanneradview");
						exnormalBannerContainer.addView(exbanneradview);
					} catch (Exception e) {
					}
				}
			});
		} else {
			// With nothing cached, a load starts and the matching render callback attaches the
			// view, provided its flag is still set by then.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
					Log.e("xiaoxie", "222 loadBanner");
					if (bannerctr == true) {
						loadExpressAd(AdCodeIds.BANNER);
					} else {
						loadExBanner(AdCodeIds.OTHER_BANNER);
					}
					} catch (Exception e) {
					}
				}
			});
			return;

		}
	}

	/**
	 * Empties the current other-banner container and installs a new one at the bottom. Callers can
	 * add a view right after because the field is assigned synchronously, while the attach to the
	 * window is posted.
	 */
	private static void resetExBannerContain() {
		if (exnormalBannerContainer != null) {
			exnormalBannerContainer.removeAllViews();
		}
		addExBannerViewToContentView(mContext, Gravity.BOTTOM);
	}

	//全屏视频
	public static void LoadFullScreenVideo(){
		// Only loads the ad. showFullScreenVideo works only after onFullScreenVideoAdLoad has set
		// mttFullVideoAd.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					loadAd(AdCodeIds.FULL_SCREEN_VIDEO);
				} catch (Exception e) {
				}
			}
		});
	}

	//显示全屏视频
	public static void showFullScreenVideo(){
		// Each loaded ad is shown once. Clearing the field makes the next call toast a request to
		// load first until another ad arrives.
		if (mttFullVideoAd != null) {
			//在获取到广告后展示
			mttFullVideoAd.showFullScreenVideoAd(mActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
			mttFullVideoAd = null;
		} else {
			TToast.show(mContext, "请先加载广告");
		}
	}

	/**
	 * The splash container is full width and as tall as the display from DisplayMetrics. Its
	 * gravity is CENTER_HORIZONTAL combined with the given gravity; for example, CENTER yields a
	 * container centered both ways. It is added to the decor view's root so it lies over the game
	 * view.
	 */
	public void addSplashViewToContentView(Context context, int gravity) {
		mSplashContainer = new FrameLayout(context);
		final ViewGroup rootView = (ViewGroup) (((Activity) context).getWindow().getDecorView().getRootView());
		DisplayMetrics dm = this.getResources().getDisplayMetrics();

		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, dm.heightPixels);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.gravity = layoutParams.gravity | gravity;
		// The field is assigned on the calling thread, while the addView to the window is posted
		// to the UI thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				rootView.addView(mSplashContainer, layoutParams);
			}
		});

	}

	@Override
	public void handleMsg(Message msg) {

		// The fallback acts only when no splash callback arrived within 3000 ms.
		if (msg.what == MSG_GO_MAIN && !mHasLoaded) {
			goToMainActivity();
		}
	}

	private static boolean mHasShowDownloadActive = false;

	/**
	 * All three gravity branches build the same FrameLayout, so gravity only changes the layout
	 * params; for example, BOTTOM gives CENTER_HORIZONTAL | BOTTOM with wrap-content size. The
	 * field is replaced at once, the attach is posted, and the previous container is not detached
	 * here.
	 */
	public static void addBannerViewToContentView(Context context, int gravity) {

		if (gravity == Gravity.TOP) {
			mBannerContainer = new FrameLayout(context);
		} else if (gravity == Gravity.BOTTOM) {
			mBannerContainer = new FrameLayout(context);
		} else {
			mBannerContainer = new FrameLayout(context);
		}
		final ViewGroup rootView = (ViewGroup) (((Activity) context).getWindow().getDecorView().getRootView());
		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.gravity = layoutParams.gravity | gravity;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (gravity == Gravity.TOP) {
					rootView.addView(mBannerContainer, layoutParams);
				} else if (gravity == Gravity.BOTTOM) {
					rootView.addView(mBannerContainer, layoutParams);
				} else {
					rootView.addView(mBannerContainer, layoutParams);
				}
			}
		});
	}
	/**
	 * Same pattern as addBannerViewToContentView, applied to the standard banner container.
	 */
	public static void addNormalBannerViewToContentView(Context context, int gravity) {

		if (gravity == Gravity.TOP) {
			mnormalBannerContainer = new FrameLayout(context);
		} else if (gravity == Gravity.BOTTOM) {
			mnormalBannerContainer = new FrameLayout(context);
		} else {
			mnormalBannerContainer = new FrameLayout(context);
		}
		final ViewGroup rootView = (ViewGroup) (((Activity) context).getWindow().getDecorView().getRootView());
		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.gravity = layoutParams.gravity | gravity;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (gravity == Gravity.TOP) {
					rootView.addView(mnormalBannerContainer, layoutParams);
				} else if (gravity == Gravity.BOTTOM) {
					rootView.addView(mnormalBannerContainer, layoutParams);
				} else {
					rootView.addView(mnormalBannerContainer, layoutParams);
				}
			}
		});
	}


	/**
	 * Same pattern as addBannerViewToContentView, applied to the other-banner container.
	 */
	public static void addExBannerViewToContentView(Context context, int gravity) {

		if (gravity == Gravity.TOP) {
			exnormalBannerContainer = new FrameLayout(context);
		} else if (gravity == Gravity.BOTTOM) {
			exnormalBannerContainer = new FrameLayout(context);
		} else {
			exnormalBannerContainer = new FrameLayout(context);
		}
		final ViewGroup rootView = (ViewGroup) (((Activity) context).getWindow().getDecorView().getRootView());
		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.gravity = layoutParams.gravity | gravity;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (gravity == Gravity.TOP) {
					rootView.addView(exnormalBannerContainer, layoutParams);
				} else if (gravity == Gravity.BOTTOM) {
					rootView.addView(exnormalBannerContainer, layoutParams);
				} else {
					rootView.addView(exnormalBannerContainer, layoutParams);
				}
			}
		});
	}

	/**
	 * Loads a classic banner at 600 by 257. It attaches the banner only while bannerctr is set and
	 * esbannerctr is clear, and the banner rotates every 30 seconds.
	 */
	private static void loadBannerAd(String codeId) {
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(600, 257)
				.build();
		mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {

			@Override
			public void onError(int code, String message) {
				Log.d("xiaoxie", "load error : " + code + ", " + message);
				if (mnormalBannerContainer != null) {
					mnormalBannerContainer.removeAllViews();
				}
			}

			@Override
			public void onBannerAdLoad(final TTBannerAd ad) {
				if (ad == null) {
					Log.d("xiaoxie", "onBannerAdLoad back !");
					return;
				} else {
					Log.d("xiaoxie", "onBannerAdLoad back !");
				}

				View bannerView = ad.getBannerView();
				if (bannerView == null) {
					return;
				}

				//设置广告轮播时间
				ad.setSlideIntervalTime(30 * 1000);

				// The rotation interval is set before this check, so a dropped banner still has
				// it.
				if (bannerctr == false || esbannerctr == true) {
					return;
				}
				Log.d("xiaoxie", "banner back !");
				//返回视图添加到布局中
				if (mnormalBannerContainer != null) {
					mnormalBannerContainer.removeAllViews();
				}
				addNormalBannerViewToContentView(mContext, Gravity.BOTTOM);
				mnormalBannerContainer.addView(bannerView);
				//设置广告的交互回调
				ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {

					@Override
					public void onAdClicked(View view, int type) {
					}

					@Override
					public void onAdShow(View view, int type) {
						// If closeBanner ran between the attach and the first show, the container
						// is emptied when the show happens.
						if (bannerctr == false && mnormalBannerContainer != null) {
							mnormalBannerContainer.removeAllViews();
						}
					}
				});
			}
		});
	}

	/**
	 * Creates the bottom container before requesting, then renders every result.
	 * bindExpressAdListener then caches the view in exadview and attaches it only if esbannerctr
	 * is set.
	 */
	private static void preloadExpressAd(final String codeId) {
		Log.e("xiaoxie", "preloadExpressAd1111 " + codeId);
		addBannerViewToContentView(mContext, Gravity.BOTTOM);
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(350, 0)
				.setImageAcceptedSize(640, 320)
				.build();
		mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int i, String s) {
				Log.e("xiaoxie", "222 preloadExpressAd onError message" + s);
				if (mBannerContainer != null) {
					mBannerContainer.removeAllViews();
				}
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
				Log.e("xiaoxie", "222 preloadExpressAd ");
				if (list == null || list.size() == 0) {
					return;
				}
				Log.e("xiaoxie", "2122 preloadExpressAd ");
				mTTAd = list.get(0);
				bindExpressAdListener(mTTAd);
				startTime = System.currentTimeMillis();
				mTTAd.render();

			}
		});
	}

	/**
	 * Sends the same request as loadExpressAd, but always renders the result, so bindAdListener
	 * refreshes the bannerview cache whether or not a banner is wanted.
	 */
	private static void preloadBanner(final String codeId) {
		Log.e("xiaoxie", "preloadBanner " + codeId);
		Log.e("xiaoxie", "preloadBanner " + codeId);
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(350, 0)
				.setImageAcceptedSize(640, 320)
				.build();

		mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

			@Override
			public void onError(int code, String message) {
				if (mnormalBannerContainer != null) {
					mnormalBannerContainer.removeAllViews();
				}
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				Log.e("xiaoxie", "preloadBanner size " + ads);
				if (ads == null || ads.size() == 0) {
					return;
				}
				Log.e("xiaoxie", "preloadBanner");
				mTTAd = ads.get(0);
				mTTAd.setSlideIntervalTime(30 * 1000);
				bindAdListener(mTTAd);
				startTime = System.currentTimeMillis();
				mTTAd.render();
			}
		});
	}


	/**
	 * Other-banner request that renders only while esbannerctr1 is still set when the ad arrives.
	 */
	private static void loadExBanner(String codeId) {
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(350, 0)
				.setImageAcceptedSize(640, 320)
				.build();
		mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int i, String s) {
				Log.e("xiaoxie", "222 loadExpressInfo onError message" + s);
				if (mnormalBannerContainer != null) {
					mnormalBannerContainer.removeAllViews();
				}
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
				Log.e("xiaoxie", "222 bindExpressBannerAdListener ");
				if (esbannerctr1 == false) {
					return;
				}
				if (list == null || list.size() == 0) {
					return;
				}
				Log.e("xiaoxie", "2122 bindExpressBannerAdListener ");
				mTTAd = list.get(0);
				bindExpressBannerAdListener(mTTAd);
				startTime = System.currentTimeMillis();
				mTTAd.render();
			}
		});

	}

	/**
	 * Other-banner request that always renders, refreshing the exbanneradview cache.
	 */
	private static void preloadExBanner(String codeId) {
		Log.e("xiaoxie", "!!preloadExBanner" + codeId);
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(350, 0)
				.setImageAcceptedSize(640, 320)
				.build();
		mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int i, String s) {
				Log.e("xiaoxie", "222 loadExpressInfo onError message" + s);
				if (exnormalBannerContainer != null) {
					exnormalBannerContainer.removeAllViews();
				}
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
				Log.e("xiaoxie", "222 onNativeExpressAdLoad ");
				if (list == null || list.size() == 0) {
					return;
				}
				Log.e("xiaoxie", "2122 onNativeExpressAdLoad ");
				mTTAd = list.get(0);
				bindExpressBannerAdListener(mTTAd);
				startTime = System.currentTimeMillis();
				mTTAd.render();

			}
		});
	}

	/**
	 * Standard banner-express request that drops the ad if closeBanner has cleared bannerctr
	 * meanwhile, and sets a 30-second rotation on any ad it keeps.
	 */
	private static void loadExpressAd(String codeId) {
		Log.e("xiaoxie", "loadExpressAd1111 " + codeId);
		Log.e("xiaoxie", "loadExpressAd " + codeId);
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(350, 0)
				.setImageAcceptedSize(640, 320)
				.build();

		mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

			@Override
			public void onError(int code, String message) {
				if (mnormalBannerContainer != null) {
					mnormalBannerContainer.removeAllViews();
				}
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				Log.e("xiaoxie", "onNativeExpressAdLoad size " + ads);
				if (ads == null || ads.size() == 0 || bannerctr == false) {
					return;
				}
				Log.e("xiaoxie", "onNativeExpressAdLoad");
				mTTAd = ads.get(0);
				mTTAd.setSlideIntervalTime(30 * 1000);
				bindAdListener(mTTAd);
				startTime = System.currentTimeMillis();
				mTTAd.render();
			}
		});
	}

	/**
	 * Binds standard banner ads. Every render is cached in bannerview and is attached to the
	 * existing mnormalBannerContainer only while bannerctr is set and esbannerctr is clear. No new
	 * container is created here.
	 */
	private static void bindAdListener(TTNativeExpressAd ad) {

		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {

			}

			@Override
			public void onAdShow(View view, int type) {
				Log.e("xiaoxie", "onAdShow" + (System.currentTimeMillis() - startTime));

			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				Log.e("xiaoxie", "112221 render fail:" + (System.currentTimeMillis() - startTime));
				Log.e("xiaoxie", msg + " code:" + code);
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				Log.e("xiaoxie", "render suc:" + (System.currentTimeMillis() - startTime));
				bannerview = view;
				if (bannerctr == false || esbannerctr == true) {
					return;
				}
				Log.e("xiaoxie", "render suc: 1111" + (System.currentTimeMillis() - startTime));
				if (mnormalBannerContainer != null) {
					mnormalBannerContainer.removeAllViews();
					mnormalBannerContainer.addView(view);
				}
			}
		});
		if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			ad.setDownloadListener(new TTAppDownloadListener() {
				@Override
				public void onIdle() {
				}

				@Override
				public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
					if (!mHasShowDownloadActive) {
						mHasShowDownloadActive = true;
						return;
					}
				}

				@Override
				public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
				}

				@Override
				public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
				}

				@Override
				public void onInstalled(String fileName, String appName) {
				}

				@Override
				public void onDownloadFinished(long totalBytes, String fileName, String appName) {
				}
			});
		}
	}

	/**
	 * Loads a vertical full-screen video into mttFullVideoAd. Load errors are toasted, and the
	 * interaction callbacks are empty, so nothing about playback reaches the game script.
	 */
	private static void loadAd(String codeId) {
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
				.build();


		//请求广告，对请求回调的广告作渲染处理
		mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				TToast.show(mContext, message);
			}

			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
				mttFullVideoAd = ad;
				mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

					@Override
					public void onAdShow() {
					}

					@Override
					public void onAdVideoBarClick() {
					}

					@Override
					public void onAdClose() {
					}

					@Override
					public void onVideoComplete() {
					}

					@Override
					public void onSkippedVideo() {
					}
				});
			}

			@Override
			public void onFullScreenVideoCached() {
				// Shown when the video finishes caching, which is separate from the load callback
				// above.
				TToast.show(mContext, "FullVideoAd video cached");
			}
		});
	}

	//开屏广告
	public static void LoadSplashVideo(){
		// Loads a splash ad into mttSplashAd on the UI thread. Nothing in this path adds the ad's
		// view to a container.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					loadSplashAd(AdCodeIds.SPLASH);
				} catch (Exception e) {
				}
			}
		});
	}

	private static void loadSplashAd(String codeId) {
AdSlot	adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
				.build();


		//请求广告，对请求回调的广告作渲染处理
		mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
			@Override
			public void onError(int code, String message) {
				// Only errors are surfaced, as a toast. The timeout and interaction callbacks do
				// nothing.
				TToast.show(mContext, message);
			}

			@Override
			public void onTimeout() {

			}

			@Override
			public void onSplashAdLoad(TTSplashAd ad) {
				mttSplashAd = ad;
				mttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
					@Override
					public void onAdClicked(View view, int type) {

					}

					@Override
					public void onAdShow(View view, int type) {

					}

					@Override
					public void onAdSkip() {

					}

					@Override
					public void onAdTimeOver() {

					}
				});
			}
		});
	}

	//视频广告
	public static void loadRewardVideo() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					loadRewardAd(AdCodeIds.REWARD_VIDEO);
				} catch (Exception e) {
				}
			}
		});
	}

	//显示广告
	public static void showRewardVideo() {
		// In debug mode, the script is told the ad succeeded with 1 and a reload starts, without
		// any ad being shown.
		if(isdebug) {
			Log.d("xiaoxie", "showRewardVideo debug");
			Cocos2dxHelper.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString("cc.wxcb.onADback(" + 1 + ")");
					loadRewardVideo();
				}
			});
			return;
		}

		// The ad is shown on the UI thread and then cleared, so each loaded ad plays once. The
		// outcome reaches the script through onAdClose or onVideoError.
		if (mttRewardVideoAd != null) {
			//在获取到广告后展示
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					mttRewardVideoAd.showRewardVideoAd(mActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
					mttRewardVideoAd = null;
				}
			});

		} else {
			// With no ad ready, only a load starts. This call produces no onADback, so the script
			// has to call again later.
			loadRewardVideo();
		}
	}

	/**
	 * Requests a vertical reward video with a fixed reward name, amount, user id and extra string,
	 * and stores it in mttRewardVideoAd for showRewardVideo.
	 */
	private static void loadRewardAd(String codeId) {
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setRewardName("金币") //奖励的名称
				.setRewardAmount(3)  //奖励的数量
				.setUserID("user123")//用户id
				.setMediaExtra("media_extra") //附加参数
				.setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
				.build();

		//请求广告，对请求回调的广告作渲染处理
		mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.e("xiaoxie", message);

			}

			@Override
			public void onRewardVideoCached() {
				Log.e("xiaoxie", "onRewardVideoCached");
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				Log.e("xiaoxie", "onRewardVideoAdLoad");
				mttRewardVideoAd = ad;
				mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
					// Kept per loaded ad. It stays false unless onRewardVerify reports true before
					// the ad is closed.
					private boolean mRewardVerified;

					@Override
					public void onAdShow() {
						Log.e("xiaoxie", "onAdShow");
					}

					@Override
					public void onAdVideoBarClick() {
						Log.e("xiaoxie", "onAdVideoBarClick");
					}

					@Override
					public void onAdClose() {
						Log.e("xiaoxie", "onAdClose");

						// Runs on the GL thread, where the script engine runs. The callback
						// receives 1 for a verified reward and -1 otherwise, and the next ad is
						// then preloaded.
						Cocos2dxHelper.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxJavascriptJavaBridge.evalString("cc.wxcb.onADback(" + (mRewardVerified ? 1 : -1) + ")");
								loadRewardVideo();
							}
						});

					}

					@Override
					public void onVideoComplete() {
						Log.e("xiaoxie", "onVideoComplete");

					}

					@Override
					public void onVideoError() {
						Log.e("xiaoxie", "onVideoError");


						Cocos2dxHelper.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								// A playback error always reports -1 and then preloads the next
								// ad.
								Cocos2dxJavascriptJavaBridge.evalString("cc.wxcb.onADback(" + -1 + ")");
								loadRewardVideo();
							}
						});
					}

					@Override
					public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
						Log.e("xiaoxie", "onRewardVerify");
						mRewardVerified = rewardVerify;
					}

					@Override
					public void onSkippedVideo() {
						Log.e("xiaoxie", "onSkippedVideo");
					}
				});
			}
		});
	}

	/**
	 * Opens the share sheet with the caller's title and image URL and a fixed text and link. When
	 * the static platform field is set, the share is limited to that platform.
	 */
	private static void showShare(String url, String title, String describe) {
		OnekeyShare oks = new OnekeyShare();
		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setTitle(title);
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl("http://203.0.113.10/startgame/csycjshare/index1222.html?version=211069");
		// text是分享文本，所有平台都需要这个字段
		oks.setText("下载立得新手红包，合成财神领红包，红包可提现到微信零钱");
		oks.setImageUrl(url);
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl("http://203.0.113.10/startgame/csycjshare/index1222.html?version=211069");

		// 启动分享GUI

		oks.show(mContext);
	}

	private static void wechatLogin(){
		Log.d("xiaoxie", "wechatLogin");
		// Login runs through the platform's showUser call, and the result arrives in one of the
		// listener callbacks below.
		Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
		weChat.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform plat, int action, Throwable throwable) {
				Log.d("xiaoxie", "onError arg0 " + plat + " arg1 " + action + " arg2 " + throwable);

				// Errors for action 8 are reported as event d2001, and errors for any other action
				// as d2002.
				if (action == 8) {
					reportEvent("d2001", "", "");
				} else {
					reportEvent("d2002", "", "");
				}
			}
			@Override
			public void onComplete(Platform plat, int action,final HashMap<String, Object> res) {
				Log.d("xiaoxie ", "onComplete " + plat.getName() + "  arg1 " + action);


				// Only completions for action 8 send profile data to the script. Other actions are
				// only logged.
				if (action == 8) {

					PlatformDb db = plat.getDb();
					try {
						final JSONObject data = new JSONObject();
						data.put("openid", db.get("openid"));
						// gender is always sent as 1, whatever the profile holds.
						data.put("gender", 1);
						data.put("icon", db.getUserIcon());
						data.put("nickname", db.getUserName());

						Cocos2dxHelper.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Log.d("xiaoxie ", "back " + data.toString());

								Log.d("xiaoxie 11 ", "cc.wxcb.onLoginResp(\"" + data + "\");");
								// The JSON is inserted as an object literal. For example,
								// {"openid":"x","gender":1} becomes
								// cc.wxcb.onLoginResp({"openid":"x","gender":1}) when evaluated on
								// the GL thread.
								Cocos2dxJavascriptJavaBridge.evalString("cc.wxcb.onLoginResp(" + data + ")");

								Log.d("xiaoxie ", "onLoginResp");
							}
						});
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
			@Override
			public void onCancel(Platform plat, int action) {
			}
		});
		weChat.SSOSetting(true);
		// The share library is given the activity before showUser, so the login flow has an
		// activity to work from.
		ShareSDK.setActivity(mActivity);
		weChat.showUser(null);
	}

	/**
	 * Sends event id to the analytics agent with msg and type as attributes. wechatLogin passes
	 * empty strings for both.
	 */
	public static void reportEvent(String id, String msg, String type) {

		Log.d("xiaoxie", "reportEvent " + id + " msg " + msg + " type " + type);
		Map<String, Object> map = new HashMap<>();
		map.put("msg", msg);
		map.put("type", type);
		MobclickAgent.onEventObject(mContext, id, map);
		Log.d("xiaoxie", "reportEvent end" + id + " msg " + msg + " type " + type);
	}

	/**
	 * Shows a quit prompt on the UI thread. Cancel only dismisses it, while confirm calls
	 * System.exit(0), which ends the process without running the remaining activity callbacks.
	 */
	public void QuiteGame() {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);

				dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				dialog.setMessage("是否退出游戏？");
				dialog.setNeutralButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						System.exit(0);
					}
				});
				dialog.create().show();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back is consumed and opens the quit prompt, returning true. Other keys return false
		// without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			QuiteGame();
			flag = true;
		}
		return flag;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SDKWrapper.getInstance().onDestroy();
		// Only the ad held in mTTAd, the latest express load, is destroyed and cleared here.
		if (mTTAd != null) {
			mTTAd.destroy();
			mTTAd = null;
		}
	}

}
