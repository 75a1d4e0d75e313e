/*
 * Describes one answer option of a test question, with a checked flag and references to the two
 * TextViews that display it.
 */
package com.elvonia.sq.doctor.bean;

import android.widget.TextView;

public class TestAnswerBean{
    public int id;
    public String qnum;
    public String answer_num;
    public int question_id;
    public int qid;
    public int status;
    public String title;

    public boolean isChecked = false;
    public TextView tv_content;
    public TextView tv_index;

}
