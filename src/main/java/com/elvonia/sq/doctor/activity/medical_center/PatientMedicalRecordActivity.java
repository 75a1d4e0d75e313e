/*
 * Shows a patient's treatment records as a paged, pull-to-refresh list that the user can narrow to
 * a date range. onCreate reads the pid extra, initView resets paging and the header title, and
 * requestData posts an encrypted JSON query. onSuccess, onError and onNetworkError then stop the
 * list indicators, merge the returned page into mMedicalRecordList, and roll pageNumber back when
 * a later page fails. The header's right icon runs two chained date pickers, begin then end, after
 * which the title shows the range and page 1 is reloaded behind a loading dialog. Tapping a row
 * opens MedicalRecordDetailActivity for that record.
 */
package com.elvonia.sq.doctor.activity.medical_center;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.medical_center.bean.MedicalRecord;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.widget.BHCFlowLayout;
import com.ixverel.bhc.base.widget.popupwindow.BHCDateTimeSelector;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 就诊记录列表
 */
@Route(path = "/app/PatientMedicalRecordActivity")
public class PatientMedicalRecordActivity extends BaseFragmentActivity {

    private XRecyclerView listView;
    /**
     * Last parsed response; replaced on every successful request.
     */
    private MedicalRecord medicalRecord;
    /**
     * Backing list of the adapter: holds every page loaded so far and is cleared only when page 1
     * arrives.
     */
    private ArrayList<MedicalRecord.MedicalItem> mMedicalRecordList;
    /**
     * Items of the most recent response page only, used to choose between the empty state, the end
     * of the list and a plain append.
     */
    private ArrayList<MedicalRecord.MedicalItem> cacheMedicalRecordList;
    private CommonRecyclerViewAdapter adapter;

