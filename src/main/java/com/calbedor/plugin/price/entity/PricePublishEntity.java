/*
 * Mutable, Serializable record of one user's car purchase price entry. It holds the car series and
 * spec, a cost breakdown kept as strings, and the purchase date both as separate year, month and
 * day parts and as one time string. It also holds location and dealer, a satisfaction score with
 * free text, invoice paths, and the price and draft ids. Callers fill it through setters or the
 * eight-argument constructor, and every setter stores its argument unchanged. Nothing is
 * validated, parsed or derived here, and fullprice is not computed from the other costs. toString
 * gives a multi-line dump for logging.
 */
package com.calbedor.plugin.price.entity;

import java.io.Serializable;

public class PricePublishEntity implements Serializable{

	/**
	 * Pinned so that serialized copies stay readable after compatible field changes; changing it
	 * makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 3292925023469574664L;
	private int brandId;								//品牌ID
	private int seriesid;								//车系ID
	private int specid;									//车型ID
	private String seriesname;							//车系名字
	private String specname;							//车型名字
	/**
	 * Every cost field starts as an empty string, so its getter returns "" rather than null unless
	 * a setter passes null; amounts stay as text and are never parsed here.
	 */
	private String nakedprice = "";						//裸车价
	private String purchasetax = "";					//购置税
	private String insurer = "";						//保险费
	private String usetax = "";							//车船使用税
	private String trafficinsurance = "";				//交强险
	private String licensefee = "";						//上牌费
	private String others = "";							//选填，其他费用
	private String fullprice = "";						//全款
	private String salespack = "";						//销售包
	/**
	 * The date parts start as null while buycartime starts as "". Nothing in this class keeps the
	 * parts and buycartime consistent, so a caller that sets one must set the other itself.
	 */
	private String buyYear;								//购买年
	private String buyMonth;							//购买月
	private String buyDay;								//购买日
	private String buycartime = "";						//购车时间
	/**
	 * Separate from buycartime; setting either leaves the other unchanged.
	 */
	private String draftBuycartime = "";				//草稿购车时间
	/**
	 * Unset int ids read as 0; for example, the eight-argument constructor leaves brandId at 0.
	 */
	private int provinceId; 							//省份ID
	private String provinceName;						//省份名字
	private int cityid;									//城市ID
	private String cityName;							//城市名字
	private int dealerid; 								//经销商ID
	private String dealerName;							//经销商名字
	private int feellevel;								//买车感受分数
	private String feelcontent = "";					//买车心得
	private String invoicePath = "";					//发票txt地址
	private String invoiceLocalPath = "";				//发票本地地址
	private int priceId; 								//发表后返回的价格id
	private String draftId;								//草稿id
	/**
	 * Changed only through setModify; both constructors leave it false.
	 */
	private boolean isModify = false;					//是否是修改价格操作，默认为否，页面初始化的时候设置好

	/**
	 * Starts true, so an entity that never calls setAllowOtherAsk reports true.
	 */
	private boolean isAllowOtherAsk = true;				//默认允许其他车主问我

	public boolean isAllowOtherAsk() {
		return isAllowOtherAsk;
	}

	public void setAllowOtherAsk(boolean allowOtherAsk) {
		isAllowOtherAsk = allowOtherAsk;
	}

	/**
	 * priceId is 0 until setPriceId is called; neither constructor sets it.
	 */
	public int getPriceId() {
		return priceId;
	}

