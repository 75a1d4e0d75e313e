/*
 * Binds each row of the medical data list to whichever bean class the list screen parsed. initData
 * tests the row object against each bean class in turn and fills the shared holder fields. Every
 * branch sets the visibility of the divider, price and status views, because holders are reused
 * across rows. Rows holding a MedicalDataRecordInfo get a listener that opens the timeline screen,
 * and rows holding an InpatientRegNum get one that opens the detail screen. The adapter keeps the
 * activity so those listeners can reach its intent, its dataList and its navigation.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import android.text.TextUtils;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.yunyi.bean.AnalysisReportBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.Emergen;
import com.elvonia.sq.doctor.activity.yunyi.bean.InpatientDoctorsAdviceBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.InpatientInformationBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.InpatientRegNum;
import com.elvonia.sq.doctor.activity.yunyi.bean.InspectionReportBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.MedicalDataRecordInfo;
import com.elvonia.sq.doctor.activity.yunyi.bean.OutpatientMedicalAdviceBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.OutpatientsBean;
import com.elvonia.sq.doctor.activity.yunyi.bean.RegistrationInformationBean;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.List;

/**
 * Typed over Object because dataList carries a different bean class for each category.
 */
class MedicalDataListAdapter extends CommonRecyclerViewAdapter<Object, MedicalDataCenterListActivity.ItemHolder> {
    final MedicalDataCenterListActivity activity;

    /**
     * itemDatas is the activity's dataList, the list the activity clears and appends to.
     */
    MedicalDataListAdapter(MedicalDataCenterListActivity activity, int layoutId, List itemDatas) {
        super(layoutId, itemDatas);
        this.activity = activity;
    }

    @Override
    public MedicalDataCenterListActivity.ItemHolder initView(View view) {
        // ItemHolder is an inner class of the activity, so it needs the activity instance to be
        // constructed.
        return activity.new ItemHolder(view);
    }

