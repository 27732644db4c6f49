/*
 * A Handler that passes each message to an IHandler it holds only weakly, so a queued message does
 * not keep that receiver alive. Once the receiver is collected, messages are dropped.
 */
package com.union_test.toutiao.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
	public interface IHandler {
		void handleMsg(Message msg);
	}

	private final WeakReference<IHandler> mWeakReference;

	public WeakHandler(IHandler handler) {
		mWeakReference = new WeakReference<IHandler>(handler);
	}

	@Override
	public void handleMessage(Message msg) {
		IHandler handler = mWeakReference.get();
		if (handler != null) {
			handler.handleMsg(msg);
		}
	}
}
