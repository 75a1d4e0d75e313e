/*
 * Binds one row per population group, each showing a title and two rates (archive and sign) as a
 * progress bar plus a percentage label that slides along the bar. onBindViewHolder turns each
 * fractional rate into a percentage, caps it at 100 and sets the bar with a floor of 10. For
 * non-zero rates it then waits for the bar's first layout to learn its width before shifting the
 * label. The caller owns the list and the adapter reads it by reference, so changes to it must be
 * followed by a notify call.
 */
package com.ixverel.bhc.health.workloadStatistics.managerSurvey;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.CrowdManagerBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 重点人群管理
 */
public class CrowdManagerAdapter extends RecyclerView.Adapter<CrowdManagerAdapter.ViewHolder> {

    private Context context;
    private List<CrowdManagerBean> list;
    /**
     * Multiplier that turns a fraction into a percentage; it is built from a decimal string, so
     * 0.45 times it gives exactly 45.00.
     */
    private BigDecimal percentFactor = new BigDecimal(Double.toString(100.00));
    /**
     * Scratch values that a layout callback writes just before applying them to a label; every row
     * shares the same two fields.
     */
    private float widthArchiveRate;
    private float widthSignRate;

    public CrowdManagerAdapter(Context context, List<CrowdManagerBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_manager_survey_crowd_item, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        viewHolder.tvCrowdManagerTitle.setText(list.get(position).title);
        // The float goes through Float.toString into BigDecimal, so 0.45f becomes exactly 45.0
        // rather than a value carrying float rounding error, and the label then reads "45.0%".
        float progressArchiveRate = new BigDecimal(Float.toString(list.get(position).archiveRate))
                .multiply(percentFactor).floatValue();
        // A rate of exactly zero skips the layout callback; the else branch shows "0.0%" at a
        // fixed 80 px offset in the grey color.
        if (progressArchiveRate != 0) {
            if (progressArchiveRate > 100) {
                progressArchiveRate = 100;
            }
            // Values of 10 or less still draw a 10% bar so small rates stay visible: a rate of
            // 0.05 gives 5.0, the bar shows 10, and the label still reads "5.0%".
            if (progressArchiveRate > 10) {
                viewHolder.pbArchiveRate.setProgress((int) progressArchiveRate);
            } else {
                viewHolder.pbArchiveRate.setProgress(10);
            }
            viewHolder.tvArchiveRate.setText(progressArchiveRate + "%");
            // Restores the label colors captured from the layout in the ViewHolder, since a
            // recycled holder may still carry the grey set by a zero row.
            viewHolder.tvArchiveRate.setTextColor(viewHolder.archiveRateColors);
            // The bar's width is 0 until it has been laid out, so the label offset is computed in
            // a global layout callback.
            viewHolder.pbArchiveRate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Unregisters at once, so the offset is applied a single time per bind and
                    // listeners do not pile up on the observer.
                    viewHolder.pbArchiveRate.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The label moves by width × capped rate, so width 600 and rate 0.45 give 270 px.
                    // At 10% or less it moves to 10% of the width, matching the bar's minimum.
                    float cappedArchiveRate = Math.min(list.get(position).archiveRate, 1f);
                    // A truncated percentage used only to pick the branch: 0.105 gives 10.5, which
                    // truncates to 10, so the label takes the 10% offset.
                    int progress = (int) (cappedArchiveRate * 100);
                    if (progress > 10) {
                        widthArchiveRate = viewHolder.pbArchiveRate.getWidth() * cappedArchiveRate;
                    } else {
                        widthArchiveRate = (float) (viewHolder.pbArchiveRate.getWidth() * 0.1);
                    }
                    viewHolder.tvArchiveRate.setTranslationX(widthArchiveRate);
                }
            });
        } else {
            viewHolder.tvArchiveRate.setText(progressArchiveRate + "%");
            viewHolder.tvArchiveRate.setTranslationX(80);
            viewHolder.tvArchiveRate.setTextColor(BHCContextCompat.getColor(R.color.color_333333));
        }
        // The same steps as for the archive rate, applied to the sign rate bar and label.
        float progressSignRate = new BigDecimal(Float.toString(list.get(position).signRate))
                .multiply(percentFactor).floatValue();
        if (progressSignRate != 0) {
            if (progressSignRate > 100) {
                progressSignRate = 100;
            }
            if (progressSignRate > 10) {
                viewHolder.pbSignRate.setProgress((int) progressSignRate);
            } else {
                viewHolder.pbSignRate.setProgress(10);
            }
            viewHolder.tvSignRate.setText(progressSignRate + "%");
            viewHolder.tvSignRate.setTextColor(viewHolder.signRateColors);
            viewHolder.pbSignRate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    viewHolder.pbSignRate.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    float cappedSignRate = Math.min(list.get(position).signRate, 1f);
                    int progress = (int) (cappedSignRate * 100);
                    if (progress > 10) {
                        widthSignRate = viewHolder.pbSignRate.getWidth() * cappedSignRate;
                    } else {
                        widthSignRate = (float) (viewHolder.pbSignRate.getWidth() * 0.1);
                    }
                    viewHolder.tvSignRate.setTranslationX(widthSignRate);
                }
            });
        } else {
            viewHolder.tvSignRate.setText(progressSignRate + "%");
            viewHolder.tvSignRate.setTranslationX(80);
            viewHolder.tvSignRate.setTextColor(BHCContextCompat.getColor(R.color.color_333333));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views and the label text colors as inflated, so each bind can reset a label
     * to its default color.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ProgressBar pbArchiveRate;
        ProgressBar pbSignRate;
        TextView tvArchiveRate, tvSignRate, tvCrowdManagerTitle;
        ColorStateList archiveRateColors, signRateColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            pbArchiveRate = itemView.findViewById(R.id.pbArchiveRate);
            pbSignRate = itemView.findViewById(R.id.pbSignRate);
            tvArchiveRate = itemView.findViewById(R.id.tvArchiveRate);
            tvSignRate = itemView.findViewById(R.id.tvSignRate);
            tvCrowdManagerTitle = itemView.findViewById(R.id.tvCrowdManagerTitle);
            archiveRateColors = tvArchiveRate.getTextColors();
            signRateColors = tvSignRate.getTextColors();
        }
    }

}
