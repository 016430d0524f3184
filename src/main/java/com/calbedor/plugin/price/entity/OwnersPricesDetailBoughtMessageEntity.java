/*
 * Plain data holder for the purchase details of an owner price entry: date, place and feeling as
 * strings, and rating, province and city as ints, each reached only through its getter and setter,
 * with no checks or conversions.
 */
package com.calbedor.plugin.price.entity;

public class OwnersPricesDetailBoughtMessageEntity {

    private String boughtdate;// 购车时间

    private String boughtaddress;// 购车地点

    /**
     * Int fields default to 0 when never set, so a 0 here cannot be told apart from an unset
     * value.
     */
    private int boughtevaluate;// 购车评价

    private String boughtfeel;// 感受

    /**
     * Field spellings differ, provinceId against cityid, and each accessor name follows its own
     * field's spelling.
     */
    private int provinceId;// 省份

    private int cityid;

    public String getBoughtdate() {
        return boughtdate;
    }

    public void setBoughtdate(String boughtdate) {
        this.boughtdate = boughtdate;
    }

    public String getBoughtaddress() {
        return boughtaddress;
    }

    public void setBoughtaddress(String boughtaddress) {
        this.boughtaddress = boughtaddress;
    }

    public int getBoughtevaluate() {
        return boughtevaluate;
    }

    public void setBoughtevaluate(int boughtevaluate) {
        this.boughtevaluate = boughtevaluate;
    }

    public String getBoughtfeel() {
        return boughtfeel;
    }

    public void setBoughtfeel(String boughtfeel) {
        this.boughtfeel = boughtfeel;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }
}
