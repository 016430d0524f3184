package com.calbedor.plugin.price.entity;

/**
 * One choice of a filter list: the id sent to the server and the name shown.
 */
public class OwnersPricesFilterItemEntity {

	private int id;
	private String name;

	/**
	 * Id and name are fixed at construction; there are no setters.
	 */
	public OwnersPricesFilterItemEntity(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
