/*
 * Plain data holder for an electronic prescription application: identity and job image fields, ID
 * number, audit status and audit remark.
 */
package com.ixverel.bhc.my.recipe.fragment.bean;

/**
 * 功能：电子处方
 */

public class RecipeDetail {
    public String idCardImg;   // 身份证/护照照片
    public String jobRegisterImg;
    public String jobCompImg;
    public String jobSkillImg;
    public String idCardNum; // 身份证号
    public String checkStatus; // 审核状态
    public String remark; // 审核备注
}
