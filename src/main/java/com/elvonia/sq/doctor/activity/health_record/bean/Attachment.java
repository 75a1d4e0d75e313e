package com.elvonia.sq.doctor.activity.health_record.bean;

/**
 * Public fields with no accessors; callers read and write them directly.
 */
public class Attachment {
    public int id;
    public String url;
    public int status;

}
