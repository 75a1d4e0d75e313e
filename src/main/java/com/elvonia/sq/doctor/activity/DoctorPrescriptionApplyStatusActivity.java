/*
 * Shows the doctor's prescription-permission application status and lets the doctor act on it.
 * onCreate binds the views, attaches the retry and action-button listeners, then posts a reshow
 * request. Each request carries a flag that onSuccess, onError and onNetworkError switch on to
 * route the result. The parsed RecipeApplyDetail is kept in a package-visible field that
 * ApplyStatusClickListener reads, so the button's action follows the latest loaded status.
 * Approved or revoked applications leave this screen for the diagnostic or apply screen, while
 * pending and failed ones stay and fill the status views.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.RecipeApplyDetail;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;

import org.json.JSONObject;

public class DoctorPrescriptionApplyStatusActivity extends BaseFragmentActivity {

    private ImageView imgPrescriptionApplyImg;

    private TextView prescriptionApplyStatusTv1, prescriptionApplyStatusTv2, prescriptionApplyStatusTv3, submitApplyStatusTv;

    /**
     * Hidden while loading and shown only for a pending or failed status; errorView covers every
     * other state.
     */
    private RelativeLayout doctorPrescriptionApplyStatusContent;

    /**
     * Stays null until the first successful load, and ApplyStatusClickListener ignores taps until
     * then; each reload replaces it.
     */
    RecipeApplyDetail recipeApplyDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_prescription_apply_status);

        // initView must run first, because setListener and loadData both use views that it looks
        // up, and calling them earlier would hit null fields.
        initView();
        setListener();
        loadData();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.headerView_doctor_prescription_apply_status);

        doctorPrescriptionApplyStatusContent = (RelativeLayout) findViewById(R.id.doctor_prescription_apply_status_content);

        imgPrescriptionApplyImg = (ImageView) findViewById(R.id.img_prescription_apply_img);
        prescriptionApplyStatusTv1 = (TextView) findViewById(R.id.prescription_apply_status_tv1);
        prescriptionApplyStatusTv2 = (TextView) findViewById(R.id.prescription_apply_status_tv2);
        prescriptionApplyStatusTv3 = (TextView) findViewById(R.id.prescription_apply_status_tv3);
        submitApplyStatusTv = (TextView) findViewById(R.id.submit_apply_status_tv);

        errorView = (ErrorView) findViewById(R.id.doctor_prescription_apply_status_errorView);

        headerView.setTitle(getString(R.string.diagnose_medicine));
    }

    private void setListener() {
        // Retry repeats the same load, which puts the error view back into loading mode.
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                loadData();
            }
        });

        submitApplyStatusTv.setOnClickListener(new ApplyStatusClickListener(this));
    }


    /**
     * Package-private so ApplyStatusClickListener can open it for a pending application. The
     * dialog cannot be dismissed by back or outside taps, so the user must choose a button, and
     * cancelRecipeApply starts only when the listener receives false.
     */
    final void showCancelTipDialog() {
        MessageDialog cancelDialog = new MessageDialog(this);
        cancelDialog.setMessage(getString(R.string.sure_cancel_recipe_apply));
        cancelDialog.setCancelable(false);
        cancelDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.cancel, R.string.confirm);
        cancelDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean confirm) {
                if (!confirm) {
                    cancelRecipeApply();
                }
            }
        });
        cancelDialog.show();
    }

    private void loadData() {
        // Loading mode with the content hidden is also the state left in place when the loaded
        // status is none of the handled values.
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        doctorPrescriptionApplyStatusContent.setVisibility(View.GONE);

        // The flag "loadData" must match the case labels in the three callbacks, or the result is
        // ignored.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/recipe/applyOpenRecipeReshow/"))
                .flag("loadData")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }


    private void cancelRecipeApply() {
        // The loading dialog stays up while the cancel request runs. The error paths call
        // postDismissDialog, and success leaves the screen.
        showLoadingDialog(R.string.cancel_doing);
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/recipe/handleApplyRecipe/"))
                .flag("cancelRecipeApply")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String reqUrl, String flag, Object[] wraps, final JSONObject jsonObject) {
        super.onSuccess(reqUrl, flag, wraps, jsonObject);
        // A null flag returns early because a switch on a null String would throw
        // NullPointerException.
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "loadData":
                parseLoadData(jsonObject);
                break;
            case "cancelRecipeApply":
                parseCancelRecipeApply(jsonObject);
                break;
        }
    }

    private void parseLoadData(final JSONObject jsonObject) {
        // runOnUiThread keeps the view changes on the UI thread, whichever thread delivers the
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseParseResponse response = new BaseParseResponse().fromJSONObject(jsonObject);
                    // Any status other than 1 is treated as having no usable application, so the
                    // user is sent to the apply screen.
                    if (response.getStatus() == 1) {
                        // The payload is decoded before fastjson maps getData() onto
                        // RecipeApplyDetail. A null result makes the next line throw, and the
                        // catch reports that as a response error.
                        response.decodeData();
                        recipeApplyDetail = JSON.parseObject(response.getData(), RecipeApplyDetail.class);
                        //存储当前开处方权限
                        app.getAccountKeeper().setPrescriptionPower(recipeApplyDetail.getCheck_status());

                        // For example, "2" fills the views with the failure texts and the server's
                        // remark, and the button then reads resubmit. A null status makes this
                        // switch throw, and the catch handles it.
                        switch (recipeApplyDetail.getCheck_status()) {
                            case "0"://待审批
                                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                doctorPrescriptionApplyStatusContent.setVisibility(View.VISIBLE);

                                imgPrescriptionApplyImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_prescription_apply_ing));
                                prescriptionApplyStatusTv1.setText(getString(R.string.prescription_apply_ing1));
                                prescriptionApplyStatusTv2.setText(getString(R.string.prescription_apply_ing2));
                                prescriptionApplyStatusTv3.setText(getString(R.string.prescription_apply_ing3));
                                submitApplyStatusTv.setText(R.string.doctor_team_apply_cancel);
                                break;

                            case "1"://审批通过
                                // Approved ("1"): finish() after navigating, so going back from
                                // the diagnostic screen does not return here.
                                goActivity(DoctorPrescriptionDiagnosticActivity.class);
                                finish();
                                break;

                            case "2"://审批失败

                                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                doctorPrescriptionApplyStatusContent.setVisibility(View.VISIBLE);

                                imgPrescriptionApplyImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_prescription_apply_fail));
                                prescriptionApplyStatusTv1.setText(getString(R.string.prescription_apply_fail1));
                                prescriptionApplyStatusTv2.setText(getString(R.string.prescription_apply_fail2));
                                // The third line shows the server's remark for the rejection
                                // instead of a fixed string.
                                prescriptionApplyStatusTv3.setText(recipeApplyDetail.getRemark());
                                submitApplyStatusTv.setText(R.string.resubmit);
                                break;
                            case "3"://撤销
                                goActivity(DoctorPrescriptionApplyActivity.class);
                                finish();
                                break;
                        }
                    } else {
                        goActivity(DoctorPrescriptionApplyActivity.class);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This runs on the UI thread already, so runOnUiThread runs the error runnable
                    // at once and shows a response error with the exception's message.
                    runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage())));
                }
            }
        });
    }

    /**
     * On a successful cancel the user goes to the apply screen. Any other status shows the
     * server's message as a toast and keeps this screen.
     */
    private void parseCancelRecipeApply(final JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseParseResponse response = new BaseParseResponse().fromJSONObject(jsonObject);

                    if (response.getStatus() == 1) {
                        goActivity(DoctorPrescriptionApplyActivity.class);
                        finish();
                    } else {
                        postToast(response.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures show the exception message as a toast.
                    postToast(e.getMessage());
                }
            }
        });
    }


    @Override
    protected void onError(String reqUrl, String flag, Object[] wraps, RequestException e) {
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "loadData":
                // Load failures go to the error view, where retry calls loadData again.
                runOnUiThread(new ResponseErrorRunnable(true, e));
                break;
            case "cancelRecipeApply":
                // A failed cancel dismisses the dialog and shows the server's error message as a
                // toast, and the current status stays on screen.
                postDismissDialog(-3);
                postToast(e.getErrorMsg());
                break;
        }
    }

    @Override
    protected void onNetworkError(String reqUrl, String flag, Object[] wraps) {
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "loadData":
                // A network failure during loading is also shown on the error view, through the
                // other ResponseErrorRunnable constructor.
                runOnUiThread(new ResponseErrorRunnable(true, true));
                break;
            case "cancelRecipeApply":
                postDismissDialog(-3);
                // An offline cancel dismisses the dialog and shows the offline_warn text instead
                // of a server message.
                postToast(R.string.offline_warn);
                break;
        }
    }

}