    @Override
    public void initData(MedicalDataCenterListActivity.ItemHolder holder, int position, Object data) {
        // At most one branch runs per row, tested in this order; an object of none of these
        // classes gets no text set here.
        if (data instanceof RegistrationInformationBean) {
            RegistrationInformationBean registrationInformationBean = (RegistrationInformationBean) data;
            // Doctor name goes on the first name line, department on the second, and organisation
            // on the first content line; most branches below follow this layout.
            holder.itemMedicalDataCenterName1.setText(registrationInformationBean.getREG_DOCT_NAME());
            holder.itemMedicalDataCenterName2.setText(registrationInformationBean.getREG_DEPT_NAME());
            holder.itemMedicalDataCenterContent1.setText(registrationInformationBean.getORG_NAME());
            // registration_date_holder and pay_money are format strings filled with the date and
            // the fee.
            holder.itemMedicalDataCenterContent2.setText(BHCContextCompat.getString(R.string.registration_date_holder,
                    registrationInformationBean.getREG_DATE()));
            holder.itemMedicalDataCenterPrice.setText(BHCContextCompat.getString(R.string.pay_money,
                    registrationInformationBean.getREG_FEE()));
            // The status text comes from VISI_STATE and is shown only for registration rows.
            holder.itemMedicalDataCenterDiagnoseStatus.setText(registrationInformationBean.getVISI_STATE());
            holder.itemMedicalDataCenterDivider.setVisibility(View.VISIBLE);
            // An empty fee hides the price with INVISIBLE, which keeps its space in the layout,
            // while the other categories use GONE.
            if (!TextUtils.isEmpty(registrationInformationBean.getREG_FEE())) {
                holder.itemMedicalDataCenterPrice.setVisibility(View.VISIBLE);
            } else {
                holder.itemMedicalDataCenterPrice.setVisibility(View.INVISIBLE);
            }
            holder.itemMedicalDataCenterDiagnoseStatus.setVisibility(View.VISIBLE);
        } else if (data instanceof Emergen) {
            Emergen emergen = (Emergen) data;
            holder.itemMedicalDataCenterName1.setText(emergen.getVISI_DOCT_NAME());
            holder.itemMedicalDataCenterName2.setText(emergen.getVISI_DEPT_NAME());
            holder.itemMedicalDataCenterContent1.setText(emergen.getORG_NAME());
            // Emergency rows use a literal format string, not a string resource, producing the
            // label followed by VISIDATE.
            holder.itemMedicalDataCenterContent2.setText(String.format("急诊日期：%s", emergen.getVISIDATE()));
            holder.itemMedicalDataCenterDivider.setVisibility(View.GONE);
            holder.itemMedicalDataCenterPrice.setVisibility(View.GONE);
            holder.itemMedicalDataCenterDiagnoseStatus.setVisibility(View.GONE);
        } else if (data instanceof OutpatientsBean) {
            OutpatientsBean outpatientsBean = (OutpatientsBean) data;
            holder.itemMedicalDataCenterName1.setText(outpatientsBean.getVISI_DOCT_NAME());
            holder.itemMedicalDataCenterName2.setText(outpatientsBean.getVISI_DEPT_NAME());
            holder.itemMedicalDataCenterContent1.setText(outpatientsBean.getORG_NAME());
            // visited_date_holder is also used for timeline records further down.
            holder.itemMedicalDataCenterContent2.setText(BHCContextCompat.getString(R.string.visited_date_holder,
                    outpatientsBean.getVISI_DATE()));
            holder.itemMedicalDataCenterDivider.setVisibility(View.GONE);
            holder.itemMedicalDataCenterPrice.setVisibility(View.GONE);
            holder.itemMedicalDataCenterDiagnoseStatus.setVisibility(View.GONE);
        } else if (data instanceof InpatientInformationBean) {
            InpatientInformationBean inpatientInformationBean = (InpatientInformationBean) data;
            holder.itemMedicalDataCenterName1.setText(inpatientInformationBean.getCHIEF_DOCT_NAME());
            holder.itemMedicalDataCenterName2.setText(inpatientInformationBean.getCURDEPT_NAME());
            holder.itemMedicalDataCenterContent1.setText(inpatientInformationBean.getORG_NAME());
            // The admission date is shown raw, with no holder string, and both name lines are
            // hidden for this category.
            holder.itemMedicalDataCenterContent2.setText(inpatientInformationBean.getADMISSION_DATE());
            holder.itemMedicalDataCenterDivider.setVisibility(View.GONE);
            holder.itemMedicalDataCenterPrice.setVisibility(View.GONE);
            holder.itemMedicalDataCenterDiagnoseStatus.setVisibility(View.GONE);
            holder.itemMedicalDataCenterName1.setVisibility(View.GONE);
            holder.itemMedicalDataCenterName2.setVisibility(View.GONE);
        } else if (data instanceof OutpatientMedicalAdviceBean) {
            OutpatientMedicalAdviceBean outpatientMedicalAdviceBean = (OutpatientMedicalAdviceBean) data;
            // The prescription number and prescription type name fill the two name lines.
            holder.itemMedicalDataCenterName1.setText(outpatientMedicalAdviceBean.getPRESCRIBE_NO());
            holder.itemMedicalDataCenterName2.setText(outpatientMedicalAdviceBean.getPRES_TYPE_NAME());
            // Organisation on the first line, then "doctor | department" on a second line, all in
            // one TextView.
            holder.itemMedicalDataCenterContent1.setText(outpatientMedicalAdviceBean.getORG_NAME() + "\n" + outpatientMedicalAdviceBean.getAPPLY_DOCT_NAME() + " | " + outpatientMedicalAdviceBean.getAPPLY_DEPT_NAME());
            holder.itemMedicalDataCenterContent2.setText(BHCContextCompat.getString(R.string.diagnose_date_holder,
                    outpatientMedicalAdviceBean.getDIAG_DATE()));
            holder.itemMedicalDataCenterDivider.setVisibility(View.GONE);
            holder.itemMedicalDataCenterPrice.setVisibility(View.GONE);
            holder.itemMedicalDataCenterDiagnoseStatus.setVisibility(View.GONE);
        } else if (data instanceof InpatientDoctorsAdviceBean) {
            InpatientDoctorsAdviceBean inpatientDoctorsAdviceBean = (InpatientDoctorsAdviceBean) data;
            holder.itemMedicalDataCenterName1.setText(inpatientDoctorsAdviceBean.getORDER_NO());
            // This category has no second name, so the field is cleared explicitly; otherwise a
            // reused row could keep an earlier value.
            holder.itemMedicalDataCenterName2.setText("");
            holder.itemMedicalDataCenterContent1.setText(inpatientDoctorsAdviceBean.getORG_NAME());
            holder.itemMedicalDataCenterContent2.setText(inpatientDoctorsAdviceBean.getAPPLY_DOCT_NAME() + " | " + inpatientDoctorsAdviceBean.getAPPLY_DEPT_NAME());
            holder.itemMedicalDataCenterDivider.setVisibility(View.GONE);
            holder.itemMedicalDataCenterPrice.setVisibility(View.GONE);
            holder.itemMedicalDataCenterDiagnoseStatus.setVisibility(View.GONE);
        } else if (data instanceof InspectionReportBean) {
            InspectionReportBean inspectionReportBean = (InspectionReportBean) data;
            // Apply number and item name, the same fields the analysis report branch uses below.
            holder.itemMedicalDataCenterName1.setText(inspectionReportBean.getAPPLY_NO());
            holder.itemMedicalDataCenterName2.setText(inspectionReportBean.getITEM_NAME());
            holder.itemMedicalDataCenterContent1.setText(inspectionReportBean.getORG_NAME());
            holder.itemMedicalDataCenterContent2.setText(BHCContextCompat.getString(R.string.check_date_holder,
                    inspectionReportBean.getEXAM_DATE()));
            holder.itemMedicalDataCenterDivider.setVisibility(View.GONE);
            holder.itemMedicalDataCenterPrice.setVisibility(View.GONE);
            holder.itemMedicalDataCenterDiagnoseStatus.setVisibility(View.GONE);
        } else if (data instanceof AnalysisReportBean) {
            AnalysisReportBean analysisReportBean = (AnalysisReportBean) data;
            holder.itemMedicalDataCenterName1.setText(analysisReportBean.getAPPLY_NO());
            holder.itemMedicalDataCenterName2.setText(analysisReportBean.getITEM_NAME());
            holder.itemMedicalDataCenterContent1.setText(analysisReportBean.getORG_NAME());
            // Lab doctor and department: an empty doctor shows only the department, an empty
            // department shows only the doctor, and both present give "doctor | department". With
            // both empty, the empty department is shown.
            if (TextUtils.isEmpty(analysisReportBean.getLAB_DOCT_NAME())) {
                holder.itemMedicalDataCenterContent2.setText(analysisReportBean.getLAB_DEPT_NAME());
            } else if (TextUtils.isEmpty(analysisReportBean.getLAB_DEPT_NAME())) {
                holder.itemMedicalDataCenterContent2.setText(analysisReportBean.getLAB_DOCT_NAME());
            } else {
                holder.itemMedicalDataCenterContent2.setText(analysisReportBean.getLAB_DOCT_NAME() + " | "
                        + analysisReportBean.getLAB_DEPT_NAME());
            }
            holder.itemMedicalDataCenterDivider.setVisibility(View.GONE);
            holder.itemMedicalDataCenterPrice.setVisibility(View.GONE);
            holder.itemMedicalDataCenterDiagnoseStatus.setVisibility(View.GONE);
        } else if (data instanceof MedicalDataRecordInfo) {
            MedicalDataRecordInfo medicalDataRecordInfo = (MedicalDataRecordInfo)data;
            // The organisation becomes the title, and the second name line is cleared.
            holder.itemMedicalDataCenterName1.setText(medicalDataRecordInfo.getORG_NAME());
            holder.itemMedicalDataCenterName2.setText("");
            // A non-empty REG_NUMBER labels the record as an outpatient visit; otherwise it is
            // labelled as a hospital stay.
            if (!TextUtils.isEmpty(medicalDataRecordInfo.getREG_NUMBER())) {
                holder.itemMedicalDataCenterContent1.setText(BHCContextCompat.getString(R.string.outpatient_service));
            } else {
                holder.itemMedicalDataCenterContent1.setText(BHCContextCompat.getString(R.string.be_hospitalized));
            }
            holder.itemMedicalDataCenterContent2.setText(BHCContextCompat.getString(R.string.visited_date_holder,
                    medicalDataRecordInfo.getVISI_DATE()));
            holder.itemMedicalDataCenterDivider.setVisibility(View.GONE);
            holder.itemMedicalDataCenterPrice.setVisibility(View.GONE);
            holder.itemMedicalDataCenterDiagnoseStatus.setVisibility(View.GONE);
            // Tapping opens the timeline screen for this record.
            holder.itemView.setOnClickListener(new MedicalDataRecordClickListener(this, medicalDataRecordInfo));
        }
        // Checked after the type chain, not as an else branch, so any bean class implementing
        // InpatientRegNum gets the detail-screen listener. If such an object also matched
        // MedicalDataRecordInfo above, this listener replaces that one. position is passed to the
        // detail screen under "position", together with the whole dataList.
        if (data instanceof InpatientRegNum) {
            InpatientRegNum inpatientRegNum = (InpatientRegNum)data;
            holder.itemView.setOnClickListener(new InpatientRegNumClickListener(this, inpatientRegNum, position, data));
        }
    }
}
