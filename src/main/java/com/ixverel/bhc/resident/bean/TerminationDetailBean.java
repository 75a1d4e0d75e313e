package com.ixverel.bhc.resident.bean;

/**
 * The signing that a termination ends: the resident's name.
 */
public class TerminationDetailBean {
    private String name;

    public String getName() {
        return name;
    }
}
