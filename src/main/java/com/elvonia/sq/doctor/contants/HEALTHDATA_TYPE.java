/*
 * Five kinds of health data, each fixed to an int code starting at 1.
 */
package com.elvonia.sq.doctor.contants;

/**
 * 健康数据的类型，value 是接口与页面之间传的 type（record_type）
 */
public enum HEALTHDATA_TYPE {
    BLOOD_SUGAR(1),
    BLOOD_PRESURE(2),
    HEART(3),
    CRUORIN(4),
    STEP_COUNT(5);

    /**
     * Use getValue, not ordinal(): BLOOD_SUGAR has ordinal 0 but value 1, and every constant's
     * value is its ordinal plus one.
     */
    private final int value;

    HEALTHDATA_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
