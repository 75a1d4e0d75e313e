/*
 * Only the picture count changes after construction, through increaseCount; isCheck is fixed when
 * the album is built and has no getter here.
 */
package com.elvonia.sq.doctor.bean;

/**
 * 一个相册：名称、图片数、最近一张图片的路径
 */
public class AlbumModel {

    private String name;
    private int count;
    private String recent;
    /** 是否为当前选中的相册 */
    private boolean isCheck;

    /**
     * Delegates with isCheck false, so albums built this way start unselected.
     */
    public AlbumModel(String name, int count, String recent) {
        this(name, count, recent, false);
    }

    public AlbumModel(String name, int count, String recent, boolean isCheck) {
        this.name = name;
        this.count = count;
        this.recent = recent;
        this.isCheck = isCheck;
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

    /**
     * Adds exactly one per call with no bound, so an int count wraps past Integer.MAX_VALUE.
     */
    public void increaseCount() {
        count++;
    }
}
