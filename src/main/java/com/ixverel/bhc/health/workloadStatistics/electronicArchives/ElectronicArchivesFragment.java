/*
 * A fragment inside a workload statistics screen that shows electronic archive statistics: summary
 * counts bound through data binding, a two-column grid of resident tags, and a line chart of
 * archive counts over a month or year range. The first full load is fetched lazily through the
 * ViewModel's first observable, and its success handler fills the shared label/value lists, the
 * tag list and the picker bounds. The Year/Month toggles and the start/end time pickers then
 * request date-range data through the second observable, which rebuilds the same lists and redraws
 * the chart. The mode flag, the text format, the stored start/end year and month, and the last
 * picked dates are shared by the toggles, the picker and the chart code, so all of them must stay
 * in step.
 */
package com.ixverel.bhc.health.workloadStatistics.electronicArchives;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.ElectronicArchivesBean;
import com.ixverel.bhc.health.bean.ElectronicArchivesDateBean;
import com.ixverel.bhc.health.bean.ManagerResidentBean;
import com.ixverel.bhc.health.databinding.FragmentElectronicArchivesBinding;
import com.ixverel.bhc.health.widget.PopupWindowUtils;
import com.ixverel.bhc.health.workloadStatistics.WorkloadStatisticsActivity;
import com.ixverel.bhc.health.workloadStatistics.managerSurvey.ResidentManagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * desc:电子档案
 */
public class ElectronicArchivesFragment extends BaseBindingFragment<FragmentElectronicArchivesBinding> implements OnChartValueSelectedListener {
    /**
     * Scoped to this fragment in initData, so it must exist before initListener subscribes to its
     * two observables.
     */
    private ElectronicArchivesViewModel mViewModel;
    /**
     * Three flags gate the lazy first load: the view exists, the page is visible, and the load has
     * not yet been started.
     */
    private boolean isVisibleToUser;
    private boolean isViewCreated;
    private boolean isDataLoaded;
    /**
     * Scope values passed to every request; setUserVisibleHint replaces them with the activity's
     * static values, so whichever of it or initData runs later wins for the type.
     */
    private String authRangeType="";
    private String authRangeCode="";
    private ResidentManagerAdapter residentManagerAdapter;
    /**
     * This same list instance is handed to the adapter in initViews, so setUIData refills it in
     * place instead of replacing it.
     */
    private List<ManagerResidentBean> managerResidentList;
    /**
     * When true, the chart, picker and requests work per year (dimension 3); when false, per month
     * (dimension 2).
     */
    private boolean showYear = false;//是否显示年
    private String format = "yyyy-MM";//时间选择器文本格式
    /**
     * Help texts for the two question-mark icons, taken from sumCnt entries 1 and 3; they stay
     * empty until a response carries at least four entries.
     */
    private String note1 = "";
    private String note2 = "";
    /**
     * xList and yList are parallel: index i holds the label and the count of the i-th chart point,
     * and both are rebuilt together.
     */
    private List<String> xList;//折线图x轴
    private List<Integer> yList;//折线图y轴
    /**
     * Millisecond bounds from the full response; they limit the picker's selectable range.
     */
    private long pickerStartDate; //时间选择器起始点
    private long pickerEndDate; //时间选择器结束点
    //开始、结束时间
    private int startTimeYear,startTimeMonth,endTimeYear,endTimeMonth;
    /**
     * Last dates chosen in each picker, null until the first pick; each one narrows the other
     * picker's range.
     */
    private Date startSelectDate,endSelectDate; //时间选择器当前时间

    /**
     * Creates the lists once, so the adapter and later refills can keep sharing the same
     * instances.
     */
    public ElectronicArchivesFragment() {
        xList=new ArrayList<>();
        yList=new ArrayList<>();
        managerResidentList=new ArrayList<>();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Marks the view as ready, then tries the gated load in case the page is already visible.
        super.onActivityCreated(savedInstanceState);
        isViewCreated=true;
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser=isVisibleToUser;
        this.authRangeType=WorkloadStatisticsActivity.mAuthRangeType;
        this.authRangeCode=WorkloadStatisticsActivity.mAuthRangeCode;
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_electronic_archives;
    }

