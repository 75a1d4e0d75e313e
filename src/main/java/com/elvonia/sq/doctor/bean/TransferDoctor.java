/*
 * Describes one doctor entry in a transfer list: profile text, selection and filter state kept on
 * the object, and lists of services, tags and cities.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;
import java.util.List;

public class TransferDoctor implements Serializable {

	public int gnum;
	public String doctorname;// 名字为null表示最后一个item
	public String avatar;
	public String doctor_level;
	public String hospital_name;
	public String specialty;
	public String department_name;
	public int doctoruid;

	/**
	 * isSelected starts false and filterName starts as an empty string rather than null, so it can
	 * be shown without a null check.
	 */
	public boolean isSelected;
	public int filterId = 0;//筛选帮助的id,直接传递
	public String filterName = "";//筛选帮助,用于页面显示
	public int checkStatus = 0;//预约状态,初始状态默认没选择 0:没选择任何,1:转诊,2:预约

	public List<TransferServiceInfo> service;
	public List<SysTags> tag;

	public List<City> listCity;

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible when fields are added.
	 */
	private static final long serialVersionUID = 6230172244477128085L;

}
