/*
 * Department id and name pair with public fields.
 */
package com.elvonia.sq.doctor.bean;

public class Department {
    public int departmentid;
    public String departmentname;
}
