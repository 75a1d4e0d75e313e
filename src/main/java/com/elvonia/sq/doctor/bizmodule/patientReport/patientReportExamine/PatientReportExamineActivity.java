/*
 * Shows one report's detail and lets the doctor approve or reject it. The extras supply pid, id
 * and title, the view model loads the detail, and the result is bound into the layout. When the
 * report is already approved, or is approved here, the screen opens the chat and finishes itself.
 * Every status change is posted on the "patient_report_key_status_change" bus key so the list can
 * patch its row. initData must run before initListener, because the observers and the first
 * request use the view model it creates.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportExamine;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.MainActivityPatientReportExamineBinding;
import com.ixverel.bhc.app.message.MyMessageObjectBoxUtils;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;

import org.json.JSONObject;

/**
 * 患者上报审批
 */
@Route(path = "/app/PatientReportExamineActivity")
public class PatientReportExamineActivity extends BaseBindingActivity<MainActivityPatientReportExamineBinding> {

    // variable ------------------------------------------------------------------------------
    private PatientReportExamineViewModel mPatientReportExamineViewModel;
    /**
     * Never null after initData: each one falls back to an empty string.
     */
    private String pid, id, name;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_patient_report_examine;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys default to "", so the request bodies and the toolbar title never
            // receive null.
            pid = bundle.getString("patient_report_key_pid", "");
            id = bundle.getString("patient_report_key_id", "");
            name = bundle.getString("patient_report_key_name", "");
        } else {
            name = "";
            id = "";
            pid = "";
        }
        // Scoped to this activity, so both observers below share one view model.
        mPatientReportExamineViewModel = ViewModelProviders.of(this).get(PatientReportExamineViewModel.class);
        // Exposes this activity to the layout as a binding variable.
        mBinding.setPatientReportExamineActivity(this);
    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCTitle(name);
    }

    @Override
    public void initListener() {
        // 初始化数据
        mPatientReportExamineViewModel.observe1(this, new BaseObserver<PatientReportExamine>() {
            @Override
            public void onSuccess(PatientReportExamine o) {
                // This must be bound before gotoIMChat runs, because gotoIMChat reads name, avatar
                // and weiyiUserId back from the binding.
                mBinding.setPatientReportExamine(o);

                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                // Already approved, either by a doctor (1) or automatically (3): skip the decision
                // screen and go straight to chat. The status is still broadcast so the list row
                // matches it.
                if (o.status == 1 || o.status == 3) {
                    gotoIMChat();
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("id", id);
                        obj.put("status", o.status);
                        // The payload is {"id": <extra id>, "status": <int>}, which the list
                        // activity matches by id. JSON errors are swallowed.
                        LiveDataBus.get().with("patient_report_key_status_change", JSONObject.class).postValue(obj);
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFail(NetResponseInfo e) {
                mBinding.bhcCmWidgetIdHolderView.showFailView(e);
            }
        });
        // 审批
        mPatientReportExamineViewModel.observe2(this, new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                // 通知列表更新item状态
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("id", id);
                    // Maps the echoed pass flag back to the report status codes, true to 1 and
                    // false to 2, mirroring the request body.
                    obj.put("status", o ? 1 : 2);
                    MyMessageObjectBoxUtils.getInstance().updateMessage(11, 1);
                    LiveDataBus.get().with("patient_report_key_status_change", JSONObject.class).postValue(obj);

                } catch (Exception e) {
                }

                // If the detail never loaded, there is no bound object to update locally. The
                // broadcast above has already gone out regardless.
                if (mBinding.getPatientReportExamine() == null) return;
                if (o) {
                    // Rebinding the same object makes the layout re-read the status-driven
                    // getters, which hides the buttons and shows the tip.
                    mBinding.getPatientReportExamine().status = 1;
                    mBinding.setPatientReportExamine(mBinding.getPatientReportExamine());
                    // Approval continues to chat and closes this screen. Rejection stays here,
                    // showing the rejected tip.
                    gotoIMChat();
                } else {
                    mBinding.getPatientReportExamine().status = 2;
                    mBinding.setPatientReportExamine(mBinding.getPatientReportExamine());
                }
            }

            @Override
            public void onFail(NetResponseInfo e) {
                // On failure the bound status is left unchanged, so the buttons stay usable for a
                // retry.
                postToast(e.getMessage());
            }
        });

        // Called only after both observers are registered, so the first result reaches an
        // observer.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mPatientReportExamineViewModel.getPatientReportExamine(pid, id);
    }


    // function ------------------------------------------------------------------------------
    @Override
    public void onReload() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mPatientReportExamineViewModel.getPatientReportExamine(pid, id);
    }

    public void switchExamineStatus(boolean pass) {
        // The activity is passed so the request can show its loading indicator. The outcome
        // arrives through the second observer.
        mPatientReportExamineViewModel.switchPatientReportExamineStatus(this, id, pass);
    }

    private void gotoIMChat() {
        Bundle bundle = new Bundle();
        // Assumes a bound report. The callers reach this only after a successful load, and the
        // decision path returns early on null. The chat role is always 1.
        bundle.putLong("im_key_chat_id", mBinding.getPatientReportExamine().weiyiUserId);
        bundle.putString("im_key_other_id", pid);
        bundle.putString("im_key_chat_name", mBinding.getPatientReportExamine().name);
        bundle.putInt("im_key_chat_role", 1);
        bundle.putString("im_key_chat_avatar", mBinding.getPatientReportExamine().avatar);
        RouterUtils.getInstance().navigationWithBundle("/im/ChatActivity", bundle);
        // Finishing removes this screen, so pressing Back from the chat does not return to a
        // decided report.
        finish();
    }

}
