/*
 * Shows the hospital areas passed in by the caller and lets the user drop some before confirming.
 * initData reads a HashMap of NextAreaBean from the "map" extra and flattens its values into
 * mSelectAreaList, which becomes the list's data. Paging and refresh are turned off. Each select
 * callback moves one item from the chosen list to mDelAreaList. The toolbar button returns both
 * lists under "select_area" and "del_area" with RESULT_OK.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.adapter.SelectAreaAdapter;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewbinder.SelectAreaViewBinder;
import com.elvonia.sq.doctor.databinding.ActivityGroupSelectAreaBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCRecyclerViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择组建群院区
 */
public class SelectAreaActivity extends BaseBindingListActivity<ActivityGroupSelectAreaBinding, SelectAreaAdapter> {
    /**
     * 接收选择院区列表
     */
    private HashMap<String, NextAreaBean> mSelectAreaMap = new HashMap<>();
    /**
     * 已经选择的数据
     */
    private List<NextAreaBean> mSelectAreaList = new ArrayList<>();
    /**
     * 已经删除的的数据
     */
    private List<NextAreaBean> mDelAreaList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_select_area;
    }

    /**
     * Both load-more and refresh are disabled because the whole list arrives in the intent, so the
     * empty paging callbacks below do nothing.
     */
    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // If no extras were passed, both lists stay empty and confirming returns two empty lists.
        if (null != bundle) {
            mSelectAreaMap = (HashMap<String, NextAreaBean>) bundle.getSerializable("map");
            setData(mSelectAreaMap);//初始化

        }
    }

    private void setData(HashMap<String, NextAreaBean> mSelectAreaMap) {

        // HashMap iteration order is unspecified, so the rows need not follow the order in which
        // areas were picked; the keys are dropped and only the values are shown.
        for (NextAreaBean nextAreaBean : mSelectAreaMap.values()) {
            mSelectAreaList.add(nextAreaBean);
        }

        updateData(mSelectAreaList, true);
    }

    @Override
    public void initListener() {
        getAdapter().getBinder().setOnSelectListener(new SelectAreaViewBinder.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                try {
                    // The item removed at this position is kept in mDelAreaList, so the result
                    // reports which areas were dropped as well as which remain.
                    NextAreaBean nextAreaBean = mSelectAreaList.remove(position);
                    mDelAreaList.add(nextAreaBean);
                    BHCRecyclerViewUtils.removeRefresh(getAdapter(), getAdapter().getDatas(), position);
                } catch (Exception e) {
                    // A failure here is logged instead of crashing the screen.
                    ElvoNiaLog.logException(e);
                }

            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {

    }

    @Override
    protected void onToolbarRightTextClick() {
        super.onToolbarRightTextClick();

        Intent intent = new Intent();
        // Both lists are cast to Serializable; they are ArrayLists, which implement it.
        intent.putExtra("select_area", (Serializable) mSelectAreaList);
        intent.putExtra("del_area", (Serializable) mDelAreaList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNum) {

    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCRightText(R.string.sure);
        mBinding.BHCToolbar.getBHCRightTextView().setEnabled(true);
    }

    @Override
    public void onReload() {

    }
}
