package com.elvonia.sq.doctor.bean;

import java.util.List;

public class City {
    public int cityid;
    public List<City> listArea;
    public String name;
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
}
