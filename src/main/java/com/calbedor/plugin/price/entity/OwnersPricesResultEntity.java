/*
 * Holds one page of owner price results together with summary figures: paging counters, average
 * price, buyer count, a chart series and the page's entries. returnCode starts at -1, so a result
 * that was never filled keeps that value. Both collections start as empty lists, so their getters
 * return an empty list rather than null unless a setter has passed null.
 */
package com.calbedor.plugin.price.entity;

import java.util.ArrayList;

public class OwnersPricesResultEntity {
	/**
	 * Stays -1 until set, which lets a caller tell an unfilled result apart from one that has a
	 * code.
	 */
	private int returnCode = -1; // int 返回代码
	private int pageIndex; // int 当前页
	private int pageSize; // int 每页数量
	/**
	 * The paging counters and lastid are stored as given. Nothing here checks them against
	 * pageIndex or the size of the list.
	 */
	private int pagecount; // int 总页数
	private int rowcount; // int 总条数
	private int lastid; // int id
	private String averageprice; // string 成交均价
	private int averagenum; // int 总购买人数
	private String specprice; // string 车型名称+目前车型指导价格
	/**
	 * The getters return these lists themselves, so a change made through a getter changes this
	 * object.
	 */
	private ArrayList<OwnersPricesChartPriceEntity> chartprice = new ArrayList<OwnersPricesChartPriceEntity>(); // 图表
	private ArrayList<OwnersPricesListEntity> list = new ArrayList<OwnersPricesListEntity>(); // 列表
	/**
	 * Stored as an int flag rather than a boolean.
	 */
	private int isloadmore; // 是否需要加载更多

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pagesize) {
		this.pageSize = pagesize;
	}

	public int getPagecount() {
		return pagecount;
	}

	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}

	public int getRowcount() {
		return rowcount;
	}

	public void setRowcount(int rowcount) {
		this.rowcount = rowcount;
	}

	public int getLastid() {
		return lastid;
	}

	public void setLastid(int lastid) {
		this.lastid = lastid;
	}

	public String getAverageprice() {
		return averageprice;
	}

	public void setAverageprice(String averageprice) {
		this.averageprice = averageprice;
	}

	public int getAveragenum() {
		return averagenum;
	}

	public void setAveragenum(int averagenum) {
		this.averagenum = averagenum;
	}

	public int getIsloadmore() {
		return isloadmore;
	}

	public void setIsloadmore(int isloadmore) {
		this.isloadmore = isloadmore;
	}

	public String getSpecprice() {
		return specprice;
	}

	public void setSpecprice(String specprice) {
		this.specprice = specprice;
	}

	public ArrayList<OwnersPricesChartPriceEntity> getChartprice() {
		return chartprice;
	}

	public void setChartprice(ArrayList<OwnersPricesChartPriceEntity> chartprice) {
		this.chartprice = chartprice;
	}

	public ArrayList<OwnersPricesListEntity> getList() {
		return list;
	}

	public void setList(ArrayList<OwnersPricesListEntity> list) {
		this.list = list;
	}

	/**
	 * The nested lists print through each element's toString. The list entities override it, while
	 * the chart entities use the default.
	 */
	@Override
	public String toString() {
		return "OwnersPricesResultEntity [returnCode=" + returnCode
				+ ", pageIndex=" + pageIndex + ", pageSize=" + pageSize
				+ ", pagecount=" + pagecount + ", rowcount=" + rowcount
				+ ", lastid=" + lastid + ", averageprice=" + averageprice
				+ ", averagenum=" + averagenum + ", specprice=" + specprice
				+ ", chartprice=" + chartprice + ", list=" + list
				+ ", isloadmore=" + isloadmore + "]";
	}

}
