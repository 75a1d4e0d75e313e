package com.ixverel.bhc.base.ahbase.picture.gallery;

import java.io.Serializable;

/**
 * A photo album: its name, how many photos it holds, the path of its cover photo, and whether it
 * is the album being shown.
 */
public class AlbumModel implements Serializable {
    private String name;
    private int count;
    private String recent;
    private boolean isChecked;

    public AlbumModel(String name, int count, String recent) {
        this.name = name;
        this.count = count;
        this.recent = recent;
    }

    public AlbumModel(String name, int count, String recent, boolean isChecked) {
        this(name, count, recent);
        this.isChecked = isChecked;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getRecent() {
        return recent;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void increaseCount() {
        count++;
    }
}
