/*
 * Shows a paged, pull-to-refresh list of a patient's drug-use records for one problem, each row
 * with its time, drug, unit, symptom labels and other symptoms. Intent extras choose whether the
 * patient is identified by uid or fid and give the problem id. requestDrugRecordList posts the
 * current page and PAGE_SIZE, and the overridden onSuccess, onError and onNetworkError handle the
 * reply. parseDrugRecordList builds the records on the calling thread, then on the UI thread
 * replaces or extends drugRecords and refreshes the adapter. The base-class flag isInited marks
 * the first load or a retry; while it is set, the full-screen error view shows loading, empty or
 * error states in place of the list, and the first successful parse clears it.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.UseDrugRecord;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UseDrugRecordActivity extends BaseFragmentActivity {
	private XRecyclerView listView;
	private CommonRecyclerViewAdapter adapter;
	/**
	 * Sent as the limit parameter, used to compute the next page on load-more, and compared with
	 * the row count to detect the last page.
	 */
	private int PAGE_SIZE = 20;
	
	/**
	 * One-based page number; requestDrugRecordList reads it when it builds the request, so it must
	 * be set first.
	 */
	private int page = 1;
	/**
	 * Stays 0 when the extras have no isUid key.
	 */
	private int patientId;
	/**
	 * Stays 0 when the extras have no problem_id key; it is sent as 0 in that case.
	 */
	private int problemId;
	
	/**
	 * Rows given to the adapter; page 1 replaces its contents and later pages append to it.
	 */
	private ArrayList<UseDrugRecord> drugRecords = new ArrayList<UseDrugRecord>();
	/**
	 * Scratch list that showSymptom refills for every row it binds.
	 */
	private ArrayList<String>backSymptoms = new ArrayList<String>();
	/**
	 * Selects both the usertype parameter ("uid" or "fid") and which extra patientId is read from.
	 */
	private boolean isUid = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_drug_record);
		Bundle b=getIntent().getExtras();
		if (b!=null&&b.containsKey("isUid")) {
			isUid=b.getBoolean("isUid");
			// The id key depends on isUid: patientuid for true, patientFid for false.
			patientId=isUid?b.getInt("patientuid"):b.getInt("patientFid");
		}
		if(b!=null && b.containsKey("problem_id")){
			problemId = b.getInt("problem_id",0);
		}
		initView();
		requestDrugRecordList();
		initListenr();
	}

	private void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.ahv_drug_record);
		errorView = (ErrorView)findViewById(R.id.ev_drug_record);
		listView = (XRecyclerView)findViewById(R.id.plv_use_drug_record);
		XRecyclerViewManager.initLinearLayoutManager(this,listView,true);
		
		drugRecords = new ArrayList<>();
		backSymptoms = new ArrayList<>();
	}

	private void initListenr() {
		listView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Refresh always restarts from the first page, which replaces the whole list on
				// success.
				page = 1;
				requestDrugRecordList();
			}

			@Override
			public void onLoadMore() {
				// The request reads page, so it is set before the call from the rows already loaded.
				page = drugRecords.size() / PAGE_SIZE + 1;
				// For example, with 40 rows loaded, 40 / 20 + 1 asks for page 3; integer division
				// means 45 rows also ask for page 3.
				requestDrugRecordList();
			}
		});
		
		errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
			@Override
			public void onRetryRequest() {
				// Setting isInited makes the retried request show the full-screen loading state
				// and route its outcome to the error view again.
				isInited = true;
				listView.setVisibility(View.GONE);
				requestDrugRecordList();
			}
		});

	}
	
	private void requestDrugRecordList(){
		// Only on the first load or a retry is the list hidden and the loading view shown; refresh
		// and load-more leave the list visible.
		if(isInited){
			listView.setVisibility(View.GONE);
			errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
		}
		
		BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post()
				.url(getGeneralUrl("/drug/indexdrug_record/"));
		if(isUid) baseRequest.addParams("usertype", "uid");
		else baseRequest.addParams("usertype", "fid");
		// userid is read by the server according to usertype.
		baseRequest.addParams("userid", String.valueOf(patientId));
		baseRequest.addParams("problem_id", String.valueOf(problemId));
		baseRequest.addParams("page",String.valueOf(page));
		baseRequest.addParams("limit", String.valueOf(PAGE_SIZE));
		
		// Sent with the base activity's shared callback; the onSuccess, onError and onNetworkError
		// overrides below take the result.
		call = baseRequest.builder().enqueue(simpleWrapsRequestCallback);
	}
	
	@Override  
	protected void onSuccess(String url, String flag, Object[] wraps, JSONObject response) {  
		super.onSuccess(url, flag, wraps, response);
		try {
			// A reply without status throws here and is reported by the catch below as a JSON
			// error.
			if(response.getInt("status")==1){
				
				JSONArray jsonArray = response.optJSONArray("data");
				parseDrugRecordList(jsonArray);

			} else {
				// Status 0 on page 1 means no records: the empty picture on first load, an emptied
				// list on refresh. Status 0 on later pages, or any other status, takes the error path.
				if(response.optInt("status") == 0 && page == 1){
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(isInited){
								errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
							}else{
								drugRecords.clear();
								setData2Adapter();
							}
							listView.refreshComplete();
							listView.loadMoreComplete();
						}
					});
				}else{
					// The server's msg is shown as the error text.
					onLoadFailed(new RequestException(ErrorCode.ERROR_ENCODE, response.optString("msg")));
				}
					
			}
		} catch (JSONException e) {
			// Parse failures are reported the same way as a bad status, with a generic JSON error
			// message.
			onLoadFailed(new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException)));
		}
	}

	@Override
	protected void onError(String url, String flag, Object[] wraps, RequestException e) {
		super.onError(url, flag, wraps, e);
		// After the base handling, failures share the path that reports the error and stops the
		// list's indicators.
		onLoadFailed(e);
	}

	@Override
	protected void onNetworkError(String url, String flag, Object[] wraps) {
		// A lost connection is turned into a request error carrying the offline warning.
		onLoadFailed(new RequestException(ErrorCode.ERROR_NETWORK, getString(R.string.offline_warn)));
	}

	/** Shows the failure and stops the list's indicators, so the list can be pulled or loaded again. */
	private void onLoadFailed(RequestException e) {
		// isInited is read here, when the runnable is built, not when it runs on the UI thread.
		runOnUiThread(new ResponseErrorRunnable(isInited, e));
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listView.refreshComplete();
				listView.loadMoreComplete();
			}
		});
	}
	
	/**
	 * Parsing runs on the calling thread into cacheList; only the merge into drugRecords and the
	 * view updates run on the UI thread.
	 */
	private void parseDrugRecordList(final JSONArray jsonArray) throws JSONException {
		final ArrayList<UseDrugRecord> cacheList = new ArrayList<>();
		for (int i = 0; i < jsonArray.length(); i++) {
			UseDrugRecord drugRecord = new UseDrugRecord();
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			drugRecord.inTime = jsonObject.optString("in_time");
			drugRecord.drugName = jsonObject.optString("drug_name");
			// The row's frequency text comes from the "unit" field.
			drugRecord.frequency = jsonObject.optString("unit");
			drugRecord.otherSymptom = jsonObject.optString("other_symptom");
			
			if(drugRecord.symptoms != null){
				drugRecord.symptoms.clear();
			}else{
				drugRecord.symptoms = new ArrayList<String>();
			}
			// "symptom" is an object whose values become labels in key-iteration order with the
			// keys dropped; when it is absent the list stays empty and the row shows the tip text.
			JSONObject symptomJsonObject = jsonObject.optJSONObject("symptom");
			if(symptomJsonObject != null){
				Iterator it = symptomJsonObject.keys();  
				while(it.hasNext()){//遍历JSONObject  
					String key = it.next().toString();  
					String value = symptomJsonObject.optString(key);
					drugRecord.symptoms.add(value);
			    }  
			}
			
			cacheList.add(drugRecord);
		}
		
		// Cleared after a successful parse, so later loads keep the list on screen and their
		// failures no longer go to the full-screen error view.
		isInited = false;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Page 1 replaces the rows, as after a refresh; any later page appends to them.
				if (page == 1) {
					drugRecords.clear();
				}
				drugRecords.addAll(cacheList);
				cacheList.clear();
				listView.refreshComplete();
				listView.loadMoreComplete();
				listView.setVisibility(View.VISIBLE);
				errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
				setData2Adapter();
				// A short page ends paging. For example, with PAGE_SIZE 20, page 3
				// returning 7 rows sets no-more.
				if(jsonArray.length() < PAGE_SIZE)listView.setNoMore(true);
			}
		});
	}

	/**
	 * The first call creates the adapter over drugRecords and attaches it; later calls only notify
	 * it of changes.
	 */
	private void setData2Adapter() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new CommonRecyclerViewAdapter<UseDrugRecord, UseDrugRecordViewHolder>
				(R.layout.item_use_drug_record, drugRecords) {

				@Override
				public UseDrugRecordViewHolder initView(View container) {
					return new UseDrugRecordViewHolder(container);
				}

				@Override
				public void initData(UseDrugRecordViewHolder viewHolder, int position, UseDrugRecord category) {
					viewHolder.tvInTime.setText(category.inTime);
					viewHolder.tvDrugName.setText(category.drugName);
					viewHolder.tvDrugFrequency.setText(category.frequency);
					// An empty otherSymptom shows the empty-text string so the field is never
					// blank.
					if (!TextUtils.isEmpty(category.otherSymptom)) {
						viewHolder.tvOtherSymptom.setText(category.otherSymptom);
					} else {
						viewHolder.tvOtherSymptom.setText(UseDrugRecordActivity.this.getString(R.string.empty));
					}
					
					// With no symptom labels the flow layout is hidden and the tip text shown, and
					// the reverse when labels exist.
					if(category.symptoms.size() <= 0 ){
						viewHolder.flyUncomfortableSymptom.setVisibility(View.GONE);
						viewHolder.tvUncomfortableSymptomTips.setVisibility(View.VISIBLE);
					}else{
						viewHolder.tvUncomfortableSymptomTips.setVisibility(View.GONE);
						viewHolder.flyUncomfortableSymptom.setVisibility(View.VISIBLE);
						showSymptom(viewHolder.flyUncomfortableSymptom,category.symptoms, backSymptoms);
					}
				}
			};
			listView.setAdapter(adapter);
		}
	}
	
	/**
	 * Caches the row's views once so binding does not search the layout again.
	 */
	private class UseDrugRecordViewHolder extends RecyclerView.ViewHolder {
		TextView tvInTime;
		TextView tvDrugName;
		TextView tvDrugFrequency;
		FlowLayout flyUncomfortableSymptom;
		/**不舒服症状旁边的描述*/
		TextView tvUncomfortableSymptomTips;
		TextView tvOtherSymptom;

		UseDrugRecordViewHolder(View itemView) {
			super(itemView);
			tvInTime = (TextView) itemView.findViewById(R.id.tv_take_drug_time);
			tvDrugName = (TextView) itemView.findViewById(R.id.tv_drug_name);
			tvDrugFrequency = (TextView) itemView.findViewById(R.id.tv_drug_frequency);
			flyUncomfortableSymptom = (FlowLayout) itemView.findViewById(R.id.flowly_uncomfortable_symptom);
			tvOtherSymptom = (TextView)itemView.findViewById(R.id.tv_other_symptom);
			tvUncomfortableSymptomTips = (TextView)itemView.findViewById(R.id.tv_uncomfortable_symptom_tips);
		}
	}
	
	/**
	 * 标签布局
	 */
	private void showSymptom(ViewGroup flyLayout, ArrayList<String> strs, ArrayList<String> backStr) {
		// Rebuilds the labels from scratch, since a recycled row may still hold the previous
		// record's views; with a null layout backStr is still refilled but nothing is added.
		if (flyLayout != null) {
			flyLayout.removeAllViews();
		}
		backStr.clear();
		backStr.addAll(strs);

		// Spacing in pixels: 10 dp horizontal padding, 4 dp margin on every side and 2 dp vertical
		// padding.
		int p5 = (int) com.elvonia.sq.doctor.utils.SysUtils.convertDpToPixel(10);//padding
		int p2 = (int) com.elvonia.sq.doctor.utils.SysUtils.convertDpToPixel(4);//margin
		int textPadding = (int) com.elvonia.sq.doctor.utils.SysUtils.convertDpToPixel(2);//padding

		for (int j = 0; j < backStr.size(); j++) {
			TextView textView = new TextView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(p2, p2, p2, p2);
			textView.setText(backStr.get(j));
			textView.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
			// Opaque white text, set in ARGB form, drawn over the label background.
			textView.setTextColor(0xffffffff);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
			textView.setPadding(p5, textPadding, p5, textPadding);
			textView.setGravity(Gravity.CENTER);
			textView.setLayoutParams(layoutParams);
			textView.setVisibility(View.VISIBLE);
			if (flyLayout != null) {
				flyLayout.addView(textView);
			}
		}
	}
}
