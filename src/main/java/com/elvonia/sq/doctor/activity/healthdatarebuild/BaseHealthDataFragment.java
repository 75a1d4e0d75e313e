/*
 * Base fragment for a patient health-data screen whose layout and bound views depend on a
 * HealthDataType. Callers set the type and the patient through the setters before the view is
 * built. layoutResourceId then returns the shared manager1 layout for the chart-style types and 0
 * for the rest. initView either looks up every manager1 child view or takes contentView as an
 * XRecyclerView and gives it a linear layout manager. loadData only signals that loading started
 * and onSuccess is empty, so subclasses supply the requests and the response handling.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.BaseNetFragment;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.github.mikephil.charting.charts.LineChart;

public class BaseHealthDataFragment extends BaseNetFragment {

    /**
     * Defaults to BMI so that layoutResourceId and initView have a type even if setHealthDataType
     * is never called.
     */
    protected HealthDataType healthDataType = HealthDataType.BMI;
    protected PatientInfo patientInfo;

    /**
     * Null becomes BMI, so after this call the field is never null. Call it before the view is
     * created, because layoutResourceId and initView read the type only at that point.
     */
    public void setHealthDataType(HealthDataType healthDataType) {
        this.healthDataType = healthDataType;
        if (this.healthDataType == null) {
            this.healthDataType = HealthDataType.BMI;
        }
    }

    /**
     * Stored as given, with no null check; subclasses read it later, for example to build request
     * parameters.
     */
    public void setPatientInfo(PatientInfo patientInfo) {
        this.patientInfo = patientInfo;
    }

    @Override
    protected int layoutResourceId() {
        // This guard matters only if the field is assigned null directly, since the setter
        // replaces null with BMI.
        if (healthDataType == null) {
            return 0;
        }
        // BMI, TEMPERATURE, BLOOD_SUGAR, BLOOD_PRESSURE, HEMOGLOBIN, GLYCOSYLATED_HEMOGLOBIN and
        // DATA_STEP share fragment_common_health_data_manager1. The cases that break, such as
        // BLOOD_OXYGEN or ELECTROCARDIO, fall through to return 0.
        switch (healthDataType) {
            case BMI:
                return R.layout.fragment_common_health_data_manager1;
            case TEMPERATURE:
                return R.layout.fragment_common_health_data_manager1;
            case BLOOD_SUGAR:
                return R.layout.fragment_common_health_data_manager1;
            case BLOOD_PRESSURE:
                return R.layout.fragment_common_health_data_manager1;
            case BLOOD_OXYGEN:
                break;
            case BLOOD_FAT:
                break;
            case BIOCHEMISTRY:
                break;
            case CHOLESTEROL:
                break;
            case TRIOXYPURINE:
                break;
            case URINALYSIS:
                break;
            case HEMOGLOBIN:
                return R.layout.fragment_common_health_data_manager1;
            case GLYCOSYLATED_HEMOGLOBIN:
                return R.layout.fragment_common_health_data_manager1;
            case DATA_STEP:
                return R.layout.fragment_common_health_data_manager1;
            case ELECTROCARDIO:
                break;
        }
        return 0;
    }

    /**
     * Views of the manager1 layout. initView fills them only for the seven types that use that
     * layout, and they stay null for every other type.
     */
    protected RelativeLayout dataManager1TagGroup;
    protected TextView dataManager1LastRecord;
    protected TextView dataManager1Tag1;
    protected TextView dataManager1Tag2;
    protected TextView dataManager1Tag3;
    protected TextView dataManager1Text1;
    protected TextView dataManager1Text2;
    protected TextView dataManager1Text3;
    protected RelativeLayout dataManager1OtherTagGroup;
    protected TextView dataManager1OtherTag1;
    protected TextView dataManager1OtherTag3;
    protected TextView dataManager1OtherText1;
    protected TextView dataManager1OtherText3;
    protected LinearLayout dataManager1StatusGroup;
    protected ImageView dataManager1Status1Iv;
    protected TextView dataManager1Status1Tv;
    protected ImageView dataManager1Status2Iv;
    protected TextView dataManager1Status2Tv;
    protected ImageView dataManager1Status3Iv;
    protected TextView dataManager1Status3Tv;
    protected ImageView dataManager1Status4Iv;
    protected TextView dataManager1Status4Tv;
    protected FrameLayout dataManager1SourceGroup;
    protected TextView dataManager1ManualRecord;
    protected RelativeLayout dataManager1ChartGroup;

    /**
     * Chart and list of the manager1 layout, looked up in the same initView branch as the fields
     * above.
     */
    protected LineChart dataManager1LineChart;
    protected XRecyclerView dataManager1RecyclerView;

    /**
     * Set by initView only for the list-style types, from contentView; it stays null for the
     * manager1 types.
     */
    protected XRecyclerView dataManager2RecyclerView;

    @Override
    protected void loadData() {
        // Only reports that loading started; no request is sent here, so a subclass that needs
        // data must override this method.
        onDataLoadStart();
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, BaseParseResponse success) throws Exception {

    }

    @Override
    protected View layoutCustomView() {
        XRecyclerView xRecyclerView = new XRecyclerView(activity);
        xRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return xRecyclerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the child views for the current type only after the superclass has finished its
        // own view setup.
        initView(view);
        ElvoNiaLog.e("----------BaseHealthDataFragment---------", "-------onViewCreated-----------");
    }

    @Override
    protected void setListener() {
        ElvoNiaLog.e("----------BaseHealthDataFragment---------", "-------setListener-----------");
        // Registers this fragment with the error view only when one exists, so a null errorView is
        // skipped.
        if (errorView != null) {
            errorView.addErrorViewEventListener(this);
        }
    }

    public void initView(View view) {
        // A null view returns early. healthDataType must not be null here, because a switch on a
        // null enum throws NullPointerException.
        if (view == null) {
            return;
        }
        switch (healthDataType) {
            case BMI:
            case TEMPERATURE:
            case BLOOD_SUGAR:
            case BLOOD_PRESSURE:
            case HEMOGLOBIN:
            case GLYCOSYLATED_HEMOGLOBIN:
            case DATA_STEP:
                dataManager1TagGroup = view.findViewById(R.id.data_manager1_tag_group);
                dataManager1LastRecord = view.findViewById(R.id.data_manager1_last_record);
                dataManager1Tag1 = view.findViewById(R.id.data_manager1_tag1);
                dataManager1Tag2 = view.findViewById(R.id.data_manager1_tag2);
                dataManager1Tag3 = view.findViewById(R.id.data_manager1_tag3);
                dataManager1Text1 = view.findViewById(R.id.data_manager1_text1);
                dataManager1Text2 = view.findViewById(R.id.data_manager1_text2);
                dataManager1Text3 = view.findViewById(R.id.data_manager1_text3);
                dataManager1OtherTagGroup = view.findViewById(R.id.data_manager1_other_tag_group);
                dataManager1OtherTag1 = view.findViewById(R.id.data_manager1_other_tag1);
                dataManager1OtherTag3 = view.findViewById(R.id.data_manager1_other_tag3);
                dataManager1OtherText1 = view.findViewById(R.id.data_manager1_other_text1);
                dataManager1OtherText3 = view.findViewById(R.id.data_manager1_other_text3);
                dataManager1StatusGroup = view.findViewById(R.id.data_manager1_status_group);
                dataManager1Status1Iv = view.findViewById(R.id.data_manager1_status1_iv);
                dataManager1Status1Tv = view.findViewById(R.id.data_manager1_status1_tv);
                dataManager1Status2Iv = view.findViewById(R.id.data_manager1_status2_iv);
                dataManager1Status2Tv = view.findViewById(R.id.data_manager1_status2_tv);
                dataManager1Status3Iv = view.findViewById(R.id.data_manager1_status3_iv);
                dataManager1Status3Tv = view.findViewById(R.id.data_manager1_status3_tv);
                dataManager1Status4Iv = view.findViewById(R.id.data_manager1_status4_iv);
                dataManager1Status4Tv = view.findViewById(R.id.data_manager1_status4_tv);
                dataManager1SourceGroup = view.findViewById(R.id.data_manager1_source_group);
                dataManager1ManualRecord = view.findViewById(R.id.data_manager1_manual_record);
                dataManager1ChartGroup = view.findViewById(R.id.data_manager1_chart_group);
                dataManager1LineChart = view.findViewById(R.id.data_manager1_line_chart);
                dataManager1RecyclerView = view.findViewById(R.id.data_manager1_recycler_view);
                break;
            case BLOOD_OXYGEN:
            case BLOOD_FAT:
            case BIOCHEMISTRY:
            case CHOLESTEROL:
            case TRIOXYPURINE:
            case URINALYSIS:
            case ELECTROCARDIO:
                // The list-style types read the root contentView as an XRecyclerView. The cast
                // throws ClassCastException if the root is any other kind of view.
                dataManager2RecyclerView = (XRecyclerView) contentView;
                XRecyclerViewManager.initLinearLayoutManager(activity, dataManager2RecyclerView, true);
                break;
        }
    }
}
