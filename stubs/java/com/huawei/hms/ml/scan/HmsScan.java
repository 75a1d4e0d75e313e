/*
 * Stand-in for Huawei ScanKit's HmsScan (com.huawei.hms.ml.scan): one decoded code.
 */
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries only the decoded text; ScanKit's HmsScan also holds the code type and corner points.
 */
public class HmsScan implements Parcelable {
    public static final int ALL_SCAN_TYPE = 0;

    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel source) {
            return new HmsScan(source.readString());
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
