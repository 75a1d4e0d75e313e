/*
 * Holds one video entry: its display name, the path or URL that the preferences helper also uses
 * as its lookup key, a saved resume position, a thumbnail view, a selection flag, a state code and
 * a list of MarkInfo bookmarks. It is plain data with getters and setters, and whole lists of it
 * are written to JSON and read back by PreferencesUtil.
 */
package com.elvonia.anhaovideo.model;

import android.widget.ImageView;

import java.io.Serializable;
import java.util.List;

/**
 * 影片基本信息类
 *
 */
public class MovieInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 显示名称
     */
    private String displayName;

    /**
     * 播放路径或URL
     */
    private String path;

    /**
     * 播放Seekbar进度
     */
    private int currentPosition = 0;

    /**
     * 缩略图
     */
    private ImageView thumb;

    /**
     * 选中状态
     */
    private boolean selectFlag = false;

    /**
     * 播放状态值
     */
    private int state = 0;

    /**
     * 书签信息
     */
    private List<MarkInfo> markInfos;

    public MovieInfo() {
    }

    /**
     * Sets only state, name and path. currentPosition starts at 0 and selectFlag at false, while
     * thumb and markInfos stay null until they are set.
     */
    public MovieInfo(int state, String displayName, String path) {
        this.state = state;
        this.displayName = displayName;
        this.path = path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public ImageView getThumb() {
        return thumb;
    }

    public void setThumb(ImageView thumb) {
        this.thumb = thumb;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<MarkInfo> getMarkInfos() {
        return markInfos;
    }

    public void setMarkInfos(List<MarkInfo> markInfos) {
        this.markInfos = markInfos;
    }

    /**
     * The text leaves out currentPosition and thumb. markInfos prints through the list's own
     * toString, or as "null" when unset.
     */
    @Override
    public String toString() {
        return "MovieInfo [displayName=" + displayName + ", path=" + path + ", selectFlag=" + selectFlag + ", state="
                + state + ", markInfos=" + markInfos + "]";
    }
}
