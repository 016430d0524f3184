/*
 * Data holder for a car series or spec entry and its page data. It carries ids, names, brand and
 * level text, price text, content counts, car-mall switches, a partner contact block, and a return
 * code with a message. Every method is a plain getter or setter with no checks, so ranges such as
 * type being 1 or 2 are kept only by callers. Some strings start as "" and others as null, so
 * getters differ on an unset value, and returncode starts at -1.
 */
package com.calbedor.plugin.price.entity;

import com.miravex.autohome.common.bean.BaseEntity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 我的车系  车款实体类
 */
public class SeriesEntity extends BaseEntity implements Serializable {

    private String bottombtnsubtitle;	//底部按钮的副标题
    /**
     * The setter takes any int; nothing here enforces the two listed values.
     */
    private int type;                    // 1 是厂商车款,2 是经销商车款
    private String bottombtnurl;	//底部按钮的跳转链接
    /**
     * Capitalized fields such as Id, Name and ClubId are assigned without this. because the setter
     * parameters use lowercase names.
     */
    private int Id;//车款id
    private int seriesId;//车系id
    private String Name;//车款名称
    private String ImgUrl;//车款图标
    private String cornericon;//车款icon
    /**
     * Separate from imgCount; the two are stored and read independently.
     */
    private int seriesImgNumber;
    private String BrandName;
    private String Level;
    private String keyword;
    private String pricebetween;
    private String factoryName;
    /**
     * Written by both setClubId and setClub.
     */
    private int ClubId;
    private int ordercount;  //订单数量
    /**
     * A String here, while PricePublishEntity holds brandId as an int, so moving the value between
     * them needs parsing or formatting.
     */
    private String BrandId;
    /**
     * Starts as "", so getLowprice returns empty text rather than null until set otherwise.
     */
    private String lowprice = "";
    /**
     * Held as one string; any list format inside it is left to callers.
     */
    private String specids; //系列的specids
	private boolean isFilter;
    /**
     * LinkedHashMap keeps entries in insertion order; setBaseInfos swaps in the caller's map, and
     * that map's own ordering then applies.
     */
    private Map<String, String> baseInfos = new LinkedHashMap<String, String>();//基本参数

	private int position;
    /**
     * Starts at 0 like the counts below, so an unset count reads as none.
     */
    private int stopSellCarNum = 0;//车在售车数量
    private String carmalltitle = "";// 车商城的title
    private String carmalltext = "";//车商城的副文案
    /**
     * Starts at -1 rather than 0, so an entity never given a response code does not read as
     * success.
     */
    private int returncode = -1;   // 0 成功，否则其他状态码
    private String message = "";   //提示文本
    private String koubeiScore = "";//口碑评分
    /**
     * Separate from koubeiCount; each has its own accessors, and setting one leaves the other
     * unchanged.
     */
    private int count = 0;         //口碑数
    private int bbsId = 0;          //车系bbsid
    /**
     * hotspecid and hotSpecName are set separately, so a caller updating the hot spec must set
     * both.
     */
    private int hotspecid = 0;      //热销车款id
    private String hotSpecName = "";
    private boolean isshowkoubei = false; //是否显示车系口碑提示
    private String displacement = "";
    /**
     * Starts false, so car-mall display stays off until setCarMallShow(true); carMallUrl is a
     * separate field and is not checked against it.
     */
    private boolean isCarMallShow = false; // 车商城展示开关
    private String carMallUrl = ""; // 车商城显示地址
    private PartyGuest mPartyGuest = null;
    private int imgCount = 0; //车图数量
    private int koubeiCount = 0; //口碑数量
    private int dealerCount = 0; //经销商数量
    private int clubCount = 0;//车宝典数量
    private int usedCarCount = 0;//二手车数量
    private int newsCount = 0;//最新资讯数量
    private int videoCount = 0;// 视频数量
    private int explainCount = 0;// 讲解数量
    /**
     * A separate id from Id and hotspecid; nothing here relates them.
     */
    private int attentionspecid = 0; //圈子内车系id
    /**
     * An int flag, not a boolean: per its comment, 1 and 0 are the meaningful values, but
     * setCanaskprice stores any int.
     */
    private int canaskprice = 0;//是否可以问底价 1可 0不可
    private int ownerpricecount = 0;  //车友即时成交价

    /**
     * bottombtnsubtitle and bottombtnurl start as null, unlike the car-mall strings, which start
     * as "".
     */
    public String getBottombtnsubtitle() {
        return bottombtnsubtitle;
    }

    public void setBottombtnsubtitle(String bottombtnsubtitle) {
        this.bottombtnsubtitle = bottombtnsubtitle;
    }

