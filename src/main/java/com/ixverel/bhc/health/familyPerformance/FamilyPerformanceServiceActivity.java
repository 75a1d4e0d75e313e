/*
 * Lists a patient's family-doctor service records and opens the detail screen either for an
 * existing record or for a new one. The "pid" extra drives getList, which fetches the list through
 * PerformanceListGetRequest and rebuilds the row container in setData, one inflated row per
 * record. The list is fetched in initViews and again in every onPostResume, so returning from the
 * detail screen shows fresh data.
 */
package com.ixverel.bhc.health.familyPerformance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.PerformanceListActivityBinding;

import java.util.List;

@Route(path = "/health/FamilyPerformanceServiceActivity")
public class FamilyPerformanceServiceActivity extends BaseBindingActivity<PerformanceListActivityBinding> {
    private String pid;

    @Override
    protected int getLayoutId() {
        return R.layout.performance_list_activity;
    }

    @Override
    public void initData() {
        pid = getIntent().getStringExtra("pid");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViews() {
        getList(pid);
        // Adding a record sends type "2" with the patient pid, while a row tap sends type "1" with
        // the record id.
        mBinding.btnAddControlPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                bundle.putString("pid", pid);
                RouterUtils.getInstance().navigationWithBundle("/health/FamilyPerformanceServiceDetailActivity", bundle);
            }
        });
    }

    @Override
    public void onReload() {

    }

    private void setData(List<PerformanceListBeanContainer> performanceListBeanContainers){
        // Rows are cleared first because each refresh adds the whole list again; an empty list
        // leaves the container blank.
        mBinding.llAddview.removeAllViews();
        for (PerformanceListBeanContainer dataBean : performanceListBeanContainers) {
            mBinding.llAddview.addView(View(dataBean));
        }
    }

    /**
     * Builds one row with a fixed title, the record's serviceTime as the date text, and a click
     * that opens that record's detail.
     */
    private View View(PerformanceListBeanContainer dataBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_per_list, null);
        TextView titleView = view.findViewById(R.id.title);
        TextView dateView = view.findViewById(R.id.date);
        titleView.setText("家庭医生签约履约服务记录");
        dateView.setText(dataBean.serviceTime);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("id", dataBean.id);
                RouterUtils.getInstance().navigationWithBundle("/health/FamilyPerformanceServiceDetailActivity", bundle);
            }
        });
        return view;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getList(pid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getList(String pid) {
        // The loading dialog is dismissed on both success and failure. On failure the server
        // message is shown as a short toast and the previous rows stay.
        showLoadingDialog();
        PerformanceListGetRequest request = new PerformanceListGetRequest(pid);
        request.schedule(new BHCNetResponseListener<List<PerformanceListBeanContainer>>() {
            @Override
            public void onSuccess(List<PerformanceListBeanContainer> performanceListBeanContainers) {
                setData(performanceListBeanContainers);
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                Toast.makeText(FamilyPerformanceServiceActivity.this, info.getMessage(), Toast.LENGTH_SHORT).show();
                dismissLoadingDialog();
            }
        });
    }
}
