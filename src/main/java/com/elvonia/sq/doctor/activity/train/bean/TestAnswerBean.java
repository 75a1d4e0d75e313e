/*
 * Public fields for one answer entry: ids, texts, a status and a checked flag, alongside two
 * TextView references.
 */
package com.elvonia.sq.doctor.activity.train.bean;

import android.widget.TextView;

public class TestAnswerBean {
	public String title;
	public int id;
	public int question_id;
	public int qid;
	public String qnum;
	public String answer_num;
	public TextView tv_content;
	public TextView tv_index;
	public int status;
	public boolean isChecked = false;
}
