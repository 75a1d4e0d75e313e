package com.elvonia.sq.doctor.bean;

/**
 * Sub entry with a display name and a url, both plain strings.
 */
public class ElvoniaSecretarySubItem {

    public String name;

    public String url;

}
