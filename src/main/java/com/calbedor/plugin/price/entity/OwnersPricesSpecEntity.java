/*
 * Holds one car spec's summary: its id and name, how many owners took part, the deal price range
 * and the maker's price. Prices and ranges are plain strings and are not parsed here. Values come
 * in only through the setters, and toString joins all five fields for logging.
 */
package com.calbedor.plugin.price.entity;

public class OwnersPricesSpecEntity {

	private int specid; // int 车型id
	private String specname; // string 车型名称
	private int ownercount; // int 参与人数
	private String pricescope; // string 成交价范围
	private String specprice; // string 厂商价

	public int getSpecid() {
		return specid;
	}

	public void setSpecid(int specid) {
		this.specid = specid;
	}

	public String getSpecname() {
		return specname;
	}

	public void setSpecname(String specname) {
		this.specname = specname;
	}

	public int getOwnercount() {
		return ownercount;
	}

	public void setOwnercount(int ownercount) {
		this.ownercount = ownercount;
	}

	public String getPricescope() {
		return pricescope;
	}

	public void setPricescope(String pricescope) {
		this.pricescope = pricescope;
	}

	public String getSpecprice() {
		return specprice;
	}

	public void setSpecprice(String specprice) {
		this.specprice = specprice;
	}

	@Override
	public String toString() {
		return "OwnersPricesSpecEntity [specid=" + specid + ", specname="
				+ specname + ", ownercount=" + ownercount + ", pricescope="
				+ pricescope + ", specprice=" + specprice + "]";
	}

}
