/*
 * One extra attachment of a medical record: its id, text title, file URL and a type code. It is
 * Serializable with a fixed serialVersionUID.
 */
package com.elvonia.sq.doctor.activity.cases.bean;

import java.io.Serializable;

/**
 * 其他病历附件
 */
public class CaseOtherAttachment implements Serializable {

	private static final long serialVersionUID = 5398012108498446825L;

	public String id;//附件ID（0代表新增）

	public String title;//附件标题（文字）

	public String file_path;//附件语音的URL地址

	public String file_type;//0.图片 1.语音

}
