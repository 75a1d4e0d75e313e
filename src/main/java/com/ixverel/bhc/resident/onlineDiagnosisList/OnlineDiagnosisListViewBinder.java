/*
 * Binds one follow-up row: data binding fills the text fields, then each prescription entry
 * becomes a tappable label that opens its own page in the detail screen. The follow button opens
 * the row's follow detail page and passes the row's followId, while labels pass 0. Label sizes are
 * computed once in the constructor and reused for every label.
 */
package com.ixverel.bhc.resident.onlineDiagnosisList;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentItemOnlineDiagnosisListBinding;
import com.ixverel.bhc.resident.ActivityUtils;
import com.ixverel.bhc.resident.onlineDiagnosisDetail.OnlineDiagnosisDetailActivity;

/**
 * Description: 互联网门诊随访列表 ViewBinder
 */
public class OnlineDiagnosisListViewBinder extends BaseViewBinder<OnlineDiagnosis.ResultsBean, OnlineDiagnosisListViewBinder.OnlineDiagnosisViewHolder, ResidentItemOnlineDiagnosisListBinding> {

    /**
     * Every label this binder creates shares this one instance, so a change to it affects all of
     * them.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int dp3;

    public OnlineDiagnosisListViewBinder() {
        int ll_margin = BHCDensityUtils.dip2px(15);
        int ll_margin1 = BHCDensityUtils.dip2px(8);
        dp3 = BHCDensityUtils.dip2px(3);

        // The width leaves room for four labels per row, since each label has 15dp margins on both
        // sides, 120dp across four. If dip2px(120) is 360 pixels on a 1080-pixel screen, each
        // label is (1080 - 360) / 4 = 180 pixels wide.
        layoutParams = new LinearLayout.LayoutParams((BHCScreenUtils.getScreenWidth() - BHCDensityUtils.dip2px(120)) / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ll_margin;
        layoutParams.rightMargin = ll_margin;
        layoutParams.topMargin = ll_margin1;
        layoutParams.bottomMargin = ll_margin1;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.resident_item_online_diagnosis_list;
    }

    @Override
    protected void onBaseBindViewHolder(ResidentItemOnlineDiagnosisListBinding binding, OnlineDiagnosisViewHolder holder, OnlineDiagnosis.ResultsBean item, int position) {
        binding.setResultsBean(item);

        if (item.handlingMedicalPrescription != null && item.handlingMedicalPrescription.size() > 0) {
            // Rows are recycled, so labels from an earlier item are cleared before this item's are
            // added; the else branch clears them for items without prescriptions.
            binding.residentItemOnlineDiagnosisListFlowLayout.removeAllViews();
            for (OnlineDiagnosis.ResultsBean.HandlingMedicalPrescriptionBean bean : item.handlingMedicalPrescription) {
                TextView textView = new TextView(binding.getRoot().getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                textView.setPadding(0, dp3, 0, dp3);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);
                textView.setBackgroundResource(R.drawable.drawable_label_stroke_bule_bg);
                textView.setTextColor(BHCContextCompat.getColor(R.color.app_color));
                textView.setText(bean.title);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoOnlineDiagnosisDetailH5(binding.getRoot().getContext(), 0, bean.url);
                    }
                });
                binding.residentItemOnlineDiagnosisListFlowLayout.addView(textView);
            }
        } else {
            binding.residentItemOnlineDiagnosisListFlowLayout.removeAllViews();
        }
        binding.residentItemOnlineDiagnosisListFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gotoOnlineDiagnosisDetailH5(binding.getRoot().getContext(), item.followId, item.followDetailUrl);
            }
        });

    }

    /**
     * Resolves the relative url through UrlManager and starts the detail screen with both extras;
     * the context must be an Activity, because the cast throws ClassCastException otherwise.
     */
    private void gotoOnlineDiagnosisDetailH5(Context context, long followId, String followDetailUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("loading_weburl", UrlManager.getGeneralUrl(followDetailUrl));
        bundle.putLong("online_diagnosis_key_follow_id", followId);
        ActivityUtils.goToActivity((Activity) context, OnlineDiagnosisDetailActivity.class, bundle);
    }

    @Override
    protected boolean enableItemInnerViewClick() {
        // Returns true so the base binder enables clicks on views inside the row, such as the
        // labels and the follow button.
        return true;
    }

    public static class OnlineDiagnosisViewHolder extends BaseViewHolder {

        public OnlineDiagnosisViewHolder(View itemView) {
            super(itemView);
        }
    }
}
