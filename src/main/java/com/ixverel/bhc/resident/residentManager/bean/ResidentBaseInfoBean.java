/*
 * Holds resident identity fields (name, certificate type and number, gender and birthday) and can
 * be passed between Android components as a Parcelable. The same object feeds the add and search
 * requests. The parcel constructor and writeToParcel must agree on field order, or values land in
 * the wrong fields.
 */
package com.ixverel.bhc.resident.residentManager.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResidentBaseInfoBean implements Parcelable {

    /**
     * 是否验证性别和出生日期
     */
    public boolean isCheckGenderAndBirth;

    public String birthday;

    public String name;

    public int identityType;

    public String identityName;

    public String identityCard;

    public int gender;

    public String genderDes;

    public ResidentBaseInfoBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which differs from declaration
     * order; the trailing byte becomes true for any nonzero value.
     */
    protected ResidentBaseInfoBean(Parcel in) {
        this.name = in.readString();
        this.identityType = in.readInt();
        this.identityName = in.readString();
        this.identityCard = in.readString();
        this.gender = in.readInt();
        this.genderDes = in.readString();
        this.birthday = in.readString();
        this.isCheckGenderAndBirth = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.identityType);
        dest.writeString(this.identityName);
        dest.writeString(this.identityCard);
        dest.writeInt(this.gender);
        dest.writeString(this.genderDes);
        dest.writeString(this.birthday);
        // The boolean is stored as one byte: true writes 1 and false writes 0.
        dest.writeByte(this.isCheckGenderAndBirth ? (byte) 1 : (byte) 0);
    }

    /**
     * Required by Parcelable: rebuilds beans from a parcel through the protected constructor and
     * sizes arrays for bulk reads.
     */
    public static final Creator<ResidentBaseInfoBean> CREATOR = new Creator<ResidentBaseInfoBean>() {
        @Override
        public ResidentBaseInfoBean createFromParcel(Parcel source) {
            return new ResidentBaseInfoBean(source);
        }

        @Override
        public ResidentBaseInfoBean[] newArray(int size) {
            return new ResidentBaseInfoBean[size];
        }
    };
}
