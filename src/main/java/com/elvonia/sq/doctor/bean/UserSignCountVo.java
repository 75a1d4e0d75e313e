package com.elvonia.sq.doctor.bean;

/**
 * 统计详情中一项签约人数（没有页面读取它的字段）
 */
public class UserSignCountVo {
}
