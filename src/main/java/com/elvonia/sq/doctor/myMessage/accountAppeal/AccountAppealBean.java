package com.elvonia.sq.doctor.myMessage.accountAppeal;

/**
 * 账号申诉实体类
 */

public class AccountAppealBean {
    public String name; // 姓名
    public String content; // 申诉内容
    public String explain; // 无法申诉时的说明
    /**
     * result_status is kept as a string, so compare it as text, e.g. "1", not as a number.
     */
    public String result_status; // 申诉结果（结果状态：1申诉成功、2申诉审核中、3申诉失败、4无法申诉、5为申诉状态）
    public String fail_explain; // 审核失败结果说明
    public String id; // 申诉记录id
    public String gmt_created; // 申诉时间
    public String original_name; // 原姓名
    public String card; // 身份证号

}
