// Stand-in for ShareSDK's platform (a sign-in service, not rebuilt here). There is no WeChat on this machine:
// showUser answers with an error, unless a test has put a user into the platform's database.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	// The action that asks for the signed-in user's details.
	private static final int ACTION_USER_INFO = 8;
	private final String mName;
	private final PlatformDb mDb = new PlatformDb();
	private PlatformActionListener mListener;

	Platform(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public PlatformDb getDb() {
		return mDb;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		mListener = listener;
	}

	// There is no WeChat app here to sign in through.
	public void SSOSetting(boolean disable) {
	}

	public void showUser(String account) {
		if (mDb.get("openid") == null) {
			mListener.onError(this, ACTION_USER_INFO, new Throwable(mName + " is not installed on this machine"));
		} else {
			mListener.onComplete(this, ACTION_USER_INFO, new HashMap<String, Object>(mDb.mFields));
		}
	}
}
