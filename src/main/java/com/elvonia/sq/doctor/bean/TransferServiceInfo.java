package com.elvonia.sq.doctor.bean;

public class TransferServiceInfo {

	public int open;
	public int type;// 1视频问诊 2电话问诊 3语音问诊 4图文问诊 5图文转诊 6视频转诊 7语音转诊 8电话转诊
	/**
	 * cost is text; parse it before any arithmetic or comparison.
	 */
	public String cost;
}
