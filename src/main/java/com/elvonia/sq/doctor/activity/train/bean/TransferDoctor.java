/*
 * Serializable holder of one doctor's public fields, with lists of services, tags and cities and
 * two selection flags.
 */
package com.elvonia.sq.doctor.activity.train.bean;

import com.elvonia.sq.doctor.bean.City;
import com.elvonia.sq.doctor.bean.SysTags;

import java.io.Serializable;
import java.util.List;

/**
 * 能够转诊的 医师信息
 */
public class TransferDoctor implements Serializable {

	/**
	 * Fixed version id. Java serialization of an instance also requires each non-null list and its
	 * elements to be Serializable.
	 */
	private static final long serialVersionUID = 6230172244477128085L;

	public int doctoruid;
	public String avatar;
	public String doctorname;// 医生名字
	public int gnum;
	public int filterId = 0;
	public String filterName = "";

	public String department_name;
	public String hospital_name;
	public String doctor_level;


	public String specialty;
	public List<TransferServiceInfo> service;
	public List<SysTags>tag; // 标签
	public List<City> listCity;
	public boolean isSelected;
	public int checkStatus = 0;
}
