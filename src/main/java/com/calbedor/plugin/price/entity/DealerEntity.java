package com.calbedor.plugin.price.entity;

import java.io.Serializable;

/**
 * 经销商: id and name, as the ALIBI_DEALER_LIST endpoint gives them; returned to the publish page
 * in an Intent.
 */
public class DealerEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private String name;

	/**
	 * No no-argument constructor and no setters: id and name are fixed once built.
	 */
	public DealerEntity(int id, String name) {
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
