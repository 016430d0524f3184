package com.calbedor.plugin.price.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型分组: a group name and type with its specs; the spec list is live and never null.
 */
public class OwnersPricesGroupSpecEntity {

	private String groupname;
	private String type;
	/**
	 * Created empty, with no setter, so specs are added to the returned list in place.
	 */
	private List<OwnersPricesSpecEntity> speclist = new ArrayList<OwnersPricesSpecEntity>();

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<OwnersPricesSpecEntity> getSpeclist() {
		return speclist;
	}
}
