/*
 * Plain holder for purchase tax, traffic insurance and usage tax amounts as strings, with no
 * conversion.
 */
package com.calbedor.plugin.price.entity;

public class TaxEntity {

	/**
	 * All three start as null, unlike the "" defaults of the matching PricePublishEntity fields.
	 */
	private String purchaseTax;
	private String trafficInsurance;
	private String useTax;
	
	public String getUseTax() {
		return useTax;
	}

	public void setUseTax(String useTax) {
		this.useTax = useTax;
	}

	public String getTrafficInsurance() {
		return trafficInsurance;
	}

	public void setTrafficInsurance(String trafficInsurance) {
		this.trafficInsurance = trafficInsurance;
	}

	public String getPurchaseTax() {
		return purchaseTax;
	}

	public void setPurchaseTax(String purchaseTax) {
		this.purchaseTax = purchaseTax;
	}
	
}
