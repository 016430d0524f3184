/*
 * Holds a province as the province endpoint gives it: a text id, a name, a first letter and the
 * list of its cities.
 */
package com.calbedor.plugin.price.entity;

import java.util.List;

/**
 * 省份 with its cities, as the PROVINCE endpoint gives them (ids as text).
 */
public class ProvinceEntity {
	private String id;
	private String name;
	private String firstLetter;
	/**
	 * This field has no initializer, so getCityList returns null until setCityList is called.
	 */
	private List<CityEntity> cityList;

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

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public List<CityEntity> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityEntity> cityList) {
		this.cityList = cityList;
	}

}
