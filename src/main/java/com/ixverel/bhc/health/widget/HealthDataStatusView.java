/*
 * Shows a row of status counts, one equal-width cell per status, each reading its description
 * followed by its count and 次. setData rebuilds the row from scratch and hides the whole view when
 * the list is null or empty. In the layout editor, the constructor fills the row with four sample
 * statuses.
 */
package com.ixverel.bhc.health.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.health_data.home.home1.bean.HealthDataHome1Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态指标
 */
public class HealthDataStatusView extends LinearLayout {

    private Context mContext;
    private LinearLayout llStatus;
    private View mRootView;

    public HealthDataStatusView(Context context) {
        this(context, null);
    }

    public HealthDataStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthDataStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    private void initViews() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.health_data_status, this, true);
        llStatus = (LinearLayout) mRootView.findViewById(R.id.llStatus);
        // Sample data is added only in the layout editor, so the preview is not empty.
        if (isInEditMode()) {
            List<HealthDataHome1Bean.StatusCountBean> list = new ArrayList<>();
            list.add(new HealthDataHome1Bean.StatusCountBean(1, "偏低"));
            list.add(new HealthDataHome1Bean.StatusCountBean(2, "正常"));
            list.add(new HealthDataHome1Bean.StatusCountBean(3, "偏高"));
            list.add(new HealthDataHome1Bean.StatusCountBean(4, "严重"));
            setData(list);
        }
    }

    public void setData(List<HealthDataHome1Bean.StatusCountBean> list) {
        // Cells from the previous call are removed first, so repeated calls replace the row rather
        // than append to it.
        llStatus.removeAllViews();
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        for (HealthDataHome1Bean.StatusCountBean statusCountBean : list) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_health_data_status_point, null);
            TextView tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            // A width of 0 with weight 1 splits the row equally, so four statuses get a quarter
            // each.
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            view.setLayoutParams(layoutParams);
            // Joins the description, the count and 次 with no separator between them.
            tvStatus.setText(statusCountBean.description + statusCountBean.count + "次");
            llStatus.addView(view);
        }
        // Made visible again because an earlier empty list may have hidden the view.
        setVisibility(VISIBLE);
    }
}
