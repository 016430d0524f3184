/*
 * Adds to CommonEntity a list of PriceEntity records, each pairing a price id and post time with
 * the series and spec it was posted for; every member is a plain getter or setter.
 */
package com.calbedor.plugin.price.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 购车价  用户提交后返回值实体类
 */

public class PriceResultEntity extends CommonEntity {
    private static final long serialVersionUID = -4831112490737884290L;
    /**
     * Null until setPriceEntities is called. The setter keeps the caller's list reference, so
     * later changes to that list show through getPriceEntities.
     */
    private List<PriceEntity> mPriceEntities;

    public List<PriceEntity> getPriceEntities() {
        return mPriceEntities;
    }

    public void setPriceEntities(List<PriceEntity> priceEntities) {
        this.mPriceEntities = priceEntities;
    }


    /**
     * Static, so instances hold no reference to an outer PriceResultEntity and can be serialized
     * on their own with their own serialVersionUID.
     */
    public static class PriceEntity implements Serializable {

        private static final long serialVersionUID = 1722259990070027237L;

        private int carpriceid;
        /**
         * Kept as the text given to the setter; no date parsing happens here.
         */
        private String posttime;
        private int seriesid;
        private String seriesname;
        private int specId;
        private String specname;

        public int getCarpriceid() {
            return carpriceid;
        }

        public void setCarpriceid(int carpriceid) {
            this.carpriceid = carpriceid;
        }

        public String getPosttime() {
            return posttime;
        }

        public void setPosttime(String posttime) {
            this.posttime = posttime;
        }

        public int getSeriesid() {
            return seriesid;
        }

        public void setSeriesid(int seriesid) {
            this.seriesid = seriesid;
        }

        public String getSeriesname() {
            return seriesname;
        }

        public void setSeriesname(String seriesname) {
            this.seriesname = seriesname;
        }

        public int getSpecId() {
            return specId;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public String getSpecname() {
            return specname;
        }

        public void setSpecname(String specname) {
            this.specname = specname;
        }
    }
}
