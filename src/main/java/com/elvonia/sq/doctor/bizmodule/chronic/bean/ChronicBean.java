/*
 * One prescription row as parsed from the chronic list response.
 */
package com.elvonia.sq.doctor.bizmodule.chronic.bean;

public class ChronicBean {
    public String id;
    public String name;
    public String date;
}
