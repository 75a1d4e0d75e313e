/*
 * Lets a doctor view and edit consult hours: three daily time ranges (morning, afternoon,
 * evening), each with an open flag, plus a 7×3 checkbox grid that marks which slots each weekday
 * offers. onCreate binds the views, wires the listeners and posts a load request. onSuccess then
 * either fills the ranges through judgeTime, judgeNoon and judgeNight, which clamp each range into
 * its default window, and ticks the grid from the weekly data, or falls back to initFirstData when
 * the status is 0. Tapping a range row opens ConsultTimeSettingActivity, whose result updates the
 * label and its enable flag. The header's right button submits both JSON objects. mNum,
 * mDefChoosed and mIsSave together decide when a checkbox change reveals that save button.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.TimeQuantum;
import com.elvonia.sq.doctor.bean.Week;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultHourActivity extends BaseFragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ErrorView.ErrorViewEventListener {
    public final String TAG = ConsultHourActivity.class.getName();
    private TimeQuantum mTimeQuantum;
    private TextView mTvAmTime;
    private TextView mTvPmTime;
    private TextView mTvNightTime;
    private ImageView mImgAm;
    private ImageView mImgPm;
    private ImageView mImgNight;
    private CheckBox mCbMonAm;
    private CheckBox mCbMonPm;
    private CheckBox mCbMonNight;
    private CheckBox mCbTueAm;
    private CheckBox mCbTuePm;
    private CheckBox mCbTueNight;
    private CheckBox mCbWenAm;
    private CheckBox mCbWenPm;
    private CheckBox mCbWenNight;
    private CheckBox mCbThuAm;
    private CheckBox mCbThuPm;
    private CheckBox mCbThuNight;
    private CheckBox mCbFriAm;
    private CheckBox mCbFriPm;
    private CheckBox mCbFriNight;
    private CheckBox mCbStaAm;
    private CheckBox mCbStaPm;
    private CheckBox mCbStaNight;
    private CheckBox mCbSunAm;
    private CheckBox mCbSunPm;
    private CheckBox mCbSunNight;
    private LinearLayout mLlContainer;
    /**
     * Grid of the 21 slot checkboxes indexed [day][slot]. Row 0 is Monday and row 6 is Sunday;
     * column 0 is am, 1 is pm and 2 is night. It is rebuilt in initCbWeeks, so this initial array
     * is replaced before use.
     */
    private CheckBox[][] mCheckBoxes = new CheckBox[7][3];
    /**
     * One Week per day, Monday first, filled from consult_date keys "1" to "7". The list index is
     * used directly as the row of mCheckBoxes.
     */
    private List<Week> mWeekList = new ArrayList<>();
    private boolean mIsSave = false;//是否已经保存过,默认没有
    /**
     * Open flags sent as am_open, pm_open and night_open, always "1" or "0". onActivityResult sets
     * them from the picker result, and subTime sets them to "1" when the label is not the "none"
     * text.
     */
    private String mAmEnable = "0";
    private String mPmEnable = "0";
    private String mNightEnable = "0";
    private int mDefChoosed = 0;//默认返回下来,有几个时间段是选择了的,因为改变了时间后需要判断当前时差了哪些时间段
    /**
     * Counts every onCheckedChanged call, including those caused by setChecked during loading, so
     * the save button stays hidden until the count passes the number of programmatic changes.
     */
    private int mNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener because it assigns headerView, which initListener
        // dereferences. The load request goes last so that the views exist when its result is
        // applied.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_hours);
        initView();
        initListener();
        getConsultTime();
    }

    /**
     * Default state used when the server reports status 0: the am and pm labels get their default
     * ranges and all three slots of rows 0–4 (Monday–Friday) are checked. That is 15 boxes, which
     * matches the threshold of 15 in onCheckedChanged. The night label is left as it is.
     */
    private void initFirstData() {
        mTvAmTime.setText(getString(R.string.am_time_during));
        mTvPmTime.setText(getString(R.string.pm_time_during));
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 3; j++) {
                mCheckBoxes[i][j].setChecked(true);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This only warns; loading still proceeds, and its failure is reported through onError.
        if (!SysUtils.isNetworkAvailable(getBaseContext())) {
            ToastUtils.popUpToast(R.string.offline_warn);
        }
    }


    private void initListener() {
        // The left button closes the screen. The right button is the save action, shown only after
        // an edit; offline it just toasts, otherwise it submits through subTime.
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case LEFT:
                        finish();
                        break;
                    case RIGHT:
                        if (!SysUtils.isNetworkAvailable(getBaseContext())) {
                            ToastUtils.popUpToast(R.string.offline_warn);
                            return;
                        }
                        subTime();
                        break;
                }
            }
        }, true);
    }

    @Override
    public void onClick(View v) {
        // Each row opens the same picker with the current range under "time" and a TimeType of 1,
        // 2 or 3. Request codes 131, 132 and 133 route the result back to the matching slot in
        // onActivityResult.
        switch (v.getId()) {
            case R.id.rl_edit_time_am:
                Bundle am = new Bundle();
                String amtime = mTvAmTime.getText().toString().trim();
                // A closed slot, or a label that contains both 8:00 and 11:59, sends the default
                // am resource string instead of the label text.
                if (getString(R.string.none).equals(amtime) || (amtime.contains("8:00") && amtime.contains("11:59"))) {
                    amtime = getString(R.string.am_time_during);
                }
                am.putString("time", amtime);
                am.putInt("TimeType", 1);// 上午
                goActivityForResult(ConsultTimeSettingActivity.class, 131, am);
                break;
            case R.id.rl_edit_time_pm:
                Bundle pm = new Bundle();
                String pmtime = mTvPmTime.getText().toString().trim();
                if (getString(R.string.none).equals(pmtime)) {
                    pmtime = getString(R.string.pm_time_during);
                } else {
                    // Assumes the label is "HH:MM-HH:MM", e.g. "12:00-17:59" gives pmStart "12:00"
                    // (chars 0–4) and pmEnd "17:59" (chars 6–10); that exact pair is replaced by
                    // the default pm resource string.
                    String pmStart = pmtime.substring(0, 5);
                    String pmEnd = pmtime.substring(6, 11);
                    if ("12:00".equals(pmStart) && "17:59".equals(pmEnd)) {
                        pmtime = getString(R.string.pm_time_during);
                    }
                }
                pm.putString("time", pmtime);
                pm.putInt("TimeType", 2);//下午
                goActivityForResult(ConsultTimeSettingActivity.class, 132, pm);
                break;
            case R.id.rl_edit_time_en:
                Bundle en = new Bundle();
                String nighttime = mTvNightTime.getText().toString().trim();
                // Unlike am and pm, a custom night range is passed through unchanged; only the
                // "none" text is swapped for the default.
                if (getString(R.string.none).equals(nighttime)) {
                    nighttime = getString(R.string.night_time_during);
                }
                en.putString("time", nighttime);
                en.putInt("TimeType", 3);//晚上
                goActivityForResult(ConsultTimeSettingActivity.class, 133, en);
                break;
            default:
                break;
        }
    }


    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.includeconsulthours);
        headerView.setTitle(getString(R.string.consult_hour_time));
        mTvAmTime = (TextView) findViewById(R.id.tvconsulttime);
        mTvPmTime = (TextView) findViewById(R.id.tvconsulttime_afternoon);
        mTvNightTime = (TextView) findViewById(R.id.tvconsulttime_evening);
        mImgAm = (ImageView) findViewById(R.id.ivcolck_morning);
        mImgPm = (ImageView) findViewById(R.id.ivcolck_afternoon);
        mImgNight = (ImageView) findViewById(R.id.ivcolck_evening);
        mCbMonAm = (CheckBox) findViewById(R.id.cbmonam);
        mCbMonPm = (CheckBox) findViewById(R.id.cbmonpm);
        mCbMonNight = (CheckBox) findViewById(R.id.cbmonnight);

        mCbTueAm = (CheckBox) findViewById(R.id.cbtueam);
        mCbTuePm = (CheckBox) findViewById(R.id.cbtuepm);
        mCbTueNight = (CheckBox) findViewById(R.id.cbtuenight);
        mCbWenAm = (CheckBox) findViewById(R.id.cbwendam);
        mCbWenPm = (CheckBox) findViewById(R.id.cbwendpm);
        mCbWenNight = (CheckBox) findViewById(R.id.cbwendnight);

        mCbThuAm = (CheckBox) findViewById(R.id.cbthuesam);
        mCbThuPm = (CheckBox) findViewById(R.id.cbthuespm);
        mCbThuNight = (CheckBox) findViewById(R.id.cbthuesnight);
        mCbFriAm = (CheckBox) findViewById(R.id.cbfriam);
        mCbFriPm = (CheckBox) findViewById(R.id.cbfripm);
        mCbFriNight = (CheckBox) findViewById(R.id.cbfrinight);

        mCbStaAm = (CheckBox) findViewById(R.id.cbstaam);
        mCbStaPm = (CheckBox) findViewById(R.id.cbstapm);
        mCbStaNight = (CheckBox) findViewById(R.id.cbstanight);
        mCbSunAm = (CheckBox) findViewById(R.id.cbsunam);
        mCbSunPm = (CheckBox) findViewById(R.id.cbsunpm);
        mCbSunNight = (CheckBox) findViewById(R.id.cbsunnight);
        // The grid is filled only after all 21 findViewById calls above, because initCbWeeks
        // copies the field references into the array.
        initCbWeeks();
        // One listener covers all 21 boxes, so mNum counts changes to any slot.
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 3; j++) {
                mCheckBoxes[i][j].setOnCheckedChangeListener(this);
            }
        }
        findViewById(R.id.rl_edit_time_am).setOnClickListener(this);
        findViewById(R.id.rl_edit_time_pm).setOnClickListener(this);
        findViewById(R.id.rl_edit_time_en).setOnClickListener(this);


        errorView = (ErrorView) findViewById(R.id.errorview_activity_consult_hours);
        errorView.addErrorViewEventListener(this);

        mLlContainer = (LinearLayout) findViewById(R.id.ll_activity_consult_hours_container);
    }

    /**
     * Maps each named field into mCheckBoxes[day][slot]. subTime reads the named fields directly
     * while initConsultTime and initFirstData go through the array, so both must refer to the same
     * boxes.
     */
    private void initCbWeeks() {
        mCheckBoxes = new CheckBox[7][3];
        mCheckBoxes[0][0] = mCbMonAm;
        mCheckBoxes[0][1] = mCbMonPm;
        mCheckBoxes[0][2] = mCbMonNight;

        mCheckBoxes[1][0] = mCbTueAm;
        mCheckBoxes[1][1] = mCbTuePm;
        mCheckBoxes[1][2] = mCbTueNight;

        mCheckBoxes[2][0] = mCbWenAm;
        mCheckBoxes[2][1] = mCbWenPm;
        mCheckBoxes[2][2] = mCbWenNight;

        mCheckBoxes[3][0] = mCbThuAm;
        mCheckBoxes[3][1] = mCbThuPm;
        mCheckBoxes[3][2] = mCbThuNight;

        mCheckBoxes[4][0] = mCbFriAm;
        mCheckBoxes[4][1] = mCbFriPm;
        mCheckBoxes[4][2] = mCbFriNight;

        mCheckBoxes[5][0] = mCbStaAm;
        mCheckBoxes[5][1] = mCbStaPm;
        mCheckBoxes[5][2] = mCbStaNight;

        mCheckBoxes[6][0] = mCbSunAm;
        mCheckBoxes[6][1] = mCbSunPm;
        mCheckBoxes[6][2] = mCbSunNight;
    }

    private void initConsultTime() {
        // A slot is only updated when the server sent a non-empty range (optString gives "" for a
        // missing key); otherwise its label keeps the layout text. Open "1" shows the clock icon
        // and lets the judge method clamp the range; anything else shows "none" and hides the
        // icon.
        if (!TextUtils.isEmpty(mTimeQuantum.getAm())) {
            if ("1".equals(mTimeQuantum.getAm_open())) {
                mImgAm.setVisibility(View.VISIBLE);
                judgeTime(mTimeQuantum.getAm());
            } else {
                mTvAmTime.setText(getString(R.string.none));
                mImgAm.setVisibility(View.GONE);
            }

        }

        if (!TextUtils.isEmpty(mTimeQuantum.getPm())) {
            if ("1".equals(mTimeQuantum.getPm_open())) {
                mImgPm.setVisibility(View.VISIBLE);
                judgeNoon(mTimeQuantum.getPm());
            } else {
                mTvPmTime.setText(getString(R.string.none));
                mImgPm.setVisibility(View.GONE);
            }

        }
        if (!TextUtils.isEmpty(mTimeQuantum.getNight())) {
            if ("1".equals(mTimeQuantum.getNight_open())) {
                mImgNight.setVisibility(View.VISIBLE);
                judgeNight(mTimeQuantum.getNight());
            } else {
                mTvNightTime.setText(getString(R.string.none));
                mImgNight.setVisibility(View.GONE);
            }
        }

        // mDefChoosed is incremented before each setChecked(true), so when that call fires
        // onCheckedChanged the threshold already includes it. E.g. with unchecked boxes and 3
        // slots on, mNum and mDefChoosed both end at 3, and the next user toggle has mNum 3 ≥ 3
        // and shows save. mDefChoosed is not reset here, so a second load adds to it.
        for (int i = 0; i < mWeekList.size(); i++) {
            Week week = mWeekList.get(i);
            if (week.am == 1) {
                mDefChoosed++;
                mCheckBoxes[i][0].setChecked(true);
            } else {
                mCheckBoxes[i][0].setChecked(false);
            }
            if (week.pm == 1) {
                mDefChoosed++;
                mCheckBoxes[i][1].setChecked(true);
            } else {
                mCheckBoxes[i][1].setChecked(false);
            }
            if (week.night == 1) {
                mDefChoosed++;
                mCheckBoxes[i][2].setChecked(true);
            } else {
                mCheckBoxes[i][2].setChecked(false);
            }
        }
    }

    /*************************
     * 提交出诊时间段及每周的出诊设置
     **********************/
    private void subTime() {
        // A closed slot still sends a range: its "none" label becomes the default range string,
        // and its open flag is left unchanged here. An open slot forces its flag to "1".
        String am = mTvAmTime.getText().toString();
        String pm = mTvPmTime.getText().toString();
        String night = mTvNightTime.getText().toString();
        if (getString(R.string.none).equals(am)) {
            am = getString(R.string.am_time_during);
        } else {
            mAmEnable = "1";
        }
        if (getString(R.string.none).equals(pm)) {
            pm = getString(R.string.pm_time_during);
        } else {
            mPmEnable = "1";
        }
        if (getString(R.string.none).equals(night)) {
            night = getString(R.string.night_time_during);
        } else {
            mNightEnable = "1";
        }
        /*
         * consult_time={ "am": 上午时间段, "am_open": 是否开放,
         * "pm": 下午时间段, "pm_open": 是否开放,
         * "night": 晚上时间段, "night_open": 是否开放 }
         * consult_date={ "1"(周几): { "am": 上午是否设置, "pm": 下午是否设置,
         * "night": 晚上是否设置 }, "2": {}, ... "7": {} }
         */
        JSONObject objtime = new JSONObject();
        // objtime holds the three ranges and open flags; objweek holds keys "1"–"7"
        // (Monday–Sunday), each with am, pm and night as 1 or 0 read from the checkboxes.
        JSONObject objweek = new JSONObject();
        try {
            objtime.put("am", am);
            objtime.put("am_open", mAmEnable);
            objtime.put("pm", pm);
            objtime.put("pm_open", mPmEnable);
            objtime.put("night", night);
            objtime.put("night_open", mNightEnable);
            JSONObject objone = new JSONObject();
            objone.put("am", mCbMonAm.isChecked() ? 1 : 0);
            objone.put("pm", mCbMonPm.isChecked() ? 1 : 0);
            objone.put("night", mCbMonNight.isChecked() ? 1 : 0);
            objweek.put("1", objone);
            JSONObject objtwo = new JSONObject();
            objtwo.put("am", mCbTueAm.isChecked() ? 1 : 0);
            objtwo.put("pm", mCbTuePm.isChecked() ? 1 : 0);
            objtwo.put("night", mCbTueNight.isChecked() ? 1 : 0);
            objweek.put("2", objtwo);
            JSONObject objthree = new JSONObject();
            objthree.put("am", mCbWenAm.isChecked() ? 1 : 0);
            objthree.put("pm", mCbWenPm.isChecked() ? 1 : 0);
            objthree.put("night", mCbWenNight.isChecked() ? 1 : 0);
            objweek.put("3", objthree);
            JSONObject objfour = new JSONObject();
            objfour.put("am", mCbThuAm.isChecked() ? 1 : 0);
            objfour.put("pm", mCbThuPm.isChecked() ? 1 : 0);
            objfour.put("night", mCbThuNight.isChecked() ? 1 : 0);
            objweek.put("4", objfour);
            JSONObject objfive = new JSONObject();
            objfive.put("am", mCbFriAm.isChecked() ? 1 : 0);
            objfive.put("pm", mCbFriPm.isChecked() ? 1 : 0);
            objfive.put("night", mCbFriNight.isChecked() ? 1 : 0);
            objweek.put("5", objfive);
            JSONObject objsix = new JSONObject();
            objsix.put("am", mCbStaAm.isChecked() ? 1 : 0);
            objsix.put("pm", mCbStaPm.isChecked() ? 1 : 0);
            objsix.put("night", mCbStaNight.isChecked() ? 1 : 0);
            objweek.put("6", objsix);
            JSONObject objseven = new JSONObject();
            objseven.put("am", mCbSunAm.isChecked() ? 1 : 0);
            objseven.put("pm", mCbSunPm.isChecked() ? 1 : 0);
            objseven.put("night", mCbSunNight.isChecked() ? 1 : 0);
            objweek.put("7", objseven);

        } catch (JSONException e) {
            // If a put fails, the stack trace is printed and the request below is still sent with
            // whatever was added so far.
            e.printStackTrace();
        }
        // The dialog stays up until onSuccess or onError handles the "setConsultTime" flag and
        // dismisses it.
        showLoadingDialog(R.string.submit_ing);
        // Both objects go as string form parameters. The flag value is what onSuccess and onError
        // switch on to tell this response from the load response.
        call = OkHttpController
                .getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/Doctor/setConsultTime/"))
                .addParams("consult_time", objtime.toString())
                .addParams(
                        "consult_date",
                        objweek.toString()
                ).builder().flag("setConsultTime")
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /*******************************************************************************
     * 获取网络的数据
     *****************************************************************************/
    private void getConsultTime() {
        // The loading view is only shown when isInited is true.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // The load request sends no parameters; its response arrives in onSuccess or onError under
        // the flag "getConsultTime".
        call = OkHttpController
                .getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/Doctor/getConsultTime/"))
                .builder().flag("getConsultTime")
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /*************************
     * 解析数据
     **********************/
    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        if (flag != null) {
            switch (flag) {
                case "getConsultTime":
                    try {
                        // Status 1 means saved data exists, 0 means none has been saved yet
                        // (defaults are shown), and any other value goes to the error runnable
                        // with the server's msg. Parsing happens here while view updates are
                        // posted with runOnUiThread.
                        if (jsonObject.getInt("status") == 1) {
                            JSONObject objdata = jsonObject.getJSONObject("data");
                            JSONObject jsontime = objdata.getJSONObject("consult_time");
                            mTimeQuantum = new TimeQuantum();
                            mTimeQuantum.setAm(jsontime.optString("am"));
                            mTimeQuantum.setAm_open(jsontime.optString("am_open"));
                            mTimeQuantum.setPm(jsontime.optString("pm"));
                            mTimeQuantum.setPm_open(jsontime.optString("pm_open"));
                            mTimeQuantum.setNight(jsontime.optString("night"));
                            mTimeQuantum.setNight_open(jsontime.optString("night_open"));
                            JSONObject jsonweek = objdata.getJSONObject("consult_date");
                            // The list is cleared before refilling so a retry does not append a
                            // second week after the first.
                            if (mWeekList == null) {
                                mWeekList = new ArrayList<>();
                            }
                            mWeekList.clear();
                            // getJSONObject throws if any of the day keys "1" to "7" is missing,
                            // which sends the whole response to the JSONException branch. Missing
                            // am, pm or night values inside a day read as 0.
                            for (int day = 1; day < 8; day++) {
                                JSONObject objweekday = jsonweek.getJSONObject(day + "");
                                Week week = new Week();
                                week.am = objweekday.optInt("am");
                                week.pm = objweekday.optInt("pm");
                                week.night = objweekday.optInt("night");
                                mWeekList.add(week);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // mIsSave is set before initConsultTime so the checkbox
                                    // changes made there are measured against mDefChoosed rather
                                    // than the fixed 15.
                                    mIsSave = true;
                                    initConsultTime();
                                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                    mLlContainer.setVisibility(View.VISIBLE);
                                }
                            });

                        } else if (jsonObject.getInt("status") == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // mIsSave stays false on this path, so the 15 boxes checked by
                                    // initFirstData are the changes absorbed by the mNum ≥ 15
                                    // test.
                                    initFirstData();
                                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                    mLlContainer.setVisibility(View.VISIBLE);
                                }
                            });

                        } else {
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed body is reported as a response error with a generic JSON
                        // message, the same way as a non-0/1 status.
                        RequestException requestException = new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException));
                        runOnUiThread(new ResponseErrorRunnable(isInited, requestException));
                    }
                    break;
                case "setConsultTime":
                    // After a submit response the dialog is dismissed, the server message is
                    // toasted and the screen closes only when the status is 1.
                    postDismissDialog(-3);
                    ToastUtils.popUpToast(jsonObject.optString("msg"));
                    if (jsonObject.optInt("status") == 1) {
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag != null) {
            switch (flag) {
                case "getConsultTime":
                    // Load failures are only toasted here; the base class receives the error first
                    // through super.onError.
                    postToast(e.getMessage());
                    break;
                case "setConsultTime":
                    // Submit failures close the progress dialog and show the exception's error
                    // message; the screen stays open so the user can retry.
                    postDismissDialog(-3);
                    ToastUtils.popUpToast(e.getErrorMsg());
                    break;
            }
        }
    }

    /**
     * 接收选择时间的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves everything unchanged. Any OK result reveals the save button
        // even if the chosen range equals the old one.
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else {
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT,
                    View.VISIBLE);
            headerView.setText(ActivityHeaderView.Component.RIGHT,
                    R.string.save_consult_time);
            Bundle bundle = data.getExtras();
            // The request code picks the slot; the picker's isEnable boolean becomes "1" or "0"
            // and startTime/endTime are applied by timesetopenorclose.
            switch (requestCode) {
                case 131:// 上午时间段
                    mAmEnable = bundle.getBoolean("isEnable") ? "1" : "0";
                    timesetopenorclose(mTvAmTime, mImgAm, mAmEnable, bundle);
                    break;
                case 132:// 下午时间段
                    mPmEnable = bundle.getBoolean("isEnable") ? "1" : "0";
                    timesetopenorclose(mTvPmTime, mImgPm, mPmEnable, bundle);
                    break;
                case 133:// 晚上时间段
                    mNightEnable = bundle.getBoolean("isEnable") ? "1" : "0";
                    timesetopenorclose(mTvNightTime, mImgNight, mNightEnable, bundle);
                    break;
            }
        }
    }

    /***************************
     * 进入设置时间段后开启或关闭按钮及时间显示
     *******************************/
    public void timesetopenorclose(TextView tvtime, ImageView ivtime,
                                   String enable, Bundle data) {
        // With enable "1" the label becomes start and end joined by "-", e.g. "09:00" and "11:30"
        // give "09:00-11:30", and the clock icon shows. Otherwise the label reads "none" and the
        // icon is hidden, which subTime later reads as a closed slot.
        String startTime = data.getString("startTime");
        String endTime = data.getString("endTime");
        if ("1".equals(enable)) {
            tvtime.setText(startTime + "-" + endTime);
            ivtime.setVisibility(View.VISIBLE);
        } else {
            tvtime.setText(getString(R.string.none));
            ivtime.setVisibility(View.GONE);
        }
    }

    /************************
     * 星期checkbox点击事件
     *******************************/
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Offline only triggers a warning; the change is still counted.
        if (!SysUtils.isNetworkAvailable(getBaseContext())) {
            ToastUtils.popUpToast(R.string.offline_warn);
        }
        // Before a saved schedule exists the first 15 changes come from initFirstData, so the save
        // button appears from the 16th change on. After a load the threshold is mDefChoosed
        // instead. The check happens before mNum++, so the change that makes mNum exceed the
        // threshold is the one that shows the button.
        if (!mIsSave) {//没有保存过
            if (mNum >= 15) {//恢复原始状态,有保存按钮,点击保存没有
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.save_consult_time);
            }
        } else {//保存过
            if (mNum >= mDefChoosed) {//默认返回来选中的个数

                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.save_consult_time);

            }
        }
        mNum++;
    }

    @Override
    public void onRetryRequest() {
        // Repeats the load request; onSuccess clears mWeekList before refilling it.
        getConsultTime();
    }


    /**************************
     * 把上午时间段限制在默认范围内再显示
     * ***********************************/
    private void judgeTime(String time) {
        // Hours are taken as the text before ':', using string length to decide: 4 chars ("8:00")
        // gives 1 digit, 5 chars ("08:00") gives 2. Any other length is replaced by 08:00 or
        // 11:59, and the repaired range is stored back in mTimeQuantum so the last branch displays
        // it.
        String firTime = "";
        String lastTime = "";
        String left = "";
        String right = "";
        // A range of 3 chars or fewer is ignored and the label keeps its current text.
        if (time.length() > 3) {
            int index = time.indexOf("-");
            left = time.substring(0, index);
            right = time.substring(index + 1, time.length());
            switch (right.length()) {
                case 4:
                    lastTime = right.substring(0, 1);
                    break;
                case 5:
                    lastTime = right.substring(0, 2);
                    break;
                default:
                    right = "11:59";
                    lastTime = right.substring(0, 2);
                    mTimeQuantum.setAm(left + "-" + right);
                    break;
            }
            switch (left.length()) {
                case 4:
                    firTime = left.substring(0, 1);
                    break;
                case 5:
                    firTime = left.substring(0, 2);
                    break;
                default:
                    left = "08:00";
                    firTime = left.substring(0, 2);
                    mTimeQuantum.setAm(left + "-" + right);
                    break;
            }
            // Equal start and end mean an empty range, shown as "none" with the clock hidden.
            if (left.equals(right)) {
                mTvAmTime.setText(R.string.none);
                mImgAm.setVisibility(View.GONE);
                return;
            }
            // E.g. "7:30-12:00": firTime 7 < 8 and lastTime 12 > 11, so the default am range is
            // shown. "07:00-10:00" becomes "08:00-10:00". "09:00-13:00" becomes "09:00-11:59".
            // "09:00-11:30" fits and shows the stored string as is.
            if (Integer.parseInt(firTime.trim()) < 8) {
                if (Integer.parseInt(lastTime.trim()) > 11) {//11点钟之后显示默认值8:00-11:59
                    mTvAmTime.setText(getString(R.string.am_time_during));
                } else {
                    mTvAmTime.setText("08:00-" + right);
                }
            } else {
                if (Integer.parseInt(lastTime.trim()) > 11) {
                    mTvAmTime.setText(left + "-11:59");
                } else {
                    mTvAmTime.setText(mTimeQuantum.getAm());
                }
            }
        }
    }

    private void judgeNoon(String time) {
        String firTime = "";
        String lastTime = "";
        String left = "";
        String right = "";
        // Only ranges longer than 8 chars are split; an empty side is filled with 12:00 or 17:59
        // and stored back. The hour is always the first two chars, so this expects zero-padded
        // times such as "13:00".
        if (time.length() > 8) {
            int index = time.indexOf("-");
            left = time.substring(0, index);
            right = time.substring(index + 1, time.length());
            if (TextUtils.isEmpty(left)) {
                left = "12:00";
                mTimeQuantum.setPm(left + "-" + right);
            }
            if (TextUtils.isEmpty(right)) {
                right = "17:59";
                mTimeQuantum.setPm(left + "-" + right);
            }
            firTime = left.substring(0, 2);
            lastTime = right.substring(0, 2);
        }
        // E.g. "11:00-18:30" shows the default pm range; "11:00-16:00" becomes "12:00-16:00";
        // "13:00-19:00" becomes "13:00-17:59"; "13:00-17:00" shows the stored string.
        if (Integer.parseInt(firTime.trim()) < 12) {
            if (Integer.parseInt(lastTime.trim()) > 17) {//18点钟之后显示默认值12:00-17:59
                mTvPmTime.setText(getString(R.string.pm_time_during));
            } else {
                mTvPmTime.setText("12:00-" + right);
            }
        } else {
            if (Integer.parseInt(lastTime.trim()) > 17) {
                mTvPmTime.setText(left + "-17:59");
            } else {
                mTvPmTime.setText(mTimeQuantum.getPm());
            }
        }
        // This check runs after the label is set, so an empty range overrides whatever clamped
        // text was written above.
        if (left.equals(right)) {
            mTvPmTime.setText(R.string.none);
            mImgPm.setVisibility(View.GONE);
        }
    }

    private void judgeNight(String time) {
        String firTime = "";
        String lastTime = "";
        String left = "";
        String right = "";
        // Empty sides are filled with 18:00 or 22:00 and stored back. The start hour is valid from
        // 18 to 21, and an end hour of 22 or later is clamped to 22:00.
        if (time.length() > 4) {
            int index = time.indexOf("-");
            left = time.substring(0, index);
            right = time.substring(index + 1, time.length());
            if (TextUtils.isEmpty(left)) {
                left = "18:00";
                mTimeQuantum.setNight(left + "-" + right);
            }
            if (TextUtils.isEmpty(right)) {
                right = "22:00";
                mTimeQuantum.setNight(left + "-" + right);
            }
            firTime = left.substring(0, 2);
            lastTime = right.substring(0, 2);
            // E.g. "19:00-23:00" becomes "19:00-22:00"; "17:00-21:00" becomes "18:00-21:00";
            // "17:00-22:30" shows the default night range; "19:00-21:00" shows the stored string.
            if (Integer.parseInt(firTime.trim()) < 18
                    || Integer.parseInt(firTime.trim()) > 21) {
                if (Integer.parseInt(lastTime.trim()) > 22
                        || Integer.parseInt(lastTime.trim()) == 22) {
                    mTvNightTime.setText(getString(R.string.night_time_during));
                } else {
                    mTvNightTime.setText("18:00-" + right);
                }
            } else {
                if (Integer.parseInt(lastTime.trim()) > 22
                        || Integer.parseInt(lastTime.trim()) == 22) {
                    mTvNightTime.setText(left + "-22:00");
                } else {
                    mTvNightTime.setText(mTimeQuantum.getNight());
                }
            }
        }
        // As in judgeNoon, equal start and end override the label with "none" and hide the icon;
        // ranges of 4 chars or fewer leave both sides "" and so also end here.
        if (left.equals(right)) {
            mTvNightTime.setText(getString(R.string.none));
            mImgNight.setVisibility(View.GONE);
        }
    }
}
