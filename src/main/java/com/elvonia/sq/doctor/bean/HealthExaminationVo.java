/*
 * Describes one health examination entry by int id, name, a date string and an h5url link, each
 * returned exactly as set.
 */
package com.elvonia.sq.doctor.bean;

public class HealthExaminationVo {
    /**
     * A plain string; no date format is checked or parsed here.
     */
    private String date;
    private int id;
    private String name;
    private String h5url;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }
}
