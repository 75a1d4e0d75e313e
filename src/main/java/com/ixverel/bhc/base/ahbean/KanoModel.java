/*
 * Carries a URL and id pair that can pass between Android components as a Parcelable. Equality and
 * hashing look at the URL alone, so two models with the same URL and different ids count as equal.
 */
package com.ixverel.bhc.base.ahbean;

import android.os.Parcel;
import android.os.Parcelable;

public class KanoModel implements Parcelable {
    private String kanoUrl;
    private String kanoId;

    public KanoModel(String kanoUrl, String kanoId) {
        this.kanoUrl    = kanoUrl;
        this.kanoId     = kanoId;
    }

    /**
     * Because hashCode depends on the URL, changing it while the object sits in a hash-based set
     * or map leaves it filed under the old hash.
     */
    public void setKanoUrl(String kanoUrl) {
        this.kanoUrl = kanoUrl;
    }

    public String getKanoUrl() {
        return kanoUrl==null?"":kanoUrl;
    }

    public String getKanoId() {
        return kanoId==null?"":kanoId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof KanoModel)) return false;
        KanoModel k = (KanoModel) obj;
        return kanoUrl == null ? k.kanoUrl == null : kanoUrl.equals(k.kanoUrl);
    }

    @Override
    public int hashCode() {
        return kanoUrl == null ? 0 : kanoUrl.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor that reads a Parcel must read the fields in this same order, URL then
        // id, or the two values come back swapped.
        dest.writeString(this.kanoUrl);
        dest.writeString(this.kanoId);
    }

    protected KanoModel(Parcel in) {
        this.kanoUrl = in.readString();
        this.kanoId = in.readString();
    }

    public static final Creator<KanoModel> CREATOR = new Creator<KanoModel>() {
        @Override
        public KanoModel createFromParcel(Parcel source) {
            return new KanoModel(source);
        }

        @Override
        public KanoModel[] newArray(int size) {
            return new KanoModel[size];
        }
    };
}
