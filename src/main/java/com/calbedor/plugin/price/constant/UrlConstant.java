/*
 * Builds the plugin's request URLs once, when the class initializes, by chaining private helpers:
 * each starts with a scheme, picks a public or _NC host, appends a versioned path segment, and the
 * public field then appends its endpoint path. The jiage helpers share getCommRequestUrl and
 * getJiaGeComRequestUrl, which hand back fresh StringBuilders for the next helper to extend before
 * converting them to strings. The helpers read only compile-time constant strings, so the public
 * fields may call them regardless of declaration order; a helper that read a non-constant static
 * field declared later would see null.
 */
package com.calbedor.plugin.price.constant;

public class UrlConstant {
    /**
     * Version values join a prefix to form one path segment: JIAGE_VERSION_CODE follows /jiage_v
     * (giving /jiage_v7.9.5), VERSION_CODE follows /cars_v and /dealer_v, and VERSION_CODE_FORUSER
     * follows /user_v.
     */
    private static final String JIAGE_VERSION_CODE = "7.9.5";
    private static final String USER_DOMAINNAE = "i.api.carportal.example";
    private static final String VERSION_CODE = "7.5.0";
    private static final String VERSION_CODE_FORUSER = "8.3.5";
    /**
     * Helpers choose between these by isHttp; every URL built in this class passes false, so all
     * of them use HTTPS.
     */
    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";
    /**
     * The _NC hosts are chosen when isNc is true; only GET_IS_PUBLISH_CAR_PRICE and
     * USER_CAR_PRICE_LIST pass true.
     */
    private static final String COMM_INFO_DOMAINNAME = "comm.app.carportal.example";
    private static final String COMM_INFO_DOMAINNAME_NC = "commnc.app.carportal.example";
    private static final String COMMON_VERSION = "/comm_v1.0.0";

    private static final String USER = "/User";
    private static final String ALIBI = "/alibi";
    private static final String CARS = "/cars";
    private static final String JIAGE_PREX = "/jiage_v";
    private static final String CARS_PREX = "/cars_v";
    private static final String DEARLER_PREX = "/dealer_v";
    private static final String USER_PREX = "/user_v";

    private static final String MOBILE_DOMAINNAME = "mobile.app.carportal.example";
    private static final String MOBILE_DOMAINNAME_NC = "mobilenc.app.carportal.example";
    private static final String JIAGE_DOMAINNAME = "cars.app.carportal.example";
    private static final String JIAGE_DOMAINNAME_NC = "carsnc.app.carportal.example";

    /**
     * Fixed literals such as this one, invokes_url and the publish, update, visitor and invoice
     * endpoints ignore the host and version constants, so edits to those constants leave them
     * unchanged.
     */
    public static final String OWNER_PRIVATELETTERDETAIL_PLUGIN_SCHEME = "autohome://user/privateletterdetail";// 私信详情页面
    public static final String invokes_url = "https://x.imgcdn.example/jiage/html/app/eg.html?v=1";

    /** 省份 **/
    public static final String PROVINCE = getCommInfoCommRequestUrl(false, false) + "/news/province";
    /** 时间戳 **/
    public static final String TIMESTAMP = getCommInfoCommRequestUrl(false, false) + "/mobile/timestamp.ashx";

    /** 车主报价接口(ownerpricecinfo) **/
    public static final String OWNER_PRICEC_INFO = getJiaGeCarRequestUrl(false, false) + "/ownerpricecinfo";

    /** 车型分组(specgrouplist) **/
    public static final String SPEC_GROUP_LIST = getJiaGeCarRequestUrl(false, false) + "/specgrouplist";

    /** 车系价格(seriespricelist) **/
    public static final String SERIES_PRICE_LIST = getJiaGeCarRequestUrl(false, false) + "/seriespricelist";

    /** 车型价格(specpricelist) **/
    public static final String SPEC_PRICE_LIST = getJiaGeCarRequestUrl(false, false) + "/specpricelist";

    /** 是否可发布报价(GetIspublishCarPrice) **/
    public static final String GET_IS_PUBLISH_CAR_PRICE = getJiaGeUserRequestUrl(false, true) + "/GetIspublishCarPrice.ashx";

    /** alibi经销商列表(alibidealerlist) **/
    public static final String ALIBI_DEALER_LIST = getJiaGeAlibiRequestUrl(false, false) + "/alibidealerlist";

    /** 车型信息接口 **/
    public static final String SPECS_LIST = getCommInfoCommRequestUrl(false, false) + "/cars/specslist";

