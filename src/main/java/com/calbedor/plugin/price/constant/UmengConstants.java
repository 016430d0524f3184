/*
 * Defines string constants in pairs of kinds: lowercase identifiers that end in "_KEY" or "_key"
 * (such as "v481_car_owner_price"), and hyphen-separated Chinese labels that name a section, a
 * page or source, and an action. Constant name prefixes V400, V481 and V505 match the prefixes
 * inside the identifier strings. The class holds no state and no logic, so which label belongs
 * with which identifier is set only by grouping and naming, not by code.
 */
package com.calbedor.plugin.price.constant;

/**
 * Each field is a static final String set from a literal, so Java copies the value into every
 * class that uses it; those classes must be rebuilt after a value here changes.
 */
public class UmengConstants {
    //询价、电话来源
    public static final String V400_OTHER_SALEKEY_KEY = "v400_other_saleKey";
    /**
     * These v400 labels have two segments, source type then page, unlike the three-segment labels
     * in later groups.
     */
    public static final String V400_OTHER_SALEKEY_FROM_OWNERS_SPECS = "询价来源-车主价格详情";
    public static final String V400_OTHER_SALEKEY_PHONE_FROM_OWNERS_PRICES = "电话来源-车主价格详情";
    public static final String V400_OTHER_SALEKEY_PHONE_CONFIRM_FROM__OWNERS_PRICES = "电话二次确认来源-车主价格详情";
    //登录注册
    public static final String V400_OTHER_LOGIN_REGISTER_KEY = "v400_other_login_register";
    /**
     * Nothing in code ties this label to the login identifier above it; only its placement does.
     */
    public static final String V400_OTHER_LOGIN_REGISTER_FROM_PUBLISH_PRICE = "登录注册来源-发布车主价格";

