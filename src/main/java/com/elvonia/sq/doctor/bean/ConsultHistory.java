package com.elvonia.sq.doctor.bean;

//     "problem_id": 5734,
//         "title": "dggfghfghffd",
//         "dateline": "08-21 05:39",
//         "isreply": 1,   // 回答
//         "isotherreply": 0,  //  有人回答
//         "ismyproblem": 1,   // 是否是个人问题
//         "isassign": 0,
//         "type": 2      // 1已回复  2未回复  3已过期

public class ConsultHistory {
    public int problem_id;
    public String title;
    public String dateline;
    public int isreply;
    public int isotherreply;
    public int ismyproblem;
    public int isassign;
    /**
     * type: 1 replied, 2 not replied, 3 expired. The sample shows only 0 or 1 for the is- flags.
     */
    public int type;

}
