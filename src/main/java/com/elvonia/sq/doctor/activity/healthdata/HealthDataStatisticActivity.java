/*
 * Shows a patient's health summary as five line charts (blood sugar, blood pressure, heart rate,
 * glycated hemoglobin and steps) and opens a detail screen for whichever chart is tapped. Each
 * onResume zeroes the step totals and posts a "homeIndex" request, and onSuccess routes each reply
 * by its flag. For a status of 1, parseData fills the per-metric label and entry lists and
 * HealthDataStatus records, then on the UI thread calls setUI and posts the "today" step request,
 * so steps load only after the summary reply. For any other status, reset() redraws empty charts
 * and the step request is still made. Patient ids from the launch extras go into both requests and
 * into the bundle for the detail screens.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.bean.HealthDataStatus;
import com.elvonia.sq.doctor.bean.StepInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.ixverel.bhc.base.ahwidget.ReboundScrollView;
import com.elvonia.sq.doctor.widget.chartview.LineChartView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ErrorViewEventListener so the error view's retry reaches onRetryRequest, and
 * OnClickListener so all five charts share one click handler.
 */
public class HealthDataStatisticActivity
	extends BaseFragmentActivity implements View.OnClickListener , ErrorView.ErrorViewEventListener
{
	private LineChartView mLineChartSugar;//血糖
	private LineChartView mLineChartPresure;//血压
	private LineChartView mLineChartHeart;//心率
	private LineChartView mLineChartCruorin;//糖化血红蛋白
	private LineChartView mLineChartStep;//记步

	private String mNoDataToday;//暂无今日数据
	private ReboundScrollView mReScrollView;
	/**
	 * Rebuilt as new instances on every parseData call, so a section missing from the reply leaves
	 * a fresh record rather than the previous one; setUI reads the four measurement records.
	 */
	private HealthDataStatus mRecordSugar;
	private HealthDataStatus mRecordPresure;
	private HealthDataStatus mRecordHeart;
	private HealthDataStatus mRecordCruorin;
	private HealthDataStatus mRecordStep;
	/**
	 * Copied from the launch extras; each stays 0 or null when its key is absent, and all of them
	 * are forwarded to requests and detail screens.
	 */
	private int uid;
	private int fid;
	private String realname;
	private int signTag;
	private int problemId;
	/**
	 * Running maximum and sum of step counts from the "today" reply; parseStepTodayData only adds
	 * to them, so onResume zeroes both before each reload.
	 */
	private int mMaxValue = 0;
	private int mTotalValue = 0;

	/**
	 * Each metric keeps a label list for the x axis and an entry list whose x positions line up
	 * with slots in that label list.
	 */
	private ArrayList<String> bloodSugarXVals = new ArrayList<>();
	private ArrayList<Entry> bloodSugarYVals = new ArrayList<>();

	private ArrayList<String> bloodPresureXVals = new ArrayList<>();
	/**
	 * Systolic and diastolic series share one label list and receive matching x positions for each
	 * reading.
	 */
	private ArrayList<Entry> bloodPresureSbpVals = new ArrayList<>();
	private ArrayList<Entry> bloodPresureDbpVals = new ArrayList<>();

	//心率
	private ArrayList<String> heartXVals = new ArrayList<>();
	private ArrayList<Entry> heartYVals = new ArrayList<>();

	//糖化血红蛋白
	private ArrayList<String> cruorinXVals = new ArrayList<>();
	private ArrayList<Entry> cruorinYVals = new ArrayList<>();

	//记步
	private ArrayList<String> stepXVals = new ArrayList<>();
	private ArrayList<Entry> stepYVals = new ArrayList<>();

	/**
	 * Shown as each chart's current value; parseData takes it from the node at index 0 of each
	 * section.
	 */
	private float todaySugar;
	private float todaySbp,todayDbp;
	private float todayHeart;
	private float todayCruorin;
	private float todayStep;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Loaded once and reused as the empty-chart text for every chart.
        mNoDataToday = getResources().getString(R.string.no_data_input_today);
		Bundle bundle = getIntent().getExtras();
		// Each extra is read only when its key is present, and a null bundle skips all of them.
		if (bundle != null && bundle.containsKey("patientuid")) {
			uid = bundle.getInt("patientuid");
		}
		if (bundle != null && bundle.containsKey("patientFid")) {
			fid = bundle.getInt("patientFid");
		}
		if (bundle != null && bundle.containsKey("patientname")) {
			realname = bundle.getString("patientname");
		}
		if (bundle != null && bundle.containsKey("patientSign")) {
			signTag = bundle.getInt("patientSign");
		}
		if (bundle!=null && bundle.containsKey("problem_id")){
			problemId = bundle.getInt("problem_id");
		}

		// initView calls reset(), which configures the chart views, so the layout must be inflated
		// before it and before setListener binds listeners to those views.
		setContentView(R.layout.activity_health_data_statistic);
		initView();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Zeroed here because parseStepTodayData accumulates into these fields instead of
		// assigning them.
		mTotalValue = 0;
		mMaxValue = 0;
		requestData();
	}


	/**
	 * Sends uid only when it is nonzero and never sends fid, unlike requestData; the "today" flag
	 * routes the reply in onSuccess and onError.
	 */
	private void requestTodayStepData(){
	    BaseRequest request = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/stepcounter/today/")).flag("today");
	    if (uid != 0) {
            request.addParams("uid", String.valueOf(uid));
        }
	    request.addParams("sign",String.valueOf(signTag));
	    request.addParams("qid",String.valueOf(problemId));
		call = request.builder().enqueue(simpleWrapsRequestCallback);
		addCall(call);
    }

    /**
     * Restores the empty step chart: the entry list is cleared and the nine labels are a blank,
     * 00:00 to 24:00 in 4-hour steps, then another blank.
     */
    private void resetStepToday(){
	    stepXVals.clear();
	    stepYVals.clear();
	    // Adding at index size() appends, so the labels keep the order written here.
	    stepXVals.add(stepXVals.size(),"");
        stepXVals.add(stepXVals.size(),"00:00");
        stepXVals.add(stepXVals.size(),"04:00");
        stepXVals.add(stepXVals.size(),"08:00");
        stepXVals.add(stepXVals.size(),"12:00");
        stepXVals.add(stepXVals.size(),"16:00");
        stepXVals.add(stepXVals.size(),"20:00");
        stepXVals.add(stepXVals.size(),"24:00");
        stepXVals.add(stepXVals.size(),"");

        mLineChartStep.setNoDatatDesc(mNoDataToday);
		mLineChartStep.setUpChart("记步", stepXVals,null, mNoDataToday, 0, 0);
		mLineChartStep.setTime("今日" + DateTimeUtils.getTime_HH_MM(System.currentTimeMillis()));
    }

    /**
     * Turns the day's step records into chart entries by hour. The label loop appends 25 labels,
     * where multiples of 4 get text and all others are blank, and then one trailing blank, for 26
     * in total. Each record becomes an entry at its hour offset, and the series is bracketed by
     * zero entries at x 0 and at x 25.
     */
    private void parseStepTodayData(JSONArray data) throws JSONException {
        int dataLength = data.length();
        List<StepInfo> mStepNumberList = new ArrayList<>();
        stepYVals.clear();
        // Leading zero anchor at x 0; the matching closing anchor is added after the loop at
        // stepXVals.size() - 1.
        stepYVals.add(new Entry(stepYVals.size(), 0));
        //X轴标签
        stepXVals.clear();
        for(int j = 0; j <= 24; j++){
            if(j % 4 == 0){
                // Pads single digits, so j = 4 gives "04:00" while j = 16 gives "16:00"; the loop
                // only reaches this branch for 0, 4 and 8.
                if(j < 10){
                    stepXVals.add(j, "0" + j + ":00");
                } else {
                    stepXVals.add(j, j + ":00");
                }
            } else {
                stepXVals.add(j, "");
            }
        }
        stepXVals.add(stepXVals.size(),"");
        for (int i = 0; i < dataLength; i++){
            JSONObject tempJson = data.getJSONObject(i);
            StepInfo mStepInfo = new StepInfo();
            mStepInfo.setUid(tempJson.getString("uid"));
            // stepnumber arrives as a string and is parsed with Integer.parseInt, so non-numeric
            // text throws NumberFormatException rather than JSONException.
            mStepInfo.setStepNumber(Integer.parseInt(tempJson.getString("stepnumber")));
            mStepInfo.setDateLine(tempJson.getString("dateline"));
            mStepInfo.setOriginTime(tempJson.getString("origintime"));
            mStepInfo.setDatatype(1);
            mStepNumberList.add(mStepInfo);
            // y轴值
            long curTime = Long.parseLong(tempJson.getString("dateline"));
            long originTime = Long.parseLong(tempJson.getString("origintime"));
            int pos;
            // The maximum and the total run across all records of the reply; the maximum later
            // becomes the limit line and the chart's top argument.
            if (mStepInfo.getStepNumber() > mMaxValue){
                mMaxValue = mStepInfo.getStepNumber();
            }
            mTotalValue += mStepInfo.getStepNumber();
            long tempTime;
            // origintime is in seconds and is scaled to milliseconds for millionsToDate;
            // converting its yyyy-MM-dd string back gives the day base that is subtracted from
            // dateline.
            String time = DateTimeUtils.millionsToDate(originTime*1000);
            tempTime = DateTimeUtils.tranTimeToMillis(time, "yyyy-MM-dd");

            //Y轴DATA,每1小时的值
            pos = (int)((curTime - tempTime)/3600);

            stepYVals.add(new Entry(pos, mStepInfo.getStepNumber()));
        }
        stepYVals.add(new Entry(stepXVals.size() - 1, 0));
	    // Chart updates are wrapped in runOnUiThread, as every other view change in the reply
	    // handlers is.
	    HealthDataStatisticActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLineChartStep.clear();
                mLineChartStep.addData("记步", stepYVals, Color.argb(255,75,124,220));
                // mTotalValue / 2 is integer division, so a total of 9001 passes 4500.
                mLineChartStep.setUpChart("记步", stepXVals,null, "暂无数据", mTotalValue/2, mMaxValue);
                mLineChartStep.setValue(mTotalValue + "步");
                mLineChartStep.setTime("今日" + DateTimeUtils.getTime_HH_MM(System.currentTimeMillis()));
                mLineChartStep.setLimitLines(mMaxValue, "");
            }
        });
    }


	/**
	 * Hides the content and shows the loading view until a reply arrives. uid wins over fid, so at
	 * most one of them is sent.
	 */
	private void requestData() {
		mReScrollView.setVisibility(View.GONE);
		errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
		BaseRequest request = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/bloodsugarer/homeindex/")).flag("homeIndex");
		if (uid != 0) {
			request.addParams("uid", String.valueOf(uid));
		} else if (fid != 0) {
			request.addParams("fid", String.valueOf(fid));
		}
        request.addParams("sign",String.valueOf(signTag));
		request.addParams("qid",String.valueOf(problemId));
		call = request.builder().enqueue(simpleWrapsRequestCallback);
		addCall(call);
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
		super.onSuccess(url, flag, wraps, jsonObject);
		// Replies without a flag are ignored after the base class has handled them.
		if(flag == null){
			return;
		}

		try {
			switch (flag) {
				case "homeIndex":
					// Only status 1 is parsed; any other status redraws the empty charts, shows
					// the content and still requests the step data.
					if (jsonObject.getInt("status") == 1){
						parseData(jsonObject.getJSONObject("data"));
					}else{
					    runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                reset();
                                mReScrollView.setVisibility(View.VISIBLE);
                                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                // The step request is issued here as well, so the step chart loads
                                // even when the summary status is not 1.
                                requestTodayStepData();
                            }
                        });
					}
					break;
                case "today":
                    if (jsonObject.getInt("status") == 1){
                        // A status other than 1 for the step reply only resets the step chart and
                        // leaves the other four charts as drawn.
                        parseStepTodayData(jsonObject.getJSONArray("data"));
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetStepToday();
                            }
                        });
                    }
                    break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ElvoNiaLog.i("HealthDataConstants", jsonObject.toString());
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
				}
			});
			postToast(R.string.jsonException);
			e.printStackTrace();
		}
	}

	@Override
	protected void onError(String url, String flag, Object[] wraps, RequestException e) {
		super.onError(url, flag, wraps, e);
		// Both flags get the same handling: error mode on the UI thread plus a toast with the
		// exception message.
		if (flag == null) return;
		switch (flag) {
		    case "homeIndex":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
                    }
                });
                postToast(e.getMessage());
                break;
            case "today":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
                    }
                });
                postToast(e.getMessage());
                break;
		}
	}

	/**
	 * Parses up to four optional sections. A section that is present clears and refills its lists,
	 * while an absent one leaves its lists as they were and gets only a fresh record.
	 */
	private void parseData(JSONObject data) throws JSONException {
		if (data == null)
			return;
		JSONObject sugar = data.optJSONObject("sugar");
		mRecordSugar = new HealthDataStatus();
		if (sugar != null) {
			JSONObject statusJson = sugar.optJSONObject("status_data");
			mRecordSugar.serious = statusJson.optInt("serious");
			// Each section reads its high count from the "height" key.
			mRecordSugar.high = statusJson.optInt("height");
			mRecordSugar.normal = statusJson.optInt("normal");
			mRecordSugar.low = statusJson.optInt("low");
			mRecordSugar.max = (float) statusJson.optDouble("max");
			mRecordSugar.min = (float) statusJson.optDouble("min");
			mRecordSugar.average = (float) statusJson.optDouble("avg");
			mRecordSugar.unit = "mmol/L";
			mRecordSugar.title = "血糖";

			JSONArray node = sugar.optJSONArray("node");
			int sugarlength = node.length();
			bloodSugarYVals.clear();
			// Sugar entries take their x from the node's type field, with zero anchors at x 0 and
			// x 8; node {type: 3, amount: 7} becomes Entry(3, 7). The labels are not rebuilt here
			// and come from reset().
			bloodSugarYVals.add(new Entry(0, 0));
			for (int j = 0; j < sugarlength; j++) {
				JSONObject tempObject = node.getJSONObject(j);
				int tem_data_type = tempObject.getInt("type");
				int tem_amount = tempObject.getInt("amount");
				float dv = (float) tem_amount;
				bloodSugarYVals.add(new Entry(tem_data_type, dv));
				if (j == 0) {
					todaySugar = dv;
				}
			}
			bloodSugarYVals.add(new Entry(8, 0));
		}

		JSONObject presure = data.optJSONObject("pressure");
		mRecordPresure = new HealthDataStatus();
		if (presure != null) {
			JSONObject statusJson = presure.optJSONObject("status_data");
			// Pressure status counts are read as strings, while the other sections read them as
			// ints.
			mRecordPresure.low_presure = statusJson.optString("low");
			mRecordPresure.normal_presure = statusJson.optString("normal");
			mRecordPresure.high_presure = statusJson.optString("height");
			mRecordPresure.serious_presure = statusJson.optString("serious");
			mRecordPresure.sbp_max = statusJson.optInt("sbp_max");
			mRecordPresure.sbp_avg = statusJson.optInt("sbp_avg");
			mRecordPresure.sbp_min = statusJson.optInt("sbp_min");
			mRecordPresure.dbp_max = statusJson.optInt("dbp_max");
			mRecordPresure.dbp_avg = statusJson.optInt("dbp_avg");
			mRecordPresure.dbp_min = statusJson.optInt("dbp_min");
			mRecordPresure.unit = "mmHg";
			mRecordPresure.title = "血压";

			JSONArray node = presure.optJSONArray("node");
			int presurelength = node.length();
			bloodPresureXVals.clear();
			bloodPresureSbpVals.clear();
			bloodPresureDbpVals.clear();

			long tempTime;
			// The loop's add(j, …) inserts before this blank, so it ends up last: after j = 0 the
			// list is ["00:00", ""], and after j = 24 there are 25 hour slots plus the blank at
			// index 25.
			bloodPresureXVals.add(0, "");
			for (int j = 0; j <= 24; j++) {
				if (j % 4 == 0) {
					if (j < 10) {
						bloodPresureXVals.add(j, "0" + j + ":00");
					}
					else {
						bloodPresureXVals.add(j, j + ":00");
					}
				} else {
					bloodPresureXVals.add(j, "");
				}
			}

			bloodPresureSbpVals.add(new Entry(0, 0));
			bloodPresureDbpVals.add(new Entry(0, 0));
			int pos;
			for (int j = 0; j < presurelength; j++) {
				JSONObject tempObject = node.getJSONObject(j);
				// dateline is read with getInt but held in a long, so dataline * 1000 is computed
				// in long arithmetic and cannot overflow int.
				long dataline = tempObject.getInt("dateline");
				tempTime = DateTimeUtils.tranTimeToMillis(
					DateTimeUtils.millionsToDate(dataline * 1000),
					"yyyy-MM-dd");
				// Hour slot of the reading: a dateline 30600 past the day base gives pos 8, the
				// "08:00" label.
				pos = (int) ((dataline - tempTime) / 3600);
                int sbp_level = tempObject.getInt("sbp_level");
                int dbp_level = tempObject.getInt("dbp_level");
				bloodPresureSbpVals.add(new Entry(pos, sbp_level));
                bloodPresureDbpVals.add(new Entry(pos, dbp_level));
                if (j == 0){
                    todaySbp = sbp_level;
                    todayDbp = dbp_level;
                }
			}
			// Closing zero anchors at bloodPresureXVals.size() - 1, which is index 25 after the
			// label loop.
			bloodPresureSbpVals.add(new Entry(bloodPresureXVals.size() - 1, 0));
			bloodPresureDbpVals.add(new Entry(bloodPresureXVals.size() - 1, 0));
		}

	//心率
	JSONObject  heartrate = data.optJSONObject("heartrate");
	mRecordHeart = new HealthDataStatus();
		if (heartrate != null){
		JSONObject statusJson = heartrate.optJSONObject("status_data");
		mRecordHeart.serious = statusJson.optInt("serious");
		mRecordHeart.high = statusJson.optInt("height");
		mRecordHeart.normal = statusJson.optInt("normal");
		mRecordHeart.low = statusJson.optInt("low");
		mRecordHeart.max = (float) statusJson.optDouble("max");
		mRecordHeart.min = (float) statusJson.optDouble("min");
		mRecordHeart.average = (float) statusJson.optDouble("avg");
		mRecordHeart.unit = "次/分";
		mRecordHeart.title = "心率";

		JSONArray node = heartrate.optJSONArray("node");
		int heartlength = node.length();
		heartXVals.clear();
		heartYVals.clear();

		long tempTime;
		heartXVals.add(0, "");
		for (int j = 0; j <= 24; j++) {
			if (j % 4 == 0) {
				if (j < 10) {
					heartXVals.add(j, "0" + j + ":00");
				}
				else {
					heartXVals.add(j, j + ":00");
				}
			} else {
				heartXVals.add(j, "");
			}
		}

			// Leading zero anchor; the closing anchor goes at heartXVals.size() - 1 after the
			// loop.
			heartYVals.add(new Entry(0, 0));
			int pos;
		for (int j = 0; j < heartlength; j++) {
			JSONObject tempObject = node.getJSONObject(j);
			int tem_amount = tempObject.getInt("amount");
			float dv = (float) tem_amount;
			long dataline = tempObject.getInt("dateline");
			tempTime = DateTimeUtils.tranTimeToMillis(
				DateTimeUtils.millionsToDate(dataline * 1000),
				"yyyy-MM-dd");
			pos = (int) ((dataline - tempTime) / 3600);
				heartYVals.add(new Entry(pos, dv));
			if (j == 0) {
				todayHeart = dv;
			}
		}
		heartYVals.add(new Entry(heartXVals.size() - 1, 0));
	}

	//糖化血红蛋白
	JSONObject  hemoglobin = data.optJSONObject("hemoglobin");
	mRecordCruorin = new HealthDataStatus();
		if (hemoglobin != null) {
			JSONObject statusJson = hemoglobin.optJSONObject("status_data");
			mRecordCruorin.serious = statusJson.optInt("serious");
			mRecordCruorin.high = statusJson.optInt("height");
			mRecordCruorin.normal = statusJson.optInt("normal");
			mRecordCruorin.low = statusJson.optInt("low");
			mRecordCruorin.max = (float) statusJson.optDouble("max");
			mRecordCruorin.min = (float) statusJson.optDouble("min");
			mRecordCruorin.average = (float) statusJson.optDouble("avg");
			mRecordCruorin.unit = "%";
			mRecordCruorin.title = "糖化血红蛋白";

			JSONArray node = hemoglobin.optJSONArray("node");
			int cruorinlength = node.length();
			cruorinXVals.clear();

			long tempTime;
			cruorinXVals.add(0, "");
			for (int j = 0; j <= 24; j++) {
				if (j % 4 == 0) {
					if (j < 10) {
						cruorinXVals.add(j, "0" + j + ":00");
					}
					else {
						cruorinXVals.add(j, j + ":00");
					}
				} else {
					cruorinXVals.add(j, "");
				}
			}
			cruorinYVals.clear();
			cruorinYVals.add(new Entry(0, 0));
			int pos;
		for (int j = 0; j < cruorinlength; j++) {
			JSONObject tempObject = node.getJSONObject(j);
			int tem_amount = tempObject.getInt("amount");
			float dv = (float) tem_amount;
			long dataline = tempObject.getInt("dateline");
			tempTime = DateTimeUtils.tranTimeToMillis(
				DateTimeUtils.millionsToDate(dataline * 1000),
				"yyyy-MM-dd");
			pos = (int) ((dataline - tempTime) / 3600);
				cruorinYVals.add(new Entry(pos, dv));
			if (j == 0) {
				todayCruorin = dv;
			}
		}
			cruorinYVals.add(new Entry(cruorinXVals.size() - 1, 0));
		}

		// UI work is posted after all sections are parsed. setUI runs before the step request is
		// made, and the content becomes visible at the same time.
		HealthDataStatisticActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mReScrollView.setVisibility(View.VISIBLE);
				errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
				setUI();
				requestTodayStepData();
			}
		});
	}

	/**
	 * Pushes each chart's current value, average, time stamp, limit line and series into the four
	 * measurement charts; the step chart is filled separately by parseStepTodayData.
	 */
	private void setUI() {
		mLineChartSugar.setValue(todaySugar + "mmol/L");
		mLineChartSugar.setAverage(mRecordSugar.average + "mmol/L");
		mLineChartSugar.setTime("今日" + DateTimeUtils.getTime_HH_MM(System.currentTimeMillis()));
		mLineChartSugar.setLimitLines(mRecordSugar.max, "");
		mLineChartSugar.clear();
		mLineChartSugar.addData(mRecordSugar.title, bloodSugarYVals, Color.argb(255,237,147,51));
		mLineChartSugar.setUpChart("血糖", bloodSugarXVals, null, mNoDataToday, mRecordSugar.average, mRecordSugar.max);

		// The readings are cast to int for display, so 128.0 and 82.0 show as "128/82mmHg".
		mLineChartPresure.setValue((int) todaySbp + "/" + (int) todayDbp + "mmHg");
		mLineChartPresure.setAverage(mRecordPresure.sbp_avg + "/" + mRecordPresure.dbp_avg + "mmHg");
		mLineChartPresure.setTime("今日" + DateTimeUtils.getTime_HH_MM(System.currentTimeMillis()));
		mLineChartPresure.setLimitLines(mRecordPresure.sbp_max, "");
		mLineChartPresure.clear();
		mLineChartPresure.addData("收缩压",bloodPresureSbpVals, Color.argb(255,55,144,227));
		mLineChartPresure.addData("舒张压",bloodPresureDbpVals, Color.argb(255,237,147,51));
		// The pressure chart's average and top arguments come from the systolic figures only.
		mLineChartPresure.setUpChart("血压", bloodPresureXVals,null, mNoDataToday, mRecordPresure.sbp_avg, mRecordPresure.sbp_max);

		mLineChartHeart.setValue((int)todayHeart + "次/分");
		mLineChartHeart.setAverage((int)mRecordHeart.average + "次/分");
		mLineChartHeart.setTime("今日" + DateTimeUtils.getTime_HH_MM(System.currentTimeMillis()));
		mLineChartHeart.setLimitLines(mRecordHeart.max, "");
		mLineChartHeart.clear();
		mLineChartHeart.addData(mRecordHeart.title, heartYVals, Color.argb(255,142,191,81));
		// The average and maximum are cast to int, so an average of 72.6 is passed as 72.
		mLineChartHeart.setUpChart("心率", heartXVals, null, mNoDataToday, (int)mRecordHeart.average, (int)mRecordHeart.max);

		mLineChartCruorin.setValue(todayCruorin + "%");
		mLineChartCruorin.setAverage(mRecordCruorin.average + "%");
		mLineChartCruorin.setTime("今日" + DateTimeUtils.getTime_HH_MM(System.currentTimeMillis()));
		mLineChartCruorin.setLimitLines(mRecordCruorin.max, "");
		mLineChartCruorin.clear();
		mLineChartCruorin.addData(mRecordCruorin.title, cruorinYVals,Color.argb(255,243,118,119));
		mLineChartCruorin.setUpChart("糖化血红蛋白", cruorinXVals, null, mNoDataToday, mRecordCruorin.average, mRecordCruorin.max);

	}

	/**
	 * headerView and errorView are inherited fields assigned here. The closing reset() draws empty
	 * charts before any data arrives.
	 */
	protected void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.headerview_health_data);
		errorView = (ErrorView) findViewById(R.id.errorView);
		mReScrollView = (ReboundScrollView) findViewById(R.id.rsv_index);

		mLineChartSugar = (LineChartView) findViewById(R.id.lcv_index_sugar);
		mLineChartPresure = (LineChartView) findViewById(R.id.lcv_index_presure);
		mLineChartHeart = (LineChartView) findViewById(R.id.lcv_index_heart);
		mLineChartCruorin = (LineChartView) findViewById(R.id.lcv_index_cruorin);
		mLineChartStep = (LineChartView) findViewById(R.id.lcv_index_step);

		reset();
	}

	protected void setListener() {
		mLineChartSugar.setOnClickListener(this);
		mLineChartPresure.setOnClickListener(this);
		mLineChartHeart.setOnClickListener(this);
		mLineChartCruorin.setOnClickListener(this);
		mLineChartStep.setOnClickListener(this);

		headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener()
		{
			@Override
			public void onEvent(ActivityHeaderView.Component c, String... arg) {
				// Only the left header component is handled, and it sets the result before
				// finishing, as onBackPressed does.
				if (c == ActivityHeaderView.Component.LEFT) {
					setResult();
					finish();
				}
			}
		}, true);

		errorView.addErrorViewEventListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The launch extras are forwarded under new keys: patientuid becomes uid, patientFid fid,
		// patientname realname, patientSign signstatus and problem_id qid.
		Bundle bundle = new Bundle();
		bundle.putInt("uid", uid);
		bundle.putInt("fid", fid);
		bundle.putString("realname", realname);
		bundle.putInt("signstatus", signTag);
		bundle.putInt("qid",problemId);
		switch (id) {
			case R.id.lcv_index_sugar:
				goActivity(bundle,NewBloodSugarDataActivity.class);
				break;
			case R.id.lcv_index_presure:
				goActivity(bundle,NewBloodPresureDataActivity.class);
				break;
			case R.id.lcv_index_step:
				// Only the step detail screen receives pageIndex, set to 5.
				bundle.putInt("pageIndex",5);
				goActivity(bundle,NewStepCountDataActivity.class);
				break;
			case R.id.lcv_index_heart:
				goActivity(bundle,NewHeartDataActivity.class);
				break;
			case R.id.lcv_index_cruorin:
				goActivity(bundle,NewCruorinDataActivity.class);
				break;
			default:
				break;
		}
	}

	@Override
	public void onRetryRequest() {
		requestData();
	}

	@Override
	public void onBackPressed() {
		setResult();
		super.onBackPressed();
	}

	/**
	 * Puts 1 in health_data_exist_data when any of the five entry lists holds entries, and 0
	 * otherwise, under RESULT_OK in both cases. A parsed section whose node array is empty still
	 * counts, since its two zero anchors make the list non-empty.
	 */
	private void setResult() {
		Intent intent = new Intent();
		if (bloodSugarYVals.size() > 0 || bloodPresureDbpVals.size() > 0 || cruorinYVals.size() > 0 || heartYVals.size() > 0 || stepYVals.size() > 0) {
			intent.putExtra("health_data_exist_data", 1);
			setResult(Activity.RESULT_OK, intent);
		}
		else {
			intent.putExtra("health_data_exist_data", 0);
			setResult(Activity.RESULT_OK, intent);
		}
	}

	/**
	 * Rebuilds the default axes. Pressure, heart and hemoglobin get nine labels each, while sugar
	 * gets the time_during array with a blank on both ends. Of the entry lists, only the step list
	 * is cleared, through resetStepToday.
	 */
	private void reset() {
		bloodSugarXVals.clear();
		bloodSugarXVals.add("");
		String[] sugarTimes = getResources().getStringArray(R.array.time_during);
		Collections.addAll(bloodSugarXVals, sugarTimes);
		bloodSugarXVals.add("");
		String[] timesPres = {"00:00", "04:00", "08:00", "12:00", "16:00", "20:00", "24:00"};
		bloodPresureXVals.clear();
		heartXVals.clear();
		cruorinXVals.clear();
		bloodPresureXVals.add(0, "");
		heartXVals.add(0,"");
		cruorinXVals.add(0,"");
		// The i + 1 offset keeps the leading blank at index 0, so i = 0 puts "00:00" at index 1
		// and i = 6 puts "24:00" at index 7.
		for (int i = 0; i < timesPres.length; i++) {
			bloodPresureXVals.add(i + 1, timesPres[i]);
			heartXVals.add(i+1,timesPres[i]);
			cruorinXVals.add(i+1,timesPres[i]);
		}
		bloodPresureXVals.add(bloodPresureXVals.size(), "");
		heartXVals.add(heartXVals.size(), "");
		cruorinXVals.add(cruorinXVals.size(), "");
		mLineChartSugar.setNoDatatDesc(mNoDataToday);
		// The empty-state Y maximum is 10 for sugar and hemoglobin and 100 for pressure and heart
		// rate.
		mLineChartSugar.setMaxYValue(10);
		mLineChartSugar.setAverage("0mmol/L");
		mLineChartSugar.setValue("0mmol/L");
		mLineChartSugar.setUpChart("血糖", bloodSugarXVals,null, mNoDataToday, 0, 0);
		mLineChartSugar.setTime("今日" + DateTimeUtils.getTime_HH_MM(System.currentTimeMillis()));

		mLineChartPresure.setMaxYValue(100);
		mLineChartPresure.setAverage("0mmHg");
		mLineChartPresure.setValue("0mmHg");
		LineData mLineDate = new LineData();
		// Only the pressure chart is given an empty LineData through setEmptyData.
		mLineChartPresure.setEmptyData(mLineDate,0,100);
		mLineChartPresure.setNoDatatDesc(mNoDataToday);
		mLineChartPresure.setUpChart("血压", bloodPresureXVals, null, mNoDataToday, 0, 0);
		mLineChartPresure.setTime("今日" + DateTimeUtils.getTime_HH_MM(System.currentTimeMillis()));

		mLineChartHeart.setMaxYValue(100);
		mLineChartHeart.setAverage("0次/分");
		mLineChartHeart.setValue("0次/分");
		mLineChartHeart.setNoDatatDesc(mNoDataToday);
		mLineChartHeart.setUpChart("心率", heartXVals, null, mNoDataToday, 0, 0);
		mLineChartHeart.setTime("今日" + DateTimeUtils.getTime_HH_MM(System.currentTimeMillis()));

		mLineChartCruorin.setMaxYValue(10);
		mLineChartCruorin.setAverage("0%");
		mLineChartCruorin.setValue("0%");
		mLineChartCruorin.setNoDatatDesc(mNoDataToday);
		mLineChartCruorin.setUpChart("糖化血红蛋白", cruorinXVals, null, mNoDataToday, 0, 0);
		mLineChartCruorin.setTime("今日" + DateTimeUtils.getTime_HH_MM(System.currentTimeMillis()));

		// The step chart is reset last, which also clears its entry list.
		resetStepToday();
	}
}
