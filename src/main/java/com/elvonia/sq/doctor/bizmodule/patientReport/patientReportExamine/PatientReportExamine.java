/*
 * Holds one patient report's detail as returned by the detail request, and turns its status code
 * into view visibilities and tip text for the examine screen's layout binding. Every getter reads
 * only the status field, so changing status and rebinding the object refreshes all of them
 * together.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportExamine;

import android.view.View;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.utils.BHCContextCompat;

public class PatientReportExamine {

    // variable ------------------------------------------------------------------------------
    public String name;
    public String gender;
    public String avatar;// 图像地址
    public int age;
    public long time;
    public String diagnosisResult;
    public String seekDate;
    public long weiyiUserId;
    public int status;// 0-待审批,1-同意,2-拒绝,3-系统同意(AI)

    // function ------------------------------------------------------------------------------
    public int getPassBtnVisibility() {
        // Approval buttons are offered only while the report is pending (status 0); once decided,
        // they disappear.
        return status == 0 ? View.VISIBLE : View.GONE;
    }

    public int getNoPassBtnVisibility() {
        // Kept identical to the pass button, so both decision buttons appear and vanish together.
        return status == 0 ? View.VISIBLE : View.GONE;
    }

    /**
     * AI 同意时显示自动通过的提示
     */
    public int getExamineAutoTipsVisibility() {
        // Visible only for status 3; statuses 0, 1 and 2, and any unknown value, give GONE.
        return (status == 0 || status == 1 || status == 2) ? View.GONE : (status == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * 已同意/已拒绝提示的可见性
     */
    public int getExamineTipsVisibility() {
        // Visible for statuses 1, 2 and 3 and hidden for 0; an unknown value is also hidden, so it
        // never shows an empty tip.
        return (status == 0) ? View.GONE : ((status == 1 || status == 2 || status == 3) ? View.VISIBLE : View.GONE);
    }

    // 同意(含AI同意)显示通过提示，拒绝显示拒绝提示
    public String getExamineTipsText() {
        // The result is the current doctor's name followed by a localized placeholder string.
        // Status 0 and unknown values yield an empty string.
        if (status == 0) return "";
        if (status == 1 || status == 3)
            return AccountServiceManager.getInstance().getDoctorName() + BHCContextCompat.getString(R.string.main_patient_report_tips_pass_placeholder);
        if (status == 2) return AccountServiceManager.getInstance().getDoctorName() + BHCContextCompat.getString(R.string.main_patient_report_tips_rejected_placeholder);
        return "";
    }
}
