/*
 * Holds one owner's reported purchase: who posted it, the car and spec, the prices paid, and when
 * and where the car was bought. Every field is a plain value set through its setter, and toString
 * joins them all into one string. Flags such as isauth and haveinvoice are stored as ints, not
 * booleans.
 */
package com.calbedor.plugin.price.entity;

public class OwnersPricesListEntity {
    /**
     * The field is named Id with a capital letter, while its accessors are getId and setId.
     */
    private int Id; // int id
    private int userid; // int 用户id
    private String userName; // string 用户昵称
    private String userImage; // string 头像
    /**
     * Stored as an int flag. The values it can take are not defined here.
     */
    private int isauth; // int 是否认证
    private String carname; // string 车名称
    /**
     * Times and dates are kept as strings, in whatever format they arrive, and are not parsed
     * here.
     */
    private String posttime; // string 时间
    private int haveinvoice; // int 有无发票
    private int specId; // int 车型id
    private String specName; // string 车型简称
    /**
     * Prices are kept as strings, so they are shown as given and are never parsed or compared as
     * numbers here.
     */
    private String nakedPrice; // string 裸车价
    private String fctPrice;
    private String fullPrice; // string 全款
    private String boughtDate; // string 购车时间
    private String boughtAddress; // string 购车地址
    
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getUserid() {
		return userid;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserImage() {
		return userImage;
	}
	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}
	public int getIsauth() {
		return isauth;
	}
	public void setIsauth(int isauth) {
		this.isauth = isauth;
	}
	public String getCarname() {
		return carname;
	}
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
	public int getSpecId() {
		return specId;
	}
	public void setSpecId(int specId) {
		this.specId = specId;
	}
	public String getSpecName() {
		return specName;
	}
	public void setSpecName(String specName) {
		this.specName = specName;
	}
	public String getNakedPrice() {
		return nakedPrice;
	}
	public void setNakedPrice(String nakedPrice) {
		this.nakedPrice = nakedPrice;
	}
	public String getFctPrice() {
		return fctPrice;
	}
	public void setFctPrice(String fctPrice) {
		this.fctPrice = fctPrice;
	}
	public String getFullPrice() {
		return fullPrice;
	}
	public void setFullPrice(String fullPrice) {
		this.fullPrice = fullPrice;
	}
	public String getBoughtDate() {
		return boughtDate;
	}
	public void setBoughtDate(String boughtDate) {
		this.boughtDate = boughtDate;
	}
	public String getBoughtAddress() {
		return boughtAddress;
	}
	public void setBoughtAddress(String boughtAddress) {
		this.boughtAddress = boughtAddress;
	}
	/**
	 * Lists all fifteen fields in declaration order. A new field shows up here only if it is added
	 * by hand.
	 */
	@Override
	public String toString() {
		return "OwnersPricesListEntity [Id=" + Id + ", userid=" + userid
				+ ", userName=" + userName + ", userImage=" + userImage
				+ ", isauth=" + isauth + ", carname=" + carname + ", posttime="
				+ posttime + ", haveinvoice=" + haveinvoice + ", specId="
				+ specId + ", specName=" + specName + ", nakedPrice="
				+ nakedPrice + ", fctPrice=" + fctPrice + ", fullPrice="
				+ fullPrice + ", boughtDate=" + boughtDate + ", boughtAddress="
				+ boughtAddress + "]";
	}

}
