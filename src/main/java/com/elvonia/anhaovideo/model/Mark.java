package com.elvonia.anhaovideo.model;

import android.graphics.RectF;

/**
 * 进度条上的一个书签点：位置、类型，以及绘制后的点击范围
 */
public class Mark extends RectF {

    private final int postion;
    private final int type;

    public Mark(int postion, int type) {
        this.postion = postion;
        this.type = type;
    }

    public int getPostion() {
        return postion;
    }

    public int getType() {
        return type;
    }
}
