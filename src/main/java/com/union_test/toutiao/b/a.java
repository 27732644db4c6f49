package com.union_test.toutiao.b;

import android.content.Context;
import android.widget.Toast;

public class a {
	public static void a(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
