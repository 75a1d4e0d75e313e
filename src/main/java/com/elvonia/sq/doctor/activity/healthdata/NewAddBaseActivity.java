/*
 * Base screen for entering one health measurement of the type held in mHealthDataType, with the
 * layout, label text and upload path supplied by a subclass. onCreate binds the views and wires
 * the listeners. Each onResume reads the Intent extras and resets the time to now. The ruler, date
 * picker and period picker write mValue, mCreateTime and mPeriod. On submit these values go
 * through HealthDataConstants' range check: an out-of-range reading is forwarded in the Bundle to
 * HealthDataWarningActivity, while an in-range one is posted to the server, and a status of 1 in
 * the response opens the matching detail screen.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;
import com.elvonia.sq.doctor.contants.HealthDataConstants;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.NewRuleView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DateTimeSelector;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.SingleColumnPicker;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NewAddBaseActivity extends BaseFragmentActivity {
    protected final String TAG = NewAddBaseActivity.class.getName();
    protected NewRuleView mRuleView;
    protected LinearLayout mLlNoteDatetimeContainer;
    protected LinearLayout mLlNotePeriodContainer;
    protected TextView mTvDatetime;
    protected TextView mTvPeriod;
    protected EditText mEditOtherDesc;
    protected TextView mTvAddSubmit;
    protected RelativeLayout mRlValueContainer;
    protected TextView mTvShowValue;        // 测量值
    protected TextView mTvAddNotice;    //测量范围标尺
    protected TextView mTvDividerPeriod;
    protected String[] mPeriodArray;

    protected Calendar mCalendar;

    /**
     * Unix time in seconds, since it is set from getTimeInMillis()/1000 or from the picker; -1 is
     * the "not chosen" sentinel that addHealthRecord rejects.
     */
    protected long mCreateTime = -1; // 笔记创建时间

    /**
     * One-based period code sent as "type", equal to the mPeriodArray index plus one, so index 0
     * becomes 1; -1 means no period chosen, which blocks a blood sugar submit.
     */
    protected int mPeriod = -1; // 时间段

    protected float mValue = 0f;// 记录测量值

    /**
     * Starts at 120 and mLow at 80; both go into the warning Bundle and, for blood pressure, into
     * the request as sbp_level and dbp_level.
     */
    protected int mHigh = 120;  // 记录血压高压

    protected int mLow = 80;    // 记录血压低压

    /**
     * Holds the Intent extras, and the same object is reused to carry results to the warning or
     * detail screen, so the original uid, fid and qid keys travel along.
     */
    protected Bundle mBundle;

    protected int mUid;
    protected int mFid;

    protected int mQid; // 提问id

    protected int mSignId;
    /**
     * Returns the layout resource id that onCreate inflates before initView looks up the shared
     * view ids, so the layout must contain all of them.
     */
    protected abstract int setContentView();

    /**
     * Called on every resume, just before initData, to set the type-specific labels.
     */
    protected abstract void setAddHealthDataTypeTextMessage();

    /**
     * 设置标尺下方的显示值
     *
     * @param value
     */
    protected abstract void setTextValue(float value);

    /**
     * Path suffix that addHealthRecord passes to getGeneralUrl to form the POST address.
     */
    protected abstract String setAddRecordUrl();

    /**
     * Not assigned in this class; a subclass has to set it before onResume, because the period
     * logic, the range check, the request parameters and the detail screen all branch on it.
     */
    protected HEALTHDATA_TYPE mHealthDataType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInited = true;
        // The subclass's abstract setContentView supplies the id, and the framework overload then
        // inflates it; views must exist before initView and setListener run.
        int viewId = setContentView();
        setContentView(viewId);
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isInited) {
            // Re-read on each resume, so any value chosen earlier is replaced by the current time
            // and a freshly derived period when the screen comes back to the front.
            mBundle = getIntent().getExtras();
            setAddHealthDataTypeTextMessage();
            initData();
        }
    }

    private void initData() {
        if (mBundle != null) {
            mUid = mBundle.getInt("uid");
            mFid = mBundle.getInt("fid");
            mQid = mBundle.getInt("qid");
            mSignId = mBundle.getInt("signstatus");
        }

        // 初始化时，将时间设为当前时间
        mCalendar = Calendar.getInstance();
        String nowTime = DateTimeUtils.getYMDKM(mCalendar.getTimeInMillis());
        // Dividing by 1000 keeps mCreateTime in seconds, the unit the "dateline" parameter and the
        // picker comparison use.
        mCreateTime = mCalendar.getTimeInMillis() / 1000;
        mTvDatetime.setText(nowTime);

        if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR) {
            String minuteHourTime = DateTimeUtils.millionsToDateFormat(mCreateTime, "HH:mm");

            // The "HH:mm" string maps to a zero-based index into mPeriodArray; for example, an
            // index of 2 shows mPeriodArray[2] and stores mPeriod = 3.
            int conPeriod = HealthDataConstants.convertTimeToPeriodType(minuteHourTime);
            // 初始化时，默认设置时间段
            mTvPeriod.setText(mPeriodArray[conPeriod]);
            mPeriod = conPeriod + 1;
        }
    }

    private void setListener() {
        // Every ruler movement overwrites mValue and lets the subclass redraw the number shown
        // beneath it.
        mRuleView.setOnRuleValueChanged(new NewRuleView.OnRuleValueChanged() {
            @Override
            public void onRuleValueChanged(float value) {
                mValue = value;
                setTextValue(mValue);
            }
        });

        mLlNoteDatetimeContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click handler hides the soft keyboard first so the bottom popup or the
                // submit is not covered by it.
                if (SysUtils.isSoftKeyboardShow()) {
                    HealthDataConstants.hideSoftInput(NewAddBaseActivity.this);
                }
                showDatetimePicker();
            }
        });
        mLlNotePeriodContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (SysUtils.isSoftKeyboardShow()) {
                    HealthDataConstants.hideSoftInput(NewAddBaseActivity.this);
                }
                showSingleColumnPicker();
            }
        });

        mTvAddSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (SysUtils.isSoftKeyboardShow()) {
                    HealthDataConstants.hideSoftInput(NewAddBaseActivity.this);
                }

                addHealthRecord();
            }
        });
    }

    /**
     * 显示时间选择框
     */
    final void showDatetimePicker() {
        DateTimeSelector dateTimeSelector = new DateTimeSelector(this);
        dateTimeSelector.setDateTimeSelectedListener(new DateTimeSelector.OnDateTimeSelectedListener() {

            @Override
            public void onDateTimeSelectedListener(int year, int month, int day, int hour, int minute) {
                // This local "now" shadows the field and is taken at selection time, so any pick
                // later than the present minute is refused with a toast and leaves the old time
                // untouched.
                Calendar mCalendar = Calendar.getInstance(); // 当前时间
                // Zero-pads each part to match "yyyy-MM-dd HH:mm"; 2015, 3, 7, 9, 5 becomes
                // "2015-03-07 09:05".
                String choiceTime = year + "-" + ((month < 10) ? ("0" + month) : month) + "-"
                        + ((day < 10) ? ("0" + day) : day) + " " + ((hour < 10) ? ("0" + hour) : hour) + ":"
                        + ((minute < 10) ? ("0" + minute) : minute);

                long choiceTimeStamp = DateTimeUtils.tranTimeToMillis(choiceTime, "yyyy-MM-dd HH:mm");
                if ((mCalendar.getTimeInMillis() / 1000) < choiceTimeStamp) {
                    postToast(R.string.choice_time_must_less);
                    return;
                }
                mCreateTime = choiceTimeStamp;
                mTvDatetime.setText(year + "年" + ((month < 10) ? ("0" + month) : month) + "月"
                        + ((day < 10) ? ("0" + day) : day) + "日 " + ((hour < 10) ? ("0" + hour) : hour) + ":"
                        + ((minute < 10) ? ("0" + minute) : minute));

                if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR) {
                    // Hour and minute are joined without padding here, so 9 and 5 give "9:5", and
                    // the period label and code are then refreshed as in initData.
                    int conPeriod = HealthDataConstants.convertTimeToPeriodType(hour + ":" + minute);
                    mTvPeriod.setText(mPeriodArray[conPeriod]);
                    mPeriod = conPeriod + 1;
                }

            }

        });
        // Splits the current mCreateTime back into fields to preselect the picker: "2015-03-07
        // 09:05" splits into "2015-03-07" and "09:05", giving 2015, 3, 7, 9, 5.
        String timeStr = DateTimeUtils.millionsToDateFormat(mCreateTime, "yyyy-MM-dd HH:mm");
        String[] times = timeStr.split(" ");

        dateTimeSelector.setInitializeData(Integer.parseInt(times[0].split("-")[0]), //
                Integer.parseInt(times[0].split("-")[1]), //
                Integer.parseInt(times[0].split("-")[2]), //
                Integer.parseInt(times[1].split(":")[0]), //
                Integer.parseInt(times[1].split(":")[1])); //
        dateTimeSelector.setDiaplayHourAndMinute(true);

        // 初始化显示范围
        Calendar calendar = Calendar.getInstance();
        // Allowed range runs from 2014-01-01 to today; Calendar.MONTH is zero-based, hence the +1
        // to match the one-based months used above.
        dateTimeSelector.setRangeLimit(2014, 1, 1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        dateTimeSelector.initData();
        dateTimeSelector.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    final void showSingleColumnPicker() {
        SingleColumnPicker columnPicker = new SingleColumnPicker(this);
        columnPicker.setSingleSelectedListener(new SingleColumnPicker.OnSingleSelectedListener() {

            @Override
            public void onSingleSelectedListener(int durId) {
                // durId is the zero-based row; the stored code is one higher, matching initData.
                mPeriod = durId + 1;
                mTvPeriod.setText(mPeriodArray[durId]);
            }
        });
        columnPicker.setData(mPeriodArray);
        columnPicker.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 添加记录
     */
    final void addHealthRecord() {
        String remark = mEditOtherDesc.getText().toString().trim();

        // Checks run in order: time, then a period (blood sugar only), before any range check or
        // network call.
        if (mCreateTime == -1) {
            postToast(R.string.no_choice_datetime);
            return;
        }
        if ((mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR) && (mPeriod == -1)) {
            postToast(R.string.no_choice_period);
            return;
        }

        // Stays false when mHealthDataType matches none of the branches, which sends such a record
        // down the warning path.
        boolean isNormal = false;
        if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR) {
            isNormal = HealthDataConstants.checkMeasureValueIsStandard(this, HEALTHDATA_TYPE.BLOOD_SUGAR, mPeriod,
                    mValue);
            mBundle.putInt("add_type", 1);
        } else if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_PRESURE) {

            isNormal = HealthDataConstants.checkMeasureValueIsStandard(this, HEALTHDATA_TYPE.BLOOD_PRESURE, mHigh,
                    mLow);
            mBundle.putInt("add_type", 2);
        } else if (mHealthDataType == HEALTHDATA_TYPE.HEART) {
            isNormal = HealthDataConstants.checkMeasureValueIsStandard(this, HEALTHDATA_TYPE.HEART, mValue);
            mBundle.putInt("add_type", 3);
        } else if (mHealthDataType == HEALTHDATA_TYPE.CRUORIN) {
            isNormal = HealthDataConstants.checkMeasureValueIsStandard(this, HEALTHDATA_TYPE.CRUORIN, mValue);
            mBundle.putInt("add_type", 4);
        }
        // An out-of-range reading is not uploaded here; every entered value is packed into the
        // Bundle for HealthDataWarningActivity, and this screen closes.
        if (!isNormal) {
            mBundle.putFloat("amount", mValue);
            mBundle.putInt("sbp_level", mHigh);
            mBundle.putInt("dbp_level", mLow);
            mBundle.putLong("time", mCreateTime);
            mBundle.putInt("period", mPeriod);
            mBundle.putString("remark", remark);
            goActivity(mBundle, HealthDataWarningActivity.class);
            finish();

            return;
        }

        showLoadingDialog(R.string.requesting);

        String postfixUrl = setAddRecordUrl();
        BaseRequest jRequest = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl(postfixUrl));
        jRequest.addParams("remark", remark);
        jRequest.addParams("dateline", String.valueOf(mCreateTime));
        // uid takes precedence over fid, and a value of 0 counts as absent, so fid is sent only
        // when uid is 0; sign and qid are always sent, even as "0".
        if (mUid != 0) {
            jRequest.addParams("uid", String.valueOf(mUid));
        } else {
            if (mFid != 0) {
                jRequest.addParams("fid", String.valueOf(mFid));
            }
        }

        jRequest.addParams("sign", String.valueOf(mSignId));
        jRequest.addParams("qid", String.valueOf(mQid));

        if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR) {
            jRequest.addParams("type", String.valueOf(mPeriod));
            jRequest.addParams("amount", String.valueOf(mValue));
        } else if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_PRESURE) {
            jRequest.addParams("sbp_level", String.valueOf(mHigh));
            jRequest.addParams("dbp_level", String.valueOf(mLow));
        } else if (mHealthDataType == HEALTHDATA_TYPE.HEART) {
            // The cast truncates, so a ruler value of 72.8 is sent as "72".
            jRequest.addParams("amount", String.valueOf((int) mValue)); // 心率以int类型交互
        } else if (mHealthDataType == HEALTHDATA_TYPE.CRUORIN) {
            jRequest.addParams("amount", String.valueOf(mValue));
        }

        // The returned call is kept in the inherited field, and the response is handled in the
        // onSuccess and onError overrides below.
        call = jRequest.builder().enqueue(simpleWrapsRequestCallback);

    }

    @Override
    protected void onSuccess(String url, String TAG, Object[] wraps, final JSONObject jsonObject) {
        super.onSuccess(url, TAG, wraps, jsonObject);
        // Dialog and navigation work is posted to the UI thread because this callback may arrive
        // on another thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dismissLoadingDialog();
                try {
                    // Status 1 opens the detail screen for the new id and closes this one; status
                    // 0 shows a failure toast; any other status only dismisses the dialog. A
                    // malformed body is logged and the screen stays open.
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int id = data.getInt("id"); // 新建记录ID
                        dealWithAddResult(id);
                        finish();
                    } else if (jsonObject.getInt("status") == 0) {
                        showToast("添加失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onError(String url, String TAG, Object[] wraps, RequestException err) {
        super.onError(url, TAG, wraps, err);
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dismissLoadingDialog();
            }
        });
        // The error text is shown after the dialog dismissal has been queued; the screen stays
        // open so the user can resubmit.
        postToast(err.getMessage());
    }

    protected void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.header_view);
        mRlValueContainer = (RelativeLayout) findViewById(R.id.rl_value_container);
        mTvShowValue = (TextView) findViewById(R.id.add_tv_value);
        mTvAddNotice = (TextView) findViewById(R.id.add_rule_notice);
        mRuleView = (NewRuleView) findViewById(R.id.add_ruleview);
        mLlNoteDatetimeContainer = (LinearLayout) findViewById(R.id.ll_note_datetime);
        mLlNotePeriodContainer = (LinearLayout) findViewById(R.id.ll_add_period);
        mTvDatetime = (TextView) findViewById(R.id.add_tv_datetime);
        mTvPeriod = (TextView) findViewById(R.id.add_tv_period);
        mEditOtherDesc = (EditText) findViewById(R.id.add_et_remarks);
        mTvAddSubmit = (TextView) findViewById(R.id.add_tv_submit);
        mTvDividerPeriod = (TextView) findViewById(R.id.add_tv_divider_period);

        // The period row and its divider start hidden, while the period logic in initData and
        // addHealthRecord runs only for BLOOD_SUGAR.
        mLlNotePeriodContainer.setVisibility(View.GONE);
        mTvDividerPeriod.setVisibility(View.GONE);
    }

    /**
     * 添加成功后显示详情
     *
     * @param recordId
     */
    private void dealWithAddResult(int recordId) {
        // Adds the new record id and an "is_show_done" flag to the reused Bundle, then picks the
        // detail screen by type; for an unlisted type no screen opens, but onSuccess still
        // finishes this activity.
        mBundle.putInt("id", recordId);
        mBundle.putBoolean("is_show_done", true);
        switch (mHealthDataType) {
            case BLOOD_SUGAR:
                goActivity(mBundle, NewBloodSugarDetailActivity.class);
                break;
            case BLOOD_PRESURE:
                goActivity(mBundle, NewBloodPresureDetailActivity.class);
                break;
            case HEART:
                goActivity(mBundle, NewHeartDetailActivity.class);
                break;
            case CRUORIN:
                goActivity(mBundle, NewCruorinDetailActivity.class);
                break;
            default:
                break;
        }
    }
}
