package com.calbedor.plugin.price.entity;

/**
 * One fee row of a price post (name and amount, as text).
 */
public class OwnersPricesDetailDetailfeeEntity {
	private String name;
	/**
	 * The fee stays text as received; no number is parsed here.
	 */
	private String fee;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

}
