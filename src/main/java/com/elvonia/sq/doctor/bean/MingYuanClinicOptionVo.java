/*
 * Pairs an id with a name as two public String fields.
 */
package com.elvonia.sq.doctor.bean;

public class MingYuanClinicOptionVo {
    public String id;
    public String name;//姓名


}
