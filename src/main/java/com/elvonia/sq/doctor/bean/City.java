/*
 * A city node that nests its child areas in listArea and can be passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must use the same field order: cityid,
 * listArea, name, checkStatus, pid. Reordering only one side misreads every later field.
 */
package com.elvonia.sq.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class City implements Parcelable {
    public int cityid;
    public List<City> listArea;
    public String name;
    /**
     * checkStatus and pid have setters but no getters here; the fields themselves are public.
     */
    public int checkStatus;
    public int pid;

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public List<City> getListArea() {
        return listArea;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public City() {
    }

    public City(String name, int cityid) {
        this.name = name;
        this.cityid = cityid;
    }

    protected City(Parcel in) {
        cityid = in.readInt();
        // Rebuilds the nested areas through this class's CREATOR, so each child is read
        // recursively by this same constructor; a null list written by writeTypedList comes back
        // null.
        listArea = in.createTypedArrayList(CREATOR);
        name = in.readString();
        checkStatus = in.readInt();
        pid = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cityid);
        dest.writeTypedList(listArea);
        dest.writeString(name);
        dest.writeInt(checkStatus);
        dest.writeInt(pid);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
