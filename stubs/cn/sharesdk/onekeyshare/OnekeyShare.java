// Stand-in for ShareSDK's share panel (a share service, not rebuilt here): it hands the share to Android's own share sheet.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
	private String mTitle;
	private String mText;
	private String mUrl;

	// The share sheet lets the user pick the app.
	public void setPlatform(String platform) {
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	// The share sheet carries one link: the url's.
	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
		mText = text;
	}

	// The share sheet carries text only.
	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
		send.putExtra(Intent.EXTRA_TEXT, mText + " " + mUrl);
		context.startActivity(Intent.createChooser(send, mTitle));
	}
}
