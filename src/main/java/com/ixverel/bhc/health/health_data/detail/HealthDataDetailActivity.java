/*
 * Shows a report screen built from groups of report entries. initData reads pid, health data id,
 * inspect type and title from the Intent and creates HealthDataDetailViewModel, which initListener
 * and initViews both use, so initData must run before them. initViews sets the title, shows
 * loading and calls loadData; the observer registered in initListener gets the result and shows
 * the empty or fail view or calls showUI. showUI turns each group into a group view followed by
 * label rows or a two-column image grid, and tapping an image opens PictureViewerActivity at that
 * image.
 */
package com.ixverel.bhc.health.health_data.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.ItemDecorationUtils;
import com.ixverel.bhc.base.ahbase.picture.viewer.PictureViewerActivity;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.ActivityHealthDataDetailBinding;
import com.ixverel.bhc.health.health_data.detail.adapter.HealthDataReportImgAdapter;
import com.ixverel.bhc.health.health_data.detail.bean.HealthDataDetailBean;
import com.ixverel.bhc.health.health_data.detail.viewbinder.HealthDataReportImgBinder;
import com.ixverel.bhc.health.health_data.detail.viewmodel.HealthDataDetailViewModel;
import com.ixverel.bhc.health.utils.HealthDataUtils;
import com.zeropercenthappy.decorationlibrary.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through this ARouter path; the caller supplies the Intent extras read in initData.
 */
@Route(path = "/health/HealthDataDetailActivity")
public class HealthDataDetailActivity extends BaseBindingActivity<ActivityHealthDataDetailBinding> {

