/*
 * Plugin application startup: after the base onCreate it registers networking with the plugin
 * context and turns its runtime and debug logs on only in debug mode. It then initializes the
 * Baidu map SDK, and MultiDex is installed while the base context is attached.
 */
package com.calbedor.plugin.price;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.AHNetConfigs;
import com.baidu.mapapi.SDKInitializer;

public class PriceApplication extends AHBaseApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		AHNetConfigs.getInstance().regist(PluginContext.getInstance().getContext());
		AHNetConfigs.getInstance().enableRuntimeLog(AHClientConfig.getInstance().isDebug());
		AHNetConfigs.getInstance().enableDebugLog(AHClientConfig.getInstance().isDebug());
		SDKInitializer.initialize(PluginContext.getInstance().getContext());
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installed in attachBaseContext, so it is done before onCreate runs.
		MultiDex.install(this);
	}

}
