/*
 * Data-binding adapter for the "flow_layout_tags" attribute that fills a FlowLayout from a list of
 * strings. It removes the old children, then adds one styled TextView with white text for each
 * tag. Pixel sizes for margins and padding are cached in static fields.
 */
package com.elvonia.sq.doctor.viewadapter;

import androidx.databinding.BindingAdapter;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.FlowLayout;

import java.util.List;

public class FlowLayoutBindingAdaptere {
    /**
     * Cached pixel sizes for 10, 4 and 3 dp; a value of zero means it has not been computed yet.
     */
    private static int dp10, dp4, dp3;

    @BindingAdapter(value = {"flow_layout_tags"})
    public static void showFlowLayout(FlowLayout flowLayout,
            List<String> tags) {
        // All three are recomputed if any is still zero, as on the first bind.
        if (dp3 == 0 || dp4 == 0 || dp10 == 0) {
            dp10 = (int) SysUtils.convertDpToPixel(10);
            dp4 = (int) SysUtils.convertDpToPixel(4);
            dp3 = (int) SysUtils.convertDpToPixel(3);
        }
        if (flowLayout != null) {
            // Clearing first keeps a rebind from stacking duplicate tags, and a null list leaves
            // the layout empty.
            flowLayout.removeAllViews();
        }
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            TextView tvTag = new TextView(flowLayout.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each tag gets a 4 dp gap on the right, top and bottom, and none on the left.
            params.setMargins(0, dp4, dp4, dp4);
            tvTag.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
            tvTag.setText(tag);
            tvTag.setTextColor(Color.WHITE);
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvTag.setPadding(dp10, dp3, dp10, dp3);
            tvTag.setGravity(Gravity.CENTER);
            tvTag.setLayoutParams(params);
            tvTag.setVisibility(View.VISIBLE);
            flowLayout.addView(tvTag);
        }
    }
}
