/*
 * Public fields for one question, with its answers in an int-keyed SparseArray and a state code.
 */
package com.elvonia.sq.doctor.activity.train.bean;

import android.util.SparseArray;

public class TestBean {
	public static final int WRONG = 0;      //答案错误
	public static final int RIGHT = 1;      //答案正确
	public static final int UNANSWERED = 2; //未答题
	public static final int ANSWERED = 4;   //已答题

	public int id;
	public int type;
	public String title;
	public String qnum;
	public String answer_json;
	public SparseArray<TestAnswerBean> testAnswerBeanList;
	/**
	 * Starts as UNANSWERED (2); the codes are 0, 1, 2 and 4, with 3 unused.
	 */
	public int answerState = UNANSWERED;
}