    //               481车主价格Key    ：
    public static final String V481_CAR_OWNER_PRICE_KEY = "v481_car_owner_price";//车主价格整体
    //规划设计->车主价格->车主价格列表->车型价格列表;
    public static final String V481_CAR_OWNER_SPECPRICE = "车主价格-车型价格页";
    /**
     * Spec-page labels share the "车主价格-车型价格页" prefix and add an action segment, for example the
     * avatar tap label ends in "头像点击".
     */
    public static final String V481_CAR_OWNER_SPECPRICE_USER_AVATOR = "车主价格-车型价格页-头像点击";
    public static final String V481_CAR_OWNER_SPECPRICE_SPEC_SWITCH = "车主价格-车型价格页-车型";
    public static final String V481_CAR_OWNER_SPECPRICE_CITY_SWITCH = "车主价格-车型价格页-城市";
    public static final String V481_CAR_OWNER_SPECPRICE_INVOICE = "车主价格-车型价格页-发票";
    public static final String V481_CAR_OWNER_SPECPRICE_PRICEORDER = "车主价格-车型价格页-价格";
    public static final String V481_CAR_OWNER_SPECPRICE_TIMEORDER = "车主价格-车型价格页-时间";
    /**
     * The sort direction labels append a direction word to the order label, so "车主价格-车型价格页-时间"
     * gains "旧到新" for ascending.
     */
    public static final String V481_CAR_OWNER_SPECPRICE_TIMEORDER_ASC = "车主价格-车型价格页-时间旧到新";
    public static final String V481_CAR_OWNER_SPECPRICE_TIMEORDER_DESC = "车主价格-车型价格页-时间新到旧";
    public static final String V481_CAR_OWNER_SPECPRICE_PRICEORDER_ASC = "车主价格-车型价格页-价格低到高";
    public static final String V481_CAR_OWNER_SPECPRICE_PRICEORDER_DESC = "车主价格-车型价格页-价格高到低";
    public static final String V481_CAR_OWNER_SPECPRICE_INVOICE_YES = "车主价格-车型价格页-发票有";
    public static final String V481_CAR_OWNER_SPECPRICE_INVOICE_UNLIMITED = "车主价格-车型价格页-发票不限";
    public static final String V481_CAR_OWNER_SPECPRICE_CITY_CHANGED = "车主价格-车型价格页-切换城市";
    public static final String V481_CAR_OWNER_SPECPRICE_SPEC_CHANGED = "车主价格-车型价格页-切换车型";
    /**
     * Source labels use "来源" as the middle segment instead of a page name, keeping them apart from
     * on-page action labels.
     */
    public static final String V481_CAR_OWNER_SPECPRICE_FORM_SPEC_PRICE = "车主价格-来源-车型报价";
    public static final String V481_CAR_OWNER_SPECPRICE_FORM_SPEC_NAVIGATION = "车主价格-来源-车型页导航";
    //规划设计->车主价格->车主价格列表->车系价格列表
    public static final String V481_CAR_OWNER_SERIESPRICE = "车主价格-车系价格页";
    /**
     * The series group mirrors the spec group but uses "车系价格页" as its middle segment, which keeps
     * every value distinct from its spec counterpart.
     */
    public static final String V481_CAR_OWNER_SERIESPRICE_USER_AVATOR = "车主价格-车系价格页-点击头像";
    public static final String V481_CAR_OWNER_SERIESPRICE_PRICEORDER = "车主价格-车系价格页-价格";
    public static final String V481_CAR_OWNER_SERIESPRICE_TIMEORDER = "车主价格-车系价格页-时间";
    public static final String V481_CAR_OWNER_SERIESPRICE_TIMEORDER_ASC = "车主价格-车系价格页-时间旧到新";
    public static final String V481_CAR_OWNER_SERIESPRICE_TIMEORDER_DESC = "车主价格-车系价格页-时间新到旧";
    public static final String V481_CAR_OWNER_SERIESPRICE_PRICEORDER_ASC = "车主价格-车系价格页-价格低到高";
    public static final String V481_CAR_OWNER_SERIESPRICE_PRICEORDER_DESC = "车主价格-车系价格页-价格高到低";
    public static final String V481_CAR_OWNER_SERIESPRICE_INVOICE = "车主价格-车系价格页-发票";
    public static final String V481_CAR_OWNER_SERIESPRICE_INVOICE_YES = "车主价格-车系价格页-发票有";
    public static final String V481_CAR_OWNER_SERIESPRICE_INVOICE_UNLIMITED = "车主价格-车系价格页-发票不限";
    public static final String V481_CAR_OWNER_SERIESPRICE_CITY_SWITCH = "车主价格-车系价格页-城市";
    public static final String V481_CAR_OWNER_SERIESPRICE_CITY_CHANGED = "车主价格-车系价格页-切换城市";
    public static final String V481_CAR_OWNER_SERIESPRICE_FORM_SERIES_SUMMARY = "车主价格-来源-车系综述";
    public static final String V481_CAR_OWNER_SERIESPRICE_FORM_SERIES_NAVIGATION = "车主价格-来源-车系页导航";
    /**
     * This label ends in the same "车型" segment as the spec page's switch label; only the middle
     * segment tells them apart.
     */
    public static final String V481_CAR_OWNER_SERIESPRICE_SERIES_SWITCH = "车主价格-车系价格页-车型";
    public static final String V481_CAR_OWNER_SERIESPRICE_SERIES_CHANGED = "车主价格-车系价格页-切换车型";
    //价格详情
    public static final String V481_CAR_OWNER_PRICE_SOURCE_KEY = "v481_car_owner_price_source";//车主价格来源
    /**
     * Source and detail get separate identifiers, and the detail labels below start with "价格详情"
     * rather than "车主价格".
     */
    public static final String V481_CAR_OWNER_PRICEDETAIL_KEY = "v481_car_owner_pricedetail";//车主价格详情
    public static final String V481_CAR_OWNER_PRICEDETAIL_FROM_SPECPRICE = "价格详情-来源-车型价格页";
    public static final String V481_CAR_OWNER_PRICEDETAIL_FROM_SERIESPRICE = "价格详情-来源-车系价格页";
    public static final String V481_CAR_OWNER_PRICEDETAIL_DELEAR = "价格详情-经销商块";

    //                        505
    //                     车主价格
    public static final String V505_PRICE_KEY = "v505_price";
    public static final String V505_PRICE_FROM_SPEC_PRICELIST = "车主价格-发布来源-车型价格列表";
    public static final String V505_PRICE_FROM_SERIES_PRICELIST = "车主价格-发布来源-车系价格列表";
    public static final String V505_PRICE_FROM_OWNER_PRICELIST = "车主价格-发布来源-我的车主价格";
    public static final String V505_PRICE_PUBLISH_SAVE_DRAFT = "车主价格-发布页-存入草稿";
    public static final String V505_PRICE_PUBLISH_COMMIT = "车主价格-发布页-发表价格";
    /**
     * This value starts with the full V505_PRICE_PUBLISH_COMMIT value plus a fourth segment, so a
     * prefix match on the commit label would also match success.
     */
    public static final String V505_PRICE_PUBLISH_COMMIT_SUCCESS = "车主价格-发布页-发表价格-提交成功";
    public static final String V505_PRICE_PUBLISH_COMMIT_INVOICE = "车主价格-发布页-上传发票";
    /**
     * Likewise, the invoice success label extends V505_PRICE_PUBLISH_COMMIT_INVOICE with "上传成功".
     */
    public static final String V505_PRICE_PUBLISH_COMMIT_INVOICE_SUCCESS = "车主价格-发布页-上传发票-上传成功";
    public static final String V505_PRICE_PUBLISH_BACK = "车主价格-发布页-返回";
}
