/*
 * Abstract base screen that loads one kind of patient health measurement from the server, either
 * for today or for a chosen date range. It shows the data as a line chart, min/average/max
 * summaries, counts per status bucket and a tappable record list. Subclasses supply the layout,
 * title, top tabs, request URL and line color, and set mHealthDataType, which picks request
 * parameters, parsing branches and labels throughout. Control runs onCreate → initView, then
 * onResume → initBundleData and setListener while isInited is true, then requestHealthData. The
 * reply reaches onSuccess → parseResponse, which fills the shared series and bucket lists and then
 * redraws every widget in one runOnUiThread runnable. Empty replies end in initRet or
 * reSetQueryResult, and failed ones in showRequestError.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.HealthDataStatus;
import com.elvonia.sq.doctor.bean.NewHealthDataItem;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;
import com.elvonia.sq.doctor.contants.HealthDataConstants;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.ActivityUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FixedListView;
import com.elvonia.sq.doctor.widget.SyncHorizontalScrollView;
import com.elvonia.sq.doctor.widget.chartview.HealthDataCollectionView;
import com.elvonia.sq.doctor.widget.chartview.NewLineChartView;
import com.elvonia.sq.doctor.widget.chartview.NewStatisticView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DateTimeSelector;
import com.github.mikephil.charting.data.Entry;
import com.ixverel.bhc.base.ahnet.exception.RequestException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the error view's listener so that its retry action lands in onRetryRequest; the
 * listener is registered at the end of setListener.
 */
