/*
 * Maps a four-digit sample-type code to a Chinese description and carries both across Android
 * Parcels. The String constructor stores the code and derives the description from it at once. The
 * Parcel constructor restores both fields exactly as writeToParcel wrote them, without deriving
 * the description again.
 */
package com.dortano.multicriteriasdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 样本类型
 */
public class SampleType  implements Parcelable {

    /**
     * Stays null when the code matches none of the listed cases.
     */
    private String desc;

    private String value;

    /**
     * A null value throws NullPointerException inside initDesc, because a Java switch on a String
     * calls hashCode on it.
     */
    public SampleType (String value) {
        this.value = value;
        initDesc();
    }

    private void setDesc(String desc) {
        this.desc = desc;
    }

    private void initDesc() {
        // Example: "0003" gives 血酮 (blood ketone) and "9999" gives 其他 (other). Any other code,
        // such as "0012", falls to default and leaves desc unset.
        switch (value) {
            case "0001":
                setDesc("血糖");
                break;
            case "0002":
                setDesc("血糖质控液");
                break;
            case "0003":
                setDesc("血酮");
                break;
            case "0004":
                setDesc("血酮质控液");
                break;
            case "0005":
                setDesc("尿酸");
                break;
            case "0006":
                setDesc("尿酸质控液");
                break;
            case "0007":
                setDesc("糖化血红蛋白");
                break;
            case "0008":
                setDesc("糖化血红蛋白质控液");
                break;
            case "0009":
                setDesc("尿液");
                break;
            case "0010":
                setDesc("肌酐");
                break;
            case "0011":
                setDesc("肌酐质控液");
                break;
            case "9999":
                setDesc("其他");
                break;
            default:
                break;
        }
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "SampleType{" +
                "desc='" + desc + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the read order in the Parcel constructor: desc first, then
        // value.
        dest.writeString(this.desc);
        dest.writeString(this.value);
    }

    /**
     * Does not call initDesc, so a desc that was null when written comes back null.
     */
    public SampleType(Parcel in) {
        this.desc = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<SampleType> CREATOR = new Parcelable.Creator<SampleType>() {
        @Override
        public SampleType createFromParcel(Parcel source) {
            return new SampleType(source);
        }

        @Override
        public SampleType[] newArray(int size) {
            return new SampleType[size];
        }
    };
}
