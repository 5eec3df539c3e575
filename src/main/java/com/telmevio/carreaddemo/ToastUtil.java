/*
 * Holds the application context from init, which must run before show, and shows short toasts with
 * it.
 */
package com.telmevio.carreaddemo;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示短时Toast提示；应用启动时调用一次init传入Context
 */
public class ToastUtil {
	private static Context mContext;

	public static void init(Context context) {
		mContext = context.getApplicationContext();
	}

	public static void show(String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}
}
