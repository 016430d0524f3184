/*
 * Result holder with one int flag for publish permission, plus whatever CommonEntity carries; the
 * flag is -1 until a setter stores a value.
 */
package com.calbedor.plugin.price.entity;

public class CheckPublishPriceResultEntity extends CommonEntity {

    private static final long serialVersionUID = -6038371362581125528L;

    /**
     * 是否有发布价格权限
     */
    private int iscanpublishprice = -1;

    public int getIscanpublishprice() {
        return iscanpublishprice;
    }

    public void setIscanpublishprice(int iscanpublishprice) {
        this.iscanpublishprice = iscanpublishprice;
    }

}
