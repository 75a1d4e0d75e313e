/*
 * Data-binding adapter that fills a BHCFlowLayout with one centred white-text TextView per string
 * in the bound list. It replaces any tags the layout already held, so each rebind redraws the
 * whole list.
 */
package com.elvonia.sq.doctor.viewadapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.widget.BHCFlowLayout;

import java.util.List;

public class FlowLayoutBindingAdapter {
    /**
     * Pixel sizes are computed on the first bind and cached in static fields; a zero in any of
     * them triggers recomputation.
     */
    private static int dp10;  // 左右padding
    private static int dp3;  // 上下padding
    private static int dp4;  // margin（流式布局的间距）
    @BindingAdapter("flow_layout_tags")
    public static void showFlowLayout(BHCFlowLayout flowLayout, List<String> list) {
        if (dp3 == 0 || dp4 == 0 || dp10 == 0) {
            dp10 = BHCDensityUtils.dip2px(10);
            dp4 = BHCDensityUtils.dip2px(4);
            dp3 = BHCDensityUtils.dip2px(3);
        }
        if (flowLayout != null) {
            // The layout is cleared before the null check, so binding a null list leaves it empty.
            flowLayout.removeAllViews();
        }

        if (list == null) {
            return;
        }

        // An empty list leaves the layout empty, and a null layout returns before any tag is
        // created.
        for (String bean : list) {
            if (flowLayout == null) {
                return;
            }
            TextView tag = new TextView(flowLayout.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // No left margin; 4dp on top, right and bottom spaces tags from their neighbours and
            // from wrapped rows.
            layoutParams.setMargins(0, dp4, dp4, dp4);
            tag.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
            tag.setText(bean);
            tag.setTextColor(Color.WHITE);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tag.setPadding(dp10,dp3,dp10,dp3);
            tag.setGravity(Gravity.CENTER);
            tag.setLayoutParams(layoutParams);
            tag.setVisibility(View.VISIBLE);
            flowLayout.addView(tag);
        }
    }
}