	public void setPriceId(int priceId) {
		this.priceId = priceId;
	}
	public String getDraftId() {
		return draftId;
	}
	/**
	 * draftId starts as null, not "", so any check on it must allow for null.
	 */
	public void setDraftId(String draftId) {
		this.draftId = draftId;
	}
	public int getSeriesid() {
		return seriesid;
	}
	public int getBrandId() {
		return brandId;
	}
	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}
	public void setSeriesid(int seriesid) {
		this.seriesid = seriesid;
	}
	public int getSpecid() {
		return specid;
	}
	public void setSpecid(int specid) {
		this.specid = specid;
	}
	public String getSeriesname() {
		return seriesname;
	}
	public void setSeriesname(String seriesname) {
		this.seriesname = seriesname;
	}
	public String getSpecname() {
		return specname;
	}
	public void setSpecname(String specname) {
		this.specname = specname;
	}
	public String getNakedprice() {
		return nakedprice;
	}



	/**
	 *  车的关键信息 用户某次 购车录入使用
	 * @param seriesid			车系id
	 * @param specid			车型id
	 * @param nakedprice		裸车价
	 * @param buycartime		购车时间
	 * @param provinceId		省id
	 * @param cityid			城市id
	 * @param dealerid			经销商id
	 * @param feellevel			满意度
	 */
	public PricePublishEntity(int seriesid, int specid, String nakedprice, String buycartime, int provinceId, int cityid, int dealerid, int feellevel) {
		// Fills only the eight listed fields, and every other field keeps its declared default.
		// Right after this constructor, purchasetax is "", seriesname is null and isAllowOtherAsk
		// is true.
		this.seriesid = seriesid;
		this.specid = specid;
		this.nakedprice = nakedprice;
		this.buycartime = buycartime;
		this.provinceId = provinceId;
		this.cityid = cityid;
		this.dealerid = dealerid;
		this.feellevel = feellevel;

	}

	/**
	 * Leaves every field at its declared default, for callers that fill the entity through
	 * setters.
	 */
	public PricePublishEntity(){

	}






	public void setNakedprice(String nakedprice) {
		this.nakedprice = nakedprice;
	}
	public String getPurchasetax() {
		return purchasetax;
	}
	public void setPurchasetax(String purchasetax) {
		this.purchasetax = purchasetax;
	}
	public String getInsurer() {
		return insurer;
	}
	public void setInsurer(String insurer) {
		this.insurer = insurer;
	}
	public String getUsetax() {
		return usetax;
	}
	public void setUsetax(String usetax) {
		this.usetax = usetax;
	}
	public String getTrafficinsurance() {
		return trafficinsurance;
	}
	public void setTrafficinsurance(String trafficinsurance) {
		this.trafficinsurance = trafficinsurance;
	}
	public String getLicensefee() {
		return licensefee;
	}
	public void setLicensefee(String licensefee) {
		this.licensefee = licensefee;
	}
	public String getOthers() {
		return others;
	}
	public void setOthers(String others) {
		this.others = others;
	}
	public String getFullprice() {
		return fullprice;
	}
	public void setFullprice(String fullprice) {
		this.fullprice = fullprice;
	}
	public String getSalespack() {
		return salespack;
	}
	public void setSalespack(String salespack) {
		this.salespack = salespack;
	}
	public String getBuyYear() {
		return buyYear;
	}
	public void setBuyYear(String buyYear) {
		this.buyYear = buyYear;
	}
	public String getBuyMonth() {
		return buyMonth;
	}
	public void setBuyMonth(String buyMonth) {
		this.buyMonth = buyMonth;
	}
	public String getBuyDay() {
		return buyDay;
	}
	public void setBuyDay(String buyDay) {
		this.buyDay = buyDay;
	}
	public String getBuycartime() {
		return buycartime;
	}
	public void setBuycartime(String buycartime) {
		this.buycartime = buycartime;
	}
	public String getDraftBuycartime() {
		return draftBuycartime;
	}
	public void setDraftBuycartime(String draftBuycartime) {
		this.draftBuycartime = draftBuycartime;
	}
	public int getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public int getCityid() {
		return cityid;
	}
	public void setCityid(int cityid) {
		this.cityid = cityid;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public int getDealerid() {
		return dealerid;
	}
	public void setDealerid(int dealerid) {
		this.dealerid = dealerid;
	}
	public String getDealerName() {
		return dealerName;
	}
	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}
	public int getFeellevel() {
		return feellevel;
	}
	public void setFeellevel(int feellevel) {
		this.feellevel = feellevel;
	}
	public String getFeelcontent() {
		return feelcontent;
	}
	public void setFeelcontent(String feelcontent) {
		this.feelcontent = feelcontent;
	}
	public String getInvoicePath() {
		return invoicePath;
	}
	public void setInvoicePath(String invoicePath) {
		this.invoicePath = invoicePath;
	}
	public String getInvoiceLocalPath() {
		return invoiceLocalPath;
	}
	public void setInvoiceLocalPath(String invoiceLocalPath) {
		this.invoiceLocalPath = invoiceLocalPath;
	}
	public boolean isModify() {
		return isModify;
	}
	public void setModify(boolean isModify) {
		this.isModify = isModify;
	}
	
	@Override
	public String toString() {
		// Covers most fields but leaves out brandId, priceId, draftBuycartime, invoiceLocalPath,
		// isModify and isAllowOtherAsk. It prints invoicePath under the label invoiceurl and shows
		// unset string fields as null, so a log search for a field must use these labels.
		return "PricePublishEntity ======================================" + "\n draftId=" + draftId + "\n seriesid=" + seriesid + "\n specid=" + specid + "\n seriesname=" + seriesname + "\n specname=" + specname
				+ "\n nakedprice=" + nakedprice + "\n purchasetax=" + purchasetax
				+ "\n insurer=" + insurer + "\n usetax=" + usetax
				+ "\n trafficinsurance=" + trafficinsurance + "\n licensefee="
				+ licensefee + "\n others=" + others + "\n fullprice="
				+ fullprice + "\n salespack=" + salespack + "\n buyYear="
				+ buyYear + "\n buyMonth=" + buyMonth + "\n buyDay=" + buyDay
				+ "\n buycartime=" + buycartime + "\n provinceId=" + provinceId
				+ "\n provinceName=" + provinceName + "\n cityid=" + cityid
				+ "\n cityName=" + cityName + "\n dealerid=" + dealerid
				+ "\n dealerName=" + dealerName + "\n feellevel=" + feellevel
				+ "\n feelcontent=" + feelcontent + "\n invoiceurl="
				+ invoicePath; 
	}
	
	

}
