package com.calbedor.plugin.price.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.framework.core.PluginContext;

/**
 * The plug-in's own stored values: how many times the push prompt has been shown, kept in the
 * plug-in's SharedPreferences so it survives restarts.
 */
public class SpHelper {
	private static final String SP_NAME = "car_price_plugin";
	private static final String KEY_SHOW_PUSH_DIALOG_COUNT = "show_push_dialog_count";

	private static SharedPreferences getSp() {
		// Looked up on every call, so PluginContext must already hold a context.
		return PluginContext.getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static int getShowPushDialogCount() {
		// 0 until a count has been stored.
		return getSp().getInt(KEY_SHOW_PUSH_DIALOG_COUNT, 0);
	}

	public static void setShowPushDialogCount(int count) {
		// apply() writes to disk later, but the in-memory value changes at once, so a read right
		// after sees the new count.
		getSp().edit().putInt(KEY_SHOW_PUSH_DIALOG_COUNT, count).apply();
	}
}
