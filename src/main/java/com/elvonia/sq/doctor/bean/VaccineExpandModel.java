/*
 * Groups VaccineRecordModel entries under a parent title.
 */
package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划展开列表中的模型
 */
public class VaccineExpandModel {
    public String parent_title;
    /**
     * Starts as an empty ArrayList, so callers can add entries without a null check unless the
     * list is reassigned.
     */
    public List<VaccineRecordModel> list = new ArrayList<>();
}
