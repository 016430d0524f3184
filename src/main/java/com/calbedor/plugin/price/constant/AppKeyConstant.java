/*
 * Holds one string constant, the key for checking owner price publish parameters.
 */
package com.calbedor.plugin.price.constant;

public class AppKeyConstant {

    /**
     * 车主报价参数校验秘钥
     */
    public static final String CLUB_PUBLISH_PRICE_KEY = "YOUR_CLUB_PUBLISH_PRICE_KEY";
}
