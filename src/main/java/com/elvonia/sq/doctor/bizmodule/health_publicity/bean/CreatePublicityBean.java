/*
 * Holds the fields of a new publicity item, each starting as an empty string; CommitCreateRequest
 * turns the whole object into JSON, encrypts it and posts it.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.bean;

public class CreatePublicityBean {
    public String title = "";
    public String content = "";
    public String messageType = "";
    public String tagsId = "";
    public String area = "";
    public String coverPhoto = "";
    public String synopsis = "";
}
