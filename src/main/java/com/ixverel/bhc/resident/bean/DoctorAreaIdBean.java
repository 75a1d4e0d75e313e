/*
 * Wraps a single int, doctorAreaId, in a mutable holder.
 */
package com.ixverel.bhc.resident.bean;

public class DoctorAreaIdBean {
    public int doctorAreaId;
}
