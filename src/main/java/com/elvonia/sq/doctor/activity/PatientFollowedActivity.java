/*
 * Loads and lists the visit events one patient took part in. onCreate reads the intent extras to
 * pick a patient id and a query type, then posts both to the visitor-list endpoint. onSuccess
 * branches on the response status, and parseVisit builds the rows before swapping them into the
 * shared mPatientVisitList on the UI thread. setAdapter creates the list adapter once and
 * afterwards only refreshes it. The inherited isInited flag decides whether the loading, empty and
 * normal views of errorView are switched, and a retry sets it before re-requesting.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.PatientVisit;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 患者参与事件
 */
public class PatientFollowedActivity extends BaseFragmentActivity{

	/**
	 * The adapter holds this same list instance, so it is refilled with clear and addAll rather
	 * than replaced, and only inside the UI-thread runnable in parseVisit.
	 */
	List<PatientVisit> mPatientVisitList = new ArrayList<PatientVisit>();
	private ListView mVisitTaskListView;
	private CommonListViewAdapter mListViewAdapter;
	/**
	 * When true, each row hides the more label and shows a check image chosen by item.selected.
	 */
	private boolean mIsSelected = false;
	/**
	 * If no matching extra is present, this stays 0 and mPatientId stays 0, and the request is
	 * still sent with those values.
	 */
	int mMyType;		// 1: 按患者uid查询, 2: 按patientFid查询
	private boolean mIsUid = false;
	int mPatientId = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patitent_followed);
		
		Bundle bundle = this.getIntent().getExtras();
		
		// Views must be found before initListener attaches listeners to mVisitTaskListView and
		// errorView.
		initView();
		initListener();

		if (null != bundle) {
			this.mIsUid = bundle.getBoolean("isUid", false);
		}

		// patientuid is used only when isUid is true; with isUid false and only patientuid
		// present, neither branch runs and mytype is sent as 0.
		if (mIsUid && bundle != null && bundle.containsKey("patientuid")) {
			this.mPatientId = bundle.getInt("patientuid", 0);
			mMyType = 1;
		} else if (bundle != null && bundle.containsKey("patientFid")){
			this.mPatientId = bundle.getInt("patientFid", 0);
			mMyType = 2;
		}
			
		getVisitorVisitList();
	}
	
	private void initView(){
		headerView = (ActivityHeaderView)findViewById(R.id.activityHeaderView);
		errorView = (ErrorView)findViewById(R.id.error_visit_task);
		mVisitTaskListView = (ListView)findViewById(R.id.lv_visit_task);
	}
	
	private void initListener(){
		mVisitTaskListView.setOnItemClickListener(new ItemClickListener(this));
		errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
			@Override
			public void onRetryRequest() {
				// Setting the flag first makes the request show the loading mode and lets the
				// response handlers switch the error view again.
				isInited = true;
				getVisitorVisitList();
			}
		});
	}

	private void getVisitorVisitList() {
		if (isInited) {
			mVisitTaskListView.setVisibility(View.GONE);
			errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
		}
		call = OkHttpController.getJsonObjectRequest()
				.post().url(getGeneralUrl("/newvisit/visitorlist/"))
				.addParams("uid", String.valueOf(mPatientId))
				.addParams("mytype", String.valueOf(mMyType)).builder()
				.enqueue(simpleWrapsRequestCallback);
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] wraps, JSONObject object) {
		super.onSuccess(url, flag, wraps, object);
		try {
			// A missing or non-integer status throws JSONException and falls into the catch below.
			if (object.getInt("status") == 1) { // 查询成功
				JSONArray servicesObj = object.getJSONArray("data");
				parseVisit(servicesObj);
			}else if (object.getInt("status") == 0) {
				// All view changes from the response are posted with runOnUiThread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isInited){
							errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
							isInited = false;
						}
					}
				});
			}else{
				// optString yields an empty message when msg is absent.
				runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, object.optString("msg"))));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Also reached when data is missing or not an array, or a row fails to parse, leaving
			// the shown list unchanged.
			runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
		}
	}

	private void parseVisit(JSONArray jsonArray) throws JSONException {
		// The rows are read into a separate list; the shown list is refilled on the UI thread.
		final List<PatientVisit> rows = new ArrayList<PatientVisit>();
		// getJSONObject throws on a non-object element, which aborts the whole batch.
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject obj = jsonArray.getJSONObject(i);
			PatientVisit patientVisit = new PatientVisit();
			// Missing fields become an empty string or 0 instead of failing.
			patientVisit.doctoruid = obj.optString("doctoruid");
			patientVisit.visitId = obj.optString("vid");
			patientVisit.visitName = obj.optString("visitname");
			patientVisit.time = obj.optString("time");
			patientVisit.number = obj.optInt("number");
			rows.add(patientVisit);
		}

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mPatientVisitList.clear();
				mPatientVisitList.addAll(rows);
				// Only the first load or a retry toggles the views; the flag is cleared so later
				// refreshes leave them as they are.
				if (isInited) {
					mVisitTaskListView.setVisibility(View.VISIBLE);
					errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
					isInited = false;
				}
				setAdapter();
			}
		});
	}
	
	private void setAdapter(){
		// The existing adapter already points at mPatientVisitList, so a notify is enough.
		if(mListViewAdapter != null){
			mListViewAdapter.notifyDataSetChanged();
			return;
		}
		mListViewAdapter = new CommonListViewAdapter<PatientVisit, VisitHolder>(this, R.layout.item_visit_task, mPatientVisitList) {
			
			@Override
			public VisitHolder initView(View rootView) {
				VisitHolder holder = new VisitHolder();
				holder.tvVisit = (TextView)rootView.findViewById(R.id.item_tv_visit);
				holder.tvMore = (TextView)rootView.findViewById(R.id.item_tv_more);
				holder.tvTime = (TextView)rootView.findViewById(R.id.item_tv_visit_date);
				holder.tvTime.setVisibility(View.VISIBLE);
				holder.iv_ck = (ImageView)rootView.findViewById(R.id.item_iv_checked);
				
				return holder;
			}
			
			// One field shared by all rows, overwritten on every initData call before it is read.
			String strTime = "";
			@Override
			public void initData(int position, VisitHolder holder, PatientVisit item) {
				
				holder.tvVisit.setText(item.visitName);
				// item.time is read as a whole count of milliseconds; any other value is shown
				// as it came.
				try {
					strTime = DateTimeUtils.millionsToDateFormatForCase(Long.parseLong(item.time));
				} catch (NumberFormatException e) {
					strTime = item.time;
				}
				// For example, time "abc" and number 3 give "abc 已反馈3次".
				holder.tvTime.setText(strTime + " 已反馈" + item.number + "次");

				if(mIsSelected){
					holder.tvMore.setVisibility(View.GONE);
					holder.iv_ck.setVisibility(View.VISIBLE);
					holder.iv_ck.setImageResource(item.selected ? R.drawable.ic_consult_hour_choosed : R.drawable.ic_consult_hour_default);
				}else{
					holder.tvMore.setVisibility(View.VISIBLE);
					holder.iv_ck.setVisibility(View.GONE);
				}
			}

		};
		
		
		mVisitTaskListView.setAdapter(mListViewAdapter);
	}
	
	/**
	 * Caches a row's views so initData does not look them up again.
	 */
	private class VisitHolder{
		private TextView tvVisit, tvMore, tvTime;
		private ImageView iv_ck;
	}
}
