/*
 * Keeps three text fields for one indicator, set and read as plain strings with no parsing or
 * checks.
 */
package com.dortano.multicriteriasdk.entity;

/** One indicator's reading as the SDK reports it (value, unit, raw result). */
public class ResutInfo {
    /**
     * value and unit stay separate strings, so a caller joins them for display and must allow for
     * either being null.
     */
    private String value;
    private String unit;
    private String indicatorOriginalResult;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIndicatorOriginalResult() {
        return indicatorOriginalResult;
    }

    public void setIndicatorOriginalResult(String indicatorOriginalResult) {
        this.indicatorOriginalResult = indicatorOriginalResult;
    }

}
