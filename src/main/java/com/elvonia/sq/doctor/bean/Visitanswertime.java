/*
 * Public mutable String fields with no methods, each null until assigned.
 */
package com.elvonia.sq.doctor.bean;

public class Visitanswertime {
    public String create_time;
    public String uid;
    public String vid;
    public String createtime;
    public String tid;
}
