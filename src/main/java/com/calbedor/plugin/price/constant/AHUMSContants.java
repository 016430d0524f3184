/*
 * Holds shared string keys, such as brandid or car_owner_price_detail, as public static final
 * constants with no methods or state. Each value is a compile-time constant, so Java inlines it
 * into every class that reads it, and an edited literal only reaches callers that are recompiled.
 * Keys are plain case-sensitive strings, and distinct constants must keep distinct values, since
 * nothing here checks for duplicates.
 */
package com.calbedor.plugin.price.constant;

public class AHUMSContants {
    /** brandid 品牌id **/
    public static final String BRAND_ID = "brandid";
    /** seriesid 车系id **/
    public static final String SERIES_ID = "seriesid";
    /** specid 车型id **/
    public static final String SPECID = "specid";
    /** typeid 价格类型 **/
    public static final String TYPEID = "typeid";
    /** cityid 城市id **/
    public static final String CITYID = "cityid";
    /** userid 用户id **/
    public static final String USER_ID = "userid";
    /** dealerid 经销商id **/
    public static final String DEALERID = "dealerid";
    /** seriesprice 车系价格 **/
    public static final String CAR_OWNER_SERIESPRICE = "car_owner_seriesprice";

    /**
     * 推送提醒弹窗展示
     **/
    public static final String PUSH_DIALOG_SHOW = "push_notice_alert_view";
    /** lotid **/
    public static final String LOT_ID = "lotid";
    /** rowid **/
    public static final String ROWID = "rowid";
    /** latid **/
    public static final String LAT_ID = "latid";
    /** objectid **/
    public static final String OBJECT_ID = "objectid";
    /** car_owner_price_detail 车主报价详情页**/
    public static final String CAR_OWNER_PRICE_DETAIL = "car_owner_price_detail";
    /** car_owner_specprice 车型价格**/
    public static final String CAR_OWNER_SPECPRICE = "car_owner_specprice";
    /** classid **/
    public static final String CLASS_ID = "classid";
    /** car_owner_price_publish 发布车主报价**/
    public static final String CAR_OWNER_PRICE_PUBLISH = "car_owner_price_publish";

    /** phone400 经销商400电话 **/
    public static final String PHONE400 = "phone400";
    /** province 省份 **/
    public static final String PROVINCE = "province";
    /** 报价发布成功 **/
    public static final String PRICE_PUBLISH_SUCCESS = "price_publish_success";

    /**
     * Value matches the constant name in lowercase; renaming the constant keeps the key, but
     * editing the literal changes the key seen by every caller.
     */
    public static final String DEALER_HOME_ENTER = "dealer_home_enter";
    /** 俱乐部车主报价TA **/
    public static final String CLUB_OWNER_PRICE_TA = "club_owner_price_ta";
    /** userid1 **/
    public static final String USER_ID_1 = "userid1";

    /** userid2 **/
    public static final String USER_ID_2 = "userid2";
    public static final String MARKET_CLUE_ENQUIRY_ROOT_CAROWNER_PRICE_DETAIL = "market_clue_enquiry_root_carowner_price_detail";
    /** user_behavior **/
    public static final String USER_BEHAVIOR = "user_behavior";
    /**
     * Differs from the next key only by the twice segment, so the two are separate keys and must
     * stay distinct.
     */
    public static final String MARKET_CLUE_PHONE_ROOT_CAROWNER_PRICE_DETAIL = "market_clue_phone_root_carowner_price_detail";
    public static final String MARKET_CLUE_PHONE_TWICE_ROOT_CAROWNER_PRICE_DETAIL = "market_clue_phone_twice_root_carowner_price_detail";

    public static final String DLR_ENTER_SOURCE = "dlr_enter_source";

    public static final String OWNER_PRICE_PAGE = "owner_price_page";

}
