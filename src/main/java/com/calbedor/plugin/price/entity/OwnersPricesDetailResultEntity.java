/*
 * Gathers one owner price detail: scalar fields for the post, member and car, plus three nested
 * holders for price, purchase and dealer details. The nested holders start as new empty objects,
 * so their getters return non-null until a setter stores null. returnCode starts at -1; the other
 * ints start at 0 and the strings at null. Each field is read and written only through its getter
 * and setter pair, with no validation.
 */
package com.calbedor.plugin.price.entity;

public class OwnersPricesDetailResultEntity {

    private int authlevel;// 权限等级

    private int askcount;// 问询数

    private int status;// 状态

    private String copa;// 车主报价

    private String specintropage;

    /**
     * Starting at -1 lets a caller tell an untouched result from one whose code was set to 0.
     */
    private int returnCode = -1;// 操作结果

    /**
     * The field name starts with a capital I, but the accessors are getId and setId.
     */
    private int Id;// 报价ID

    private int memberid;// 车主ID

    private String membername;// 车主用户名

    private String membericon;// 车主头像

    private int isauth;// 是否实名认证

    private String seriesname;// 车系名称

    private String carname;// 车型名称

    private String posttime;// 发布时间

    /**
     * Kept apart from invoicurl; nothing here ties this flag to whether a URL is present.
     */
    private int haveinvoice;// 发票

    private String invoicurl;// 发票URL

    /**
     * Created eagerly so getPricemessage is non-null by default; if a caller stores null through
     * the setter, chained getter calls would throw NullPointerException.
     */
    private OwnersPricesDetailPriceMessageEntity pricemessage = new OwnersPricesDetailPriceMessageEntity();// 价格信息

    private OwnersPricesDetailBoughtMessageEntity boughtmessage = new OwnersPricesDetailBoughtMessageEntity();// 购车信息

    private OwnersPricesDetailDealerMessageEntity dealermessage = new OwnersPricesDetailDealerMessageEntity();// 经销商信息

    public int getAuthlevel() {
        return authlevel;
    }

    public void setAuthlevel(int authlevel) {
        this.authlevel = authlevel;
    }

    public int getAskcount() {
        return askcount;
    }

    public void setAskcount(int askcount) {
        this.askcount = askcount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCopa() {
        return copa;
    }

    public void setCopa(String copa) {
        this.copa = copa;
    }

    public String getSpecintropage() {
        return specintropage;
    }

    public void setSpecintropage(String specintropage) {
        this.specintropage = specintropage;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        // No this. is needed because the parameter id and the field Id differ in case.
        Id = id;
    }

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public String getMembericon() {
        return membericon;
    }

    public void setMembericon(String membericon) {
        this.membericon = membericon;
    }

    public int getIsauth() {
        return isauth;
    }

    public void setIsauth(int isauth) {
        this.isauth = isauth;
    }

    /**
     * @return the seriesname
     */
    public String getSeriesname() {
        return seriesname;
    }

    /**
     * @param seriesname
     *            the seriesname to set
     */
    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    /**
     * @return the carname
     */
    public String getCarname() {
        return carname;
    }

    /**
     * @param carname
     *            the carname to set
     */
    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getPosttime() {
        return posttime;
    }

    public void setPosttime(String posttime) {
        this.posttime = posttime;
    }

    public int getHaveinvoice() {
        return haveinvoice;
    }

    public void setHaveinvoice(int haveinvoice) {
        this.haveinvoice = haveinvoice;
    }

    public String getInvoicurl() {
        return invoicurl;
    }

    public void setInvoicurl(String invoicurl) {
        this.invoicurl = invoicurl;
    }

    public OwnersPricesDetailPriceMessageEntity getPricemessage() {
        return pricemessage;
    }

    public void setPricemessage(OwnersPricesDetailPriceMessageEntity pricemessage) {
        this.pricemessage = pricemessage;
    }

    public OwnersPricesDetailBoughtMessageEntity getBoughtmessage() {
        return boughtmessage;
    }

    public void setBoughtmessage(OwnersPricesDetailBoughtMessageEntity boughtmessage) {
        this.boughtmessage = boughtmessage;
    }

    public OwnersPricesDetailDealerMessageEntity getDealermessage() {
        return dealermessage;
    }

    /**
     * Stores the given reference as is, including null, which replaces the default empty holder.
     */
    public void setDealermessage(OwnersPricesDetailDealerMessageEntity dealermessage) {
        this.dealermessage = dealermessage;
    }
}