    private HealthDataDetailViewModel healthDataDetailViewModel;
    private String activityTitle;
    private String pid;
    private String healthDataId;
    private int inspectType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_data_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        pid = intent.getStringExtra("pid");
        healthDataId = intent.getStringExtra("health_data_id");
        // An absent inspect_type extra gives 0.
        inspectType = intent.getIntExtra("inspect_type", 0);
        activityTitle = intent.getStringExtra("activity_title");
        // A null or empty title becomes the inspect type's name from HealthDataUtils followed by
        // 检测报告.
        if (TextUtils.isEmpty(activityTitle)) {
            activityTitle = HealthDataUtils.getHealthDataName(inspectType) + "检测报告";
        }
        // Scoped to this activity, so later calls return the same instance and it is kept across
        // configuration changes.
        healthDataDetailViewModel = ViewModelProviders.of(this).get(HealthDataDetailViewModel.class);
    }

    @Override
    public void initListener() {
        // Success with a null or empty list shows the empty view; otherwise the views are built
        // first and only then is the content revealed.
        healthDataDetailViewModel.observe(this, new BaseObserver<List<List<HealthDataDetailBean>>>() {
            @Override
            public void onSuccess(List<List<HealthDataDetailBean>> list) {
                if (list == null || list.isEmpty()) {
                    mBinding.bhcCmWidgetIdHolderView.showEmptyView();
                    return;
                }
                showUI(list);
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                // The failure info goes to the holder view unchanged.
                mBinding.bhcCmWidgetIdHolderView.showFailView(responseInfo);
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCTitle(activityTitle);
        // Loading stays visible until the observer switches the holder to empty, fail or content.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        healthDataDetailViewModel.loadData(pid, healthDataId, inspectType);
    }

    /**
     * Each call appends to llData without removing views added before.
     */
    private void showUI(List<List<HealthDataDetailBean>> list) {
        // Repeats the caller's check so a direct call with null or empty input also shows the
        // empty view.
        if (list == null || list.isEmpty()) {
            mBinding.bhcCmWidgetIdHolderView.showEmptyView();
            return;
        }
        // The first entry decides each group's kind: if its isImage is false every entry becomes a
        // label row, if true every entry's url goes into the image grid, whatever the other
        // entries' isImage holds.
        for (int i = 0; i < list.size(); i++) {
            List<HealthDataDetailBean> item = list.get(i);
            //每个组（1组有多个childView，每个child（图片内容，标签内容））
            View groupView = LayoutInflater.from(this).inflate(R.layout.item_health_data_detail_group, null);
            // The group view, inflated without a parent so its XML layout_ attributes are not
            // applied, is added even for a null or empty group, which then shows nothing else.
            mBinding.llData.addView(groupView);
            if (item != null && item.size() > 0) {
                if (!item.get(0).isImage) {
                    for (int j = 0; j < item.size(); j++) {
                        HealthDataDetailBean childBean = item.get(j);
                        View child = LayoutInflater.from(this).inflate(R.layout.item_health_data_detail_child_label, null);
                        // The first row hides its divider, so dividers appear only between rows of
                        // a group.
                        if (j == 0) {
                            child.findViewById(R.id.dividerView).setVisibility(View.GONE);
                        }
                        TextView tvTagName = child.findViewById(R.id.tvLabelName);
                        TextView tvTagValue = child.findViewById(R.id.tvLabelValue);
                        tvTagName.setText(childBean.key);
                        tvTagValue.setText(childBean.value);
                        String tempColor = childBean.color;
                        // A null or empty colour falls back to color_666666; a parsable value such
                        // as "#FF0000" is used as is, and one Color.parseColor rejects throws
                        // IllegalArgumentException, caught below with the same fallback.
                        if (TextUtils.isEmpty(tempColor)) {
                            tvTagValue.setTextColor(BHCContextCompat.getColor(com.ixverel.bhc.health.R.color.color_666666));
                        } else {
                            try {
                                tvTagValue.setTextColor(Color.parseColor(tempColor));
                            } catch (Exception e) {
                                e.printStackTrace();
                                tvTagValue.setTextColor(BHCContextCompat.getColor(com.ixverel.bhc.health.R.color.color_666666));
                            }
                        }
                        mBinding.llData.addView(child);
                    }
                } else {//图片
                    View child = LayoutInflater.from(this).inflate(R.layout.item_health_data_detail_child_image, null);
                    RecyclerView recyclerView = child.findViewById(R.id.rvHealthDataChildImage);
                    // Two columns; canScrollVertically returns false, so the grid never scrolls
                    // vertically on its own.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    recyclerView.setLayoutManager(gridLayoutManager);
                    // Stops the grid from taking focus when touched.
                    recyclerView.setFocusableInTouchMode(false);
                    ItemDecorationUtils.addItemDecoration(recyclerView,
                            new c(DensityUtil.dp2px(10.0F), BHCContextCompat.getDrawable(R.drawable.item_transparency_decoration)));

                    // URLs keep entry order, so grid position j matches entry j; null urls are
                    // kept as items.
                    List<String> imageList = new ArrayList<>();
                    for (int j = 0; j < item.size(); j++) {
                        HealthDataDetailBean childBean = item.get(j);
                        imageList.add(childBean.url);
                    }
                    HealthDataReportImgAdapter healthDataReportImgAdapter = new HealthDataReportImgAdapter(imageList);
                    recyclerView.setAdapter(healthDataReportImgAdapter);
                    // The click listener is set on the adapter's binder, not on the RecyclerView.
                    HealthDataReportImgBinder healthDataReportImgBinder = healthDataReportImgAdapter.getBinder();
                    healthDataReportImgBinder.setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<String, HealthDataReportImgBinder.HealthDataReportImgViewHolder>() {
                        @Override
                        public void onBinderItemClick(@NonNull HealthDataReportImgBinder.HealthDataReportImgViewHolder holder, @NonNull String item, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
                            ArrayList<String> picList = new ArrayList<>();
                            picList.addAll(healthDataReportImgAdapter.getDatas());
                            bundle.putStringArrayList("picture_viewer_pics", picList);
                            bundle.putInt("picture_viewer_index", position);
                            goActivity(bundle, PictureViewerActivity.class);
                        }
                    });
                    mBinding.llData.addView(child);
                }
            }
        }
    }

    /**
     * Does nothing, so the only load on this screen is the one started from initViews.
     */
    @Override
    public void onReload() {

    }

}
