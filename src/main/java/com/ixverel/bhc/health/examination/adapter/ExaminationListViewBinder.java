/*
 * Binds each ExaminationListVo row by inflating health_item_examination_list and handing the whole
 * item to the layout's data-binding variable. The layout's expressions, not Java code, decide what
 * each row shows.
 */
package com.ixverel.bhc.health.examination.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.ExaminationListVo;
import com.ixverel.bhc.health.databinding.HealthItemExaminationListBinding;

/**
 * 体格检查 -ViewBinder
 */
public class ExaminationListViewBinder extends BaseViewBinder<ExaminationListVo, ExaminationListViewBinder.BeanViewHolder, HealthItemExaminationListBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.health_item_examination_list;
    }

    @Override
    protected void onBaseBindViewHolder(HealthItemExaminationListBinding binding, @NonNull BeanViewHolder holder, @NonNull ExaminationListVo item, int position) {
        // Position is not used; each row depends only on its item.
        binding.setExaminationListVo(item);
    }

    /**
     * Adds nothing to BaseViewHolder; it only fills the binder's holder type parameter.
     */
    public static class BeanViewHolder extends BaseViewHolder {
        public BeanViewHolder(View view) {
            super(view);
        }
    }
}
