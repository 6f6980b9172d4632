package com.pelvoto.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharePreference2 {
	private SharedPreferences mPreferences;

	public void init(Context context, String name) {
		mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public int getIntValue(String key, int def) {
		return mPreferences.getInt(key, def);
	}

	public void saveIntValue(String key, int value) {
		mPreferences.edit().putInt(key, value).apply();
	}
}
