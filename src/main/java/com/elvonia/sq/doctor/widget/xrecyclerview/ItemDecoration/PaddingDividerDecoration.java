/*
 * Lets the divider's left inset be given in any unit, converting it to px with the context's
 * display metrics and storing it in the paddingLeft that DividerDecoration.onDraw reads.
 */
package com.elvonia.sq.doctor.widget.xrecyclerview.ItemDecoration;

import android.content.Context;
import android.util.TypedValue;

/**
 * 左侧留白的列表分割线
 */
public class PaddingDividerDecoration extends DividerDecoration {
    private final Context context;

    public PaddingDividerDecoration(Context context, int drawableId) {
        super(context, drawableId);
        this.context = context;
    }

    /** unit is a TypedValue.COMPLEX_UNIT_* (1 is dp), as in TextView.setTextSize(unit, size). */
    public void setPaddingLeft(int unit, float size) {
        // For example 16dp on a density-2 screen gives 32px; the cast drops fractions, and the new
        // inset shows on the next draw.
        paddingLeft = (int) TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics());
    }
}
