/*
 * Holds the details of one hospital as public fields with no methods, and implements Serializable
 * so an instance can be written out whole.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;

public class HospitalInfo implements Serializable {

	public String hospitalid;
	public String picurl;
	public String hospitalname;
	public String levelid;
	public String address;
	public String fhtime;
	public String description;
	public String introduction;
	/**
	 * nid, isChild, is_self and provinceId are ints and read 0 when unset, while the String fields
	 * read null.
	 */
	public int nid;
	public String title;
	public String pic;
	public String imageurl;
	public String url;
	public String dateline;
	public int isChild;
	public String hospitaltype;
	public String hospitalservice;
	public String levelname;
	public String departmentname;
	public int is_self;
	/** 经度 */
	public double lng;
	/** 纬度 */
	public double lat;
	/** 距离我的位置多远 */
	public String distance;

	/** 是否是现搜的地址 */
	public boolean isSelected = false;

	public String zq;

	public String taxitime;
	public String telephone;

	public int provinceId;

	/** 科室id */
	public String departmentid;

}
