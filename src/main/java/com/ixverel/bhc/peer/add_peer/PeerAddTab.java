/*
 * Holds one peer tab as Gson parses it from the server keys named in the annotations, and as it is
 * handed to each list fragment in a Bundle through Parcelable. isSearch has no annotation; the
 * activity sets it for the search tab.
 */
package com.ixverel.bhc.peer.add_peer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @desc: 添加同行tab
 */
public class PeerAddTab implements Parcelable {
    @SerializedName("menuName")
    public String name;
    @SerializedName("id")
    public String id;
    @SerializedName("globalId")
    public String globalId;
    @SerializedName("isNeedLocation")
    public String needLocation;
    @SerializedName("menuOrder")
    public String menuOrder;

    public boolean isSearch;

    /**
     * Decided by menuOrder alone: true only when it equals "5"; the needLocation string field is
     * not read here.
     */
    public boolean needLocation() {
        return "5".equals(menuOrder);
    }

    public boolean isSearch() {
        return isSearch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order and read back in the same order by the Parcel
        // constructor; isSearch travels as one byte, 1 or 0.
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.globalId);
        dest.writeString(this.needLocation);
        dest.writeString(this.menuOrder);
        dest.writeByte(this.isSearch ? (byte) 1 : (byte) 0);
    }

    public PeerAddTab() {
    }

    protected PeerAddTab(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.globalId = in.readString();
        this.needLocation = in.readString();
        this.menuOrder = in.readString();
        this.isSearch = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PeerAddTab> CREATOR = new Parcelable.Creator<PeerAddTab>() {
        @Override
        public PeerAddTab createFromParcel(Parcel source) {
            return new PeerAddTab(source);
        }

        @Override
        public PeerAddTab[] newArray(int size) {
            return new PeerAddTab[size];
        }
    };
}
