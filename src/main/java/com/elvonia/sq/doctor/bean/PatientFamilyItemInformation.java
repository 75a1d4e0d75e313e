package com.elvonia.sq.doctor.bean;

/**
 * 患者家庭成员中的一人（没有页面读取它的字段）
 */
public class PatientFamilyItemInformation {
}
