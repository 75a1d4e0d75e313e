/*
 * Shows one health-data record for a doctor to review and lets the doctor either answer it with a
 * written suggestion or ignore it. onCreate inflates the subclass layout, binds views and sets
 * listeners. Each onResume, while isInited is set, reads the ids from the intent extras and posts
 * a record request. onSuccess and onError route both requests by their flag string. A loaded
 * record is copied into mHealthDataItem and drawn by setRequestData. A successful submit lowers
 * the matching unread health-warning count, returns RESULT_OK and closes the screen.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.bean.NewHealthDataItem;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.imp.RemindMessageDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 健康管理数据记录基类
 */

public abstract class NewBaseHealthDataDetailActivity extends BaseFragmentActivity {
    protected final String TAG = NewBaseHealthDataDetailActivity.class.getName();

    /**
     * Read from the extras only when the "is_show_done" key is present, otherwise it keeps its
     * previous value. When true, initData shows the finish button and hides the left part of the
     * header.
     */
    protected boolean isShowDone;
    /**
     * 跳转携带的数据
     */
    protected Bundle mBundle;
    /**
     * Filled from the intent extras in initData. Bundle.getInt returns 0 for a missing key, so 0
     * means "not given". A non-zero mUid takes precedence over mFid in both requests and in the
     * unread-count update. mSignId is sent as "sign" and must equal 1 for the answer area to
     * appear.
     */
    protected int mUid, mFid, mQid, mSignId, mRecordId;
    protected int mIsAnswer = -1;//-1为默认状态，1为提交，2为忽略
    //健康数据类型
    protected HEALTHDATA_TYPE mHealthDataType;
    /**
     * 所有的数据item
     */
    protected NewHealthDataItem mHealthDataItem = new NewHealthDataItem();

    //根布局
    protected LinearLayout mLlAllContainer;
    //底部的完成按钮
    protected Button mBtnSubmit;//isShowDone为true时显示
    /**
     * Both act on the same record: ignore sets mIsAnswer to 2 and submit sets it to 1 before
     * calling submitDealWith.
     */
    protected TextView mTvIgnore, mTvSubmit;//未处理，显示忽略或提交
    //测量值
    protected TextView mTvValue, mTvMeasure;
    protected LinearLayout mLlSymptoms;//症状
    protected TextView mTvSymptomNoData;
    //可能原因
    protected LinearLayout mLlReason;
    protected TextView mTvReasonNoData;
    //医生说明
    protected LinearLayout mLlRemark;
    protected TextView mTvRemarkNodata;
    //血糖特有原因提示区域
    protected LinearLayout mLlAllReason;
    //血糖特有
    protected TextView mOrtherReasonMessage;//其他原因
    protected TextView mDetailOrtherReason;
    protected TextView mTvBottomDividerReason;//血糖底部分割的分线

    protected TextView mTvRemark;
    //处理建议
    protected LinearLayout mLlSuggest;
    protected TextView mTvSuggestNoData, mTvSuggest;
    //处理编辑区域
    protected LinearLayout mDealWithContainer;
    //处理建议框
    protected LinearLayout mDoctorSuggestContainer;
    protected TextView mSuggestDoctorSuggest, mSuggestDoctorName;//显示处理内容
    //编辑框
    protected EditText mEditDoctorSuggest;
    protected TextView mDividerSymptoms, mDividerReason, mDividerRemark, mDividerSuggest;
    //症状
    protected FlowLayout mSymptomsFlowLayout;
    //可能原因
    protected FlowLayout mReasonFlowLayout;

    /**
     * 获取记录详情的url
     */
    protected abstract String getRequetRecordUrl();

    /**
     * 提交数据的url
     *
     * @return String
     */
    protected abstract String getDealWithUrl();

    /**
     * 设置activity标题
     */
    protected abstract void setActivityTitle();

    /**
     * 布局文件资源id
     */
    protected abstract int getContentViewId();

