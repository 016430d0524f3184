/*
 * Holds one bucket of a price chart: a deal price range in ten-thousand-yuan units, its share as a
 * percentage string and the number of deals in it.
 */
package com.calbedor.plugin.price.entity;

public class OwnersPricesChartPriceEntity {

	private String pricescope; // string 成交价（万元）
	private String percent; // string 百分比
	private int pricenum; // int 数量

	public String getPricescope() {
		return pricescope;
	}

	public void setPricescope(String pricescope) {
		this.pricescope = pricescope;
	}

	public String getPercent() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public int getPricenum() {
		return pricenum;
	}

	public void setPricenum(int pricenum) {
		this.pricenum = pricenum;
	}

}
