/*
 * A FlowLayout for tag views that adds nothing of its own, passing both constructors straight to
 * FlowLayout.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标签流式布局：a FlowLayout for tag views.
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