    /***
     * 初始化activity事件
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens, and resizes the window when it does
        // show, so the suggestion box at the bottom is not covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ElvoNiaLog.i(TAG, " NewBaseHealthDataDetailActivity onCreate() ");
        // isInited is declared in the base class. Setting it here makes the first onResume load
        // the record, and it is cleared only once a response with status 1 or 0 has been shown.
        isInited = true;
        // The subclass layout must contain every id looked up in initView, because setListener
        // calls methods on those views right away.
        int reslayoutId = getContentViewId();
        setContentView(reslayoutId);
        initView();//初始化视图
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ElvoNiaLog.i(TAG, " NewBaseHealthDataDetailActivity onResume() ");
        // initData must run before requestRecordData because the request reads the ids it fills
        // in. Once a load succeeds, isInited is false and later resumes send no request, so the
        // record and its tags are drawn at most once per instance.
        if (isInited) {
            initData();
            setActivityTitle();
            requestRecordData();
        }
    }

    /**
     * Must run after initView, since the three views it uses are null until then.
     */
    private void setListener() {
        //忽略
        mTvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignoring needs no typed text. submitDealWith sends the localized ignore string
                // as the advice instead.
                mIsAnswer = 2;
                submitDealWith();
            }
        });
        //提交
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty: it gets a
                // toast and no request is sent.
                String suggest = mEditDoctorSuggest.getText().toString().trim();
                if (TextUtils.isEmpty(suggest)) {
                    postToast(R.string.doctor_suggest_must_not_empty);
                    return;
                }
                mIsAnswer = 1;
                submitDealWith();
            }
        });

        //完成
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting a result, unlike a successful submit, which sets
                // RESULT_OK first.
                finish();
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // headerView and errorView are fields inherited from BaseFragmentActivity, which is why
        // they are assigned here without a local declaration.
        headerView = (ActivityHeaderView) findViewById(R.id.header_view);
        errorView = (ErrorView) findViewById(R.id.error_view);
        //全部内容
        mLlAllContainer = (LinearLayout) findViewById(R.id.detail_ll_allcontainer);
        //测量结果
        mTvValue = (TextView) findViewById(R.id.tv_value);
        mTvMeasure = (TextView) findViewById(R.id.tv_measure);
        //症状
        mLlSymptoms = (LinearLayout) findViewById(R.id.ll_symptoms);
        mTvSymptomNoData = (TextView) findViewById(R.id.tv_symptoms_nodata);
        //可能原因
        mLlReason = (LinearLayout) findViewById(R.id.ll_reason);
        mTvReasonNoData = (TextView) findViewById(R.id.tv_reason_nodata);
        //医生说明
        mLlRemark = (LinearLayout) findViewById(R.id.ll_remind);
        mTvRemarkNodata = (TextView) findViewById(R.id.tv_remark_nodata);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        //处理建议
        mLlSuggest = (LinearLayout) findViewById(R.id.ll_suggest);
        mTvSuggestNoData = (TextView) findViewById(R.id.tv_doctor_suggest_empty);
        mDoctorSuggestContainer = (LinearLayout) findViewById(R.id.ll_doctor_suggest_container);
        mSuggestDoctorSuggest = (TextView) findViewById(R.id.tv_suggest);
        mSuggestDoctorName = (TextView) findViewById(R.id.tv_suggest_doctor);
        //底部的处理内容区域
        mDealWithContainer = (LinearLayout) findViewById(R.id.ll_doctor_suggest);
        mEditDoctorSuggest = (EditText) findViewById(R.id.et_suggest);
        //分割线
        mDividerSymptoms = (TextView) findViewById(R.id.divider_symptoms);
        mDividerReason = (TextView) findViewById(R.id.divider_reason);
        mDividerRemark = (TextView) findViewById(R.id.divider_remark);
        mDividerSuggest = (TextView) findViewById(R.id.divider_suggest);
        //症状
        mSymptomsFlowLayout = (FlowLayout) findViewById(R.id.health_data_symptomFlowLayout);
        mReasonFlowLayout = (FlowLayout) findViewById(R.id.health_data_reasonsFlowLayout);
        mOrtherReasonMessage = (TextView) findViewById(R.id.ortherreason_message);
        mDetailOrtherReason = (TextView) findViewById(R.id.healthdata_detail_orther_reason);
        mTvBottomDividerReason = (TextView) findViewById(R.id.detail_divider_reason_bottom);
        //原因提示内容
        mLlAllReason = (LinearLayout) findViewById(R.id.detail_all_ll_reason);
        //底部按钮
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mTvIgnore = (TextView) findViewById(R.id.tv_ignore);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit_doctor_suggest);

    }

    private void requestRecordData() {
        if (isInited) {
            // The loading view replaces the content only before the first successful load. After
            // that, isInited is false and the current content stays visible.
            mLlAllContainer.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        BaseRequest request = OkHttpController.getJsonObjectRequest().post()
                .url(getRequetRecordUrl())
                .flag("requestRecordData");
        // Only one owner id is sent: uid if it is non-zero, otherwise fid if it is non-zero. If
        // both are 0, neither is sent.
        if (mUid != 0) {
            request.addParams("uid", String.valueOf(mUid));
        } else if (mFid != 0) {
            request.addParams("fid", String.valueOf(mFid));
        }
        // id, qid and sign are always sent. A missing extra is sent as the string "0".
        request.addParams("id", String.valueOf(mRecordId));
        request.addParams("qid", String.valueOf(mQid));
        request.addParams("sign", String.valueOf(mSignId));
        // The call is kept in the inherited field and registered with addCall. Its result comes
        // back through onSuccess or onError with the flag "requestRecordData".
        call = request.builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject resultJson) {
        super.onSuccess(url, flag, wraps, resultJson);
        try {
            if (flag != null) {
                // flag is matched against the flag strings given to each request:
                // "requestRecordData" or "submitDealWith".
                switch (flag) {
                    case "requestRecordData":
                        parseRecordDetailData(resultJson);
                        break;
                    case "submitDealWith":
                        // The loading dialog opened by submitDealWith is dismissed before the
                        // response is checked, so it also closes when the status is not 1.
                        dismissLoadingDialog();
                        try {
                            int status = resultJson.getInt("status");
                            if (status == 1) {
                                postToast(resultJson.getString("msg"));
                                //更新对应的健康预警未读消息数
                                RemindMessageDbOperator messageDbOperator = new RemindMessageDbOperator(this);
                                // The unread-message entry is keyed by the patient id with a kind
                                // of 1 for uid or 2 for fid, matching the precedence used when the
                                // request was sent.
                                int remindMessageStatus;
                                if (mUid != 0) {
                                    remindMessageStatus = messageDbOperator.queryNoReadMessageExists(MessageOptionValue.Doctor_Health_Warning_List, mUid, 1);
                                } else {
                                    remindMessageStatus = messageDbOperator.queryNoReadMessageExists(MessageOptionValue.Doctor_Health_Warning_List, mFid, 2);
                                }
                                // A returned count of 0 means there is nothing to lower. Otherwise
                                // the count is decreased by one; for example, 3 is stored as 2.
                                if (remindMessageStatus != 0) {
                                    if (mUid != 0) {
                                        messageDbOperator.updateRemindMessageStatus(MessageOptionValue.Doctor_Health_Warning_List, mUid, 1, remindMessageStatus - 1);
                                    } else {
                                        messageDbOperator.updateRemindMessageStatus(MessageOptionValue.Doctor_Health_Warning_List, mFid, 2, remindMessageStatus - 1);
                                    }
                                }
                                // RESULT_OK lets the calling screen know that the record was
                                // handled, and finish closes this screen right after the toast.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                // Any status other than 1 keeps the screen open with the typed
                                // suggestion intact, so the doctor can submit again.
                                postToast(resultJson.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A submit response without a readable status or msg switches the
                            // error view to no-data and shows a JSON error toast.
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
                            postToast(R.string.jsonException);
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            // Only parsing errors from the record branch reach this catch, because the submit
            // branch catches its own JSONException.
            e.printStackTrace();
            postToast(R.string.jsonException);
            showRecordLoadError();
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag != null) {
            switch (flag) {
                case "requestRecordData":
                    // A failed record load (also any status other than 1 or 0) shows a toast and the
                    // no-data view. isInited stays true, so the next onResume tries again.
                    postToast(e.getMessage());
                    showRecordLoadError();
                    break;
                case "submitDealWith":
                    // A failed submit leaves the page and the edit text unchanged, so the same
                    // answer can be sent again.
                    dismissLoadingDialog();
                    postToast(e.getMessage());
                    break;
            }
        }
    }

    /**
     * 解析数据
     *
     * @param resultJson
     */
    private void parseRecordDetailData(JSONObject resultJson) throws JSONException {
        // The status is read with getInt, so a response without "status" throws and is reported by
        // the catch in onSuccess.
        if (resultJson.getInt("status") == 1) {
            JSONArray resultJSONArray = resultJson.getJSONArray("data");
            // Only the first element of "data" is used. An empty array throws JSONException, which
            // the outer catch in onSuccess reports with a toast and the no-data view.
            JSONObject dataJson = resultJSONArray.getJSONObject(0);
            // Guards against the field having been set to null elsewhere, so the setters below
            // always have a target.
            if (mHealthDataItem == null) {
                mHealthDataItem = new NewHealthDataItem();
            }
            // optString turns missing keys into empty strings, so the TextUtils.isEmpty checks in
            // setRequestData treat absent fields as "no data".
            mHealthDataItem.setId(dataJson.optString("id"));
            mHealthDataItem.setUid(dataJson.optString("uid"));
            mHealthDataItem.setFid(dataJson.optString("fid"));
            mHealthDataItem.setDoctoruid(dataJson.optString("doctoruid"));
            mHealthDataItem.setType(dataJson.optString("type"));
            mHealthDataItem.setAdvice(dataJson.optString("advice"));
            mHealthDataItem.setIs_answer(dataJson.optString("is_answer"));
            mHealthDataItem.setAmount(dataJson.optString("amount"));
            mHealthDataItem.setMeasure(dataJson.optString("measure"));
            mHealthDataItem.setSymptom(dataJson.optString("symptom"));
            mHealthDataItem.setDateline(dataJson.optString("dateline"));
            mHealthDataItem.setDatezero(dataJson.optString("datezero"));
            mHealthDataItem.setStatus(dataJson.optString("status"));
            mHealthDataItem.setRemark(dataJson.optString("remark"));
            mHealthDataItem.setTips(dataJson.optString("tips"));
            mHealthDataItem.setDescription(dataJson.optString("description"));
            mHealthDataItem.setCause(dataJson.optString("cause"));
            mHealthDataItem.setInformation(dataJson.optString("information"));
            mHealthDataItem.setCauseSupplement(dataJson.optString("cause_supplement"));
            mHealthDataItem.setSbp_level(dataJson.optString("sbp_level"));
            mHealthDataItem.setDbp_level(dataJson.optString("dbp_level"));

            mHealthDataItem.setSbp_status(dataJson.optString("sbp_status"));
            mHealthDataItem.setDbp_status(dataJson.optString("dbp_status"));

            // All view changes are posted to the UI thread. The container is revealed and isInited
            // cleared before the record is drawn.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isInited) {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        mLlAllContainer.setVisibility(View.VISIBLE);
                        isInited = false;
                    }
                    setRequestData();
                }
            });

        } else if (resultJson.getInt("status") == 0) {
            // Status 0 shows the container with its layout defaults and fills in no record fields.
            // Any other status shows the server message and the no-data view, keeping isInited set.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isInited) {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        mLlAllContainer.setVisibility(View.VISIBLE);
                        isInited = false;
                    }
                }
            });

        } else {
            postToast(resultJson.optString("msg"));
            showRecordLoadError();
        }
    }

    /**
     * Does nothing once a load has succeeded, so a later error cannot replace content that is
     * already shown with the no-data view.
     */
    private void showRecordLoadError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInited) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
                }
            }
        });
    }

    /**
     * Fills the views from mHealthDataItem according to mHealthDataType. If the type matches none
     * of the three named types, the amount is shown as plain text and the blood-sugar reason area
     * is hidden.
     */
    private void setRequestData() {
        //设置测量结果
        if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_PRESURE) {
            // The blood-pressure value is drawn as one string at 70sp. For example, sbp_level
            // "140" and dbp_level "90" become "140/90", and the size span covers all six
            // characters.
            String no_dot_value = mHealthDataItem.getSbp_level() + "/" + mHealthDataItem.getDbp_level();
            int valueSize = (int) SysUtils.convertSpToPixel(70);
            Spannable ableValueString = new SpannableString(no_dot_value);
            ableValueString.setSpan(new AbsoluteSizeSpan(valueSize), 0,
                    no_dot_value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvValue.setText(ableValueString);

            mTvMeasure.setText(mHealthDataItem.getMeasure());
            //血糖特有内容是否显示
            mLlAllReason.setVisibility(View.GONE);
            mTvBottomDividerReason.setVisibility(View.GONE);
        }
        //如果是血糖数据的话，会有饭前、饭后等特有数据
        else if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR) {
            // The amount is normalized through Float, so "6.5" stays "6.5" and "7" becomes "7.0".
            // The span starts after the dot: for "6.5", indexOf(".") is 1, so only "5" (index 2 to
            // 3) is drawn at 50sp.
            String no_dot_value = String.valueOf(Float.parseFloat(mHealthDataItem.getAmount()));
            int valueSize = (int) SysUtils.convertSpToPixel(50);
            Spannable ableValueString = new SpannableString(no_dot_value);
            ableValueString.setSpan(new AbsoluteSizeSpan(valueSize), no_dot_value.indexOf(".") + 1,
                    no_dot_value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvValue.setText(ableValueString);
            mTvMeasure.setText(mHealthDataItem.getMeasure());
            //血糖特有内容是否显示
            mLlAllReason.setVisibility(View.VISIBLE);
            mTvBottomDividerReason.setVisibility(View.VISIBLE);
        } else if (mHealthDataType == HEALTHDATA_TYPE.CRUORIN) {
            // This branch formats the value the same way as blood sugar but hides the blood-sugar
            // reason area and its divider.
            String no_dot_value = String.valueOf(Float.parseFloat(mHealthDataItem.getAmount()));
            int valueSize = (int) SysUtils.convertSpToPixel(50);
            Spannable ableValueString = new SpannableString(no_dot_value);
            ableValueString.setSpan(new AbsoluteSizeSpan(valueSize), no_dot_value.indexOf(".") + 1,
                    no_dot_value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvValue.setText(ableValueString);
            mTvMeasure.setText(mHealthDataItem.getMeasure());
            //血糖特有内容是否显示
            mLlAllReason.setVisibility(View.GONE);
            mTvBottomDividerReason.setVisibility(View.GONE);
        } else {
            //血糖特有内容是否显示
            mLlAllReason.setVisibility(View.GONE);
            mTvBottomDividerReason.setVisibility(View.GONE);
            mTvValue.setText(mHealthDataItem.getAmount());
            mTvMeasure.setText(mHealthDataItem.getMeasure());
        }
        //is_answer为3且signstatus为1时显示处理编辑区域，否则显示处理建议
        if (Integer.parseInt(mHealthDataItem.getIs_answer()) == 3 && mSignId == 1) {
            mLlSuggest.setVisibility(View.GONE);
            mDoctorSuggestContainer.setVisibility(View.GONE);
            mDealWithContainer.setVisibility(View.VISIBLE);
        } else {
            mLlSuggest.setVisibility(View.VISIBLE);
            mDoctorSuggestContainer.setVisibility(View.VISIBLE);
            //医生建议

            if (!TextUtils.isEmpty(mHealthDataItem.getAdvice())) {
                mTvSuggestNoData.setVisibility(View.GONE);
                mDividerSuggest.setVisibility(View.VISIBLE);
                mSuggestDoctorSuggest.setVisibility(View.VISIBLE);
                mSuggestDoctorName.setVisibility(View.VISIBLE);
                mSuggestDoctorSuggest.setText(mHealthDataItem.getAdvice());
                mSuggestDoctorName.setText(mHealthDataItem.getInformation());
            }
        }
        // Every tag uses 10dp horizontal padding, 2dp vertical padding and a 4dp margin on each
        // side, converted to pixels for the current screen.
        int itemsPaddingLeft = (int) SysUtils.convertDpToPixel(10);
        int itemsMargin = (int) SysUtils.convertDpToPixel(4);
        int itemsTopAndBottom = (int) SysUtils.convertDpToPixel(2);

        // One LayoutParams object is shared by all symptom and reason tags, so a change to it
        // affects every tag.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(itemsMargin, itemsMargin, itemsMargin, itemsMargin);
        //如果无症状，显示无症状
        if (!TextUtils.isEmpty(mHealthDataItem.getSymptom())) {
            mTvSymptomNoData.setVisibility(View.GONE);
            mDividerSymptoms.setVisibility(View.VISIBLE);
            mSymptomsFlowLayout.setVisibility(View.VISIBLE);
            // Symptoms are stored comma-separated. For example, "a,b" yields two tags, and
            // String.split drops trailing empty parts, so "a,b," also yields two.
            String[] contents = mHealthDataItem.getSymptom().split(",");
            for (String str : contents) {
                TextView text = new TextView(this);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                text.setPadding(itemsPaddingLeft, itemsTopAndBottom, itemsPaddingLeft, itemsTopAndBottom);
                text.setGravity(Gravity.CENTER);
                text.setLayoutParams(layoutParams);
                text.setVisibility(View.VISIBLE);
                text.setSelected(true);
                text.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                text.setTextColor(Color.WHITE);
                text.setText(str);
                mSymptomsFlowLayout.addView(text);
            }
        }
        //如果是血糖数据类型的话，如果有可能原因也要在这个地方解析
        if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR && !TextUtils.isEmpty(mHealthDataItem.getCause())) {
            mTvReasonNoData.setVisibility(View.GONE);
            mDividerReason.setVisibility(View.VISIBLE);
            mReasonFlowLayout.setVisibility(View.VISIBLE);
            String[] strCauses = mHealthDataItem.getCause().split(",");
            for (String causes : strCauses) {
                TextView textCause = new TextView(this);
                textCause.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textCause.setPadding(itemsPaddingLeft, itemsTopAndBottom, itemsPaddingLeft, itemsTopAndBottom);
                textCause.setGravity(Gravity.CENTER);
                textCause.setLayoutParams(layoutParams);
                textCause.setVisibility(View.VISIBLE);
                textCause.setSelected(true);
                textCause.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                textCause.setTextColor(Color.WHITE);
                textCause.setText(causes);
                mReasonFlowLayout.addView(textCause);
            }
        }
        //如果有其他原因也要在这个地方解析
        if (!TextUtils.isEmpty(mHealthDataItem.getCauseSupplement())) {
            mOrtherReasonMessage.setVisibility(View.VISIBLE);
            mDetailOrtherReason.setVisibility(View.VISIBLE);
            mDetailOrtherReason.setText(mHealthDataItem.getCauseSupplement());
        }
        //如果说明为空的话，显示无说明，如果不为空，则显示说明内容
        if (!TextUtils.isEmpty(mHealthDataItem.getRemark())) {
            mTvRemarkNodata.setVisibility(View.GONE);
            mDividerRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(mHealthDataItem.getRemark());
            mTvRemark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提交结果
     */
    final void submitDealWith() {
        // The dialog stays open until onSuccess or onError dismisses it for the "submitDealWith"
        // flag.
        showLoadingDialog(R.string.requesting);
        BaseRequest request = OkHttpController.getJsonObjectRequest().post()
                .url(getDealWithUrl()).flag("submitDealWith");
        if (mUid != 0) {
            request.addParams("uid", String.valueOf(mUid));
        } else if (mFid != 0) {
            request.addParams("fid", String.valueOf(mFid));
        }
        request.addParams("id", String.valueOf(mRecordId));
        // The advice depends on mIsAnswer. With 2, the fixed ignore text is sent; with 1, the
        // trimmed suggestion is sent. With the default -1, no advice parameter is added at all.
        if (mIsAnswer == 2) {
            request.addParams("advice", getString(R.string.health_record_ignore));
        } else if (mIsAnswer == 1) {
            request.addParams("advice", mEditDoctorSuggest.getText().toString().trim());
        }
        request.addParams("sign", String.valueOf(mSignId));
        request.addParams("qid", String.valueOf(mQid));
        // is_answer carries the chosen action, 1 for submit or 2 for ignore, so the server can
        // tell an ignore from an answer.
        request.addParams("is_answer", String.valueOf(mIsAnswer));
        call = request.builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    private void initData() {
        // The extras are read on every call, so each resume before a successful load uses the
        // current intent's values.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mUid = mBundle.getInt("uid");
            mFid = mBundle.getInt("fid");
            mQid = mBundle.getInt("qid");
            mSignId = mBundle.getInt("signstatus");
            mRecordId = mBundle.getInt("id");
            if (mBundle.containsKey("is_show_done")) {
                isShowDone = mBundle.getBoolean("is_show_done");
            }
        }
        // A false value leaves the finish button and header as the layout set them; this method
        // only ever turns the button on.
        if (isShowDone) {
            mBtnSubmit.setVisibility(View.VISIBLE);
            headerView.setVisibility(ActivityHeaderView.Component.LEFT, View.GONE);
        }
    }
}
