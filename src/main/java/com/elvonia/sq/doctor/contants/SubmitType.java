package com.elvonia.sq.doctor.contants;

/**
 * Each value names the screen a submission came from. A new source screen needs its own value.
 */
public enum SubmitType {
    Submit_Specialty,//从专长界面提交的资料

    Submit_Intro,//从简介提交的

    Submit_Achivement,//从成就提交的资料

    Submit_Suggestion//意见反馈
}