    /** 车系报价接口 **/
    public static final String SERIES_PRICE = getCommInfoCommRequestUrl(false, false) + "/cars/seriesprice";

    /** 品牌接口 **/
    public static final String BRANDS = getCommInfoCommRequestUrl(false, false) + "/cars/brands";

    /** 经销商品牌接口 **/
    public static final String BRANDS_DEALER = getDealerComRequestUrl(false, false) + "/brandsdealer";

    /** 发布车主报价 */
    public static final String PUBLISH_PRICE = "https://jiage.api.carportal.example/api/carprice/SavePrice";

    /** 更新车主报价 */
    public static final String UPDATA_PRICE = "https://jiage.api.carportal.example/api/carprice/UpdatePrice";

    /** 添加访客 */
    public static final String ADDVISITOR = "https://carprice.api.carportal.example/api/carprice/addVisitor";

    /** 获取指定车型市场参考价 */
    public static final String CAR_REF_PRICE = getJiaGeCarRequestUrl(false, false) + "/getcarrefprice";

    /** 单车型车主报价信息获取接口 */
    public static final String USER_CAR_PRICE_LIST = getUserRequestUrl(false, true, "/User/getusercarpricelist.ashx");

    /** 车主更新报价上传发票 */
    public static final String UPLOAD_INVOICES = "https://jiage.api.carportal.example/api/carprice/UploadInvoices";

    /**
     * Uses the two-argument getUserRequestUrl, so the result is HTTPS, then USER_DOMAINNAE, then
     * this path, with no version segment.
     */
    public static final String USER_PRIVATE_LETTER_AUTHORITY = getUserRequestUrl(false, "/api/user/PrivateLetterAuthority");

    /**
     * 公共层服务器地址
     *
     * @param #isHttp
     *            是否是http协议 true: http false: https
     * @param #isNc
     *            是否是内网 true:是 false：否
     * @return
     */
    private static String getCommInfoCommRequestUrl(boolean isHttp, boolean isNc) {
        // With isHttp and isNc both false, as every caller passes, this yields HTTPS +
        // COMM_INFO_DOMAINNAME + /comm_v1.0.0; callers then add a path that starts with /, e.g.
        // /news/province.
        StringBuilder url = new StringBuilder();
        if (isHttp) {
            url.append(HTTP);
        } else {
            url.append(HTTPS);
        }
        if (isNc) {
            url.append(COMM_INFO_DOMAINNAME_NC);
        } else {
            url.append(COMM_INFO_DOMAINNAME);
        }
        // 公用层版本号
        url.append(COMMON_VERSION);
        return url.toString().trim();
    }

    /**
     * 获取请求域名
     * */
    private static StringBuilder getCommRequestUrl(boolean isHttp, boolean isNc) {
        // Returns a new builder on each call holding only the scheme and the jiage host; because
        // callers append their own segments to it, reusing one builder across calls would mix
        // suffixes.
        StringBuilder builder = new StringBuilder();
        // 是否是http协议或者https协议
        if (isHttp) {
            builder.append(HTTP);
        } else {
            builder.append(HTTPS);
        }
        if (isNc) {
            builder.append(JIAGE_DOMAINNAME_NC);
        } else {
            builder.append(JIAGE_DOMAINNAME);
        }

        return builder;
    }

    /**
     * 获取jiage请求域名
     * */
    private static StringBuilder getJiaGeComRequestUrl(boolean isHttp, boolean isNc) {
        // Adds /jiage_v7.9.5 after the host; the car, user and alibi helpers each append one more
        // segment to this same fresh builder.
        StringBuilder builder = getCommRequestUrl(isHttp, isNc);
        // 拼接版本信息
        builder.append(JIAGE_PREX).append(JIAGE_VERSION_CODE);
        return builder;
    }
    /**
     * 车型服务器地址
     *
     * @param #isHttp
     *            是否是http协议 true: http false: https
     * @param #isNc
     *            是否是内网 true:是 false：否
     * @return
     */
    private static String getJiaGeCarRequestUrl(boolean isHttp, boolean isNc) {
        // With false, false this gives HTTPS + JIAGE_DOMAINNAME + /jiage_v7.9.5/cars, and
        // OWNER_PRICEC_INFO then adds /ownerpricecinfo.
        StringBuilder builder = getJiaGeComRequestUrl(isHttp, isNc);
        builder.append(CARS);
        return builder.toString().trim();
    }
    /**
     * 用户服务器地址
     *
     * @param #isHttp
     *            是否是http协议 true: http false: https
     * @param #isNc
     *            是否是内网 true:是 false：否
     * @return
     */
    private static String getJiaGeUserRequestUrl(boolean isHttp, boolean isNc) {
        // The segment is /User with a capital U; GET_IS_PUBLISH_CAR_PRICE passes isNc true, giving
        // JIAGE_DOMAINNAME_NC + /jiage_v7.9.5/User before its .ashx path.
        StringBuilder builder = getJiaGeComRequestUrl(isHttp, isNc);
        builder.append(USER);
        return builder.toString().trim();
    }
    /**
     * alibi服务器地址
     *
     * @param #isHttp
     *            是否是http协议 true: http false: https
     * @param #isNc
     *            是否是内网 true:是 false：否
     * @return
     */
    private static String getJiaGeAlibiRequestUrl(boolean isHttp, boolean isNc) {
        StringBuilder url = getJiaGeComRequestUrl(isHttp, isNc);
        url.append(ALIBI);
        return url.toString().trim();
    }

