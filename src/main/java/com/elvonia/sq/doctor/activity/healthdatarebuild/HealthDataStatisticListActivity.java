/*
 * Shows one patient's history for a single health data type over one of three statistic windows
 * (SevenDay, ThirtyDay, NinetyDay), fetched from a per-type endpoint. The intent extras pick the
 * type and the patient. loadData posts the encrypted patient fid and the window type. The first
 * successful response creates a list fragment and a chart fragment in one container and shows the
 * list. Later responses, triggered by the three window indicators, refresh both fragments in
 * place. The header's right button swaps which fragment is visible, and a failed refresh rolls the
 * selected window back to the one held before the click.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseNetActivity;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.contants.StatisticDate;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.encryption.Encryption;

public class HealthDataStatisticListActivity extends BaseNetActivity implements View.OnClickListener {
    /**
     * Checked in onActivityResult: when a result with this request code comes back as RESULT_OK,
     * this activity also sets RESULT_OK for its own caller.
     */
    public static final int REPORT_DETAIL_REQUEST_CODE = 564;

    private HealthDataType healthDataType = HealthDataType.BMI;
    private StatisticDate statisticDate = StatisticDate.SevenDay;
    /**
     * Holds the previous window between an indicator click and the response, so onError and
     * onNetworkError can put statisticDate back if the reload fails.
     */
    private StatisticDate cacheStatisticDate = StatisticDate.SevenDay;

    private PatientInfo patientInfo;
    private TextView healthDataStatisticListIndicator1, healthDataStatisticListIndicator2, healthDataStatisticListIndicator3;
    private int selectColor, unSelectColor;

    /**
     * Both fragments stay null until the first successful response; the header toggle, onSuccess
     * and the error handlers all use that null check to tell the first load from a refresh.
     */
    private HealthDataStatisticDataListFragment dataListFragment;
    private HealthDataStatisticChartListFragment chartListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtraData();
        setContentView(R.layout.activity_health_data_statistic_list);
    }

    private void getExtraData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Either key may be missing, leaving the field null; a missing type falls back to BMI
            // below, while patientInfo can stay null.
            healthDataType = (HealthDataType) bundle.getSerializable("healthDataType");
            patientInfo = (PatientInfo) bundle.getSerializable("patient_info");
        }
        if (healthDataType == null) {
            healthDataType = HealthDataType.BMI;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        changeStatusBarColor(ContextCompat.getColor(this, R.color.app_color));

        // The title placeholder is filled with the type's display label from
        // HealthDataType.getValue; the name part is blank when no patient was passed.
        String title = getString(R.string.health_data_statistic_placeholder, healthDataType.getValue());
        String name = patientInfo == null ? "" : patientInfo.getRealname();
        setHeaderTitle(title, name);
        mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        /**
         * 如果当前为图表模式，按钮标题为列表模式，
         */
        mHeaderView.setText(ActivityHeaderView.Component.RIGHT, R.string.health_data_pattern_curve);

        healthDataStatisticListIndicator1 = (TextView) findViewById(R.id.health_data_statistic_list_indicator1);
        healthDataStatisticListIndicator2 = (TextView) findViewById(R.id.health_data_statistic_list_indicator2);
        healthDataStatisticListIndicator3 = (TextView) findViewById(R.id.health_data_statistic_list_indicator3);

        selectColor = ContextCompat.getColor(this, R.color.app_color);
        unSelectColor = ContextCompat.getColor(this, R.color.text_content_gray_color);

    }

    @Override
    protected void setListener() {
        super.setListener();

        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... strings) {
                // Toggles are ignored until the first load has created both fragments, since there
                // is nothing to hide or show yet.
                if (dataListFragment == null || chartListFragment == null) {
                    return;
                }
                if (component == ActivityHeaderView.Component.RIGHT) {
                    //切换状态
                    String text = (String) ((TextView) mHeaderView.getView(ActivityHeaderView.Component.RIGHT)).getText();
                    // Each branch changes the text and hides one fragment while showing the other
                    // in the shared container, so the flag and the visible fragment flip together.
                    if (getString(R.string.health_data_pattern_curve).equals(text)) {//列表模式，显示为切换到图表模式
                        mHeaderView.setText(ActivityHeaderView.Component.RIGHT, R.string.health_data_pattern_list);
                        getSupportFragmentManager().beginTransaction().hide(dataListFragment).show(chartListFragment).commit();
                    } else {
                        mHeaderView.setText(ActivityHeaderView.Component.RIGHT, R.string.health_data_pattern_curve);
                        getSupportFragmentManager().beginTransaction().hide(chartListFragment).show(dataListFragment).commit();
                    }
                }
            }
        });

        healthDataStatisticListIndicator1.setOnClickListener(this);
        healthDataStatisticListIndicator2.setOnClickListener(this);
        healthDataStatisticListIndicator3.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        String url = null;
        switch (healthDataType) {
            case BMI:
                url = getGeneralUrl("/healthdata/BMIHistory");
                break;
            case TEMPERATURE:
                url = getGeneralUrl("/healthdata/temperatureHistory");
                break;
            case BLOOD_SUGAR:
                url = getGeneralUrl("/healthdata/bloodSugarHistory");
                break;
            case BLOOD_PRESSURE:
                url = getGeneralUrl("/healthdata/bloodPressureHistory");
                break;
            case HEMOGLOBIN:
                url = getGeneralUrl("/healthdata/oxyphoraseHistory");
                break;
            case GLYCOSYLATED_HEMOGLOBIN:
                url = getGeneralUrl("/healthdata/hemoglobinHistory");
                break;
            case DATA_STEP:
                url = getGeneralUrl("/healthdata/stepHistory");
                break;
        }
        try {
            // The patient fid is 3DES-encrypted before posting, and the type parameter carries the
            // selected window's getType value; the response is handled through
            // simpleWrapsRequestCallback.
            call = OkHttpController.getJsonObjectRequest().post()
                    .url(url)
                    .addParams("fid", Encryption.encrypt3DES(String.valueOf(patientInfo.getFid())))
                    .addParams("type", statisticDate.getType())
                    .needDecode(true)
                    .builder()
                    .enqueue(simpleWrapsRequestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, BaseParseResponse baseParseResponse) throws Exception {
        // Parsing runs on the callback's thread; only the fragment work is posted to the UI
        // thread.
        final HealthDataStatisticBean statisticBean = JSON.parseObject(baseParseResponse.getData(), HealthDataStatisticBean.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Refresh path: both fragments take the new bean through the overload with true,
                // and the chart is given the new window before its data, the same order used when
                // it is first created.
                if (dataListFragment != null && chartListFragment != null) {
                    dismissLoadingDialog();
                    dataListFragment.setHealthDataStatisticBean(statisticBean, true);
                    chartListFragment.setStatisticDate(statisticDate);
                    chartListFragment.setHealthDataStatisticBean(statisticBean, true);
                } else {
                    // First load: each fragment is configured before it is added; both go into the
                    // same container and only the list is shown, matching the header's initial
                    // curve text.
                    dataListFragment = new HealthDataStatisticDataListFragment();
                    dataListFragment.setHealthDataType(healthDataType);
                    dataListFragment.setPatientInfo(patientInfo);
                    dataListFragment.setHealthDataStatisticBean(statisticBean);
                    chartListFragment = new HealthDataStatisticChartListFragment();
                    chartListFragment.setHealthDataType(healthDataType);//折线图数据
                    chartListFragment.setStatisticDate(statisticDate);
                    chartListFragment.setHealthDataStatisticBean(statisticBean);
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.health_data_statistic_list_container, dataListFragment)
                            .add(R.id.health_data_statistic_list_container, chartListFragment)
                            .hide(chartListFragment)
                            .show(dataListFragment)
                            .commit();
                    // onDataLoadFinish runs only on this first load; refreshes close the dialog
                    // with dismissLoadingDialog instead.
                    onDataLoadFinish();
                }
            }
        });
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        // After the first load, a failure only rolls back: for example, viewing SevenDay, a click
        // on the ThirtyDay indicator that fails sets statisticDate back to SevenDay and recolors
        // the first indicator. Before the first load, the base class handles the error.
        if (dataListFragment != null && chartListFragment != null) {
            postToast(e.getMessage());
            dismissLoadingDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    /**
                     * 恢复统计时间
                     */
                    statisticDate = cacheStatisticDate;
                    switchIndicatorAndFragment();
                }
            });
        } else {
            super.onError(url, flag, wraps, e);
        }
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] wraps) {
        // Same rollback as onError, with the offline warning as the toast.
        if (dataListFragment != null && chartListFragment != null) {
            postToast(R.string.offline_warn);
            dismissLoadingDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    /**
                     * 恢复统计时间
                     */
                    statisticDate = cacheStatisticDate;
                    switchIndicatorAndFragment();
                }
            });
        } else {
            super.onNetworkError(url, flag, wraps);
        }
    }

    @Override
    public void onClick(View v) {
        // The current window is saved before it changes; clicking the already selected indicator
        // still saves it and reloads.
        cacheStatisticDate = statisticDate;
        switch (v.getId()) {
            case R.id.health_data_statistic_list_indicator1:
                statisticDate = StatisticDate.SevenDay;
                break;
            case R.id.health_data_statistic_list_indicator2:
                statisticDate = StatisticDate.ThirtyDay;
                break;
            case R.id.health_data_statistic_list_indicator3:
                statisticDate = StatisticDate.NinetyDay;
                break;
        }
        // The indicators are recolored at once, before any response, which is why both error
        // handlers must reset statisticDate and recolor again.
        switchIndicatorAndFragment();
        showLoadingDialog(R.string.loading_tip);
        loadData();
    }

    private void switchIndicatorAndFragment() {
        // Exactly one indicator gets selectColor: the one whose window equals statisticDate.
        healthDataStatisticListIndicator1.setTextColor(statisticDate == StatisticDate.SevenDay ? selectColor : unSelectColor);
        healthDataStatisticListIndicator2.setTextColor(statisticDate == StatisticDate.ThirtyDay ? selectColor : unSelectColor);
        healthDataStatisticListIndicator3.setTextColor(statisticDate == StatisticDate.NinetyDay ? selectColor : unSelectColor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list fragment gets the result forwarded only once it exists, that is, after the
        // first successful load.
        if (dataListFragment != null) {
            dataListFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK && requestCode == REPORT_DETAIL_REQUEST_CODE) {
            setResult(RESULT_OK);
        }
    }
}
