/*
 * An immutable pair of resource ids, one for a cell's text and one for its picture, describing one
 * image-and-text grid cell.
 */
package com.elvonia.sq.doctor.bean;

/**
 * 公共的GridRecyclerView的item bean：适用于显示图片加文本的item
 *
 */
public class CommonRecyclerViewGridItemBean {

    private int pictureRsid;

    private int displayTextRsid;

    /**
     * The text id comes first in the argument list and the picture id second.
     */
    public CommonRecyclerViewGridItemBean(int displayTextRsid, int pictureRsid) {
        this.displayTextRsid = displayTextRsid;
        this.pictureRsid = pictureRsid;
    }

    public int getDisplayTextRsid() {
        return displayTextRsid;
    }

    public int getPictureRsid() {
        return pictureRsid;
    }
}
