/*
 * Maps two-character unit codes to display strings such as "mg/dL" and carries both across Android
 * Parcels. The String constructor stores the code and then runs initUnit, which rewrites both
 * value and desc through init, so an unknown code ends up as empty strings. The Parcel constructor
 * restores the written fields without that lookup.
 */
package com.dortano.multicriteriasdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortano.multicriteriasdk.utils.NoProguard;

public class Unit implements Parcelable, NoProguard {

    private String desc;
    private String value;
    /**
     * These constants also serve as the switch labels in initUnit, which Java allows because they
     * are compile-time constant Strings.
     */
    public final static String INDEX_EMPTY = "";
    public final static String INDEX_1_MMOL_L = "00";
    public final static String INDEX_2_UMOL_L = "11";
    public final static String INDEX_3_MG_DL = "55";
    public final static String INDEX_4_MMOL_MOL = "77";
    public final static String INDEX_5_PERCENT = "FF";
    public final static String INDEX_6_MM_HG = "88";
    public final static String INDEX_7_G_L = "22";
    public final static String INDEX_8_MG_L = "33";
    public final static String INDEX_9_MG_G = "99";
    public final static String INDEX_10_MG_MOL = "66";
    public final static String INDEX_11_MG_ML = "EE";
    public final static String INDEX_12_G_DL = "AA";


    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }

    /**
     * Takes value first and then desc, the reverse of the order in which the fields are assigned.
     * Both fields are always overwritten.
     */
    public void init(String value, String desc) {
        this.desc = desc;
        this.value = value;
    }

    /**
     * Public, so after setValue a caller can run it again to refresh desc. Matching is exact and
     * case-sensitive, so "ff" does not match "FF". Example: "55" gives value "55" and desc
     * "mg/dL", while "12" falls to default and gives value "" and desc "".
     */
    public void initUnit() {

        // A null value throws NullPointerException here.
        switch (value) {
            case INDEX_EMPTY:
                init("", "");
                break;
            case INDEX_1_MMOL_L:
                init(INDEX_1_MMOL_L, "mmol/L");
                break;
            case INDEX_2_UMOL_L:
                init(INDEX_2_UMOL_L, "\u03bcmol/L");
                break;
            case INDEX_3_MG_DL:
                init(INDEX_3_MG_DL, "mg/dL");
                break;
            case INDEX_4_MMOL_MOL:
                init(INDEX_4_MMOL_MOL, "mmol/mol");
                break;
            case INDEX_5_PERCENT:
                init(INDEX_5_PERCENT, "%");
                break;
            case INDEX_6_MM_HG:
                init(INDEX_6_MM_HG, "mmHg");
                break;
            case INDEX_7_G_L:
                init(INDEX_7_G_L, "g/L");
                break;
            case INDEX_8_MG_L:
                init(INDEX_8_MG_L, "mg/L");
                break;
            case INDEX_9_MG_G:
                init(INDEX_9_MG_G, "mg/g");
                break;
            case INDEX_10_MG_MOL:
                init(INDEX_10_MG_MOL, "mg/mol");
                break;
            case INDEX_11_MG_ML:
                init(INDEX_11_MG_ML, "mg/ml");
                break;
            case INDEX_12_G_DL:
                init(INDEX_12_G_DL, "g/dL");
                break;
            default:
                init("", "");
                break;
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Unit(String value) {
        this.value = value;
        initUnit();
    }

    @Override
    public String toString() {
        return "Unit{" +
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
        // Writes desc and then value. The Parcel constructor reads in the same order, and the two
        // must stay aligned.
        dest.writeString(this.desc);
        dest.writeString(this.value);
    }

    public Unit(Parcel in) {
        this.desc = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<Unit> CREATOR = new Parcelable.Creator<Unit>() {
        @Override
        public Unit createFromParcel(Parcel source) {
            return new Unit(source);
        }

        @Override
        public Unit[] newArray(int size) {
            return new Unit[size];
        }
    };
}
