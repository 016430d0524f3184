package com.calbedor.plugin.price.entity;

/**
 * One row of the spec popup: a group title row (IsTitle 1) or a spec row (IsTitle 0).
 */
public class OwnersPricesGroupAdapterEntity {

	private int IsTitle; // 1 标题行, 0 车款行
	private String TitleName; // 分组名称
	/**
	 * The spec fields only matter on rows with IsTitle 0; title rows carry TitleName.
	 */
	private int Specid; // 车款id
	private String Specname; // 车款名称
	private int Ownercount; // 参与人数
	private String Pricescope; // 成交价范围
	/**
	 * Price, range and count stay as received; nothing here parses the text ones.
	 */
	private String Specprice; // 厂商价

	public int getIsTitle() {
		return IsTitle;
	}

	/**
	 * The parameter differs from the field only in case, so the assignment needs no this.
	 */
	public void setIsTitle(int isTitle) {
		IsTitle = isTitle;
	}

	public String getTitleName() {
		return TitleName;
	}

	public void setTitleName(String titleName) {
		TitleName = titleName;
	}

	public int getSpecid() {
		return Specid;
	}

	public void setSpecid(int specid) {
		Specid = specid;
	}

	public String getSpecname() {
		return Specname;
	}

	public void setSpecname(String specname) {
		Specname = specname;
	}

	public int getOwnercount() {
		return Ownercount;
	}

	public void setOwnercount(int ownercount) {
		Ownercount = ownercount;
	}

	public String getPricescope() {
		return Pricescope;
	}

	public void setPricescope(String pricescope) {
		Pricescope = pricescope;
	}

	public String getSpecprice() {
		return Specprice;
	}

	public void setSpecprice(String specprice) {
		Specprice = specprice;
	}

}
