package com.elvonia.sq.doctor;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

/** How a text reads on its own background shape, as WCAG counts contrast (4.5 reads as body text). */
public final class Contrast {
    private Contrast() {
    }

    /** The text's colour against its background shape's colour. */
    public static double of(TextView text) {
        return ColorUtils.calculateContrast(text.getCurrentTextColor(),
                ((GradientDrawable) text.getBackground()).getColor().getDefaultColor());
    }
}
