/*
 * A mutable data holder for one body-type result: the list of judged types, a result id, a
 * creation time string and an H5 page link, each read and written through its getter and setter.
 * All fields stay null until they are set.
 */
package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;

public class Physique {
    //判断类型
    private ArrayList<String> bodyTypeList;
    //结果id
    private String resultId;

    private String ctime;
    private String h5Url;

    public ArrayList<String> getBodyTypeList() {
        return bodyTypeList;
    }

    public void setBodyTypeList(ArrayList<String> bodyTypeList) {
        this.bodyTypeList = bodyTypeList;
    }

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
