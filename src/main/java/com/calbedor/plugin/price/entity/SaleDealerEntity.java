package com.calbedor.plugin.price.entity;

import java.io.Serializable;

/**
 * One dealer handed to SaleSubMapActivity in the "dealerList" extra (pageTo 2). Latitude and
 * longitude are strings; the map fragment parses them.
 */
public class SaleDealerEntity implements Serializable {

    /**
     * This travels as a Serializable Intent extra; keep the fixed version so both ends agree.
     */
    private static final long serialVersionUID = 1L;

    private String name;// 经销商名称

    private String shortName;// 经销商简称

    /**
     * The coordinates stay text here, so a malformed value is not caught in this class.
     */
    private String lat;// 纬度

    private String lon;// 经度

    /**
     * Dealer price is text in 万, as the field comment says.
     */
    private String dealerPrice;// 经销商报价（万）

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getDealerPrice() {
        return dealerPrice;
    }

    public void setDealerPrice(String dealerPrice) {
        this.dealerPrice = dealerPrice;
    }
}
