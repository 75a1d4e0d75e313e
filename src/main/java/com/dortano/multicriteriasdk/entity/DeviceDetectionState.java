/*
 * Pairs a test step from DetectionStateEnum with a Bundle of extra values. getMessage turns the
 * step into its fixed text, or into an empty string when no step is set.
 */
package com.dortano.multicriteriasdk.entity;

import android.os.Bundle;

import java.io.Serializable;

/**
 * A step of a test that the device reports (blood drop, test start, time set, ...), with a bundle
 * for the values that come with it.
 */
public class DeviceDetectionState implements Serializable {
    private DetectionStateEnum detail;
    /**
     * The field is marked transient, so Java serialization does not write it.
     */
    private final transient Bundle bundle = new Bundle();

    public DeviceDetectionState() {
    }

    public DeviceDetectionState(DetectionStateEnum detail) {
        this.detail = detail;
    }

    public DetectionStateEnum getDetail() {
        return detail;
    }

    public void setDetectionState(DetectionStateEnum detail) {
        this.detail = detail;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getMessage() {
        // A null step gives an empty string rather than null, and DEVICEINFO_UP also has empty
        // text.
        return detail == null ? "" : detail.statusDes;
    }

    public enum DetectionStateEnum {
        STATE_CONNECTION_SUCCESS(2, "连接成功"),
        STATE_BLOOD_SPARKLING(3, "请滴血"),
        STATE_START_TEST(4, "开始测试"),
        STATE_SHUTDOWN(5, "设备已关机"),
        STATE_TIME_SET_SUCCESS(6, "时间设置成功"),
        STATE_TIME_SET_FAI(7, "时间设置失败"),
        STATE_CLEAN_HISTORY_DATA_SUCCESS(8, "清除历史数据成功"),
        STATE_CLEAN_HISTORY_DATA_FAIL(9, "清除历史数据失败"),
        DEVICE_TEPY_ERROR(10, "设备类型选择错误"),
        DEVICEINFO_SN(11, "已获取设备序列号"),
        DEVICE_OPEN_SOUND_SUCCEEDED(12, "声音已打开"),
        DEVICE_COSLE_SOUND_SUCCEEDED(13, "声音已关闭"),
        TESTING_HEART_RATE(14, "正在测量心率"),
        DEVICEINFO_UP(15, ""),
        DEVICEINFO_UPSUCCESS(16, "设备信息上传成功"),
        DEVICEINFO_UPFAIL(17, "设备信息上传失败"),
        DEVICEINFO_STOP_UP(18, "设备信息停止上传");

        /**
         * status numbers the steps from 2 to 18 in declaration order, with no 0 or 1, and nothing
         * in this enum looks a constant up by that number.
         */
        public int status;
        public String statusDes;

        DetectionStateEnum(int status, String statusDes) {
            this.status = status;
            this.statusDes = statusDes;
        }
    }
}
