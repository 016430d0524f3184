/*
 * Extends the shared UmsParams so every instance starts with this plugin's name and version
 * entries already added.
 */
package com.calbedor.plugin.price.util;

import com.calbedor.mainlib.business.analysis.UmsParams;

public class CarPriceUmsParam extends UmsParams {
	public CarPriceUmsParam() {
		super();
		put("pluginname", "com.calbedor.plugin.price", 9);
		put("pluginversion", "4.0.0", 10);
	}
}
