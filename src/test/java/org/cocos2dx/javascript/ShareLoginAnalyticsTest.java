/*
 * Checks sharing, WeChat sign-in and event reporting against the ShareSDK classes under stubs and
 * the logs of the analytics and bridge calls. Sharing ends in Android's chooser, and sign-in
 * answers come from the platform's database. Sessions are expected to be reported on resume and on
 * pause.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class ShareLoginAnalyticsTest extends AppTestBase {
	@Test
	public void shareOpensTheShareSheetWithTitleTextAndLink() throws Exception {
		// OnekeyShare joins the text and the url with a space. The text should start with a fixed
		// line and carry a link with this path and version query.
		call("showShare", "http://localhost/icon.png", "合成财神", "describe");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("合成财神", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.startsWith("下载立得新手红包"));
		assertTrue(text.contains("/startgame/csycjshare/index1222.html?version=211069"));
	}

	@Test
	public void wechatLoginReportsTheErrorOrAnswersTheGameWithTheUser() throws Exception {
		// With no user in the platform database, showUser answers with an error. The test expects
		// that error to be reported as event d2001, with nothing sent to the game.
		call("wechatLogin");
		idle();
		assertTrue(logs("MobclickAgent").toString().contains("event d2001"));
		assertTrue(logs("JSBridge").isEmpty());

		// ShareSDK keeps one platform per name, so this user is there for the next call.
		ShareSDK.getPlatform(Wechat.NAME).getDb().putUser("openid-1", "http://localhost/icon.png", "小明");
		call("wechatLogin");
		idle();
		List<String> bridge = logs("JSBridge");
		assertEquals(1, bridge.size());
		String script = bridge.get(0);
		assertTrue(script.startsWith("cc.wxcb.onLoginResp("));
		// The JSON is cut out between the call's opening parenthesis and the last character, the
		// closing one.
		JSONObject user = new JSONObject(script.substring("cc.wxcb.onLoginResp(".length(), script.length() - 1));
		assertEquals("openid-1", user.getString("openid"));
		// The platform's data holds no gender, so AppActivity is expected to add gender 1 itself.
		assertEquals(1, user.getInt("gender"));
		assertEquals("http://localhost/icon.png", user.getString("icon"));
		assertEquals("小明", user.getString("nickname"));
	}

	@Test
	public void reportEventSendsEachAttributeUnderItsOwnNameAndSessionsAreReported() {
		// Each attribute should appear as name=value in the logged event line.
		AppActivity.reportEvent("e1", "hello", "click");
		String event = logs("MobclickAgent").toString();
		assertTrue(event.contains("event e1 "));
		assertTrue(event.contains("msg=hello"));
		assertTrue(event.contains("type=click"));

		// Pausing after the launch's resume lets the test check both session lines.
		controller.pause();
		List<String> sessions = logs("MobclickAgent");
		assertTrue(sessions.contains("session resumed: AppActivity"));
		assertTrue(sessions.contains("session paused: AppActivity"));
	}
}