    /**
     * Flipped on each date pick: true after the begin date is chosen, false after the end date.
     * The header click resets it to false, so the first pick is always the begin date.
     */
    private boolean isBegin;
    /**
     * Header title text sizes in pixels: 18sp for the first line and 14sp for the second.
     */
    private int sp18, sp14;
    /**
     * Padding and margins of the count labels in each row, in pixels.
     */
    private int dp10, dp6, dp2;
    private Calendar currentCalendar;
    /**
     * Now in whole seconds, the unit BHCDateTimeUtils.second2YearMonthDay_Array takes; it seeds
     * the picker's initial date.
     */
    private long currentTime;
    private int currentYear;
    /**
     * 1-based page index sent to the server, with a fixed page size of 20.
     */
    private int pageNumber,pageSize;
    /**
     * Date filter as yyyy-MM-dd strings, empty until both picks are made. pid comes from the
     * launching intent and defaults to an empty string when the key is absent.
     */
    private String beginTime, endTime, pid;
    /**
     * Set only when a date range is applied, so that request shows a blocking loading dialog;
     * onSuccess clears it.
     */
    private boolean showDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_record);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pid = bundle.getString("pid", "");
        }
        // initView must run before requestData, which reads the views, the paging fields and the
        // date strings that initView sets.
        initView();
        requestData();
        setListener();
    }

    private void initView() {
        mHeaderView = (ActivityHeaderView)findViewById(R.id.ahv_medical_record);
        mErrorview = (ErrorView)findViewById(R.id.ev_medical_record);
        listView = (XRecyclerView)findViewById(R.id.plv_medical_record);
        XRecyclerViewManager.initLinearLayoutManager(this, listView, true);

        sp18 = BHCDensityUtils.sp2px(18);
        sp14 = BHCDensityUtils.sp2px(14);
        dp10 = BHCDensityUtils.dip2px(10);
        dp6 = BHCDensityUtils.dip2px(6);
        dp2 = BHCDensityUtils.dip2px(2);

        // Empty dates mean requestData sends no date filter.
        beginTime = "";
        endTime = "";
        pageNumber = 1;
        pageSize = 20;
        medicalRecord = new MedicalRecord();
        mMedicalRecordList = new ArrayList<>();
        cacheMedicalRecordList = new ArrayList<>();

        currentCalendar = Calendar.getInstance();
        // Milliseconds are divided by 1000 because the date helpers work in seconds.
        currentTime = currentCalendar.getTimeInMillis()/1000;
        currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // Builds a two-line title: the screen name, a newline, then the all label. The newline
        // index splits the styling, e.g. for "A\nB" the 18sp span covers [0,1) and the 14sp span
        // [2,3), leaving the newline itself unstyled.
        String tipText = String.format(BHCContextCompat.getString(R.string.patient_medical_records) + "\n%1$s",
                BHCContextCompat.getString(R.string.all_peer));

        Spannable span = new SpannableString(tipText);
        span.setSpan(new AbsoluteSizeSpan(sp18), 0, tipText.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(sp14), tipText.indexOf("\n") + 1,
                tipText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The title must not be single-line, or the second line with the filter label would not
        // show.
        mHeaderView.setTitleSingleLine(false);
        mHeaderView.setTitle(span);
        // The right-hand header icon is the entry point of the date filter handled in setListener.
        mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        mHeaderView.setImage(ActivityHeaderView.Component.RIGHT, R.drawable.icon_select_time_white);
    }

    private void setListener () {
        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... params) {
                switch (component) {
                    case RIGHT:
                        // Resetting isBegin makes the next pick in onDate set the begin date, even
                        // if a previous selection was abandoned halfway.
                        isBegin = false;
                        // The fixed second value becomes the earliest date the first picker
                        // allows.
                        onDate(-28800);
                        break;
                }
            }
        });
        mErrorview.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Retry brings back the full-screen loading state, because requestData hides the
                // list only while isInited is set.
                isInited = true;
                requestData();
            }
        });

        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, and onSuccess then clears the accumulated
                // list before adding the results.
                pageNumber = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the call; the failure paths decrement it again, so the next
                // load-more repeats the same page.
                pageNumber += 1;
                requestData();
            }
        });
    }
    /**
     * 请求就诊记录列表
     */
    private void requestData() {
        // isInited marks the first load or a retry: only then is the list hidden behind the error
        // view's loading mode. Refresh, load-more and date filtering keep the list visible.
        if (isInited) {
            listView.setVisibility(View.GONE);
            mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        if (showDialog) {
            showLoadingDialog(R.string.loading_tip);
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // The date filter is sent only when both ends are set, so a half-chosen range is
            // ignored.
            if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
                jsonObject.put("beginTime", beginTime);
                jsonObject.put("endTime", endTime);
            }
            jsonObject.put("pid", pid);
            jsonObject.put("eventType", 0);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
            ElvoNiaLog.e("----", jsonObject.toString());
            // The JSON query is encrypted with Encryption.encrypt3DES and sent as the single form
            // field "param"; the call handle is kept in mCall.
            mCall = OkHttpController.getJsonObjectRequest()
                    .post()
                    .url(UrlManager.getGeneralUrl("/treatments"))
                    .addParams("param", Encryption.encrypt3DES(jsonObject.toString()))
                    .needDecode(true)
                    .builder()
                    .enqueue(simpleWrapsRequestCallback);
        }catch (JSONException e) {
            // If building the query throws, no request is enqueued and only the exception is
            // logged.
            ElvoNiaLog.logException(e);
        }
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] params, JSONObject data) {
        super.onSuccess(url, flag, params, data);
        try {
            // The refresh and load-more indicators are stopped first, whatever the status. The
            // dialog flag is also cleared, so later page loads run without a dialog.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (showDialog) {
                        dismissLoadingDialog();
                    }
                    showDialog = false;
                    listView.refreshComplete();
                    listView.loadMoreComplete();
                }
            });

            BaseParseResponse response = new BaseParseResponse().fromJSONObject(data);
            // Status 1 means success. The data is parsed with fastjson into MedicalRecord, and its
            // results become the current page.
            if (response.getStatus() == 1) {
                isInited = false;
                medicalRecord = JSON.parseObject(response.getData(), MedicalRecord.class);
                cacheMedicalRecordList.clear();
                cacheMedicalRecordList = medicalRecord.getResults();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 replaces the accumulated list; any other page is appended to it.
                        if (pageNumber == 1) {
                            mMedicalRecordList.clear();
                        }
                        mMedicalRecordList.addAll(cacheMedicalRecordList);
                        if (pageNumber == 1) {
                            // An empty first page shows the no-data picture instead of the list,
                            // e.g. a date range with no visits.
                            if (cacheMedicalRecordList.size() == 0) {
                                listView.setVisibility(View.GONE);
                                mErrorview.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                            } else {
                                listView.setVisibility(View.VISIBLE);
                                mErrorview.setVisibility(View.GONE);
                                setDataAdapter();
                            }
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            mErrorview.setVisibility(View.GONE);
                            // An empty later page means the end was reached. setNoMore stops
                            // further load-more, and the adapter is still notified.
                            if (cacheMedicalRecordList.size() == 0) {
                                listView.setNoMore(true);
                            }
                            setDataAdapter();
                        }
                    }
                });

            } else {
                // A failed first page is shown through ResponseErrorRunnable with the server's
                // msg. A failed later page only rolls pageNumber back and shows a toast, keeping
                // the rows already on screen.
                if (pageNumber == 1) {
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                            data.optString("msg"))));
                } else {
                    pageNumber--;
                    postToast(response.getMsg());
                }
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            // Any exception while parsing or binding also rolls a later page back. It reports the
            // jsonException message through ResponseErrorRunnable, for page 1 as well.
            if (pageNumber > 1) {
                pageNumber--;
            }
            runOnUiThread(new ResponseErrorRunnable(isInited,
                    new RequestException(ErrorCode.ERROR_ENCODE, BHCContextCompat.getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] params, RequestException exception) {
        super.onError(url, flag, params, exception);
        // A failed request shows no error screen here. It only dismisses the dialog, undoes a
        // load-more increment and stops the indicators; showDialog stays set, so a repeated
        // filtered request shows the dialog again.
        if (showDialog) {
            dismissLoadingDialog();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Page 1 is never decremented, so pageNumber stays at least 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] params) {
        super.onNetworkError(url, flag, params);
        // No connection: the page and the indicators are rolled back as for any failed request.
        onError(url, flag, params, null);
    }
    private void setDataAdapter() {
        // The adapter is created once and bound to mMedicalRecordList itself, so later pages only
        // need notifyDataSetChanged.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        // initView creates a holder for each inflated item_medical_record view, and initData fills
        // it from the item at that position.
        adapter = new CommonRecyclerViewAdapter<MedicalRecord.MedicalItem, MedicalRecordViewHolder>(R.layout.item_medical_record, mMedicalRecordList) {
            @Override
            public MedicalRecordViewHolder initView(View convertView) {
                return new MedicalRecordViewHolder(convertView);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void initData(MedicalRecordViewHolder vh, int position, MedicalRecord.MedicalItem medicalItem) {

                vh.tvTreatTime.setText(medicalItem.getDate());
                // 1 门诊，2 住院
                if (medicalItem.getType() == 1) {
                    vh.imMedicalType.setImageDrawable(BHCContextCompat.getDrawable(R.drawable.icon_outpatient_service));
                } else if (medicalItem.getType() == 2) {
                    vh.imMedicalType.setImageDrawable(BHCContextCompat.getDrawable(R.drawable.icon_in_hospital));
                }
                vh.tvMedicalHospital.setText(medicalItem.getOrgName());
                vh.tvDeptName.setText(medicalItem.getDeptName());
                vh.tvDiagnosis.setText(medicalItem.getDiagnosis());
                // Each content entry becomes a label reading "title number" in the flow layout.
                // The layout is emptied first because recycled holders still carry the labels of
                // the row they showed before.
                if (medicalItem.getContent().size() > 0) {
                    vh.llCount.setVisibility(View.VISIBLE);
                    if (vh.flCount != null) {
                        vh.flCount.removeAllViews();
                    }
                    LinearLayout.LayoutParams flp;
                    for (int i = 0; i < medicalItem.getContent().size(); i++) {
                        flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Labels get 6dp of space to the right and vertically, and none on the
                        // left, so the first one lines up with the row edge.
                        flp.setMargins(0,dp6,dp6,dp6);
                        TextView tv = new TextView(PatientMedicalRecordActivity.this);
                        tv.setBackgroundResource(R.drawable.bg_common_label_bg_4);
                        tv.setText(medicalItem.getContent().get(i).getTitle() + " " + medicalItem.getContent().get(i).getNumber());
                        tv.setTextColor(BHCContextCompat.getColor(R.color.navigation_text_selected_color));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tv.setPadding(dp10, dp2, dp10, dp2);
                        tv.setGravity(Gravity.CENTER);
                        tv.setLayoutParams(flp);
                        tv.setVisibility(View.VISIBLE);
                        vh.flCount.addView(tv);
                    }
                } else {
                    // With no content, the whole count row is hidden.
                    vh.llCount.setVisibility(View.GONE);
                }
            }
        };
        listView.setAdapter(adapter);
        // The click position indexes mMedicalRecordList directly, so the adapter must stay bound
        // to that same list. The detail screen gets the item's org code, event number and type,
        // plus pid.
        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString(" orgCode", mMedicalRecordList.get(position).getOrgCode());
                bundle.putString(" eventNo", mMedicalRecordList.get(position).getEventNo());
                bundle.putInt(" eventType", mMedicalRecordList.get(position).getType());
                bundle.putString("pid", pid);

                goActivity(bundle, MedicalRecordDetailActivity.class);
            }
        });
    }

    /**
     * 选择开始时间或结束时间
     */
    private void onDate(long time) {
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(this);
        }
        BHCDateTimeSelector timeSelector = new BHCDateTimeSelector(this);
        // Both times are split into year, month and day arrays. The picker opens on today, and its
        // range runs from the given time up to today.
        int[] initializeDate = BHCDateTimeUtils.second2YearMonthDay_Array(currentTime);
        int[] rangeDate = BHCDateTimeUtils.second2YearMonthDay_Array(time);

        // With currentTime 0, the picker is initialised without a start date or range limit.
        if (currentTime != 0) {
            timeSelector.setInitializeData(initializeDate[0], initializeDate[1], initializeDate[2]);
            timeSelector.setRangeLimit(rangeDate[0], rangeDate[1], rangeDate[2], currentYear, currentCalendar.get(Calendar.MONTH) + 1, currentCalendar.get(Calendar.DATE));
        }

        timeSelector.initData();

        timeSelector.setDateTimeSelectedListener(new BHCDateTimeSelector.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSelectedListener(int year, int month, int day, int hour, int minute) {
                String selectDate;

                // The pick is formatted yyyy-MM-dd with zero padding, e.g. month 3 and day 7
                // become "-03-07" after the year.
                selectDate = year + "-"
                        + (month < 10 ? "0" + month : String.valueOf(month)) + "-"
                        + (day < 10 ? "0" + day : String.valueOf(day));

                // The first pick stores beginTime and reopens the picker with that date as its
                // lower limit, so the end date cannot precede it. The second pick stores endTime
                // and applies the filter.
                isBegin = !isBegin;
                if (isBegin) {
                    beginTime = selectDate;
                    onDate(BHCDateTimeUtils.yyyyMMdd2Second(selectDate));
                } else {
                    endTime = selectDate;
                    // The title's second line now shows the chosen range through
                    // medical_diagnose_time, with the same 18/14sp split as in initView.
                    String tipText = String.format(BHCContextCompat.getString(R.string.patient_medical_records) + "\n%1$s",
                            BHCContextCompat.getString(R.string.medical_diagnose_time, beginTime, endTime));

                    Spannable span = new SpannableString(tipText);
                    span.setSpan(new AbsoluteSizeSpan(sp18), 0, tipText.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new AbsoluteSizeSpan(sp14), tipText.indexOf("\n") + 1,
                            tipText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mHeaderView.setTitleSingleLine(false);
                    mHeaderView.setTitle(span);
                    // Clearing isInited keeps the current list visible, showDialog adds a blocking
                    // dialog instead, and page 1 restarts the list with the new range.
                    isInited = false;
                    showDialog = true;
                    pageNumber = 1;
                    requestData();
                }
            }
        });
        // The picker is shown anchored to the bottom of the content view.
        timeSelector.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Caches the row's views, looked up once per inflated item; flCount receives the count labels
     * built in initData.
     */
    class MedicalRecordViewHolder extends RecyclerView.ViewHolder{
        TextView tvTreatTime;
        ImageView imMedicalType;
        TextView tvMedicalHospital;
        TextView tvDeptName;
        TextView tvDiagnosis;
        LinearLayout llCount;
        BHCFlowLayout flCount;
        MedicalRecordViewHolder(View convertView) {
            super(convertView);
            tvTreatTime = convertView.findViewById(R.id.tv_patient_medical_time);
            imMedicalType = convertView.findViewById(R.id.im_patient_medical_type);
            tvMedicalHospital = convertView.findViewById(R.id.tv_medical_hospital_value);
            tvDeptName = convertView.findViewById(R.id.tv_medical_dept_name_value);
            tvDiagnosis = convertView.findViewById(R.id.tv_medical_diagnosis_value);
            llCount = convertView.findViewById(R.id.ll_medical_count);
            flCount = convertView.findViewById(R.id.fl_medical_count);
        }
    }

}
