/*
 * Shows one patient's latest reading and last seven days for one kind of health measurement,
 * chosen by the inherited healthDataType, as value tags, status counts and a line chart with a
 * flat average line. loadData posts the 3DES-encrypted patient fid to the endpoint for that type
 * under the flag "loadData". onSuccess parses the reply into HealthDataManagerInfo1 and, on the UI
 * thread, hands it to the matching parse method, which fills the tag views and calls
 * renderLineChart when seven-day data exists. Data reloads when the add-success broadcast arrives
 * and when the statistic list opened by a chart tap returns RESULT_OK. Clicks pass a throttle in
 * onClick before handleClick runs them.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.StatisticDate;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

public class CommonHealthDataFragment1 extends BaseHealthDataFragment implements View.OnClickListener, OnChartGestureListener {

    /**
     * Ties the statistic list launched from onChartSingleTapped to onActivityResult; only results
     * carrying this code trigger a reload there.
     */
    private static final int REQUEST_CODE_JUMP_STATISTIC_LIST = 531;

    /**
     * On the add-success broadcast, shows the loading state and hides the content before
     * reloading, so stale values are not visible while the request runs.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            contentView.setVisibility(View.GONE);
            loadData();
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy; the action string must match the one used
        // by whoever broadcasts a newly added record.
        activity.registerReceiver(receiver, new IntentFilter("com.sq.doctor.elvonia.healthdata.add_success"));
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The manual record button goes through the throttled onClick, and chart gestures come to
        // this fragment, where only a single tap acts.
        dataManager1ManualRecord.setOnClickListener(this);
        dataManager1LineChart.setOnChartGestureListener(this);
        dataManager1LineChart.setNoDataText(getString(R.string.no_data));
    }

    // Filters out repeated fast clicks on the same view before handling the click
    @Override
    public void onClick(View v) {
        // Views whose ids are listed in the switch below skip the throttle; every other view
        // stores its last accepted click time as a tag under R.string.single_click_key.
        ClickFilterHook clickFilterHook = ClickFilterHook.aspectOf();
        // Set just before handleClick runs, so the catch block can tell whether the click was
        // already dispatched and never runs it twice.
        boolean proceeded = false;
        try {
            Object[] args = new Object[]{v};
            View view = ClickFilterHook.getViewFromArgs(clickFilterHook, args);
            // When no view can be taken from the arguments, the click is handled without any
            // throttling.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                handleClick(v);
                return;
            }
            switch (view.getId()) {
                case R.id.layout_ablum_gridview_item:
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                    proceeded = true;
                    handleClick(v);
                    return;
                default:
                    // The tag holds an elapsedRealtime value; it is rewritten only on accepted
                    // clicks, so the interval is measured from the last click that went through,
                    // not from the last rejected one.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    // First click on this view: nothing to compare against, so record the time and
                    // handle it.
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        handleClick(v);
                        return;
                    }
                    // canClick decides from the stored time whether enough time has passed; if
                    // not, the click falls through to the log line below and is dropped.
                    if (ClickFilterHook.canClick(clickFilterHook, lastClickTime)) {
                        Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        handleClick(v);
                        return;
                    }
                    Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            // If anything failed before dispatch, the click is still handled so a throttle error
            // never swallows user input; if handleClick itself threw, it is not retried.
            if (!proceeded) {
                handleClick(v);
            }
        }
    }

    private void handleClick(View v) {
        // Only the manual record button has an action; it opens the manual entry screen with the
        // current data type and patient, not for a result.
        switch (v.getId()) {
            case R.id.data_manager1_manual_record:
                Bundle bundle = new Bundle();
                bundle.putSerializable("healthDataType", healthDataType);
                bundle.putSerializable("patient_info", patientInfo);
                activity.goActivity(bundle, HealthDataManualRecordActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for RESULT_OK from the statistic list; other request codes and canceled
        // results leave the shown data as is.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_JUMP_STATISTIC_LIST:
                    onDataLoadStart();
                    loadData();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so the receiver cannot fire into a fragment being
        // torn down.
        activity.unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        String url = null;
        // Each measurement type maps to its own index endpoint; the reply for each is parsed into
        // the same HealthDataManagerInfo1 shape.
        switch (healthDataType) {
            case BMI:
                url = getGeneralUrl("/healthdata/BMIIndex");
                break;
            case TEMPERATURE:
                url = getGeneralUrl("/healthdata/temperatureIndex");
                break;
            case BLOOD_SUGAR:
                url = getGeneralUrl("/healthdata/bloodSugarIndex");
                break;
            case BLOOD_PRESSURE:
                url = getGeneralUrl("/healthdata/bloodPressureIndex");
                break;
            case HEMOGLOBIN:
                url = getGeneralUrl("/healthdata/oxyphoraseIndex");
                break;
            case GLYCOSYLATED_HEMOGLOBIN:
                url = getGeneralUrl("/healthdata/hemoglobinIndex");
                break;
            case DATA_STEP:
                url = getGeneralUrl("/healthdata/stepIndex");
                break;
        }

        try {
            // The flag "loadData" is what onSuccess, onError and onNetworkError switch on, so any
            // new request needs its own flag and cases there. The fid is sent encrypted and the
            // reply is marked for decoding.
            call = OkHttpController.getJsonObjectRequest()
                    .post()
                    .url(url)
                    .addParams("fid", Encryption.encrypt3DES(String.valueOf(patientInfo.getFid())))
                    .needDecode(true)
                    .builder()
                    .flag("loadData")
                    .enqueue(simpleWrapsRequestCallback);
        } catch (Exception e) {
            // Request build or encryption failures are only printed; no error view is shown for
            // them here.
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, final BaseParseResponse baseParseResponse) throws Exception {
        if (flag != null)
            switch (flag) {
                case "loadData":
                    // JSON parsing runs on the callback thread; only the view updates below are
                    // posted to the UI thread.
                    final HealthDataManagerInfo1 managerInfo1 = JSON.parseObject(baseParseResponse.getData(), HealthDataManagerInfo1.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (healthDataType) {
                                case BMI:
                                    parseBMIData(managerInfo1);
                                    break;
                                case TEMPERATURE:
                                    parseTemperatureData(managerInfo1);
                                    break;
                                case BLOOD_SUGAR:
                                    parseBloodSugarData(managerInfo1);
                                    break;
                                case BLOOD_PRESSURE:
                                    parseBloodPressureData(managerInfo1);
                                    break;
                                case HEMOGLOBIN:
                                    parseHemoglobinData(managerInfo1);
                                    break;
                                case GLYCOSYLATED_HEMOGLOBIN:
                                    parseGlycosylatedHemoglobinData(managerInfo1);
                                    break;
                                case DATA_STEP:
                                    parseDataStepData(managerInfo1);
                                    break;
                            }
                            // Called after the type-specific parse so the loading state ends only
                            // once the views are filled.
                            onDataLoadFinish();
                        }
                    });
                    break;
            }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        // Errors are forwarded to the base handling only for the "loadData" flag; any other flag
        // is ignored.
        if (flag != null)
            switch (flag) {
                case "loadData":
                    super.onError(url, flag, wraps, e);
                    break;
            }
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] wraps) {
        // Same routing as onError: only "loadData" failures reach the base network error handling.
        if (flag != null)
            switch (flag) {
                case "loadData":
                    super.onNetworkError(url, flag, wraps);
                    break;
            }
    }

    /**
     * Null or empty values show as "--", so a missing reading never shows a blank tag.
     */
    private String formatDisplayNum(String formatNum) {
        if (TextUtils.isEmpty(formatNum)) {
            return "--";
        }
        return formatNum;
    }

    private void parseBMIData(final HealthDataManagerInfo1 managerInfo1) {
        // BMI has no status levels, so the whole status group is removed; height, weight and BMI
        // fill all three tags.
        dataManager1StatusGroup.setVisibility(View.GONE);
        dataManager1Tag1.setText(createSpannableString(formatDisplayNum(managerInfo1.getLastData().getHeight()), R.string.height_unit_placeholder));
        dataManager1Text1.setText(R.string.height);
        dataManager1Tag2.setText(createSpannableString(formatDisplayNum(managerInfo1.getLastData().getWeight()), R.string.weight_unit_placeholder));
        dataManager1Text2.setText(R.string.weight);
        dataManager1Tag3.setText(createSpannableString(formatDisplayNum(managerInfo1.getLastData().getBmi()), R.string.body_index_unit_placeholder));
        dataManager1Text3.setText(R.string.body_index);
        // The chart is drawn only when sevenDayDataHasData reports data for this type; otherwise
        // the chart keeps its no-data text.
        if (managerInfo1.sevenDayDataHasData(healthDataType)) {
            // The adapter only decides the y value for each seven-day entry; x formatting and
            // averaging come from LineChartDataSetValueAdapter with the seven-day range.
            LineChartDataSetValueAdapter<HealthDataManagerInfo1.SevenDayDataBean> dataSetValueAdapter = new LineChartDataSetValueAdapter<HealthDataManagerInfo1.SevenDayDataBean>(managerInfo1.getSevenDayData(), StatisticDate.SevenDay) {
                @Override
                public String convertYValue(String yLineTag, HealthDataManagerInfo1.SevenDayDataBean sevenDayDataBean) {
                    return sevenDayDataBean.getBmi();
                }
            };

            renderLineChart(dataSetValueAdapter, healthDataType.getValue());
        }
    }

    private void parseTemperatureData(final HealthDataManagerInfo1 managerInfo1) {
        // INVISIBLE keeps the first and third tag slots in the layout while showing only the
        // middle value.
        dataManager1Tag1.setVisibility(View.INVISIBLE);
        dataManager1Text1.setVisibility(View.INVISIBLE);
        dataManager1Tag3.setVisibility(View.INVISIBLE);
        dataManager1Text3.setVisibility(View.INVISIBLE);
        dataManager1Tag2.setText(createSpannableString(formatDisplayNum(managerInfo1.getLastData().getTemperature()), R.string.health_data_temprature_unit_placeholder));
        dataManager1Text2.setText(R.string.health_data_temprature);

        // The four status lines show counts of low, normal, high and serious readings from
        // statusCount.
        dataManager1Status1Tv.setText(getString(R.string.low_status_placeholder, managerInfo1.getStatusCount().getLow()));
        dataManager1Status2Tv.setText(getString(R.string.normal_status_placeholder, managerInfo1.getStatusCount().getNormal()));
        dataManager1Status3Tv.setText(getString(R.string.height_status_placeholder, managerInfo1.getStatusCount().getHeight()));
        dataManager1Status4Tv.setText(getString(R.string.serious_status_placeholder, managerInfo1.getStatusCount().getSerious()));
        if (managerInfo1.sevenDayDataHasData(healthDataType)) {
            LineChartDataSetValueAdapter<HealthDataManagerInfo1.SevenDayDataBean> dataSetValueAdapter = new LineChartDataSetValueAdapter<HealthDataManagerInfo1.SevenDayDataBean>(managerInfo1.getSevenDayData(), StatisticDate.SevenDay) {
                @Override
                public String convertYValue(String yLineTag, HealthDataManagerInfo1.SevenDayDataBean sevenDayDataBean) {
                    return sevenDayDataBean.getTemperature();
                }
            };

            renderLineChart(dataSetValueAdapter, healthDataType.getValue());
        }
    }

    private void parseBloodSugarData(final HealthDataManagerInfo1 managerInfo1) {
        dataManager1Tag1.setVisibility(View.INVISIBLE);
        dataManager1Text1.setVisibility(View.INVISIBLE);
        dataManager1Tag3.setVisibility(View.INVISIBLE);
        dataManager1Text3.setVisibility(View.INVISIBLE);
        dataManager1Tag2.setText(createSpannableString(formatDisplayNum(managerInfo1.getLastData().getAmount()), R.string.blood_sugar_unit_placeholder));
        // The label includes the reading's source description, replaced by an empty string when
        // missing.
        dataManager1Text2.setText(getString(R.string.blood_sugar_type_placeholder, TextUtils.isEmpty(managerInfo1.getLastData().getFromDesc()) ? "" : managerInfo1.getLastData().getFromDesc()));

        dataManager1Status1Tv.setText(getString(R.string.low_status_placeholder, managerInfo1.getStatusCount().getLow()));
        dataManager1Status2Tv.setText(getString(R.string.normal_status_placeholder, managerInfo1.getStatusCount().getNormal()));
        dataManager1Status3Tv.setText(getString(R.string.height_status_placeholder, managerInfo1.getStatusCount().getHeight()));
        dataManager1Status4Tv.setText(getString(R.string.serious_status_placeholder, managerInfo1.getStatusCount().getSerious()));
        if (managerInfo1.sevenDayDataHasData(healthDataType)) {
            LineChartDataSetValueAdapter<HealthDataManagerInfo1.SevenDayDataBean> dataSetValueAdapter = new LineChartDataSetValueAdapter<HealthDataManagerInfo1.SevenDayDataBean>(managerInfo1.getSevenDayData(), StatisticDate.SevenDay) {
                @Override
                public String convertYValue(String yLineTag, HealthDataManagerInfo1.SevenDayDataBean sevenDayDataBean) {
                    return sevenDayDataBean.getAmount();
                }

                @Override
                public String convertYTargetValue(String yTargetTag, HealthDataManagerInfo1.SevenDayDataBean sevenDayDataBean) {
                    return managerInfo1.getTarget();
                }
            };
            // Passing the tag array makes "amount" the tag used for both the line and the average
            // line.
            renderLineChart(new String[]{"amount"}, dataSetValueAdapter, healthDataType.getValue());
        }
    }

    private void parseBloodPressureData(final HealthDataManagerInfo1 managerInfo1) {
        // Blood pressure uses the separate tag group instead of the three single tags, so the
        // single ones are removed with GONE.
        dataManager1Tag1.setVisibility(View.GONE);
        dataManager1Text1.setVisibility(View.GONE);
        dataManager1Tag2.setVisibility(View.GONE);
        dataManager1Text2.setVisibility(View.GONE);
        dataManager1Tag3.setVisibility(View.GONE);
        dataManager1Text3.setVisibility(View.GONE);
        dataManager1OtherTagGroup.setVisibility(View.VISIBLE);
        // Systolic and diastolic share one tag; for example sbp "120" with an empty dbp shows
        // "120/--", and the larger text size covers the whole "120/--".
        dataManager1OtherTag1.setText(createSpannableString(formatDisplayNum(managerInfo1.getLastData().getSbp_level()) + "/" + formatDisplayNum(managerInfo1.getLastData().getDbp_level()), R.string.blood_pressure_unit_placeholder1));
        dataManager1OtherText1.setText(R.string.high_pressure_and_low_pressure);
        dataManager1OtherTag3.setText(createSpannableString(formatDisplayNum(managerInfo1.getLastData().getPr()), R.string.pulse_rate_unit_placeholder1));
        dataManager1OtherText3.setText(R.string.pulse_rate);
        dataManager1Status1Tv.setText(getString(R.string.low_status_placeholder, managerInfo1.getStatusCount().getLow()));
        dataManager1Status2Tv.setText(getString(R.string.normal_status_placeholder, managerInfo1.getStatusCount().getNormal()));
        dataManager1Status3Tv.setText(getString(R.string.height_status_placeholder, managerInfo1.getStatusCount().getHeight()));
        dataManager1Status4Tv.setText(getString(R.string.serious_status_placeholder, managerInfo1.getStatusCount().getSerious()));
        if (managerInfo1.sevenDayDataHasData(healthDataType)) {
            LineChartDataSetValueAdapter<HealthDataManagerInfo1.SevenDayDataBean> dataSetValueAdapter = new LineChartDataSetValueAdapter<HealthDataManagerInfo1.SevenDayDataBean>(managerInfo1.getSevenDayData(), StatisticDate.SevenDay) {
                @Override
                public String convertYValue(String yLineTag, HealthDataManagerInfo1.SevenDayDataBean sevenDayDataBean) {
                    // Two lines are drawn, one per tag; an empty or unknown tag yields null for
                    // that point.
                    if (TextUtils.isEmpty(yLineTag)) {
                        return null;
                    }
                    switch (yLineTag) {
                        case "sbp_level":
                            return sevenDayDataBean.getSbp_level();
                        case "dbp_level":
                            return sevenDayDataBean.getDbp_level();
                    }
                    return null;
                }
            };
            // The first tag, sbp_level, also sets the average line, and the high and low pressure
            // labels follow the tag order for the legend.
            renderLineChart(new String[]{"sbp_level", "dbp_level"}, dataSetValueAdapter, activity.getString(R.string.high_pressure_simple), activity.getString(R.string.low_pressure_simple));
        }
    }

    private void parseHemoglobinData(final HealthDataManagerInfo1 managerInfo1) {
        dataManager1Tag1.setVisibility(View.INVISIBLE);
        dataManager1Text1.setVisibility(View.INVISIBLE);
        dataManager1Tag3.setVisibility(View.INVISIBLE);
        dataManager1Text3.setVisibility(View.INVISIBLE);
        // Hemoglobin reads the oxyphorase field for both the latest value and the chart.
        dataManager1Tag2.setText(createSpannableString(formatDisplayNum(managerInfo1.getLastData().getOxyphorase()), R.string.health_data_hemoglobin_unit_placeholder1));
        dataManager1Text2.setText(R.string.health_data_hemoglobin);

        dataManager1Status1Tv.setText(getString(R.string.low_status_placeholder, managerInfo1.getStatusCount().getLow()));
        dataManager1Status2Tv.setText(getString(R.string.normal_status_placeholder, managerInfo1.getStatusCount().getNormal()));
        dataManager1Status3Tv.setText(getString(R.string.height_status_placeholder, managerInfo1.getStatusCount().getHeight()));
        dataManager1Status4Tv.setText(getString(R.string.serious_status_placeholder, managerInfo1.getStatusCount().getSerious()));
        if (managerInfo1.sevenDayDataHasData(healthDataType)) {
            LineChartDataSetValueAdapter<HealthDataManagerInfo1.SevenDayDataBean> dataSetValueAdapter = new LineChartDataSetValueAdapter<HealthDataManagerInfo1.SevenDayDataBean>(managerInfo1.getSevenDayData(), StatisticDate.SevenDay) {
                @Override
                public String convertYValue(String yLineTag, HealthDataManagerInfo1.SevenDayDataBean sevenDayDataBean) {
                    return sevenDayDataBean.getOxyphorase();
                }
            };
            renderLineChart(dataSetValueAdapter, healthDataType.getValue());
        }
    }

    private void parseGlycosylatedHemoglobinData(final HealthDataManagerInfo1 managerInfo1) {
        dataManager1Tag1.setVisibility(View.INVISIBLE);
        dataManager1Text1.setVisibility(View.INVISIBLE);
        dataManager1Tag3.setVisibility(View.INVISIBLE);
        dataManager1Text3.setVisibility(View.INVISIBLE);
        // Glycosylated hemoglobin reads the amount field, the same field blood sugar uses, but
        // against its own endpoint.
        dataManager1Tag2.setText(createSpannableString(formatDisplayNum(managerInfo1.getLastData().getAmount()), R.string.health_data_glycosylated_hemoglobin_unit_placeholder1));
        dataManager1Text2.setText(R.string.health_data_glycosylated_hemoglobin);

        dataManager1Status1Tv.setText(getString(R.string.low_status_placeholder, managerInfo1.getStatusCount().getLow()));
        dataManager1Status2Tv.setText(getString(R.string.normal_status_placeholder, managerInfo1.getStatusCount().getNormal()));
        dataManager1Status3Tv.setText(getString(R.string.height_status_placeholder, managerInfo1.getStatusCount().getHeight()));
        dataManager1Status4Tv.setText(getString(R.string.serious_status_placeholder, managerInfo1.getStatusCount().getSerious()));
        if (managerInfo1.sevenDayDataHasData(healthDataType)) {
            LineChartDataSetValueAdapter<HealthDataManagerInfo1.SevenDayDataBean> dataSetValueAdapter = new LineChartDataSetValueAdapter<HealthDataManagerInfo1.SevenDayDataBean>(managerInfo1.getSevenDayData(), StatisticDate.SevenDay) {
                @Override
                public String convertYValue(String yLineTag, HealthDataManagerInfo1.SevenDayDataBean sevenDayDataBean) {
                    return sevenDayDataBean.getAmount();
                }
            };
            renderLineChart(dataSetValueAdapter, healthDataType.getValue());
        }
    }

    /**
     * Starts at 0 and keeps its previous value when parsing below throws, so the tag shows the
     * last step count parsed successfully.
     */
    private int lastStepCount;

    private void parseDataStepData(final HealthDataManagerInfo1 managerInfo1) {
        dataManager1Tag1.setVisibility(View.INVISIBLE);
        dataManager1Text1.setVisibility(View.INVISIBLE);
        dataManager1Tag3.setVisibility(View.INVISIBLE);
        dataManager1Text3.setVisibility(View.INVISIBLE);
        // Steps have neither status levels nor a source, so both groups are removed.
        dataManager1StatusGroup.setVisibility(View.GONE);
        dataManager1SourceGroup.setVisibility(View.GONE);
        try {
            // Falls back to the first seven-day entry when the latest record has no step number;
            // an empty list or a non-integer string throws and is caught here.
            if (!TextUtils.isEmpty(managerInfo1.getLastData().getStepNumber())) {
                lastStepCount = Integer.valueOf(managerInfo1.getLastData().getStepNumber());
            } else {
                lastStepCount = Integer.valueOf(managerInfo1.getSevenDayData().get(0).getStepNumber());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built from the int field, so this tag never shows "--"; with no parseable data it shows
        // 0.
        dataManager1Tag2.setText(createSpannableString(lastStepCount + "", R.string.health_data_data_step_unit_placeholder1));
        dataManager1Text2.setText(R.string.step_record_extract);
        if (managerInfo1.sevenDayDataHasData(healthDataType)) {
            LineChartDataSetValueAdapter<HealthDataManagerInfo1.SevenDayDataBean> dataSetValueAdapter = new LineChartDataSetValueAdapter<HealthDataManagerInfo1.SevenDayDataBean>(managerInfo1.getSevenDayData(), StatisticDate.SevenDay) {
                @Override
                public String convertYValue(String yLineTag, HealthDataManagerInfo1.SevenDayDataBean sevenDayDataBean) {
                    return sevenDayDataBean.getStepNumber();
                }
            };
            renderLineChart(dataSetValueAdapter, healthDataType.getValue());
        }
    }

    /**
     * Single-line form: a null tag array makes createSingleLine receive a null tag and the average
     * use a null tag.
     */
    private void renderLineChart(LineChartDataSetValueAdapter dataSetValueAdapter, String... labels) {
        renderLineChart(null, dataSetValueAdapter, labels);
    }

    private void renderLineChart(String[] yLineTagArray, LineChartDataSetValueAdapter dataSetValueAdapter, String... labels) {
        // The first line and the average use the main color; only the second line of a multi-line
        // chart takes the color named in the comment below.
        int xAxisColor = Color.parseColor("#666666"), yAxisColor = xAxisColor,
                lineCircleColor = Color.parseColor("#4870e3"),
                sbpAndDbpLineCircleColor = Color.parseColor("#BE77FF"),  // 用于高压低压线颜色
                yAxisGridLineColor = ContextCompat.getColor(activity, R.color.transfer_listview_content_color),
                highlightColor = Color.parseColor("#666666");
        // A new helper is built on every render and reinitializes the chart, axes and no-data text
        // before the data is replaced.
        LineChartHelper lineChartHelper = new LineChartHelper(dataManager1LineChart);
        lineChartHelper.initLineChart(getString(R.string.no_data), true);
        lineChartHelper.initXAxis(xAxisColor, dataSetValueAdapter.getXIAxisValueFormatter());
        lineChartHelper.initYAxis(yAxisColor, yAxisGridLineColor);
        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        List<Entry> sbpAndDbpEntries;
        int color;
        if (yLineTagArray == null) {
            sbpAndDbpEntries = lineChartHelper.createSingleLine(null, dataSetValueAdapter);
            // Lines with no entries are skipped, so a type with no values adds no empty dataset,
            // and the legend shows no entry for it.
            if (sbpAndDbpEntries.size() > 0) {
                ILineDataSet iLineDataSet = lineChartHelper.createLineDataSet(sbpAndDbpEntries,
                        getLabel(0, labels),
                        lineCircleColor,
                        lineCircleColor,
                        lineCircleColor,
                        highlightColor);
                iLineDataSets.add(iLineDataSet);
            }
        } else {
            for (int i = 0; i < yLineTagArray.length; i++) {
                String yLineTag = yLineTagArray[i];
                sbpAndDbpEntries = lineChartHelper.createSingleLine(yLineTag, dataSetValueAdapter);
                if (sbpAndDbpEntries.size() > 0) {
                    // Index 0 gets the main color and every later tag gets the second color; the
                    // label comes from the same index of labels.
                    if (i == 0) {
                        color = lineCircleColor;
                    } else {
                        color = sbpAndDbpLineCircleColor;
                    }
                    iLineDataSets.add(lineChartHelper.createLineDataSet(sbpAndDbpEntries,
                            getLabel(i, labels),
                            color,
                            color,
                            color,
                            highlightColor));
                }
            }
        }
        List<Entry> maxLineEntries = new ArrayList<>();
        String averageValueTag = null;
        // The average follows the first tag when tags are given; for blood pressure that is
        // sbp_level, and without tags it is null.
        if (yLineTagArray != null) {
            if (yLineTagArray.length > 0) {
                averageValueTag = yLineTagArray[0];
            }
        }
        float averageY = dataSetValueAdapter.getYAverageValue(averageValueTag);
        // Nine points at x 0 to 8, all at the average y, draw a flat reference line across the
        // chart.
        for (int i = 0; i <= 8; i++) {
            maxLineEntries.add(new Entry(i, averageY));
        }
        if (maxLineEntries.size() > 0) {
            ILineDataSet maxLineDataSet = lineChartHelper.createDefaultLineDataSet(maxLineEntries);
            iLineDataSets.add(maxLineDataSet);
        }
        // Setting the data and invalidating redraws the chart with the value lines and the average
        // line together.
        dataManager1LineChart.setData(new LineData(iLineDataSets));
        dataManager1LineChart.invalidate();

        // The legend sits above the chart at the right, in one horizontal row with square markers.
        Legend legend = dataManager1LineChart.getLegend();
        legend.setEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(15);
        legend.setYEntrySpace(15);
        legend.setTextColor(ContextCompat.getColor(activity, R.color.text_content_color));
        legend.setTextSize(14);
        legend.setForm(Legend.LegendForm.SQUARE);
    }

    /**
     * A null labels array or an index past its end yields an empty label instead of throwing; for
     * example index 1 with one label gives "".
     */
    private String getLabel(int index, String... labels) {
        if (labels == null) {
            return "";
        }
        if (index >= labels.length) {
            return "";
        }
        return labels[index];
    }

    /**
     * The formatted text comes from the placeholder resource, and the 20sp size covers its first
     * regular.length() characters, so only the value is enlarged when the placeholder puts the
     * value first.
     */
    private SpannableString createSpannableString(String stuff, int holderRid) {
        String regular;
        if (stuff == null) {
            regular = "";
        } else {
            regular = stuff;
        }
        SpannableString spannableString = new SpannableString(getString(holderRid, regular));
        int textSize = (int) SysUtils.convertSpToPixel(20);
        // For the value "170" the span covers characters 0 to 3; EXCLUSIVE_INCLUSIVE lets text
        // inserted at the span's end take the same size.
        spannableString.setSpan(new AbsoluteSizeSpan(textSize), 0, regular.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Only a single tap does anything; the other gesture callbacks are empty and exist to satisfy
     * OnChartGestureListener.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        // Opens the statistic list for the current type and patient for a result, so a RESULT_OK
        // return reloads this fragment's data.
        Bundle bundle = new Bundle();
        bundle.putSerializable("healthDataType", healthDataType);
        bundle.putSerializable("patient_info", patientInfo);
        activity.goActivityForResult(HealthDataStatisticListActivity.class, REQUEST_CODE_JUMP_STATISTIC_LIST, bundle);
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    /**
     * Scaling leaves the loaded data as is and triggers no reload.
     */
    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    /**
     * Dragging the chart leaves the loaded data as is and triggers no reload.
     */
    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }
}
