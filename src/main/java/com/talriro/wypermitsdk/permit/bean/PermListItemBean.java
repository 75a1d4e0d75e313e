/*
 * Carries one permission group's display data (descriptions, key list, group id and name, and a
 * state code) between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must handle the six fields in the same order and with the same types, or every field after a
 * mismatch is read shifted on the receiving side.
 */
package com.talriro.wypermitsdk.permit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PermListItemBean implements Parcelable {
    public String conciseDesc;
    public ArrayList<String> keyList;
    public String permissionDetail;
    public int permissionGroupId;
    public String permissionGroupName;
    /**
     * Starts at -1 for instances built with the no-arg constructor; no other meaning for the value
     * is defined in this class.
     */
    public int state = -1;

    public PermListItemBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: string, string list, string, int, string,
     * int.
     */
    protected PermListItemBean(Parcel in) {
        conciseDesc = in.readString();
        keyList = in.createStringArrayList();
        permissionDetail = in.readString();
        permissionGroupId = in.readInt();
        permissionGroupName = in.readString();
        state = in.readInt();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<PermListItemBean> CREATOR = new Creator<PermListItemBean>() {
        @Override
        public PermListItemBean createFromParcel(Parcel in) {
            return new PermListItemBean(in);
        }

        @Override
        public PermListItemBean[] newArray(int size) {
            return new PermListItemBean[size];
        }
    };

    @Override
    public String toString() {
        return "PermListItemBean{" +
                "conciseDesc='" + conciseDesc + '\'' +
                ", keyList=" + keyList +
                ", permissionDetail='" + permissionDetail + '\'' +
                ", permissionGroupId=" + permissionGroupId +
                ", permissionGroupName='" + permissionGroupName + '\'' +
                ", state=" + state +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conciseDesc);
        dest.writeStringList(keyList);
        dest.writeString(permissionDetail);
        dest.writeInt(permissionGroupId);
        dest.writeString(permissionGroupName);
        dest.writeInt(state);
    }
}
