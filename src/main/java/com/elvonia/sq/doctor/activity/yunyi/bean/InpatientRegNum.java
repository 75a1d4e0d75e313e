/*
 * Gives different record beans one shared accessor for their identifying number.
 */
package com.elvonia.sq.doctor.activity.yunyi.bean;

public interface InpatientRegNum {
    /**
     * 获取云医服务下的挂号单号或者住院号
     */
    String getREG_OR_INPATIENT_NUMBER();
}
