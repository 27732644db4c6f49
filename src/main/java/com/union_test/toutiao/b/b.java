package com.union_test.toutiao.b;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class b extends Handler {
	public interface a {
		void handleMsg(Message msg);
	}

	private final WeakReference<a> mWeakReference;

	public b(a handler) {
		mWeakReference = new WeakReference<a>(handler);
	}

	@Override
	public void handleMessage(Message msg) {
		a handler = mWeakReference.get();
		if (handler != null) {
			handler.handleMsg(msg);
		}
	}
}
