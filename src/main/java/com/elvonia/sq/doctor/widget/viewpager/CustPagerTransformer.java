/*
 * Scales each ViewPager page by its distance from the centre position; the Context passed to the
 * constructor is not used.
 */
package com.elvonia.sq.doctor.widget.viewpager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 卡片式翻页效果：the page in the middle is full size, its neighbours shrink to 90 %.
 */
public class CustPagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    public CustPagerTransformer(Context context) {
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Linear from 1 at position 0 down to MIN_SCALE at |position| ≥ 1; for example position
        // -0.5 gives 0.9 + 0.1 × 0.5 = 0.95.
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(1f, Math.abs(position)));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
