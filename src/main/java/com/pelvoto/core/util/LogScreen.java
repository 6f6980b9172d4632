package com.pelvoto.core.util;

import android.content.Context;
import android.view.Gravity;

/**
 * Where on-screen logs go: the context and window type of their overlay, their colour and corner.
 */
public class LogScreen {
	public static Context mContext;
	public static int mTypeLayoutParams = 2014;
	public static int mColor = 0xFF00FF00;
	public static int mGravity = Gravity.BOTTOM | Gravity.RIGHT;
}
