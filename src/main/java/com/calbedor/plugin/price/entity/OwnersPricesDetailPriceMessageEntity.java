/*
 * Carries the price section of a post's detail: brand, series and spec ids, the spec name and
 * state, three prices kept as text, the promotion plan, and the fee rows. Each scalar field has a
 * plain getter and setter; the fee list has only a getter.
 */
package com.calbedor.plugin.price.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The price part of a post's detail: the spec, its prices and plan, and the fee rows (a live list,
 * never null).
 */
public class OwnersPricesDetailPriceMessageEntity {

	private int brandid;
	private int seriesid;
	private int specid;
	private String specname;
	private int specstate;
	/**
	 * Prices stay as strings, so their formatting survives as received; the publish test reads
	 * nakedprice back as "40.50" and fullprice as "45.18".
	 */
	private String nakedprice;
	private String fctprice;
	private String fullprice;
	private String promotionplan;
	/**
	 * Created along with the object and never replaced, since there is no setter. getDetailfee
	 * hands out this same list, so rows are added to it in place.
	 */
	private List<OwnersPricesDetailDetailfeeEntity> detailfee = new ArrayList<OwnersPricesDetailDetailfeeEntity>();

	public int getBrandid() {
		return brandid;
	}

	public void setBrandid(int brandid) {
		this.brandid = brandid;
	}

	public int getSeriesid() {
		return seriesid;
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

	public String getSpecname() {
		return specname;
	}

	public void setSpecname(String specname) {
		this.specname = specname;
	}

	public int getSpecstate() {
		return specstate;
	}

	public void setSpecstate(int specstate) {
		this.specstate = specstate;
	}

	public String getNakedprice() {
		return nakedprice;
	}

	public void setNakedprice(String nakedprice) {
		this.nakedprice = nakedprice;
	}

	public String getFctprice() {
		return fctprice;
	}

	public void setFctprice(String fctprice) {
		this.fctprice = fctprice;
	}

	public String getFullprice() {
		return fullprice;
	}

	public void setFullprice(String fullprice) {
		this.fullprice = fullprice;
	}

	public String getPromotionplan() {
		return promotionplan;
	}

	public void setPromotionplan(String promotionplan) {
		this.promotionplan = promotionplan;
	}

	public List<OwnersPricesDetailDetailfeeEntity> getDetailfee() {
		return detailfee;
	}
}
