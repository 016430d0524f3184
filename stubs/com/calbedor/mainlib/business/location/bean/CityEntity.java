package com.calbedor.mainlib.business.location.bean;

/**
 * Stand-in for the host's city bean that LocationProvinceCityFragment hands back: id, name,
 * province id and name, first letter and the name to show.
 */
public class CityEntity {

    private String id;
    private String name;
    private String provinceId;
    private String provinceName;
    private String firstLetter;
    private String nameShow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getNameShow() {
        return nameShow;
    }

    public void setNameShow(String nameShow) {
        this.nameShow = nameShow;
    }
}
