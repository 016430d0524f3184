/*
 * Serializable bean of plain accessors for one city, able to travel in an Intent or a Bundle.
 * Every field is text, ids included, so it needs parsing before any numeric comparison. nameShow
 * is a separate value from name, set independently.
 */
package com.calbedor.plugin.price.entity;

import java.io.Serializable;

/**
 * 城市: id, name, province id and first letter, as the PROVINCE endpoint gives them (ids as text).
 */
public class CityEntity implements Serializable {

	/**
	 * A fixed id keeps serialized copies readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String provinceId;
	private String firstLetter;
	private String nameShow;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public String getNameShow() {
		return nameShow;
	}

	public void setNameShow(String nameShow) {
		this.nameShow = nameShow;
	}

}
