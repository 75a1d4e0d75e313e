/*
 * Serves as the family-doctor service menu: each row opens a screen or shows a toast. Most rows
 * are gated on the account's authentication_status, and the prescription row also checks
 * recipe_check_status. The health-record and physique rows open with no check. The signed-team row
 * does not open a screen itself; it posts a request tagged "serviceList", and onSuccess parses the
 * reply. Then, on the main thread, it either opens the service overview with the family-service
 * entry and the team status, or shows a toast.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.health_record.HealthRecordPushActivity;
import com.elvonia.sq.doctor.bean.ServiceOverView;
import com.elvonia.sq.doctor.module.physique_search.view.PhysiqueUserActivity;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyDoctorServiceActivity extends BaseFragmentActivity implements View.OnClickListener {

    private LinearLayout llDoctorTeam;
    private LinearLayout llHealthRecord;
    private LinearLayout llEduArticle;
    private LinearLayout llVisitFadeback;
    private LinearLayout llFamilyPhysique;
    private LinearLayout llDiagnoseMedicine;
    /**
     * Read once in onCreate, so the status checks in onClick use the account as it was when this
     * screen was created.
     */
    private Account account;
    private ServiceOverView serviceItem;
    private String teamStatus;
    private String expert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor_service);
        account = app.getAccountKeeper().getAccount();
        initView();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_visit_fadeback:    //回访管理
                // Status 1 opens the screen, 0 and 2 show the certification prompt, and any other
                // value shows the other prompt string. The article and prescription rows repeat
                // this same mapping.
                switch (account.authentication_status){
                    case 0:    //未提交
                        ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                        break;
                    case 2:    //认证失败
                        ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                        break;
                    case 1:     //认证通过
                        goActivity(bundle,PatientFollowListActivity.class);
                        break;
                    default:
                        ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
                }
                break;
            case R.id.ll_edu_article:   //教育文章
                switch (account.authentication_status){
                    case 0:    //未提交
                        ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                        break;
                    case 2:    //认证失败
                        ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                        break;
                    case 1:     //认证通过
                        goActivity(PatientEducationActivity.class);
                        break;
                    default:
                        ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
                }
                break;
            case R.id.ll_doctor_team:   //签约团队
                // Starts the request only; the screen opens later from onSuccess, once the service
                // list comes back.
                loadData();
                break;
            case R.id.ll_diagnose_medicine:  //个人处方管理
                switch (account.authentication_status){
                    case 0:    //未提交
                    case 2:    //认证失败
                        ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                        break;
                    case 1:     //认证通过
                        // Checked only after authentication passes. "1" opens the diagnostic
                        // screen, "0" and "2" open the application status screen, "3" and "4" open
                        // the application form, and any other value shows the certification
                        // prompt.
                        switch (account.recipe_check_status){
                            case "1":
                                goActivity(DoctorPrescriptionDiagnosticActivity.class);
                                break;
                            case "2":
                            case "0":
                                goActivity(DoctorPrescriptionApplyStatusActivity.class);
                                break;
                            case "3":
                            case "4":
                                goActivity(DoctorPrescriptionApplyActivity.class);
                                break;
                            default:
                                ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                        }
                        break;
                    default:
                        ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
                }
                break;
            // Unlike the rows above, this row and the physique row skip the authentication check.
            case R.id.ll_health_record:
                goActivity(HealthRecordPushActivity.class);
                break;
            case R.id.m_family_physique_llayout: //个人体质检测
                startActivity(new Intent(this, PhysiqueUserActivity.class));
                break;
        }
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.headerView_family_docotr_service);
        headerView.setTitle(getString(R.string.family_doctor_service));
        llDoctorTeam = (LinearLayout) findViewById(R.id.ll_doctor_team);
        llHealthRecord = (LinearLayout) findViewById(R.id.ll_health_record);
        llEduArticle = (LinearLayout) findViewById(R.id.ll_edu_article);
        llVisitFadeback = (LinearLayout) findViewById(R.id.ll_visit_fadeback);
        llDiagnoseMedicine = (LinearLayout) findViewById(R.id.ll_diagnose_medicine);
        llFamilyPhysique = (LinearLayout) findViewById(R.id.m_family_physique_llayout);


        llDoctorTeam.setOnClickListener(this);
        llHealthRecord.setOnClickListener(this);
        llEduArticle.setOnClickListener(this);
        llVisitFadeback.setOnClickListener(this);
        llDiagnoseMedicine.setOnClickListener(this);
        llFamilyPhysique.setOnClickListener(this);
    }

    /**
     * 签约服务基本信息
     */
    protected void loadData() {
        showLoadingDialog(R.string.listview_loading);
        String url = getGeneralUrl("/doctor/get_servicelist/");
        // The flag "serviceList" is what onSuccess switches on to pick this reply's handler.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(url)
                .flag("serviceList")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);

    }

    @Override
    protected void onSuccess(String url, String flag, Object[] params, final JSONObject data) {
        super.onSuccess(url, flag, params, data);
        // Replies without a flag are ignored here, after the parent's handling has run.
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "serviceList":
                try {
                    // Runs before the status check, so it happens on both the success branch and
                    // the error branch.
                    postDismissDialog(-3);
                    if (data.optInt("status") == 1) {
                        JSONObject dataJson = data.getJSONObject("data");
                        JSONArray serviceJsonArray = dataJson.getJSONArray("service");
                        // A fresh object for each reply, so values from an earlier tap never carry
                        // over. If no entry has type "1", its fields keep the defaults
                        // ServiceOverView gives them.
                        serviceItem = new ServiceOverView();
                        for (int i = 0; i < serviceJsonArray.length(); i++) {
                            JSONObject serviceJson = serviceJsonArray.getJSONObject(i);
                            //1.为家庭健康管家服务
                            if ("1".equals(serviceJson.optString("type"))) {
                                serviceItem.type = serviceJson.optString("type");
                                serviceItem.open = serviceJson.optString("open");
                                serviceItem.level = serviceJson.optInt("level");
                                serviceItem.isButton = serviceJson.optInt("is_button");
                                serviceItem.name = serviceJson.optString("name");
                            }
                        }
                        // getJSONObject throws if "team" is missing, which drops into the
                        // JSONException branch below, just as a missing "data" or "service" would.
                        teamStatus = dataJson.getJSONObject("team").optString("status");
                        expert = dataJson.getJSONObject("team").optString("expert");
                        // The parsing above happens in this callback, while opening a screen and
                        // showing a toast are handed to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only an open value of exactly "1" opens the overview. Any other
                                // value, including an unset one, shows the not-in-service toast.
                                if ("1".equals(serviceItem.open)) {
                                    Bundle bundleService = new Bundle();
                                    bundleService.putSerializable("service", serviceItem);
                                    bundleService.putString("team_status", teamStatus);
                                    bundleService.putString("team_expert", expert);
                                    goActivity(bundleService, ServiceOverviewActivity.class);
                                }else {
                                    ToastUtils.popUpToast(R.string.doctor_team_invite_doc_unservice);
                                }
                            }
                        });
                    } else {
                        // Any status other than 1 is reported using the server's own "msg" text.
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, data.optString("msg"))));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed or incomplete JSON is reported with the local jsonException
                    // message instead of the server's text.
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                }
                break;
        }
    }
}
