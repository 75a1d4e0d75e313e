/*
 * A ViewPager transformer for a gallery look: pages shrink toward 0.85 scale and rotate about the
 * Y axis, up to 10 degrees, as they move away from the centre, left pages one way and right pages
 * the other.
 */
package com.elvonia.sq.doctor.widget;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

/**
 *  viewpager实现画廊效果的transformer
 */

public class GallyPageTransformer implements ViewPager.PageTransformer {
    private static final float min_scale = 0.85f;

    @Override
    public void transformPage(View page, float position) {

        // At position 0.3 the scale is max(0.85, 0.7) = 0.85 and the rotation 3 degrees; at 0.1
        // they are 0.9 and 1 degree.
        float ScretchFactor = Math.max(min_scale, 1-Math.abs(position));
        final float rotate = 10 * Math.abs(position);

        // Pages further left keep whatever values were last applied to them.
        if (position < -1){
            // 完全移出左侧的页面不做处理
        } else if (position < 0){
            page.setScaleX(ScretchFactor);
            page.setScaleY(ScretchFactor);
            page.setRotationY(rotate);
        } else if (position >= 0 && position < 1){
            page.setScaleX(ScretchFactor);
            page.setScaleY(ScretchFactor);
            page.setRotationY(-rotate);
        } else if (position >= 1){
            page.setScaleX(ScretchFactor);
            page.setScaleY(ScretchFactor);
            page.setRotationY(-rotate);
        }
    }
}
