// Stand-in for ShareSDK's store of a platform's signed-in user.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
	final Map<String, String> mFields = new HashMap<>();

	public String get(String key) {
		return mFields.get(key);
	}

	public String getUserIcon() {
		return get("icon");
	}

	public String getUserName() {
		return get("nickname");
	}

	// Only tests call this: it stands for a user who has signed in.
	public void putUser(String openid, String icon, String nickname) {
		mFields.put("openid", openid);
		mFields.put("icon", icon);
		mFields.put("nickname", nickname);
	}
}
