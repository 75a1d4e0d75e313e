package com.ixverel.bhc.health.bloodsugarBle;

/**
 * The glucose result of a meter reading: its value and unit as the device SDK reports them.
 */
public class SnGLUBean {
    private String value;
    private String unit;

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