    /**
     * 车系服务器地址
     *
     * @param #isHttp
     *            是否是http协议 true: http false: https
     * @param #isNc
     *            是否是内网 true:是 false：否
     * @return
     */
    private static String getCarsComRequestUrl(boolean isHttp, boolean isNc) {
        // Same jiage host, but the path is /cars_v7.5.0/cars instead of the /jiage_v segment.
        StringBuilder url = getCommRequestUrl(isHttp, isNc);
        url.append(CARS_PREX).append(VERSION_CODE).append(CARS);
        return url.toString().trim();
    }

    /**
     * 经销商服务器地址
     *
     * @param #isHttp
     *            是否是http协议 true: http false: https
     * @param #isNc
     *            是否是内网 true:是 false：否
     * @return
     */
    private static String getDealerComRequestUrl(boolean isHttp, boolean isNc) {
        // Dealer base: jiage host + /dealer_v7.5.0/cars, so BRANDS_DEALER ends in
        // /dealer_v7.5.0/cars/brandsdealer rather than using the comm host.
        StringBuilder url = getCommRequestUrl(isHttp, isNc);
        url.append(DEARLER_PREX).append(VERSION_CODE).append(CARS);
        return url.toString().trim();
    }

    /**
     * 用户服务器地址
     *
     * @param #isHttp
     *            是否是http协议 true: http false: https
     * @param #isNc
     *            是否是内网 true:是 false：否
     * @param #reset
     *            请求路径
     * @return
     */
    private static String getUserRequestUrl(boolean isHttp, boolean isNc, String reset) {
        // reset is appended verbatim and must start with /; a null reset makes String.concat throw
        // NullPointerException. USER_CAR_PRICE_LIST passes isNc true, giving MOBILE_DOMAINNAME_NC
        // + /user_v8.3.5/User/getusercarpricelist.ashx.
        return getUserCommRequestUrl(isHttp, isNc).concat(reset).trim();
    }

    /**
     * 得到User公用服务器地址
     *
     * @param #isHttp
     *            是否是http协议 true: http false: https
     * @param #isNc
     *            是否是内网 true:是 false：否
     * @return
     */
    private static String getUserCommRequestUrl(boolean isHttp, boolean isNc) {
        // Uses the mobile hosts rather than the jiage or comm ones, and ends with /user_v8.3.5 as
        // its version segment.
        StringBuilder url = new StringBuilder();
        if (isHttp) {
            url.append(HTTP);
        } else {
            url.append(HTTPS);
        }
        if (isNc) {
            url.append(MOBILE_DOMAINNAME_NC);
        } else {
            url.append(MOBILE_DOMAINNAME);
        }
        url.append(USER_PREX).append(VERSION_CODE_FORUSER);
        return url.toString().trim();
    }

    /**
     * 用户服务器地址
     *
     * @param #isHttp
     *            是否是http协议 true: http false: https
     * @param #reset
     *            请求路径
     * @return
     */
    private static String getUserRequestUrl(boolean isHttp, String reset) {
        // Unlike the three-argument overload, there is no isNc choice and no version segment: the
        // result is the scheme, then USER_DOMAINNAE, then reset.
        StringBuilder url = new StringBuilder();
        if (isHttp) {
            url.append(HTTP);
        } else {
            url.append(HTTPS);
        }
        url.append(USER_DOMAINNAE);
        return url.toString().trim().concat(reset).trim();
    }

}
