package com.ixverel.bhc.resident.residentManager.bean;

/**
 * One certificate type of the picker: its key (1 ID card, 2 birth certificate) and its name.
 */
public class ResudentCertificateTypeBean {
    private int key;
    private String name;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
