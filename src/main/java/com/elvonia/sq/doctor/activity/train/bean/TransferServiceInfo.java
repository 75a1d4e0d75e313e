package com.elvonia.sq.doctor.activity.train.bean;

/**
 * Not Serializable, so a TransferDoctor holding one of these in its service list fails to
 * serialize.
 */
public class TransferServiceInfo {
	public int type;//服务类型
	public String cost;// 价格
	public int open; // 是否开启

}
