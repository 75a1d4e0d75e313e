package com.elvonia.sq.doctor.widget.swipelist;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: its background, width in px, title, title size in sp and colour.
 */
public class SwipeMenuItem {
    final Context context;
    Drawable background;
    int width;
    String title;
    int titleSize = 14;
    int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
