/*
 * A plain data holder with public fields for one cooperation entry: icon, title, description, link
 * and message.
 */
package com.elvonia.sq.doctor.bean;

public class DoctorCooperationBean {
    public String icon;
    public String title;
    public String describe;
    public String url;
    public String message;
}