public abstract class NewBaseHealthDataActivity extends BaseFragmentActivity implements ErrorView.ErrorViewEventListener {
    /**
     * Built from this base class's name rather than getClass(), so every subclass logs under the
     * same tag.
     */
    protected final String TAG = NewBaseHealthDataActivity.class.getName();
    protected ScrollView mScrollView;
    protected TextView mTvQueryStart, mTvQueryEnd;
    protected NewStatisticView mStatisticView;
    protected FixedListView mListView;
    protected Button mBtnAdd;
    protected NewLineChartView mLineChartView;
    protected ImageView mImgDivider;
    protected SyncHorizontalScrollView mSycHorizontalScrollView;
    protected RelativeLayout mRlTopTab;
    protected RadioGroup mRgTab;
    protected HealthDataCollectionView mCollectionView, mDbpCollectionView;
    /**
     * Holds every record of the last successful reply, in reply order. The four lists below hold
     * subsets of it by status. All five are cleared and refilled together by both parsers, initRet
     * and reSetQueryResult, and the list adapter shows one of them at a time.
     */
    protected List<NewHealthDataItem> mAllData = new ArrayList<>();// 全部数据
    protected List<NewHealthDataItem> mLowData = new ArrayList<>();// 偏低
    protected List<NewHealthDataItem> mNormalData = new ArrayList<>();// 正常
    protected List<NewHealthDataItem> mHigherData = new ArrayList<>();// 偏高
    protected List<NewHealthDataItem> mSeriousData = new ArrayList<>();// 严重
    /**
     * X-axis labels shared by every chart mode. Each builder clears the list first, and all of
     * them except the 25-slot hourly axis bracket the real labels with a blank string at each end.
     */
    protected ArrayList<String> mXValues = new ArrayList<String>();
    /**
     * Series for every type except blood pressure; each Entry is (x index, value), and the x index
     * must line up with a position in mXValues.
     */
    protected ArrayList<Entry> mYValues = new ArrayList<Entry>();
    /**
     * Systolic series (drawn under the label 收缩压), filled only when mHealthDataType is
     * BLOOD_PRESURE; mDbpYvalues below holds the diastolic series in the same x positions.
     */
    protected ArrayList<Entry> mSbpYvalues = new ArrayList<Entry>();
    protected ArrayList<Entry> mDbpYvalues = new ArrayList<Entry>();
    protected String mTitle;
    protected String mUnit;// 单位
    /**
     * Created lazily by the first switchStatisticItem call and reused afterwards; null until then.
     */
    protected CommonListViewAdapter<NewHealthDataItem, NewStatisticItemHolder> mCommonAdapter;
    protected Bundle mBundle;
    protected LinearLayout mLlContainer;
    protected Calendar mCalendar;
    /**
     * Day boundaries, which the code handles as second counts: one day is added or subtracted as
     * 24*60*60. mTodayOriginTime is today's midnight and is only set in initBundleData. mStartTime
     * is the first queried day's midnight. mEndTime is the midnight after the last selected day,
     * so the range is end-exclusive.
     */
    protected long mTodayOriginTime, mStartTime, mEndTime;// 初始时间
    /**
     * Copied from the intent extras uid, fid, qid and signstatus, and stay 0 when there are no
     * extras. A mSignId of 1 shows the add button, and all four are passed on to the add screen.
     */
    protected int mPatientUid, mFamilyId, mQuestionId, mSignId;
    /**
     * Summary figures (bucket counts, min/avg/max, blood-pressure extremes). Each successful parse
     * overwrites them before the posted UI runnable reads them.
     */
    protected HealthDataStatus mRecordStatus = new HealthDataStatus();
    /**
     * 血糖测量类型
     */
    protected int mCountType = 1;
    /**
     * 是否请求当天数据
     */
    protected boolean isRequestToday = true;
    /**
     * Mode of the most recent request. onSuccess uses it to pick the parser, so a newer request
     * made before an older reply arrives decides how that older reply is parsed.
     */
    private boolean isRequest;
    /**
     * Must be set by the subclass before the add button is tapped, since the click handler calls
     * getValue on it; every branch in this class compares against it.
     */
    protected HEALTHDATA_TYPE mHealthDataType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ElvoNiaLog.i(TAG, " NewBaseHealthDataActivity onCreate()");
        // Marks first display: loading is shown in the error view instead of a dialog, and
        // onResume reads the extras and attaches listeners.
        isInited = true;
        // A new instance always starts on today's data, whatever range an earlier instance used.
        isRequestToday = true;
        // initView finds views by id right after this, so the subclass layout must contain every
        // id looked up there.
        int layoutid = setcontentLayoutid();
        setContentView(layoutid);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ElvoNiaLog.i(TAG, " NewBaseHealthDataActivity onResume()");
        // isInited stays true until the first today-reply is shown. So extras, default dates and
        // listeners are applied on each resume before that, and later resumes keep the user's
        // chosen range.
        if (isInited) {
            initBundleData();
            setActivityTitle();
            setListener();
        }
        // Runs on every resume, so coming back from the add or detail screen reloads the data in
        // the current mode.
        requestHealthData(isRequestToday);
    }

    /**
     * Reads patient ids from the intent and resets the query range to today: start is today's
     * midnight and end is tomorrow's midnight.
     */
    private void initBundleData() {
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mPatientUid = mBundle.getInt("uid");
            mFamilyId = mBundle.getInt("fid");
            mQuestionId = mBundle.getInt("qid");
            mSignId = mBundle.getInt("signstatus");
        }
        // Only a sign status of exactly 1 makes the add button visible; any other value, including
        // a missing extra (0), hides it.
        mBtnAdd.setVisibility(mSignId == 1 ? View.VISIBLE : View.GONE);
        mCalendar = Calendar.getInstance();
        // Now is passed in seconds, the same unit as the range fields, and both query labels show
        // today.
        String todayTime = DateTimeUtils.millionsToTime(mCalendar.getTimeInMillis() / 1000L);
        mTvQueryStart.setText(todayTime);
        mTvQueryEnd.setText(todayTime);
        // Start and the fixed today origin share one value, so a start chosen later can be
        // compared against today's midnight.
        long startTime = DateTimeUtils.tranTimeToMillis(DateTimeUtils.getWesternNowDate(), "yyyy-MM-dd");
        mStartTime = startTime;
        mTodayOriginTime = startTime;
        // End is one day of seconds added to now, formatted as a date and parsed back, which drops
        // the time of day. For example, 15:20 on the 10th becomes 15:20 on the 11th, which becomes
        // midnight of the 11th.
        String dateFormat = DateTimeUtils.millionsToDateFormat(
                (mCalendar.getTimeInMillis() / 1000L) + 24 * 60 * 60L, "yyyy年MM月dd日");
        long endTime = DateTimeUtils.tranTimeToMillis(dateFormat, "yyyy年MM月dd日");
        mEndTime = endTime;
    }

    /**
     * 请求健康数据
     *
     * @param isFirst true请求当天数据 false请求所选时间段的数据
     */
    protected void requestHealthData(boolean isFirst) {
        // Stored before sending so that onSuccess parses the reply in the same mode.
        isRequest = isFirst;
        // The subclass may return a different URL for today and for range queries.
        String typeColUrl = getHealthDataTypeRequestUrl(isRequest);
        // On first display the full-screen loading state replaces the hidden content; later
        // requests show a loading dialog over the existing content.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            mLlContainer.setVisibility(View.GONE);
        } else {
            showLoadingDialog(R.string.loading_tip);
        }
        BaseRequest request = OkHttpController.getJsonObjectRequest().post()
                .url(typeColUrl);
        int uid = mPatientUid;
        // A uid takes precedence, so fid is never sent together with it. With neither id, only qid
        // and sign identify the request.
        if (uid != 0) {// 查看健康档案
            request.addParams("uid", String.valueOf(uid));
        } else {
            if (mFamilyId != 0) {// 查看家庭健康档案
                // Family step counts are not requested at all. The loading state just shown is
                // closed and an empty view is drawn, then the method returns before any request is
                // built.
                if (mHealthDataType == HEALTHDATA_TYPE.STEP_COUNT) {
                    if (isFirst) {// 请求当天数据
                        // Mirrors the success path: on first display the error view goes back to
                        // normal and isInited is cleared, otherwise only the dialog is closed.
                        if (isInited) {
                            errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                            mLlContainer.setVisibility(View.VISIBLE);
                            isInited = false;
                        } else {
                            dismissLoadingDialog();
                        }
                        initRet();
                    } else {// 请求时间段数据
                        // Only the dialog is closed here, so on first display (isInited still
                        // true) the error view is left as it is before the empty range view is
                        // drawn.
                        dismissLoadingDialog();
                        reSetQueryResult();
                    }
                    return;
                } else {
                    request.addParams("fid", String.valueOf(mFamilyId));
                }
            }
        }
        // qid and sign are sent in both modes.
        request.addParams("qid", String.valueOf(mQuestionId));
        request.addParams("sign", String.valueOf(mSignId));
        // Range parameters exist only for range queries; today queries carry no dates. Step count
        // uses starttime/endtime, and every other type uses start_time/stop_time.
        if (!isFirst) {// 查询时间段数据
            // Blood-sugar range queries also send the measurement type, 1 unless a subclass
            // changes mCountType.
            if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR) {// 血糖需要type字段
                request.addParams("type", String.valueOf(mCountType));
            }
            if (mHealthDataType == HEALTHDATA_TYPE.STEP_COUNT) {
                request.addParams("starttime", String.valueOf(mStartTime));
                request.addParams("endtime", String.valueOf(mEndTime));
            } else {
                request.addParams("start_time", String.valueOf(mStartTime));
                request.addParams("stop_time", String.valueOf(mEndTime));
            }
        }
        // Sent asynchronously. The inherited callback routes the reply to onSuccess or onError,
        // and the handle is kept in the inherited call field.
        call = request.builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String requestUrl, String method, Object[] wraps,
                             JSONObject response) {
        super.onSuccess(requestUrl, method, wraps, response);
        // Parses with the mode of the latest request, which is isRequest, not a value carried with
        // this reply.
        parseResponse(response, isRequest);
    }

    @Override
    protected void onError(String requestUrl, String method, Object[] wraps, RequestException exception) {
        super.onError(requestUrl, method, wraps, exception);
        // Statuses other than 1 and 0 and failed requests end here: the loading state closes.
        showRequestError();
    }

    /**
     * Wires every interactive view. onResume calls it while isInited is true, so it can run more
     * than once before the first today-reply is shown.
     */
    protected void setListener() {
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewBaseHealthDataActivity.this,
                        AddBloodActivity.class);
                intent.putExtra("uid", mPatientUid);
                intent.putExtra("fid", mFamilyId);
                intent.putExtra("qid", mQuestionId);
                intent.putExtra("signstatus", mSignId);
                // The add screen gets the same ids as this screen plus the type's numeric value,
                // so one add screen serves every health data type.
                intent.putExtra("type", mHealthDataType.getValue());
                startActivity(intent);
            }
        });

        // The callback's argument is the id of the tapped statistic view rather than a list index.
        // It swaps the list to the matching bucket, and ids not listed are ignored.
        mStatisticView.setOnStaticticItemClick(new NewStatisticView.OnStatisticItemClick() {
            @Override
            public void onStatisticItemClick(int position) {
                switch (position) {
                    case R.id.ll_all:
                        switchStatisticItem(mAllData);
                        break;
                    case R.id.ll_low:
                        switchStatisticItem(mLowData);
                        break;
                    case R.id.statistic_chart_ll_normal:
                        switchStatisticItem(mNormalData);
                        break;
                    case R.id.statistic_chart_ll_higher:
                        switchStatisticItem(mHigherData);
                        break;
                    case R.id.statistic_chart_ll_serious:
                        switchStatisticItem(mSeriousData);
                        break;
                }
            }
        });

        // Both date labels open the same picker; the flag decides whether the chosen day sets the
        // start or the end.
        mTvQueryStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker(true);
            }
        });
        mTvQueryEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker(false);
            }
        });

        // Step-count rows get no tap handler, so they open no detail screen. Every other type
        // opens the detail screen with the tapped record.
        if (mHealthDataType != HEALTHDATA_TYPE.STEP_COUNT) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewHealthDataItem item = mCommonAdapter.getItem(position);
                    // Returns without navigating when the adapter has no item at that position.
                    if (item == null) {
                        return;
                    }
                    ActivityUtils.startHealthDataDetailActivity(NewBaseHealthDataActivity.this, mHealthDataType,
                            item, mPatientUid, mFamilyId);
                }
            });
        }

        errorView.addErrorViewEventListener(this);
    }


    /** 显示时间选择器 */
    final void showDateTimePicker(final boolean isStart) {
        // 选择器开始时间
        final DateTimeSelector dateSelector = new DateTimeSelector(NewBaseHealthDataActivity.this);
        // Selectable dates run from 2014-01-01 to today. Calendar months are zero-based, hence the
        // +1. mCalendar is only set in initBundleData, so the picker relies on that having run.
        dateSelector.setRangeLimit(2014, 1, 1, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1,
                mCalendar.get(Calendar.DAY_OF_MONTH));
        if (isStart) {
            // Opens on the current start. The formatted string is split on '-' and its first three
            // parts are parsed as year, month and day, so it must come back in that hyphenated
            // form.
            String startTime = DateTimeUtils.millionsToTime(mStartTime);
            String[] split = startTime.split("-");
            dateSelector.setInitializeData(Integer.parseInt(split[0]), Integer.parseInt(split[1]),
                    Integer.parseInt(split[2]));
        } else {
            // mEndTime is exclusive, so one day is subtracted to open on the last included day; an
            // end of midnight on the 13th opens on the 12th.
            String endTiem = DateTimeUtils.millionsToTime(mEndTime - (24 * 60 * 60L));
            String[] split = endTiem.split("-");
            dateSelector.setInitializeData(Integer.parseInt(split[0]), Integer.parseInt(split[1]),
                    Integer.parseInt(split[2]));
        }
        dateSelector.initData();
        dateSelector.setDateTimeSelectedListener(new DateTimeSelector.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSelectedListener(int year, int month, int day, int hour, int min) {
                // The picked date becomes that day's midnight, in the same units as mStartTime and
                // mEndTime; hour and minute are ignored.
                long timeMillis = DateTimeUtils.tranTimeToMillis(year + "年" + month + "月" + day + "日",
                        "yyyy年MM月dd日");


                Calendar calendar = Calendar.getInstance();
                long todayTimeMillis = calendar.getTimeInMillis() / 1000L;
                // Only days after now are refused. Today passes because its midnight is not later
                // than the current time.
                if (todayTimeMillis < timeMillis) {
                    postToast(R.string.choice_time_must_less);
                    return;
                }

                if (isStart) {
                    // A start on or after the exclusive end is refused. With a range of the
                    // 10th–12th, the end is midnight of the 13th: the 13th is refused and the 12th
                    // is accepted.
                    if (timeMillis >= mEndTime) {
                        postToast(R.string.starttime_must_before_endtime);
                        return;
                    }
                    mStartTime = DateTimeUtils.tranTimeToMillis(year + "年" + month + "月" + day + "日",
                            "yyyy年MM月dd日");
                    // Month and day are zero-padded to two digits, so 2024-3-5 shows as
                    // 2024-03-05, matching the label format set in initBundleData.
                    mTvQueryStart.setText(year + "-" + (month < 10 ? "0" + month : month) + "-"
                            + (day < 10 ? "0" + day : day));
                    // A start on or after today's midnight switches back to today mode, which
                    // sends no dates. Any earlier start sends a range query.
                    isRequestToday = mStartTime >= mTodayOriginTime ? true : false;
                    requestHealthData(isRequestToday);
                } else {
                    // 选择结束时间
                    if (timeMillis < mStartTime) {
                        postToast(R.string.endtime_must_later_starttime);
                        return;
                    }
                    // This check reads the stored values, not the picked day, so it refuses any
                    // change while the stored start lies after the stored end.
                    if (mEndTime < mStartTime) {
                        postToast(R.string.starttime_must_before_endtime);
                        return;
                    }
                    // Stored as the midnight after the picked day to keep the end exclusive:
                    // picking the 12th stores midnight of the 13th.
                    mEndTime = DateTimeUtils.tranTimeToMillis(year + "年" + month + "月" + day + "日",
                            "yyyy年MM月dd日");
                    mEndTime += 24 * 60 * 60L;
                    mTvQueryEnd.setText(year + "-" + (month < 10 ? "0" + month : month) + "-"
                            + (day < 10 ? "0" + day : day));
                    // Changing the end always sends a range query, even when the range ends today.
                    isRequestToday = false;
                    requestHealthData(isRequestToday);
                }
            }
        });
        // Shown anchored to the bottom of the inherited root view; a date is applied only through
        // the listener above.
        dateSelector.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /** 切换列表显示的统计数据 */
    private void switchStatisticItem(List<NewHealthDataItem> datas) {
        // The first call creates the adapter on mAllData and attaches it, and later calls only
        // swap the shown list. Each parse path refills mAllData before calling this with it, so
        // after a reload the list always shows every record.
        if (mCommonAdapter != null) {
            mCommonAdapter.updateListView(datas);
        } else {
            mCommonAdapter = new CommonListViewAdapter<NewHealthDataItem, NewStatisticItemHolder>(
                    NewBaseHealthDataActivity.this, R.layout.layout_health_data_new_item, mAllData) {

                @Override
                public NewStatisticItemHolder initView(View convertView) {
                    // Each row view's children are looked up once here; the holder is then handed
                    // to initData for every item shown in that view.
                    NewStatisticItemHolder holder = new NewStatisticItemHolder();
                    holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.tvValue = (TextView) convertView.findViewById(R.id.tv_value);
                    holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                    holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
                    holder.tvNotSuitable = (TextView) convertView.findViewById(R.id.tv_disable);
                    holder.tvReason = (TextView) convertView.findViewById(R.id.tv_reason);
                    holder.tvSuggest = (TextView) convertView.findViewById(R.id.tv_suggest);
                    holder.tvRemark = (TextView) convertView.findViewById(R.id.tv_remark);
                    holder.tvOrigin = (TextView) convertView.findViewById(R.id.tv_origin);
                    holder.viewDivider = convertView.findViewById(R.id.health_data_item_divider);
                    return holder;
                }

                @Override
                public void initData(int position, NewStatisticItemHolder viewHolder, NewHealthDataItem currentBean) {
                    // The default value line is amount plus unit; the blood-pressure branch below
                    // replaces it.
                    viewHolder.tvValue.setText(currentBean.getAmount() + currentBean.getMeasure());
                    if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR) {
                        // For blood sugar the row title comes from the record's type code, which
                        // is parsed with Integer.parseInt. An empty or non-numeric type would
                        // throw NumberFormatException while the row is drawn.
                        viewHolder.tvTitle.setText(HealthDataConstants.convertType(NewBaseHealthDataActivity.this,
                                Integer.parseInt(currentBean.getType())));
                        viewHolder.tvReason.setVisibility(View.VISIBLE);
                    } else if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_PRESURE) {
                        viewHolder.tvTitle.setText(mTitle);
                        // Blood-pressure rows show the systolic and diastolic levels as "a/b"
                        // followed by the unit, e.g. 120/80mmHg when the measure is mmHg.
                        viewHolder.tvValue.setText("收缩压/舒张压 " + currentBean.getSbp_level() + "/"
                                + currentBean.getDbp_level() + currentBean.getMeasure());
                        viewHolder.tvReason.setVisibility(View.GONE);
                    } else if (mHealthDataType == HEALTHDATA_TYPE.HEART) {
                        viewHolder.tvTitle.setText(mTitle);
                        viewHolder.tvReason.setVisibility(View.GONE);
                    } else if (mHealthDataType == HEALTHDATA_TYPE.CRUORIN) {
                        viewHolder.tvTitle.setText(mTitle);
                        viewHolder.tvReason.setVisibility(View.GONE);
                    }
                    // 时间
                    String millionDateFormat = DateTimeUtils.millionsToDateFormat(
                            Long.parseLong(currentBean.getDateline()), "yyyy-MM-dd HH:mm");
                    // The timestamp field dateline is parsed as a long and shown to the minute.
                    viewHolder.tvTime.setText(millionDateFormat);

                    // 状态
                    if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_PRESURE) {
                        // A row is highlighted through the selected state when either the systolic
                        // or the diastolic status is 严重. The status text shows both statuses
                        // joined by '/'.
                        boolean serious = "严重".equals(currentBean.getSbp_status())
                                || "严重".equals(currentBean.getDbp_status());
                        viewHolder.tvStatus.setSelected(serious);
                        viewHolder.tvValue.setSelected(serious);
                        viewHolder.tvStatus.setText(currentBean.getSbp_status() + "/"
                                + currentBean.getDbp_status());
                    } else {
                        // For the other types the text status itself decides the highlight: only
                        // 严重 sets the selected state.
                        viewHolder.tvStatus.setSelected("严重".equals(currentBean.getStatus()));
                        viewHolder.tvValue.setSelected("严重".equals(currentBean.getStatus()));
                        viewHolder.tvStatus.setText(currentBean.getStatus());
                    }
                    // 不适症状
                    viewHolder.tvNotSuitable.setSelected(!TextUtils.isEmpty(currentBean.getSymptom()));
                    // 原因
                    viewHolder.tvReason.setSelected(!TextUtils.isEmpty(currentBean.getCause()));
                    // 备注
                    viewHolder.tvRemark.setSelected(!TextUtils.isEmpty(currentBean.getRemark()));
                    // 建议
                    viewHolder.tvSuggest.setSelected(!TextUtils.isEmpty(currentBean.getAdvice()));
                    // 操作者
                    viewHolder.tvOrigin.setText(getString(R.string.health_data_origin_msg,
                            currentBean.getOperator()));
                    // The divider is hidden only on the last row, so the final item has no line
                    // under it.
                    viewHolder.viewDivider.setVisibility(position != getCount() - 1 ? View.VISIBLE : View.GONE);
                }
            };
            // The adapter is attached once, here; later updates go through updateListView.
            mListView.setAdapter(mCommonAdapter);
        }
    }

    protected void initView() {
        // headerView and errorView are inherited fields. They are assigned here, before onResume
        // calls requestHealthData, which uses errorView.
        headerView = (ActivityHeaderView) findViewById(R.id.header_view);
        errorView = (ErrorView) findViewById(R.id.error_view);
        mLlContainer = (LinearLayout) findViewById(R.id.statisticview_ll_container);
        mScrollView = (ScrollView) findViewById(R.id.health_data_scrollView);
        mTvQueryStart = (TextView) findViewById(R.id.health_data_query_starttime);
        mTvQueryEnd = (TextView) findViewById(R.id.health_data_query_endtime);
        mLineChartView = (NewLineChartView) findViewById(R.id.health_data_chartView);
        mCollectionView = (HealthDataCollectionView) findViewById(R.id.health_data_collectionview);
        mDbpCollectionView = (HealthDataCollectionView) findViewById(R.id.health_data_dbpcollection);
        mStatisticView = (NewStatisticView) findViewById(R.id.health_data_statisticview);
        mListView = (FixedListView) findViewById(R.id.health_data_listview);
        mBtnAdd = (Button) findViewById(R.id.health_data_addbtn);

        // The diastolic summary hides its top part, and both summaries hide their titles until
        // blood-pressure data turns the titles on.
        mDbpCollectionView.setTopVisibility(View.GONE);
        mCollectionView.setTitleVisibility(View.GONE);
        mDbpCollectionView.setTitleVisibility(View.GONE);
        // Runs after all views are found, so the subclass can use them when building its tabs.
        initTopTab();
    }

    protected void parseResponse(JSONObject response, boolean isFirst) {
        // Any parse error, including missing keys and non-numeric fields, is caught, printed and
        // shown as the error state. No data update for that reply runs, since all UI work is
        // queued after parsing.
        try {
            // isFirst is the mode the request was sent in: true means today's data, false the
            // stored date range.
            if (isFirst) {
                parseRequestTodayData(response);// 请求当天数据
            } else {
                parseQueryData(response);// 请求一段时间内的数据
            }
        } catch (Exception e) {
            e.printStackTrace();
            showRequestError();
        }
    }

    /**
     * Goes through runOnUiThread, so either parser can call it. It closes any loading dialog and
     * switches the error view to its error mode, whose retry action leads to onRetryRequest.
     */
    protected void showRequestError() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dismissLoadingDialog();
                errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
            }
        });
    }

    /**
     * Handles range replies. Status 1 fills the summary, chart series and buckets, then posts the
     * redraw. Status 0 posts an empty range view, and any other status shows the error. getInt
     * throws when status is missing, and parseResponse turns that into the error view.
     */
    private void parseQueryData(JSONObject jb) throws JSONException {
        if (jb.getInt("status") == 1) {
            JSONObject queryRetJb = jb.getJSONObject("data");
            // Read with optJSONObject, so a missing status_data gives null and the reads below
            // throw. optInt gives 0 and optDouble NaN for missing keys inside it.
            JSONObject statusObj = queryRetJb.optJSONObject("status_data");
            if (mRecordStatus == null) {
                mRecordStatus = new HealthDataStatus();
            }
            mRecordStatus.serious = statusObj.optInt("serious");
            // The high count is read from the key "height".
            mRecordStatus.high = statusObj.optInt("height");
            mRecordStatus.normal = statusObj.optInt("normal");
            mRecordStatus.low = statusObj.optInt("low");
            mRecordStatus.max = (float) statusObj.optDouble("max");
            mRecordStatus.min = (float) statusObj.optDouble("min");
            mRecordStatus.average = (float) statusObj.optDouble("avg");
            mRecordStatus.sbp_max = statusObj.optInt("sbp_max");
            mRecordStatus.sbp_min = statusObj.optInt("sbp_min");
            mRecordStatus.sbp_avg = statusObj.optInt("sbp_avg");
            mRecordStatus.dbp_max = statusObj.optInt("dbp_max");
            mRecordStatus.dbp_min = statusObj.optInt("dbp_min");
            mRecordStatus.dbp_avg = statusObj.optInt("dbp_avg");
            mRecordStatus.setTitle(mTitle);
            mRecordStatus.setUnit(mUnit);
            JSONArray childRet = queryRetJb.optJSONArray("node");
            // The node array feeds only the chart; the record list comes from the separate "list"
            // array below.
            int length = childRet.length();
            if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_PRESURE) {// 血压
                mXValues.clear();
                mSbpYvalues.clear();
                mDbpYvalues.clear();

                // Index 0 is a blank label with zero-valued entries, so real days begin at x=1.
                mXValues.add(mXValues.size(), "");
                mSbpYvalues.add(new Entry(mSbpYvalues.size(), 0));
                mDbpYvalues.add(new Entry(mDbpYvalues.size(), 0));
                // One label per day of the range is appended after the leading blank. dayTimes is
                // taken from the same start and end and places the closing points.
                String[] xvalues = HealthDataConstants.getXValues(mStartTime, mEndTime);
                int dayTimes = HealthDataConstants.countDay(mStartTime, mEndTime);
                if (xvalues != null && xvalues.length > 0) {
                    Collections.addAll(mXValues, xvalues);
                }
                for (int j = 0; j < length; j++) {
                    JSONObject object = childRet.getJSONObject(j);
                    // Each point's x is its day offset from mStartTime plus one. For example, with
                    // datezero = mStartTime + 172800, 172800 / 86400 = 2, so x = 3.
                    long parseLong = Integer.parseInt(object.getString("datezero"));
                    long l = parseLong - mStartTime;
                    int timesIndex = ((int) l) / (24 * 60 * 60) + 1;
                    mSbpYvalues.add(new Entry(timesIndex, Integer.parseInt(object.getString("sbp_level"))));
                    mDbpYvalues.add(new Entry(timesIndex, Integer.parseInt(object.getString("dbp_level"))));
                }
                // A trailing blank label and zero-valued entries at dayTimes+1 close the axis; if
                // countDay reports 3 days, the closing points sit at x=4.
                mXValues.add(mXValues.size(), "");
                mSbpYvalues.add(new Entry(dayTimes + 1, 0));
                mDbpYvalues.add(new Entry(dayTimes + 1, 0));
            } else {
                // Same layout with a single series; amounts are parsed as floats, so decimal
                // readings keep their fraction.
                mXValues.clear();
                mYValues.clear();
                mXValues.add(mXValues.size(), "");
                mYValues.add(new Entry(mYValues.size(), 0));
                String[] xvalues = HealthDataConstants.getXValues(mStartTime, mEndTime);
                int dayTimes = HealthDataConstants.countDay(mStartTime, mEndTime);
                if (xvalues != null && xvalues.length > 0) {
                    Collections.addAll(mXValues, xvalues);
                }
                for (int j = 0; j < childRet.length(); j++) {
                    JSONObject object = childRet.getJSONObject(j);
                    long parseLong = Integer.parseInt(object.getString("datezero"));
                    long l = parseLong - mStartTime;
                    int timesIndex = ((int) l) / (24 * 60 * 60) + 1;
                    mYValues.add(new Entry(timesIndex, Float.parseFloat(object.getString("amount"))));
                }
                mXValues.add(mXValues.size(), "");
                mYValues.add(new Entry(dayTimes + 1, 0));
            }
            // Read with optJSONArray, so a missing list gives null and the length call throws,
            // which ends in the error view.
            JSONArray jsonArray = queryRetJb.optJSONArray("list");
            int arrayLength = jsonArray.length();
            // Records are collected first and added to mAllData after the loop, so mAllData keeps
            // reply order.
            List<NewHealthDataItem> tempList = new ArrayList<>();// 临时List,存放全部
            // 先清空list
            mAllData.clear();
            mLowData.clear();
            mNormalData.clear();
            mHigherData.clear();
            mSeriousData.clear();
            for (int j = 0; j < arrayLength; j++) {
                JSONObject dataJb = jsonArray.getJSONObject(j);
                NewHealthDataItem item = new NewHealthDataItem();
                item.setId(dataJb.optString("id"));
                item.setUid(dataJb.optString("uid"));
                item.setFid(dataJb.optString("fid"));
                item.setDoctoruid(dataJb.optString("doctorid"));
                item.setAdvice(dataJb.optString("advice"));
                item.setIs_answer(dataJb.optString("is_answer"));
                item.setType(dataJb.optString("type"));
                item.setAmount(dataJb.optString("amount"));
                item.setMeasure(dataJb.optString("measure"));
                item.setSymptom(dataJb.optString("symptom"));

                item.setCause(dataJb.optString("cause"));
                item.setDateline(dataJb.optString("dateline"));
                item.setDatezero(dataJb.optString("datezero"));
                item.setStatus(dataJb.optString("status"));
                item.setRemark(dataJb.optString("remark"));
                item.setTips(dataJb.optString("tips"));
                item.setModified_type(dataJb.optString("modified_type"));
                item.setModified_id(dataJb.optString("modified_id"));
                item.setOperator(dataJb.optString("operator"));
                item.setDescription(dataJb.optString("description"));
                item.setSbp_level(dataJb.optString("sbp_level"));
                item.setDbp_level(dataJb.optString("dbp_level"));
                item.setDbp_status(dataJb.optString("dbp_status"));
                item.setSbp_status(dataJb.optString("sbp_status"));

                tempList.add(item);
                // Blood-pressure records carry a numeric status code. Per the comments in
                // parseRequestTodayData, "0", "1", "3" and "4" are normal, low, high and severe.
                // Other types carry a text label. A record with any other status appears only in
                // mAllData.
                if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_PRESURE) {
                    if ("0".equals(item.getStatus())) {
                        mNormalData.add(item);
                    } else if ("1".equals(item.getStatus())) {
                        mLowData.add(item);
                    } else if ("3".equals(item.getStatus())) {
                        mHigherData.add(item);
                    } else if ("4".equals(item.getStatus())) {
                        mSeriousData.add(item);
                    }
                } else {
                    if ("偏低".equals(item.getStatus())) {
                        mLowData.add(item);
                    } else if ("正常".equals(item.getStatus())) {
                        mNormalData.add(item);
                    } else if ("偏高".equals(item.getStatus())) {
                        mHigherData.add(item);
                    } else if ("严重".equals(item.getStatus())) {
                        mSeriousData.add(item);
                    }
                }
            }
            mAllData.addAll(tempList);
            // Every view change is posted together after the lists and summary are complete, so
            // the UI never sees half-filled data.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    dismissLoadingDialog();
                    // Range mode shows the blood-sugar scroll view that today mode hides.
                    if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR) {
                        if (mSycHorizontalScrollView != null) {
                            mSycHorizontalScrollView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Posted to the container so it scrolls back to the top after the new content
                    // is laid out.
                    mLlContainer.post(new Runnable() {
                        public void run() {
                            mLlContainer.scrollTo(0, 0);
                        }
                    });
                    mStatisticView.setData(true, mLowData.size(), mNormalData.size(), mHigherData.size(),
                            mSeriousData.size());
                    // The chart is cleared before series are added; otherwise series from the
                    // previous load would remain.
                    mLineChartView.clear();
                    if (mHealthDataType != HEALTHDATA_TYPE.BLOOD_PRESURE) {
                        int lineColor = getLineColor();
                        mLineChartView.addData(mRecordStatus.title, mYValues, lineColor);
                        // Heart-rate summaries are cast to int, which drops the fraction: an
                        // average of 72.6 shows as 72.
                        if (mHealthDataType == HEALTHDATA_TYPE.HEART) {
                            mCollectionView.setData(mTitle, mUnit, (int) mRecordStatus.min,
                                    (int) mRecordStatus.average, (int) mRecordStatus.max);
                        } else {
                            mCollectionView.setData(mTitle, mUnit, mRecordStatus.min, mRecordStatus.average,
                                    mRecordStatus.max);
                        }
                        mLineChartView.setTitle(mTitle);
                        // The average label prints the stored average followed by the type's unit,
                        // prefixed 均值.
                        mLineChartView.setAverage("均值:" + mRecordStatus.getAverage() + mUnit);
                    } else {
                        // 血压
                        mLineChartView.addData("收缩压", mSbpYvalues, Color.argb(255, 55, 144, 227));
                        mLineChartView.addData("舒张压", mDbpYvalues, Color.argb(255, 237, 147, 51));
                        mCollectionView.setData("收缩压", mUnit, mRecordStatus.sbp_min, mRecordStatus.sbp_avg,
                                mRecordStatus.sbp_max);
                        mDbpCollectionView.setData("舒张压", mUnit, mRecordStatus.dbp_min, mRecordStatus.dbp_avg,
                                mRecordStatus.dbp_max);
                        mCollectionView.setTitleVisibility(View.VISIBLE);
                        mDbpCollectionView.setTitleVisibility(View.VISIBLE);
                        mLineChartView.setTitle(mTitle);
                        // Blood pressure shows both averages, e.g. 均值:120/80 followed by the unit.
                        mLineChartView.setAverage("均值:" + mRecordStatus.getSbp_avg() + "/"
                                + mRecordStatus.getDbp_avg() + mUnit);
                    }
                    // Axis labels are applied after the series, with 暂无数据 as the text for an empty
                    // chart.
                    mLineChartView.setUpChart(mTitle, mXValues, null, "暂无数据", 0, 0);
                    // After every load the list shows all records, not the bucket selected before.
                    switchStatisticItem(mAllData);
                }
            });
        } else if (jb.getInt("status") == 0) {
            // Status 0 means the range has no data: the dialog closes and an empty chart is drawn
            // for the same range.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    dismissLoadingDialog();
                    if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR) {
                        if (mSycHorizontalScrollView != null) {
                            mSycHorizontalScrollView.setVisibility(View.VISIBLE);
                        }
                    }
                    reSetQueryResult();
                }
            });
        } else {
            showRequestError();
        }
    }

    /**
     * Empties every series and bucket and draws an empty range chart. The axis still gets
     * blank-bracketed day labels for mStartTime to mEndTime, and the summaries and labels show
     * zeros. Runs on the UI thread from parseQueryData, or directly from requestHealthData for
     * family step counts.
     */
    private void reSetQueryResult() {
        mXValues.clear();
        mYValues.clear();
        mSbpYvalues.clear();
        mDbpYvalues.clear();
        mAllData.clear();
        mLowData.clear();
        mNormalData.clear();
        mHigherData.clear();
        mSeriousData.clear();
        mXValues.add(mXValues.size(), "");
        String[] xvalues = HealthDataConstants.getXValues(mStartTime, mEndTime);
        if (xvalues != null && xvalues.length > 0) {
            Collections.addAll(mXValues, xvalues);
        }
        mXValues.add(mXValues.size(), "");
        mStatisticView.setData(true, 0, 0, 0, 0);
        mLineChartView.clear();
        mLineChartView.setUpChart(mTitle, mXValues, null, "暂无数据", 0, 0);
        mLineChartView.setNoDatatDesc("暂无数据");
        switchStatisticItem(mAllData);
        // Zero labels carry each type's unit. Step count updates only the chart labels, since no
        // collection view is set for it here.
        if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR) {
            mLineChartView.setAverage("均值:0.0mmol/L");
            mLineChartView.setValue("0.0mmol/L");
            mCollectionView.setData(mTitle, mUnit, 0, 0, 0);
        } else if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_PRESURE) {
            mLineChartView.setAverage("0/0mmHg");
            mLineChartView.setValue("0/0mmHg");
            mCollectionView.setData("收缩压", mUnit, 0, 0, 0);
            mDbpCollectionView.setData("舒张压", mUnit, 0, 0, 0);
        } else if (mHealthDataType == HEALTHDATA_TYPE.HEART) {
            mLineChartView.setAverage("0次/分");
            mLineChartView.setValue("0次/分");
            mCollectionView.setData(mTitle, mUnit, 0, 0, 0);
        } else if (mHealthDataType == HEALTHDATA_TYPE.CRUORIN) {
            mLineChartView.setAverage("0%");
            mLineChartView.setValue("0%");
            mCollectionView.setData(mTitle, mUnit, 0, 0, 0);
        } else if (mHealthDataType == HEALTHDATA_TYPE.STEP_COUNT) {
            mLineChartView.setAverage("0步");
            mLineChartView.setValue("0步");
        }
    }

    /** 解析请求当天数据 */
    private void parseRequestTodayData(JSONObject jb) throws JSONException {
        // Handles today replies. Status 1 builds today's axis, series, summary and buckets, then
        // posts the redraw. Status 0 posts the empty today view, and any other status switches the
        // error view to its error mode.
        if (jb.getInt("status") == 1) {
            JSONObject jsbp = jb.getJSONObject("data");
            // Blood sugar uses a fixed axis of seven meal-time slots (before and after each meal,
            // then bedtime) bracketed by blanks, indices 0 to 8.
            if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR) {
                mXValues.clear();
                mXValues.add(mXValues.size(), "");
                mXValues.add(mXValues.size(), "早餐前");
                mXValues.add(mXValues.size(), "早餐后");
                mXValues.add(mXValues.size(), "午餐前");
                mXValues.add(mXValues.size(), "午餐后");
                mXValues.add(mXValues.size(), "晚餐前");
                mXValues.add(mXValues.size(), "晚餐后");
                mXValues.add(mXValues.size(), "睡觉前");
                mXValues.add(mXValues.size(), "");
            } else {
                mXValues.clear();
                // 折线图Xvalue数据
                for (int i = 0; i <= 24; i++) {
                    if (i % 4 == 0) {
                        if (i < 10) {
                            mXValues.add(i, "0" + i + ":00");
                        } else {
                            mXValues.add(i, i + ":00");
                        }
                    } else {
                        mXValues.add(i, "");
                    }
                }
            }
            JSONArray xValues = jsbp.optJSONArray("node");
            if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR) {// 血糖
                mYValues.clear();
                mYValues.add(new Entry(mYValues.size(), 0));
                for (int j = 0; j < xValues.length(); j++) {
                    JSONObject object = xValues.getJSONObject(j);
                    // Blood-sugar points use the record's type as x, placing each reading in its
                    // meal slot. The closing zero entry goes at index 8.
                    mYValues.add(new Entry(Integer.parseInt(object.getString("type")), Float.parseFloat(object
                            .getString("amount"))));
                }
                mYValues.add(new Entry(mXValues.size() - 1, 0));
            } else if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_PRESURE) {
                // 血压
                mSbpYvalues.clear();
                mSbpYvalues.add(new Entry(mSbpYvalues.size(), 0));
                mDbpYvalues.clear();
                mDbpYvalues.add(new Entry(mDbpYvalues.size(), 0));
                for (int j = 0; j < xValues.length(); j++) {
                    JSONObject object = xValues.getJSONObject(j);
                    // x is the whole number of hours since that reading's midnight. For example, a
                    // reading 52200 seconds after midnight gives 52200 / 3600 = 14 in integer
                    // division, so it lands in slot 14.
                    long parseLong = Long.parseLong(object.getString("dateline"));
                    String millionsToDate = DateTimeUtils.millionsToDate(parseLong * 1000);
                    long tranTimeToMillis = DateTimeUtils.tranTimeToMillis(millionsToDate, "yyyy-MM-dd");
                    int retIndex = ((int) ((parseLong - tranTimeToMillis) / (60 * 60)));
                    mSbpYvalues.add(new Entry(retIndex, Integer.parseInt(object.getString("sbp_level"))));
                    mDbpYvalues.add(new Entry(retIndex, Integer.parseInt(object.getString("dbp_level"))));
                }
                // Closing zero entries at the last slot, index 24, pin the chart to the full day.
                mSbpYvalues.add(new Entry(mXValues.size() - 1, 0));
                mDbpYvalues.add(new Entry(mXValues.size() - 1, 0));
            } else {
                mYValues.clear();
                mYValues.add(new Entry(mYValues.size(), 0));
                for (int j = 0; j < xValues.length(); j++) {
                    JSONObject object = xValues.getJSONObject(j);
                    long parseLong = Long.parseLong(object.getString("dateline"));// 拿到时间戳，秒级

                    String millionsToDate = DateTimeUtils.millionsToDate(parseLong * 1000);// 变成毫秒级的
                    long tranTimeToMillis = DateTimeUtils.tranTimeToMillis(millionsToDate, "yyyy-MM-dd");// 当天零点

                    int retIndex = ((int) ((parseLong - tranTimeToMillis) / (60 * 60)));
                    // Heart rates are parsed as integers and cruorin values as floats. Other types
                    // add no points here but keep the bracketing zero entries.
                    if (mHealthDataType == HEALTHDATA_TYPE.HEART) {
                        mYValues.add(new Entry(retIndex, Integer.parseInt(object.getString("amount"))));
                    } else if (mHealthDataType == HEALTHDATA_TYPE.CRUORIN) {
                        mYValues.add(new Entry(retIndex, Float.parseFloat(object.getString("amount"))));
                    }
                }
                mYValues.add(new Entry(mXValues.size() - 1, 0));
            }

            // 加载标签数据(状态以及一些历史数据)
            JSONObject statusObj = jsbp.optJSONObject("status_data");
            // 初始化状态部分(当日数据)
            if (mRecordStatus == null) {
                mRecordStatus = new HealthDataStatus();
            }
            mRecordStatus.setSerious(statusObj.optInt("serious"));
            mRecordStatus.setHigh(statusObj.optInt("height"));
            mRecordStatus.setNormal(statusObj.optInt("normal"));
            mRecordStatus.setLow(statusObj.optInt("low"));
            mRecordStatus.setMax((float) statusObj.optDouble("max"));
            mRecordStatus.setMin((float) statusObj.optDouble("min"));
            mRecordStatus.setAverage((float) statusObj.optDouble("avg"));
            mRecordStatus.sbp_max = statusObj.optInt("sbp_max");
            mRecordStatus.sbp_min = statusObj.optInt("sbp_min");
            mRecordStatus.sbp_avg = statusObj.optInt("sbp_avg");
            mRecordStatus.dbp_max = statusObj.optInt("dbp_max");
            mRecordStatus.dbp_min = statusObj.optInt("dbp_min");
            mRecordStatus.dbp_avg = statusObj.optInt("dbp_avg");
            mRecordStatus.setTitle(mTitle);
            mRecordStatus.setUnit(mUnit);

            // 获取列表数据
            JSONArray jsonArray = jsbp.getJSONArray("list");
            int length = jsonArray.length();
            List<NewHealthDataItem> tempList = new ArrayList<>();// 临时List,存放全部
            // 先清空list
            mAllData.clear();
            mLowData.clear();
            mNormalData.clear();
            mHigherData.clear();
            mSeriousData.clear();
            for (int j = 0; j < length; j++) {
                JSONObject dataJb = jsonArray.getJSONObject(j);
                NewHealthDataItem item = new NewHealthDataItem();
                item.setId(dataJb.optString("id"));
                item.setUid(dataJb.optString("uid"));
                item.setFid(dataJb.optString("fid"));
                item.setDoctoruid(dataJb.optString("doctorid"));
                item.setAdvice(dataJb.optString("advice"));
                item.setIs_answer(dataJb.optString("is_answer"));
                item.setType(dataJb.optString("type"));
                item.setAmount(dataJb.optString("amount"));
                item.setMeasure(dataJb.optString("measure"));
                item.setSymptom(dataJb.optString("symptom"));

                item.setCause(dataJb.optString("cause"));
                item.setDateline(dataJb.optString("dateline"));
                item.setDatezero(dataJb.optString("datezero"));
                item.setStatus(dataJb.optString("status"));
                item.setRemark(dataJb.optString("remark"));
                item.setTips(dataJb.optString("tips"));
                item.setModified_type(dataJb.optString("modified_type"));
                item.setModified_id(dataJb.optString("modified_id"));
                item.setOperator(dataJb.optString("operator"));
                item.setDescription(dataJb.optString("description"));
                item.setSbp_level(dataJb.optString("sbp_level"));
                item.setDbp_level(dataJb.optString("dbp_level"));
                item.setSbp_status(dataJb.optString("sbp_status"));
                item.setDbp_status(dataJb.optString("dbp_status"));
                tempList.add(item);
                // The same status mapping as the range parser, so buckets mean the same in both
                // modes.
                if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_PRESURE) {
                    if ("0".equals(item.getStatus())) {// 正常
                        mNormalData.add(item);
                    } else if ("1".equals(item.getStatus())) {// 偏低
                        mLowData.add(item);
                    } else if ("3".equals(item.getStatus())) {// 偏高
                        mHigherData.add(item);
                    } else if ("4".equals(item.getStatus())) {// 重度(严重)
                        mSeriousData.add(item);
                    }
                } else {
                    if ("偏低".equals(item.getStatus())) {
                        mLowData.add(item);
                    } else if ("正常".equals(item.getStatus())) {
                        mNormalData.add(item);
                    } else if ("偏高".equals(item.getStatus())) {
                        mHigherData.add(item);
                    } else if ("严重".equals(item.getStatus())) {
                        mSeriousData.add(item);
                    }
                }
            }

            mAllData.addAll(tempList);// 添加全部

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The first successful display switches the error view to normal and clears
                    // isInited. From then on requests use the dialog, and later resumes keep the
                    // chosen range.
                    if (isInited) {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        mLlContainer.setVisibility(View.VISIBLE);
                        isInited = false;
                    } else {
                        dismissLoadingDialog();
                    }
                    mLlContainer.post(new Runnable() {
                        public void run() {
                            mLlContainer.scrollTo(0, 0);
                        }
                    });

                    mStatisticView.setData(true, mLowData.size(), mNormalData.size(), mHigherData.size(),
                            mSeriousData.size());
                    mLineChartView.clear();
                    // Blood sugar and cruorin share this branch; it also hides the range-only
                    // scroll view.
                    if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR
                            || mHealthDataType == HEALTHDATA_TYPE.CRUORIN) {
                        int lineColor = getLineColor();
                        mLineChartView.addData(mTitle, mYValues, lineColor);
                        mCollectionView.setData(mTitle, mUnit, mRecordStatus.min, mRecordStatus.average,
                                mRecordStatus.max);
                        if (mSycHorizontalScrollView != null) {
                            mSycHorizontalScrollView.setVisibility(View.GONE);
                        }
                        mLineChartView.setTitle(mTitle);
                        // Today mode prefixes the average with 日均值; range mode uses 均值.
                        mLineChartView.setAverage("日均值:" + mRecordStatus.getAverage() + mUnit);
                    } else if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_PRESURE) {
                        mLineChartView.addData("收缩压", mSbpYvalues, Color.argb(255, 55, 144, 227));
                        mLineChartView.addData("舒张压", mDbpYvalues, Color.argb(255, 237, 147, 51));
                        mCollectionView.setData("收缩压", mUnit, mRecordStatus.sbp_min, mRecordStatus.sbp_avg,
                                mRecordStatus.sbp_max);
                        mDbpCollectionView.setData("舒张压", mUnit, mRecordStatus.dbp_min, mRecordStatus.dbp_avg,
                                mRecordStatus.dbp_max);
                        mCollectionView.setTitleVisibility(View.VISIBLE);
                        mDbpCollectionView.setTitleVisibility(View.VISIBLE);
                        mLineChartView.setTitle(mTitle);
                        mLineChartView.setAverage("日均值:" + mRecordStatus.getSbp_avg() + "/"
                                + mRecordStatus.getDbp_avg() + mUnit);
                    } else if (mHealthDataType == HEALTHDATA_TYPE.HEART) {
                        int lineColor = getLineColor();
                        mLineChartView.addData(mTitle, mYValues, lineColor);
                        // Heart-rate summaries are cast to int as in range mode.
                        mCollectionView.setData(mTitle, mUnit, (int) mRecordStatus.min,
                                (int) mRecordStatus.average, (int) mRecordStatus.max);
                        mLineChartView.setTitle(mTitle);
                        mLineChartView.setAverage("日均值:" + mRecordStatus.getAverage() + mUnit);
                    }
                    // Axis labels go on last, after the series and summaries.
                    mLineChartView.setUpChart(mTitle, mXValues, null, "暂无数据", 0, 0);
                    switchStatisticItem(mAllData);
                }
            });
        } else if (jb.getInt("status") == 0) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (isInited) {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        mLlContainer.setVisibility(View.VISIBLE);
                        isInited = false;
                    } else {
                        dismissLoadingDialog();
                    }
                    initRet();
                }
            });
        } else {
            // Only the error view mode changes here; it does not call dismissLoadingDialog.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
                }
            });
        }
    }

    /**
     * Draws the empty today view. It clears the shared data and builds today's axis with blank
     * ends: seven meal slots for blood sugar, or 00:00–24:00 in four-hour steps for other types.
     * It then sets zero counts and zero labels per type. Runs on the UI thread from
     * parseRequestTodayData's status-0 branch, or from requestHealthData for family step counts.
     */
    private void initRet() {
        mXValues.clear();
        mYValues.clear();
        mSbpYvalues.clear();
        mDbpYvalues.clear();
        mAllData.clear();
        mLowData.clear();
        mNormalData.clear();
        mHigherData.clear();
        mSeriousData.clear();
        if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR) {
            mXValues.add(mXValues.size(), "");
            mXValues.add(mXValues.size(), "早餐前");
            mXValues.add(mXValues.size(), "早餐后");
            mXValues.add(mXValues.size(), "午餐前");
            mXValues.add(mXValues.size(), "午餐后");
            mXValues.add(mXValues.size(), "晚餐前");
            mXValues.add(mXValues.size(), "晚餐后");
            mXValues.add(mXValues.size(), "睡觉前");
            mXValues.add(mXValues.size(), "");
            // The blood-sugar scroll view is hidden in today mode, as in the successful today
            // path.
            if (mSycHorizontalScrollView != null) {
                mSycHorizontalScrollView.setVisibility(View.GONE);
            }
        } else {
            // This empty axis has nine labels (four-hour steps), not the 25 hourly slots used when
            // today's data exists.
            mXValues.add(mXValues.size(), "");
            mXValues.add(mXValues.size(), "00:00");
            mXValues.add(mXValues.size(), "04:00");
            mXValues.add(mXValues.size(), "08:00");
            mXValues.add(mXValues.size(), "12:00");
            mXValues.add(mXValues.size(), "16:00");
            mXValues.add(mXValues.size(), "20:00");
            mXValues.add(mXValues.size(), "24:00");
            mXValues.add(mXValues.size(), "");
        }
        mStatisticView.setData(true, mLowData.size(), mNormalData.size(), mHigherData.size(),
                mSeriousData.size());
        mLineChartView.setUpChart(mTitle, mXValues, null, "暂无数据", 0, 0);
        // Shows 今日 followed by the current hour and minute, from the current time in seconds.
        mLineChartView.setTime("今日"
                + DateTimeUtils.getTime_HH_MM(System.currentTimeMillis() / 1000L));
        mLineChartView.setNoDatatDesc("暂无数据");
        switchStatisticItem(mAllData);
        if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_SUGAR) {
            mLineChartView.setAverage("日均值" + "0.0mmol/L");
            mLineChartView.setValue("0.0mmol/L");
            mCollectionView.setData(mTitle, mUnit, 0, 0, 0);
            mLineChartView.setTitle(mTitle);
        } else if (mHealthDataType == HEALTHDATA_TYPE.BLOOD_PRESURE) {
            mLineChartView.setAverage("日均值:0/0mmHg");
            mLineChartView.setValue("0/0mmHg");
            mCollectionView.setData("收缩压", mUnit, 0, 0, 0);
            mDbpCollectionView.setData("舒张压", mUnit, 0, 0, 0);
            mLineChartView.setTitle(mTitle);
        } else if (mHealthDataType == HEALTHDATA_TYPE.HEART) {
            mLineChartView.setAverage("日均值" + "0次/分");
            mLineChartView.setValue("0次/分");
            mCollectionView.setData(mTitle, mUnit, 0, 0, 0);
            mLineChartView.setTitle(mTitle);
        } else if (mHealthDataType == HEALTHDATA_TYPE.CRUORIN) {
            mLineChartView.setAverage("日均值" + "0%");
            mLineChartView.setValue("0%");
            mCollectionView.setData(mTitle, mUnit, 0, 0, 0);
            mLineChartView.setTitle(mTitle);
        } else if (mHealthDataType == HEALTHDATA_TYPE.STEP_COUNT) {
            // Step count gets only a title and a zero average; its chart keeps the empty-data
            // text.
            mLineChartView.setTitle("步数");
            mLineChartView.setAverage("0步");
        }
    }

    /**
     * Retry from the error view restores first-display mode, so loading shows in the error view,
     * and always asks for today's data whatever range was selected.
     */
    @Override
    public void onRetryRequest() {
        isInited = true;
        requestHealthData(true);
    }

    /**
     * 设置内容区域视图ID
     */
    protected abstract int setcontentLayoutid();

    /**
     * 设置Activity标题
     */
    protected abstract void setActivityTitle();

    /**
     * 初始化顶部的tab
     */
    protected abstract void initTopTab();

    /**
     * 获取请求数据表对应的模块URL
     */
    protected abstract String getHealthDataTypeRequestUrl(boolean isRequest);

    /**
     * Color for the single-series line in both today and range charts; blood pressure draws with
     * two fixed colors instead.
     */
    protected abstract int getLineColor();

    /**
     * Row view cache created once per row view by the adapter's initView and filled again by
     * initData for each item shown in it.
     */
    protected class NewStatisticItemHolder {
        TextView tvTitle;
        TextView tvValue;
        TextView tvTime;
        TextView tvStatus;
        TextView tvNotSuitable;
        TextView tvReason;

        TextView tvSuggest;
        TextView tvRemark;
        TextView tvOrigin;
        View viewDivider;
    }
}
