/*
 * Builds analytics parameters that carry this plugin's package name and version, both added when
 * it is constructed.
 */
package com.calbedor.plugin.price.constant;

import com.calbedor.mainlib.business.analysis.UmsParams;

public class CarPriceUmsParam extends UmsParams {
	
	public CarPriceUmsParam() {
		super();
		//插件名、版本等基础信息
		put("pluginname", "com.calbedor.plugin.price", 9);
		put("pluginversion", CarPricePluginConstant.versionName, 10);
	}
}
