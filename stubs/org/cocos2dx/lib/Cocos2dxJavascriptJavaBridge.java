// Stand-in for the Cocos2d-x engine's Java-to-JS bridge: there is no JS engine here, so it logs what the game would receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	private static final String TAG = "JSBridge";

	public static void evalString(String script) {
		Log.i(TAG, script);
	}
}
