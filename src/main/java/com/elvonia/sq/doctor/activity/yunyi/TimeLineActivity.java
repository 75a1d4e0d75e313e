/*
 * Shows a fixed menu of medical record sections for one patient record passed in the launching
 * intent, choosing the outpatient or inpatient set from the record's patient type. onCreate
 * inflates the layout, reads the record and then builds the list. That order matters because
 * initView both finds views in the inflated layout and reads the record. Each row is an ItemData
 * holding a string resource id; ItemAdapter renders it through ItemHolder, and ItemClickListener
 * opens the detail screen using the record's numbers.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.yunyi.bean.MedicalDataRecordInfo;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.ArrayList;
import java.util.List;

public class TimeLineActivity extends BaseFragmentActivity {

    private XRecyclerView activityMedicalDataCenterListRecyclerView;
    /**
     * Package-private so that ItemClickListener can read the registration and inpatient numbers
     * when a row is tapped.
     */
    MedicalDataRecordInfo medicalDataCenterUserInfo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_data_center_list);
        getExtrasData();
        initView();
        setListener();
    }

    private void getExtrasData() {
        // The record is looked up under the canonical class name of MedicalDataRecordInfo, so the
        // caller must put it into the intent under that same key.
        medicalDataCenterUserInfo = (MedicalDataRecordInfo) getIntent().getSerializableExtra(MedicalDataRecordInfo.class.getCanonicalName());
    }

    private void initView() {
        // mHeaderView and mErrorview are not declared in this class; they are inherited fields,
        // filled here from this layout.
        mHeaderView = (ActivityHeaderView) findViewById(R.id.header_view);
        activityMedicalDataCenterListRecyclerView = (XRecyclerView) findViewById(R.id.activity_medical_data_center_list_recycler_view);
        mErrorview = (ErrorView) findViewById(R.id.error_view);

        // The list is built once in memory, so pull-to-refresh and load-more are switched off.
        activityMedicalDataCenterListRecyclerView.setPullRefreshEnabled(false);
        activityMedicalDataCenterListRecyclerView.setLoadingMoreEnabled(false);
        XRecyclerViewManager.initLinearLayoutManager(this, activityMedicalDataCenterListRecyclerView, true);
        List<ItemData> itemDataList = new ArrayList<>();

        // Only the exact string "1" selects the outpatient set of six sections; any other value,
        // including null, falls through to the inpatient set of five.
        if ("1".equals(medicalDataCenterUserInfo.getPATIENT_TYPE())) {//门诊
            //门诊病历详情
            mHeaderView.setTitle(BHCContextCompat.getString(R.string.outpatient_service_clinic_detail));
            //挂号信息
            ItemData itemData = new ItemData();
            {
                itemData.nameStrRes = R.string.medical_data_center_clinic_registration_information;
                itemDataList.add(itemData);
            }
            //门/急诊病历信息
            itemData = new ItemData();
            {
                itemData.nameStrRes = R.string.medical_data_center_outpatients_info;
                itemDataList.add(itemData);
            }
            //急诊处置记录
            itemData = new ItemData();
            {
                itemData.nameStrRes = R.string.medical_data_center_emergency_info;
                itemDataList.add(itemData);
            }
            //门诊医嘱信息
            itemData = new ItemData();
            {
                itemData.nameStrRes = R.string.medical_data_center_outpatient_medical_advice_info;
                itemDataList.add(itemData);
            }
            //检验报告
            itemData = new ItemData();
            {
                itemData.nameStrRes = R.string.medical_data_center_inspection_report;
                itemDataList.add(itemData);
            }
            //分析报告
            itemData = new ItemData();
            {
                itemData.nameStrRes = R.string.medical_data_center_analysis_report;
                itemDataList.add(itemData);
            }
        } else {//住院
            //住院病历卡详情
            mHeaderView.setTitle(BHCContextCompat.getString(R.string.be_hospitalized_clinic_detail));
            //住院登记信息
            ItemData itemData = new ItemData();
            {
                itemData.nameStrRes = R.string.medical_data_center_inpatient_register_information;
                itemDataList.add(itemData);
            }
            //初次病程信息
            itemData = new ItemData();
            {
                itemData.nameStrRes = R.string.medical_data_center_initial_desease_record;
                itemDataList.add(itemData);
            }
            //住院医嘱信息
            itemData = new ItemData();
            {
                itemData.nameStrRes = R.string.medical_data_center_inpatient_doctors_advice_info;
                itemDataList.add(itemData);
            }
            //检验报告
            itemData = new ItemData();
            {
                itemData.nameStrRes = R.string.medical_data_center_inpatient_inspection_report;
                itemDataList.add(itemData);
            }
            //分析报告
            itemData = new ItemData();
            {
                itemData.nameStrRes = R.string.medical_data_center_inpatient_analysis_report;
                itemDataList.add(itemData);
            }
        }
        // Rows appear in the order they were added above, so moving a block changes its position
        // on screen.
        ItemAdapter itemAdapter = new ItemAdapter(this, R.layout.item_text_with_arrow, itemDataList);
        activityMedicalDataCenterListRecyclerView.setAdapter(itemAdapter);
    }

    private void setListener() {

    }

    /**
     * Inner, non-static class that carries only the string resource id used as the row title and
     * passed on as titleRsid.
     */
    class ItemData {
        int nameStrRes;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        /**
         * Looks up the title view once per holder, so binding a recycled row only has to set its
         * text.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
