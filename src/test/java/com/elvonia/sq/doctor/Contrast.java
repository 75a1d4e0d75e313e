package com.elvonia.sq.doctor;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

/** How a text reads on its own background shape, as WCAG counts contrast (4.5 reads as body text). */
public final class Contrast {
    private Contrast() {
    }

    /** The text's colour against its background shape's colour, or, where it has none, the colour behind it. */
    public static double of(TextView text) {
        return ColorUtils.calculateContrast(text.getCurrentTextColor(), behind(text));
    }

    private static int behind(View view) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            return ((GradientDrawable) background).getColor().getDefaultColor();
        }
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : behind((View) view.getParent());
    }
}
