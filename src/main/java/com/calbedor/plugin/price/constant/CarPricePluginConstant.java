/*
 * Holds the plugin's version name and package name as compile-time string constants.
 */
package com.calbedor.plugin.price.constant;

public class CarPricePluginConstant {

    /** versionName **/
    public static final String versionName = "4.0.0";
    /** packageName **/
    public static final String packageName = "com.calbedor.plugin.price";

}
