/*
 * Describes one test question whose answer options are keyed by int in a SparseArrayCompat;
 * answerState starts as UNANSWERED (2).
 */
package com.elvonia.sq.doctor.bean;

import androidx.collection.SparseArrayCompat;

public class TestBean  {
    public int id;
    public String qnum;
    public String title;
    public int type;
    public String answer_json;
    public static final int RIGHT =1;
    public static final int WRONG = 0;
    public static final int UNANSWERED =2;

    /**
     * ANSWERED is 4, outside the 0 to 2 range used by RIGHT, WRONG and UNANSWERED.
     */
    public static final int ANSWERED =4;


    public SparseArrayCompat<TestAnswerBean> testAnswerBeanList;
    public int answerState = UNANSWERED;
}
