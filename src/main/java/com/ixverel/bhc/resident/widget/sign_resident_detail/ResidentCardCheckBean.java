package com.ixverel.bhc.resident.widget.sign_resident_detail;

/**
 * The answer of the ID card check: the name of the resident that holds the card, if any.
 */
public class ResidentCardCheckBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