    /**
     * Returns the raw int stored by setType, or 0 if it was never set.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBottombtnurl() {
        return bottombtnurl;
    }

    public void setBottombtnurl(String bottombtnurl) {
        this.bottombtnurl = bottombtnurl;
    }

    public boolean isFilter() {
        return isFilter;
    }

    /**
     * isFilter starts false and changes only here.
     */
    public void setFilter(boolean filter) {
        isFilter = filter;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getHotSpecName() {
        return hotSpecName;
    }

    public void setHotSpecName(String hotSpecName) {
        this.hotSpecName = hotSpecName;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public int getBbsId() {
        return bbsId;
    }

    public void setBbsId(int bbsId) {
        this.bbsId = bbsId;
    }

    public int getHotspecid() {
        return hotspecid;
    }

    public void setHotspecid(int hotspecid) {
        this.hotspecid = hotspecid;
    }

    /**
     * The getter keeps the is prefix of the field name, which gives isIsshowkoubei.
     */
    public boolean isIsshowkoubei() {
        return isshowkoubei;
    }

    public void setIsshowkoubei(boolean isshowkoubei) {
        this.isshowkoubei = isshowkoubei;
    }


    /**
     * getReturncode and getReturnCode both return this same field, so either name can be used.
     */
    public int getReturncode() {
        return returncode;
    }

    public int getKoubeiCount() {
        return koubeiCount;
    }

    public void setKoubeiCount(int koubeiCount) {
        this.koubeiCount = koubeiCount;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public int getReturnCode() {
        return returncode;
    }

    /**
     * The only setter for returncode; both getters see the value stored here.
     */
    public void setReturncode(int returncode) {
        this.returncode = returncode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getKoubeiScore() {
        return koubeiScore;
    }

    public void setKoubeiScore(String koubeiScore) {
        this.koubeiScore = koubeiScore;
    }

    public int getStopSellCarNum() {
        return stopSellCarNum;
    }

    public void setStopSellCarNum(int stopSellCarNum) {
        this.stopSellCarNum = stopSellCarNum;
    }

    public void setClubId(int clubId) {
        ClubId = clubId;
    }

    /**
     * Stores the caller's map reference; passing null makes getBaseInfos return null instead of
     * the empty default map.
     */
    public void setBaseInfos(Map<String, String> baseInfos) {
        this.baseInfos = baseInfos;
    }

    /**
     * Returns the live map, so a caller that edits it changes this entity.
     */
    public Map<String, String> getBaseInfos() {
        return baseInfos;
    }

    public int getClubId() {
        return ClubId;
    }

    /**
     * Does the same as setClubId.
     */
    public void setClub(int clubId) {
        ClubId = clubId;
    }


    /**
     * Id is 0 until setId is called.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getCornericon() {
        return cornericon;
    }

    public void setCornericon(String cornericon) {
        this.cornericon = cornericon;
    }

    public int getSeriesImgNumber() {
        return seriesImgNumber;
    }

    public void setSeriesImgNumber(int seriesImgNumber) {
        this.seriesImgNumber = seriesImgNumber;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }


    public String getPricebetween() {
        return pricebetween;
    }

    public void setPricebetween(String pricebetween) {
        this.pricebetween = pricebetween;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }


    public boolean isCarMallShow() {
        return isCarMallShow;
    }

    public void setCarMallShow(boolean carMallShow) {
        isCarMallShow = carMallShow;
    }

    public String getCarMallUrl() {
        return carMallUrl;
    }

    public void setCarMallUrl(String carMallUrl) {
        this.carMallUrl = carMallUrl;
    }


    public int getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(int ordercount) {
        this.ordercount = ordercount;
    }

    /**
     * position is 0 until set; nothing here ties it to any list index.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns null until setBrandId is called, since BrandId has no initializer.
     */
    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        this.BrandId = brandId;
    }

    /**
     * 合作专员
     */
    public static class PartyGuest {

        /**
         * PartyGuest fields all start as "", so each getter returns empty text unless a setter
         * passes null.
         */
        private String title = "";// 合作专员标题
        /**
         * Independent of title; setting one does not fill the other.
         */
        private String shorttitle = "";// 合作专员标题
        private String sign = "";// 车商签
        private String typesign = "";// 车商签类型
        private String url = "";
        private String signurl = "";
        private String telnumber = "";// 咨询电话

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShorttitle() {
            return shorttitle;
        }

        public void setShorttitle(String shorttitle) {
            this.shorttitle = shorttitle;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTypesign() {
            return typesign;
        }

        public void setTypesign(String typesign) {
            this.typesign = typesign;
        }

        public String getTelnumber() {
            return telnumber;
        }

        public void setTelnumber(String telnumber) {
            this.telnumber = telnumber;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSignurl() {
            return signurl;
        }

        public void setSignurl(String signurl) {
            this.signurl = signurl;
        }
    }

    public String getLowprice() {
        return lowprice;
    }

    /**
     * Accepts null, which replaces the "" default.
     */
    public void setLowprice(String lowprice) {
        this.lowprice = lowprice;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getDealerCount() {
        return dealerCount;
    }

    public void setDealerCount(int dealerCount) {
        this.dealerCount = dealerCount;
    }

    public int getClubCount() {
        return clubCount;
    }

    public void setClubCount(int clubCount) {
        this.clubCount = clubCount;
    }

    public int getUsedCarCount() {
        return usedCarCount;
    }

    public void setUsedCarCount(int usedCarCount) {
        this.usedCarCount = usedCarCount;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getExplainCount() {
        return explainCount;
    }

    public void setExplainCount(int explainCount) {
        this.explainCount = explainCount;
    }

    public int getAttentionspecid() {
        return attentionspecid;
    }

    public void setAttentionspecid(int attentionspecid) {
        this.attentionspecid = attentionspecid;
    }

    public int getCanaskprice() {
        return canaskprice;
    }

    public void setCanaskprice(int canaskprice) {
        this.canaskprice = canaskprice;
    }

    public int getOwnerpricecount() {
        return ownerpricecount;
    }

    public void setOwnerpricecount(int ownerpricecount) {
        this.ownerpricecount = ownerpricecount;
    }

    public String getCarmalltitle() {
        return carmalltitle;
    }

    public void setCarmalltitle(String carmalltitle) {
        this.carmalltitle = carmalltitle;
    }

    public String getCarmalltext() {
        return carmalltext;
    }

    public void setCarmalltext(String carmalltext) {
        this.carmalltext = carmalltext;
    }

    public String getSpecids() {
        return specids;
    }

    public void setSpecids(String specids) {
        this.specids = specids;
    }

}
