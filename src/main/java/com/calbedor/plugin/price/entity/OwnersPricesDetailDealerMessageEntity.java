/*
 * Plain data holder for the dealer chosen in an owner price entry: id, name, site, phone,
 * coordinates, promotion flag and sales range. Each field is reached only through its getter and
 * setter, and no method checks or converts values.
 */
package com.calbedor.plugin.price.entity;

public class OwnersPricesDetailDealerMessageEntity {

    /**
     * Spelled dealereid, and the accessors follow that spelling as getDealereid and setDealereid.
     */
    private int dealereid;// 选择的经销商ID

    private String dealername;// 经销商名称

    private String dealersite;// 经销商地点

    /**
     * Latitude and longitude are stored as strings, so a caller must parse them before any numeric
     * use and handle null or non-numeric text.
     */
    private String dealerlat;// 纬度

    private String dealerlon;// 经度

    private int issalespromotion;// 是否促销

    /**
     * sellingrange holds the numeric code and sellingrangename its text; nothing here keeps the
     * two consistent.
     */
    private int sellingrange;// 销售范围

    private String sellingrangename;// 销售范围名称

    private String dealertelephone;// 经销商电话

    public int getDealereid() {
        return dealereid;
    }

    public void setDealereid(int dealereid) {
        this.dealereid = dealereid;
    }

    public String getDealername() {
        return dealername;
    }

    public void setDealername(String dealername) {
        this.dealername = dealername;
    }

    public String getDealersite() {
        return dealersite;
    }

    public void setDealersite(String dealersite) {
        this.dealersite = dealersite;
    }

    public String getDealerlat() {
        return dealerlat;
    }

    public void setDealerlat(String dealerlat) {
        this.dealerlat = dealerlat;
    }

    public String getDealerlon() {
        return dealerlon;
    }

    public void setDealerlon(String dealerlon) {
        this.dealerlon = dealerlon;
    }

    public int getIssalespromotion() {
        return issalespromotion;
    }

    public void setIssalespromotion(int issalespromotion) {
        this.issalespromotion = issalespromotion;
    }

    public int getSellingrange() {
        return sellingrange;
    }

    public void setSellingrange(int sellingrange) {
        this.sellingrange = sellingrange;
    }

    public String getSellingrangename() {
        return sellingrangename;
    }

    public void setSellingrangename(String sellingrangename) {
        this.sellingrangename = sellingrangename;
    }

    public String getDealertelephone() {
        return dealertelephone;
    }

    public void setDealertelephone(String dealertelephone) {
        this.dealertelephone = dealertelephone;
    }
}
