/*
 * Records one blood pressure reading. Two rotation dials set the systolic and diastolic values,
 * and a picker sets the time of the reading. On submit the reading either goes to a warning screen
 * or is posted to the server. The uid, fid, signstatus and qid intent extras are passed on along
 * both paths. createTime starts as the moment onCreate runs and changes only when the picker
 * returns a time no later than now. The loading dialog shown before the request is dismissed in
 * onSuccess or onError.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.contants.HealthDataConstants;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.RotationView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DateTimePicker;

import java.util.Calendar;

import org.json.JSONObject;

public class AddBloodPresureActivity extends BaseFragmentActivity implements View.OnClickListener, DateTimePicker.OnDateTimeSelectedListener {

    private LinearLayout mLlNoteDatetime;
    private TextView mTvDatetime;
    private TextView mTvSubmit;
    private RotationView mRvHigh;
    private RotationView mRvLow;
    /**
     * Default reading used until a dial reports a value; submit reads these fields, not the text
     * views.
     */
    private int mHigh = 120;
    private int mLow = 80;
    private EditText mEdtRemark;
    private TextView mTvHigh;
    private TextView mTvLow;
    private int uid;
    private int fid;
    private int qid;
    private DateTimePicker mDateTimePicker;
    /**
     * Time of the reading in milliseconds, divided by 1000 to whole seconds wherever it is sent.
     */
    private long createTime;
    /**
     * Taken from the "signstatus" extra; it is sent as the "sign" parameter or forwarded under its
     * own key.
     */
    private int signTag;
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Calendar cal = Calendar.getInstance();
        // Each extra is read only when present, so a missing key leaves the field at 0; submit
        // uses that 0 to choose between uid and fid.
        if(extras != null && extras.containsKey("uid")){
            uid = extras.getInt("uid");
        }
        if(extras != null && extras.containsKey("fid")){
            fid = extras.getInt("fid");
        }
        if(extras != null && extras.containsKey("signstatus")){
            signTag = extras.getInt("signstatus");
        }
        if(extras != null && extras.containsKey("qid")){
            qid = extras.getInt("qid");
        }
        // The layout must be set before initView, because findViewById finds these views only
        // after setContentView.
        setContentView(R.layout.activity_add_bloodpresure);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
        setListener();
        // One Calendar value feeds both the label and createTime, so the shown time and the stored
        // time start equal.
        String ymdkm = DateTimeUtils.getYMDKM(cal.getTimeInMillis());
        createTime = cal.getTimeInMillis();
        mTvDatetime.setText(ymdkm);
    }

    protected void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.hv_add_presure);
        mLlNoteDatetime = (LinearLayout) findViewById(R.id.ll_note_datetime);
        mTvDatetime = (TextView) findViewById(R.id.tv_datetime);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit_add_presure);
        mRvHigh = (RotationView) findViewById(R.id.rv_high);
        mRvLow = (RotationView) findViewById(R.id.rv_low);
        mTvHigh = (TextView) findViewById(R.id.tv_presure_high);
        mTvLow = (TextView) findViewById(R.id.tv_presure_low);
        mEdtRemark = (EditText) findViewById(R.id.et_remarks_add_presure);
    }

    protected void setListener() {
        mLlNoteDatetime.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mRvHigh.setOnValueCallBack(new RotationView.OnValueCallBack() {
            @Override
            public void onValueChanged(float value) {
                // The cast drops the fraction, so a dial value of 119.8 is stored and shown as
                // 119.
                mHigh = (int) value;
                mTvHigh.setText(String.valueOf(mHigh));
            }
        });
        mRvLow.setOnValueCallBack(new RotationView.OnValueCallBack() {
            @Override public void onValueChanged(float value) {
                mLow = (int) value;
                mTvLow.setText(String.valueOf(mLow));
            }
        });
    }

    @Override public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_note_datetime:

                showDatetimePicker();
                break;
            case R.id.tv_submit_add_presure:
                if(SysUtils.isSoftKeyboardShow()){
                    HealthDataConstants.hideSoftInput(this);
                }
                sumbit();
                break;
        }
    }

    private void sumbit(){
        String datetime = mTvDatetime.getText().toString().trim();
        // Stops the submit while the label still holds this placeholder text instead of a time.
        if("\u8bf7\u9009\u62e9".equals(datetime)){
            ToastUtils.popUpToast(R.string.no_choice_datetime);
            return;
        }
        int high = mHigh;
        int low = mLow;
        // Equal values fail too, so 80 over 80 is rejected just like 70 over 80.
        if(high <= low){
            postToast(R.string.high_must_higher_low);
            return;
        }
        // A non-empty warning sends the reading to the warning screen instead of posting it here.
        String warn = HealthDataConstants.bloodPresureWarnConvert(this,high, low);
        if(warn != null && warn.length()>0){
            // Some keys differ from the request below: the time goes as "time" rather than
            // "dateline", and signstatus rather than "sign"; add_type is fixed at 2.
            final Bundle extras = new Bundle();
            extras.putInt("dbp_level",mLow);
            extras.putInt("sbp_level",mHigh);
            extras.putLong("time",createTime/1000);
            extras.putString("warning", warn);
            extras.putString("remark",mEdtRemark.getText().toString().trim());
            extras.putInt("add_type", 2);
            extras.putInt("uid",uid);
            extras.putInt("fid",fid);
            extras.putInt("signstatus",signTag);
            extras.putInt("qid",qid);
            goActivity(extras,HealthDataWarningActivity.class);
            // Closing here means going back from the warning screen skips this form.
            finish();
        }else {
            showLoadingDialog(R.string.requesting);
            BaseRequest builder = OkHttpController.getJsonObjectRequest().post()
                    .url(getGeneralUrl("/bloodpressuresr/adds/"));
            // uid takes priority; fid is sent only when uid is 0, and neither is sent when both
            // are 0.
            if(uid != 0){
                builder.addParams("uid", String.valueOf(uid));
            }else if(fid != 0){
                builder.addParams("fid",String.valueOf(fid));
            }
            // Integer division drops the last three millisecond digits, giving whole seconds. For
            // example 1700000012345 ms becomes "1700000012", the same value the warning path
            // sends.
            builder.addParams("dateline", String.valueOf(createTime/1000));
            builder.addParams("sbp_level",String.valueOf(mHigh));
            builder.addParams("dbp_level", String.valueOf(mLow));
            builder.addParams("remark",mEdtRemark.getText().toString().trim());
            builder.addParams("sign",String.valueOf(signTag));
            builder.addParams("qid",String.valueOf(qid));
            // The request runs asynchronously, and its handle is stored in the inherited call
            // field.
            call = builder.builder().enqueue(simpleWrapsRequestCallback);
        }
    }

    @Override protected void onSuccess(String url, String tag, Object[] wrapsArgs, JSONObject result) {
        super.onSuccess(url, tag, wrapsArgs, result);
        dismissLoadingDialog();
        try {
            // Status 1 closes the screen, and any other status shows the server's msg. A missing
            // key or a value of the wrong type lands in the catch, which shows the JSON error
            // toast.
            int status = result.getInt("status");
            if(status == 1){
                finish();
            }else {
                postToast(result.getString("msg"));
            }
        } catch (Exception e) {
            postToast(R.string.jsonException);
            e.printStackTrace();
        }
    }

    @Override protected void onError(String url, String tag, Object[] wrapsArgs, RequestException e) {
        super.onError(url, tag, wrapsArgs, e);
        dismissLoadingDialog();
        // The exception's message is shown as given, with no fallback text.
        postToast(e.getMessage());
    }

    private void showDatetimePicker(){
        mDateTimePicker = new DateTimePicker(this);
        mDateTimePicker.setOnDateTimeSelectedListener(this);
        String s = mTvDatetime.getText().toString().trim();
        // The slices assume the label layout that onDateTimeSelectedListener writes. That layout
        // is a five-character year, a three-character month and a three-character day, then a
        // space, hour, colon and minute. So the year is characters 0 to 4, month 5 to 7, day 8 to
        // 10, hour 12 to 13 and minute 15 to 16.
        mDateTimePicker.setInitData(s.substring(0,5),s.substring(5,8),s.substring(8,11),s.substring(12,14),s.substring(15,17));
        if(SysUtils.isSoftKeyboardShow()){
            HealthDataConstants.hideSoftInput(this);
        }
        // The picker is anchored to the inherited root view along the bottom edge.
        mDateTimePicker.showAtLocation(root, Gravity.BOTTOM , 0, 0);
    }

    @SuppressLint("StringFormatMatches")
    @Override public void onDateTimeSelectedListener(String year, String month, String day, String hour, String min) {
        /**
         * 判断时间，不能起过当前时间
         */
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarChoice = Calendar.getInstance();
        // Year, month and day each end in one suffix character, which is cut off before parsing;
        // hour and minute are parsed as they are.
        calendarChoice.set(Calendar.YEAR,Integer.parseInt(year.substring(0,year.length() - 1)));
        // Calendar months start at zero, so a month string whose digits are "03" parses to 3 and
        // is stored as 2.
        calendarChoice.set(Calendar.MONTH,Integer.parseInt(month.substring(0,month.length() - 1))-1);
        calendarChoice.set(Calendar.DAY_OF_MONTH,Integer.parseInt(day.substring(0,day.length() - 1)));
        calendarChoice.set(Calendar.HOUR_OF_DAY,Integer.parseInt(hour));
        calendarChoice.set(Calendar.MINUTE,Integer.parseInt(min));
        // Seconds are set to zero, but the milliseconds left over from getInstance stay.
        calendarChoice.set(Calendar.SECOND,0);
        // Only a time after now is refused; an equal time passes. A refusal leaves createTime and
        // the label unchanged.
        if (calendarNow.compareTo(calendarChoice) < 0){
            postToast(R.string.choice_time_must_less);
            return;
        }
        createTime = calendarChoice.getTimeInMillis();
        // Rebuilding the label from the picker's own strings keeps the fixed layout that
        // showDatetimePicker slices.
        mTvDatetime.setText(year+month+day+" "+hour+":"+min);
        // Dropping the reference means the next tap builds a new picker seeded from this label.
        mDateTimePicker = null;
    }

}