    @Override
    public void initData() {
        // Reads the scope type from the arguments; setUserVisibleHint can still overwrite it later
        // with the activity's static value.
        Bundle bundle;
        if ((bundle=getArguments())!=null){
            authRangeType=bundle.getString("key_statistics_type");
        }
        mViewModel = ViewModelProviders.of(this).get(ElectronicArchivesViewModel.class);
    }

    @Override
    public void initListener() {
        // Full-statistics stream: success binds the bean, fills lists and chart, and swaps the
        // placeholder for content; failure shows the fail view with the server message.
        mViewModel.observe1(this, new BaseObserver<ElectronicArchivesBean>() {
            @Override
            public void onSuccess(ElectronicArchivesBean electronicArchivesBean) {
                mBinding.setData(electronicArchivesBean);
                setUIData(electronicArchivesBean);
                mHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                mHolderView.setErrorMsg(responseInfo.getMessage());
                mHolderView.showFailView();
            }
        });
        // Date-range stream: only the chart and the total count change, so a failure shows a toast
        // and leaves the current content on screen.
        mViewModel.observe2(this, new BaseObserver<ElectronicArchivesDateBean>() {
            @Override
            public void onSuccess(ElectronicArchivesDateBean electronicArchivesDateBean) {
                updateLineDate(electronicArchivesDateBean);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                BHCToastUtils.popUpToast(responseInfo.getMessage());
            }
        });
        mBinding.ivQuestionMark1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowUtils.showPopupWindow(mBinding.ivQuestionMark1,getContext(),note1);
            }
        });
        mBinding.ivQuestionMark2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowUtils.showPopupWindow(mBinding.ivQuestionMark2,getContext(),note2);
            }
        });
        // Switches to year mode only when it is not already active, restyles both tabs, shows the
        // stored years and requests data per year (dimension 3).
        mBinding.tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!showYear){
                    showYear = true;
                    format="yyyy";
                    mBinding.tvYear.setBackground(BHCContextCompat.getDrawable(R.drawable.drawable_solid_blue_radius3));
                    mBinding.tvYear.setTextColor(BHCContextCompat.getColor(R.color.white));
                    mBinding.tvMonth.setBackground(null);
                    mBinding.tvMonth.setTextColor(BHCContextCompat.getColor(R.color.color_5770e6));
                    mBinding.tvStartTime.setText(String.valueOf(startTimeYear));
                    mBinding.tvEndTime.setText(String.valueOf(endTimeYear));
                    byDateRequestData(3,String.valueOf(startTimeYear),String.valueOf(endTimeYear));
                }
            }
        });
        // Switches back to month mode only when year mode is active. Months are zero-padded, so a
        // stored start of year Y and month 3 shows "Y-03", matching the "yyyy-MM" format.
        mBinding.tvMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showYear){
                    showYear = false;
                    format="yyyy-MM";
                    mBinding.tvYear.setBackground(null);
                    mBinding.tvYear.setTextColor(BHCContextCompat.getColor(R.color.color_5770e6));
                    mBinding.tvMonth.setBackground(BHCContextCompat.getDrawable(R.drawable.drawable_solid_blue_radius3));
                    mBinding.tvMonth.setTextColor(BHCContextCompat.getColor(R.color.white));
                    String startTime=startTimeMonth<10?(startTimeYear+"-0"+startTimeMonth):(startTimeYear+"-"+startTimeMonth);
                    String endTime=endTimeMonth<10?(endTimeYear+"-0"+endTimeMonth):(endTimeYear+"-"+endTimeMonth);
                    mBinding.tvStartTime.setText(startTime);
                    mBinding.tvEndTime.setText(endTime);
                    byDateRequestData(2,startTime,endTime);
                }
            }
        });
        mBinding.tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(0);
            }
        });
        mBinding.tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(1);
            }
        });
    }

    @Override
    public void initViews() {
        // Two columns for the resident tag grid; nested scrolling is turned off for this list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mBinding.rvResidentManager.setLayoutManager(gridLayoutManager);
        residentManagerAdapter = new ResidentManagerAdapter(getContext(), managerResidentList);
        mBinding.rvResidentManager.setAdapter(residentManagerAdapter);
        mBinding.rvResidentManager.setNestedScrollingEnabled(false);
        // Chart behaviour and legend are configured once here; axes and data are set again on
        // every data update.
        setChartProperties();
        setChartLegend();
    }

    @Override
    public void onReload() {
        mHolderView.showLoadingView();
        mViewModel.getElectronicArchivesData(authRangeType,authRangeCode);
    }

    /**
     * Starts the first load only when the view is created, the page is visible and nothing has
     * been loaded yet; isDataLoaded is never cleared, so later visibility changes do not refetch.
     */
    private void requestData(){
        if (isViewCreated && isVisibleToUser && !isDataLoaded){
            mHolderView.showLoadingView();
            mViewModel.getElectronicArchivesData(authRangeType,authRangeCode);
            isDataLoaded=true;
        }
    }

    /**
     * dimension is 2 in month mode and 3 in year mode; start and end are strings in the current
     * display format.
     */
    private void byDateRequestData(int dimension,String startTime,String endTime){
        mViewModel.getElectronicArchivesDate(authRangeType,authRangeCode,dimension,startTime,endTime);
    }

    @SuppressLint("SetTextI18n")
    private void setUIData(ElectronicArchivesBean electronicArchivesBean){
        // Casts the host to WorkloadStatisticsActivity, so this fragment only works inside that
        // activity.
        if (getActivity()!=null){
            ((WorkloadStatisticsActivity)getActivity()).setBHCTitle(electronicArchivesBean.title);
        }
        // Saves the server's range bounds for showTimePicker; they are the outer limits of both
        // pickers.
        pickerStartDate=electronicArchivesBean.startDate;
        pickerEndDate=electronicArchivesBean.endDate;
        // Entries 1 and 3 are read, so the list needs at least four entries; otherwise the
        // previous notes are kept.
        if (electronicArchivesBean.sumCnt.list!=null && electronicArchivesBean.sumCnt.list.size()>3){
            note1=electronicArchivesBean.sumCnt.list.get(1).note;
            note2=electronicArchivesBean.sumCnt.list.get(3).note;
        }
        // Flattens the nested tag lists row by row into the adapter's list, then notifies the
        // adapter once after the whole refill.
        if (electronicArchivesBean.archivePopulationTagCnt.list !=null && electronicArchivesBean.archivePopulationTagCnt.list.size()>0){
            managerResidentList.clear();
            for (int i =0;i<electronicArchivesBean.archivePopulationTagCnt.list.size();i++){
                for(int j=0;j<electronicArchivesBean.archivePopulationTagCnt.list.get(i).size();j++){
                    ManagerResidentBean bean = new ManagerResidentBean();
                    bean.title = electronicArchivesBean.archivePopulationTagCnt.list.get(i).get(j).title;
                    bean.value = electronicArchivesBean.archivePopulationTagCnt.list.get(i).get(j).value;
                    bean.type = electronicArchivesBean.archivePopulationTagCnt.list.get(i).get(j).type;
                    bean.point = electronicArchivesBean.archivePopulationTagCnt.list.get(i).get(j).point;
                    bean.note = electronicArchivesBean.archivePopulationTagCnt.list.get(i).get(j).note;
                    managerResidentList.add(bean);
                }
            }
            residentManagerAdapter.notifyDataSetChanged();
        }
        // Initial chart labels are always "N月"; the range shown in the text fields comes from the
        // first and last points, so the list must be in time order.
        if (electronicArchivesBean.chart.lineChart!=null && electronicArchivesBean.chart.lineChart.size()!=0){
            xList.clear();
            yList.clear();
            for (int i=0;i<electronicArchivesBean.chart.lineChart.size();i++){
                xList.add(String.valueOf(electronicArchivesBean.chart.lineChart.get(i).month).concat("月"));
                yList.add(electronicArchivesBean.chart.lineChart.get(i).archiveCnt);
            }
            // Years arrive as strings and are converted; months are used as ints directly.
            startTimeYear= BHCNumberConvertUtils.String2Int(electronicArchivesBean.chart.lineChart.get(0).year);
            startTimeMonth=electronicArchivesBean.chart.lineChart.get(0).month;
            endTimeYear= BHCNumberConvertUtils.String2Int(electronicArchivesBean.chart.lineChart.get(electronicArchivesBean.chart.lineChart.size()-1).year);
            endTimeMonth=electronicArchivesBean.chart.lineChart.get(electronicArchivesBean.chart.lineChart.size()-1).month;
            // Pads one-digit months so the text matches the "yyyy-MM" picker format.
            if (startTimeMonth<10){
                mBinding.tvStartTime.setText(startTimeYear+"-0"+startTimeMonth);
            }else {
                mBinding.tvStartTime.setText(startTimeYear+"-"+startTimeMonth);
            }
            if (endTimeMonth<10){
                mBinding.tvEndTime.setText(endTimeYear+"-0"+endTimeMonth);
            }else {
                mBinding.tvEndTime.setText(endTimeYear+"-"+endTimeMonth);
            }
        }
        // Runs even when the response has no line data, so the previous lists are drawn again.
        setChartXYAxis();
        setChartData(xList,yList);
    }

    /**
     * startOrEnd is 0 for the start picker and 1 for the end picker. Each picker opens on its last
     * pick, or on the current time, and is bounded so that start cannot go past the chosen end and
     * end cannot go before the chosen start.
     */
    private void showTimePicker(int startOrEnd) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        if (startOrEnd == 0) {
            if (startSelectDate != null) {
                selectedDate.setTime(startSelectDate);
            }
            // Calendar.set(year, MM, 0) uses the 1-based month as a 0-based index with day 0,
            // which a lenient Calendar rolls back. For example, MM of 03 becomes index 3 (April),
            // day 0, which gives the last day of March.
            startDate.set(BHCNumberConvertUtils.String2Int(BHCDateTimeUtils.millisecond2TimeString(pickerStartDate, "yyyy")),
                    BHCNumberConvertUtils.String2Int(BHCDateTimeUtils.millisecond2TimeString(pickerStartDate, "MM")), 0);
            if (endSelectDate != null) {
                // If an end has already been picked, the start picker's upper bound is that end;
                // otherwise it is the server's end bound.
                endDate.set(BHCNumberConvertUtils.String2Int(BHCDateTimeUtils.dateToTimeString(endSelectDate, "yyyy")),
                        BHCNumberConvertUtils.String2Int(BHCDateTimeUtils.dateToTimeString(endSelectDate, "MM")), 0);
            } else {
                endDate.set(BHCNumberConvertUtils.String2Int(BHCDateTimeUtils.millisecond2TimeString(pickerEndDate, "yyyy")),
                        BHCNumberConvertUtils.String2Int(BHCDateTimeUtils.millisecond2TimeString(pickerEndDate, "MM")), 0);
            }
        } else if (startOrEnd == 1) {
            if (endSelectDate != null) {
                selectedDate.setTime(endSelectDate);
            }
            // The end picker always stops at the server's end bound, and its lower bound is the
            // picked start when there is one.
            endDate.set(BHCNumberConvertUtils.String2Int(BHCDateTimeUtils.millisecond2TimeString(pickerEndDate, "yyyy")),
                    BHCNumberConvertUtils.String2Int(BHCDateTimeUtils.millisecond2TimeString(pickerEndDate, "MM")), 0);
            if (startSelectDate != null) {
                startDate.set(BHCNumberConvertUtils.String2Int(BHCDateTimeUtils.dateToTimeString(startSelectDate, "yyyy")),
                        BHCNumberConvertUtils.String2Int(BHCDateTimeUtils.dateToTimeString(startSelectDate, "MM")), 0);
            } else {
                startDate.set(BHCNumberConvertUtils.String2Int(BHCDateTimeUtils.millisecond2TimeString(pickerStartDate, "yyyy")),
                        BHCNumberConvertUtils.String2Int(BHCDateTimeUtils.millisecond2TimeString(pickerStartDate, "MM")), 0);
            }
        }
        // The chosen date updates the stored year and month and the text field in the current
        // format; the request is then sent using both text fields.
        new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //0起始时间，1结束时间
                if (startOrEnd == 0) {
                    startSelectDate = date;
                    startTimeYear= BHCNumberConvertUtils.String2Int(BHCDateTimeUtils.dateToTimeString(date,"yyyy"));
                    startTimeMonth= BHCNumberConvertUtils.String2Int(BHCDateTimeUtils.dateToTimeString(date,"MM"));
                    mBinding.tvStartTime.setText(BHCDateTimeUtils.dateToTimeString(date, format));
                } else if (startOrEnd == 1) {
                    endSelectDate = date;
                    endTimeYear= BHCNumberConvertUtils.String2Int(BHCDateTimeUtils.dateToTimeString(date,"yyyy"));
                    endTimeMonth= BHCNumberConvertUtils.String2Int(BHCDateTimeUtils.dateToTimeString(date,"MM"));
                    mBinding.tvEndTime.setText(BHCDateTimeUtils.dateToTimeString(date, format));
                }

                // In year mode the months are forced to 1 and 12, so switching back to month mode
                // shows whole years, for example Y-01 to Y-12.
                if (showYear){
                    startTimeMonth=1;
                    endTimeMonth=12;
                    // Only the years are compared in year mode; an inverted range shows a toast
                    // and sends no request, while the text field keeps the invalid pick.
                    if (startTimeYear<=endTimeYear){
                        //请求按年
                        byDateRequestData(3,mBinding.tvStartTime.getText().toString(),mBinding.tvEndTime.getText().toString());
                    }else {
                        BHCToastUtils.popUpToast("请选择正确的时间区间");
                    }
                }else {
                    // In month mode a same-year range needs start month ≤ end month, and any later
                    // end year is valid.
                    if (endTimeYear == startTimeYear){
                        if (startTimeMonth<=endTimeMonth){
                            //请求按月(同年）
                            byDateRequestData(2,mBinding.tvStartTime.getText().toString(),mBinding.tvEndTime.getText().toString());
                        }else {
                            BHCToastUtils.popUpToast("请选择正确的时间区间");
                        }

                    }else if(endTimeYear > startTimeYear){
                        //请求按月(不同年）
                        byDateRequestData(2,mBinding.tvStartTime.getText().toString(),mBinding.tvEndTime.getText().toString());
                    }else{
                        BHCToastUtils.popUpToast("请选择正确的时间区间");
                    }
                }
            }
        }).setType(new boolean[]{true, !(showYear), false, false, false, false})
                .setCancelText(BHCContextCompat.getString(R.string.bhc_cm_cancel))
                .setSubmitText(BHCContextCompat.getString(R.string.bhc_cm_finish))
                .setContentTextSize(16)
                .isCyclic(false)
                .setOutSideCancelable(false)
                .setTitleColor(BHCContextCompat.getColor(R.color.color_333333))
                .setSubmitColor(BHCContextCompat.getColor(R.color.white))
                .setCancelColor(BHCContextCompat.getColor(R.color.white))
                .setTitleBgColor(BHCContextCompat.getColor(R.color.app_color))
                .setDate(selectedDate).setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build().show();
    }

    /**
     * Updates the total count, then rebuilds the labels and counts from the range response; an
     * empty response leaves the previous lists in place, and they are drawn again.
     */
    private void updateLineDate(ElectronicArchivesDateBean electronicArchivesDateBean) {
        mBinding.tvArchiveSumCnt.setText(electronicArchivesDateBean.archiveSumCnt);
        if (electronicArchivesDateBean.lineChart!=null && electronicArchivesDateBean.lineChart.size()>0){
            // Clears the entries of the existing chart data before the lists are rebuilt;
            // setChartData then puts the new values into the same dataset.
            mBinding.chart.getLineData().clearValues();
            xList.clear();
            yList.clear();
            for (int i=0;i<electronicArchivesDateBean.lineChart.size();i++){
                if (showYear){
                    // Year-mode labels are "Y年".
                    xList.add(String.valueOf(electronicArchivesDateBean.lineChart.get(i).year).concat("年"));
                    yList.add(electronicArchivesDateBean.lineChart.get(i).archiveCnt);
                }else {
                    // A month equal to "1" gets its year on a second line after "\n", which
                    // CustomXAxisRenderer draws below the month, marking where each year starts.
                    if ("1".equals(electronicArchivesDateBean.lineChart.get(i).month)){
                        xList.add(String.valueOf(electronicArchivesDateBean.lineChart.get(i).month).concat("月\n").concat(electronicArchivesDateBean.lineChart.get(i).year));
                    }else {
                        xList.add(String.valueOf(electronicArchivesDateBean.lineChart.get(i).month).concat("月"));
                    }
                    yList.add(electronicArchivesDateBean.lineChart.get(i).archiveCnt);
                }
            }
        }
        setChartXYAxis();
        setChartData(xList,yList);
    }

    private void setChartProperties() {
        // The description is disabled and then removed, so no text is drawn in the corner.
        mBinding.chart.getDescription().setEnabled(false);
        mBinding.chart.setDrawBorders(false);
        //去掉右下角描述
        mBinding.chart.setDescription(null);
        // 不能缩放
        mBinding.chart.setScaleXEnabled(false);
        mBinding.chart.setScaleYEnabled(false);
        //设置是否可以触摸
        mBinding.chart.setTouchEnabled(true);
        // Touch stays on, so highlighting and dragging work while scaling is blocked on both axes.
        mBinding.chart.setOnChartValueSelectedListener(this);
        //动画
        mBinding.chart.animateXY(1000, 1000, Easing.EasingOption.EaseInSine, Easing.EasingOption.EaseInSine);
    }

    private void setChartLegend() {
        Legend l = mBinding.chart.getLegend();
        // Form NONE hides the colour marker; the dataset has a null label, so the legend has
        // little to show.
        l.setForm(Legend.LegendForm.NONE);
        l.setTextSize(12f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
    }

    /**
     * Runs on every data update because the label count depends on the current xList size.
     */
    private void setChartXYAxis() {
        //设置X轴
        XAxis xAxis= mBinding.chart.getXAxis();
        xAxis.setTextColor(BHCContextCompat.getColor(R.color.color_333333));
        xAxis.setTextSize(12f);
        // With granularity 1 and a minimum of 0, labels fall on the integer x values 0..n-1 that
        // setChartData uses as indices.
        xAxis.setAxisMinimum(0f);
        //设置X轴线
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //这个地方需要设置颗粒度
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(xList.size(), false);
        // Installs the two-line label renderer; a new one is created on every call.
        mBinding.chart.setXAxisRenderer(new CustomXAxisRenderer(
                mBinding.chart.getViewPortHandler(), mBinding.chart.getXAxis(),
                mBinding.chart.getTransformer(YAxis.AxisDependency.LEFT)));
        //隐藏左右两侧的Y轴
        mBinding.chart.getAxisRight().setEnabled(false);
        mBinding.chart.getAxisLeft().setEnabled(false);
    }

    /**
     * Each point's x is its list index and its y is the count at that index, so yList must be at
     * least as long as xList. IndexAxisValueFormatter maps index i back to xList[i].
     */
    private void setChartData(List<String> xList, List<Integer> yList) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < xList.size(); i++) {
            Entry entry = new Entry(i, yList.get(i));
            values.add(entry);
        }
        LineDataSet lineDataSet;
        // After the first call, the existing dataset is reused and only its values and labels
        // change, so the styling below is applied only once.
        if (mBinding.chart.getData() != null && mBinding.chart.getData().getDataSetCount() > 0) {
            lineDataSet = (LineDataSet) mBinding.chart.getData().getDataSetByIndex(0);
            lineDataSet.setValues(values);
            mBinding.chart.getXAxis().setLabelCount(xList.size(), false);
            mBinding.chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xList));
            mBinding.chart.getData().notifyDataChanged();
            mBinding.chart.notifyDataSetChanged();
        } else {
            mBinding.chart.getXAxis().setLabelCount(xList.size(), false);
            mBinding.chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xList));
            // The null label means the dataset has no legend text.
            lineDataSet = new LineDataSet(values, null);
            lineDataSet.setColor(BHCContextCompat.getColor(R.color.color_5770e6));
            lineDataSet.setDrawCircles(true);
            lineDataSet.setCircleRadius(3.5f);
            lineDataSet.setCircleColor(BHCContextCompat.getColor(R.color.white));
            lineDataSet.setCircleHoleRadius(3f);
            lineDataSet.setCircleColorHole(BHCContextCompat.getColor(R.color.color_5770e6));
            lineDataSet.setLineWidth(1f);
            //设置是否显示竖向指示线
            lineDataSet.setDrawVerticalHighlightIndicator(true);
            lineDataSet.setValues(values);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(BHCContextCompat.getDrawable(R.drawable.drawable_fade_blue_chart));
            //关闭横向指示线
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            // 设置指示线为虚线
            lineDataSet.enableDashedHighlightLine(10f, 5f, 0f);
            // 指示线的颜色
            lineDataSet.setHighlightEnabled(true);
            lineDataSet.setHighLightColor(BHCContextCompat.getColor(R.color.color_5770e6));

            // Values are drawn as text above each point, in the line colour at size 12.
            LineData lineData = new LineData(lineDataSet);
            lineData.setValueTextColor(BHCContextCompat.getColor(R.color.color_5770e6));
            // 是否绘制数据
            lineData.setDrawValues(true);
            //文字大小
            lineData.setValueTextSize(12);
            mBinding.chart.setData(lineData);
        }
        // Resets any earlier zoom, so the zoom below is applied from scratch instead of stacking
        // on the last one.
        mBinding.chart.fitScreen();
        // More than five points triggers zooming. Year mode doubles the horizontal scale. Month
        // mode shows at most six x units at a time, so for example twelve months show about half
        // and the rest is reached by dragging.
        if (xList.size() > 5) {
            if (showYear) {
                mBinding.chart.zoom(2f,0f, 0, 0);
            } else {
                mBinding.chart.setVisibleXRangeMaximum(6f);
            }
        }else {
            mBinding.chart.fitScreen();
        }
        mBinding.chart.invalidate();
    }

    public class CustomXAxisRenderer extends XAxisRenderer {

        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String label, float x, float y, MPPointF anchor, float angleDegrees) {
            // Labels containing "\n" draw the first part at the normal position and the second one
            // text height lower; only the first two parts are drawn.
            String[] split = label.split("\n");
            if (split.length>1){
                Utils.drawXAxisValue(c, split[0], x, y, this.mAxisLabelPaint,anchor, angleDegrees);
                Utils.drawXAxisValue(c, split[1], x, y+this.mAxisLabelPaint.getTextSize(), this.mAxisLabelPaint,anchor, angleDegrees);
            }else {
                Utils.drawXAxisValue(c, split[0], x, y, this.mAxisLabelPaint,anchor, angleDegrees);
            }
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
