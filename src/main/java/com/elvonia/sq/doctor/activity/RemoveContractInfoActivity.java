/*
 * Shows a signed patient's contract details and submits a termination request with a typed reason.
 * onCreate reads the patient ids from the intent extras, builds the views, posts a getsigninfo
 * request and then attaches listeners. That request and the cancel request sent by
 * RemoveContractInfoClickListener both come back through onSuccess or onError, told apart by their
 * flag string. A successful cancel updates the local sign, history and reminder tables, then opens
 * RemoveContractFinishActivity and closes this screen.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.SignInfoVo;
import com.elvonia.sq.doctor.dao.bean.PatientItem;
import com.elvonia.sq.doctor.dao.imp.PatientHistorySignDbOperator;
import com.elvonia.sq.doctor.dao.imp.PatientSignDbOperator;
import com.elvonia.sq.doctor.dao.imp.ReadMarkDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONObject;

public class RemoveContractInfoActivity extends BaseFragmentActivity{
    private LinearLayout rlContent;
    private TextView name;
    private TextView mobile;
    private TextView idCard;
    private TextView address;
    private TextView signTime;
    private TextView endTime;
    /**
     * Package-visible so RemoveContractInfoClickListener can read the typed reason when the next
     * button is tapped.
     */
    EditText etReason;
    private TextView tvReasonNum;
    private Button btnNext;
    private String patientName;
    private int uid;
    private int fid;
    private boolean isUid;
    /**
     * Limit shown in the reason counter. It is only displayed; nothing here cuts input to this
     * length.
     */
    private int maxMum;
    /**
     * Starts as an empty SignInfoVo and is replaced after a successful getSignInfo. The click
     * listener reads its sign id from here.
     */
    SignInfoVo signInfoVo;
    private PatientSignDbOperator patientSignDbOperator;
    private PatientHistorySignDbOperator patientHistorySignDbOperator;
    private ReadMarkDbOperator readMarkDbOperator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_contract_info);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getInt("patientuid", 0);
            fid = bundle.getInt("patientFid", 0);
            // isUid decides whether uid or fid identifies the patient when local records are
            // changed in cancelPatient.
            isUid = bundle.getBoolean("isUid", false);
            patientName = bundle.getString("patientname", "");
        } else {
            // finish does not end onCreate, so setup below still runs, with uid and fid at 0 and
            // isUid false.
            finish();
        }

        initView();
        requestData();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.head_view_remove_contract_info);
        headerView.setTitle(R.string.contract_termination);
        rlContent = (LinearLayout) findViewById(R.id.rl_remove_contract_content);
        name = (TextView) findViewById(R.id.tv_contract_family_name);
        mobile = (TextView) findViewById(R.id.tv_contract_family_phone);
        idCard = (TextView) findViewById(R.id.tv_contract_id_card);
        address = (TextView) findViewById(R.id.tv_contract_family_address);
        signTime = (TextView) findViewById(R.id.tv_contract_time);
        endTime = (TextView) findViewById(R.id.tv_contract_end_time);
        etReason = (EditText) findViewById(R.id.et_contract_termination_reason);
        tvReasonNum = (TextView) findViewById(R.id.tv_reason_num);
        btnNext = (Button) findViewById(R.id.btn_contract_next);
        errorView = (ErrorView) findViewById(R.id.error_view_patient_remove_contract_info);

        maxMum = 50;
        tvReasonNum.setText(getString(R.string.contract_termination_reason_num, 0, maxMum));
        // Assigned before any response so the click listener never reads a null object, even if
        // the sign info request fails.
        signInfoVo = new SignInfoVo();

        patientSignDbOperator = new PatientSignDbOperator(this);
        patientHistorySignDbOperator = new PatientHistorySignDbOperator(this);
        readMarkDbOperator = new ReadMarkDbOperator(this);
    }

    private void requestData() {
        // isInited becomes true in the retry listener. A retry then hides the content and switches
        // the error view to loading before the request is sent again.
        if (isInited) {
            rlContent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        // Only fid is sent, 3DES-encrypted, even when isUid is set. The reply is routed to
        // onSuccess or onError under the getSignInfo flag.
        call = OkHttpController
                .getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/sign/getsigninfo/"))
                .needDecode(true)
                .addParams("fid", Encryption.encrypt3DES(String.valueOf(fid)))
                .flag("getSignInfo")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] args, final JSONObject response) {
        super.onSuccess(url, flag, args, response);
        try {
            if (flag == null) {
                return;
            }
            switch (flag) {
                case "getSignInfo":
                    BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(response);
                    // Only status 1 counts as success; any other status shows the server's msg
                    // through ResponseErrorRunnable.
                    if (baseParseResponse.getStatus() == 1) {
                        signInfoVo = JSON.parseObject(baseParseResponse.getData(), SignInfoVo.class);
                        // View updates are posted with runOnUiThread, since this callback is not
                        // assumed to run on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                errorView.setVisibility(View.GONE);
                                rlContent.setVisibility(View.VISIBLE);

                                name.setText(signInfoVo.getRealname());
                                mobile.setText(signInfoVo.getMobile());
                                idCard.setText(signInfoVo.getIdcard());
                                address.setText(signInfoVo.getAddr());
                                signTime.setText(signInfoVo.getSigntime());
                                endTime.setText(signInfoVo.getEndtime());
                            }
                        });
                    } else {
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
                    }
                    break;
                case "cancelContract":
                    // Dismisses the dialog that RemoveContractInfoClickListener shows before
                    // submitting, whatever the status.
                    dismissLoadingDialog();
                    BaseParseResponse baseCancelResponse = new BaseParseResponse().fromJSONObject(response);
                    if (baseCancelResponse.getStatus() == 1) {
                        // If the reply has no data object, optJSONObject returns null and the call
                        // throws. The catch below then shows the jsonException toast.
                        final String unSignTime = response.optJSONObject("data").optString("unSignTime");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The local records are updated before navigating. Finishing
                                // afterwards removes this screen, so going back from the finish
                                // screen does not return here.
                                cancelPatient(unSignTime);
                                goActivity(RemoveContractFinishActivity.class);
                                finish();
                            }
                        });
                    } else {
                        ToastUtils.popUpToast(response.optString("msg"));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if ("getSignInfo".equals(flag)) {
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
            } else if ("cancelContract".equals(flag)) {
                postToast(getString(R.string.jsonException));
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] args, RequestException e) {
        super.onError(url, flag, args, e);
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "getSignInfo":
                postToast(e.getMessage());
                break;
            case "cancelContract":
                // The dismiss here matters as much as in onSuccess: without it a failed cancel
                // would leave the submitting dialog on screen.
                dismissLoadingDialog();
                postToast(e.getMessage());
            default:
                break;
        }
    }

    private void setListener() {
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited before requestData makes the reload show the loading state.
                isInited = true;
                requestData();
            }
        });

        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts UTF-16 chars, so typing 12 characters shows 12 next to the limit of 50.
                int wordNum = s.toString().length();
                if (s.length() != 0) {
                    tvReasonNum.setText(getString(R.string.contract_termination_reason_num, wordNum, maxMum));
                } else {
                    tvReasonNum.setText(getString(R.string.contract_termination_reason_num, 0, maxMum));
                }
            }
        });

        btnNext.setOnClickListener(new RemoveContractInfoClickListener(this));
    }

    /**
     * Applies a successful termination to local storage. The patient is keyed by uid with type
     * user when isUid is set, otherwise by fid with type family, and uses the same id scheme for
     * each table below.
     */
    private void cancelPatient(String unSignTime) {
        PatientItem patientItem = new PatientItem();
        patientItem.user_name = patientName;
        patientItem.real_name = patientName;
        if (isUid) {
            patientItem.user_id = String.valueOf(uid);
            patientItem.user_type = "user";
        } else {
            patientItem.user_id = String.valueOf(fid);
            patientItem.user_type = "family";
        }

        // The history row is written first, from the item built above, before the current signed
        // row is removed.
        patientHistorySignDbOperator.insertPatientCancelContract(patientItem, isUid);

        if (isUid) {
            // A 0 in the unused id slot makes the lookup and delete match on the single id in use,
            // e.g. uid 57 gives queryPatientExists(57, 0).
            if (patientSignDbOperator.queryPatientExists(uid, 0)) {
                patientSignDbOperator.deletePatientSignItem(uid, 0);
            }
        } else {
            if (patientSignDbOperator.queryPatientExists(0, fid)) {
                patientSignDbOperator.deletePatientSignItem(0, fid);
            }
        }
        // Stores a reminder text built from the logged-in doctor's name and the patient's name,
        // stamped with the server's unSignTime.
        readMarkDbOperator.updateContent(2,
                2,
                String.format(getString(R.string.remind_message_contract_termination_content),
                        DoctorApplication.getApp().getAccount().doctorname, patientName), unSignTime);
    }

}
