/*
 * Shows one patient's medical cases as a paged, pull-to-refresh list fetched by POST from a
 * case-list endpoint, and opens the case creation or case detail screen from it. The patient id,
 * and whether it is a uid or an fid, come from the launching intent and set the status parameter
 * of each request. requestCaseList sends the page held in mPage, and the reply arrives in
 * onSuccess, onError or onNetworkError. Those handlers fill mPatientCaseList, show the no-data or
 * error view, or roll mPage back. The inherited isInited flag chooses between a full-screen
 * loading view and the list's own refresh indicators, and leaving returns the count of loaded
 * cases.
 */
package com.elvonia.sq.doctor.activity.cases;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.cases.bean.PatientCase;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 病例列表界面
 * 
 */
@Route(path = "/app/PatientCaseListActivity")
public class PatientCaseListActivity extends BaseFragmentActivity {

	/**
	 * Holds either the patient uid or fid, chosen by mIsUid, and is sent as the uid parameter in
	 * both cases; stays 0 when the intent has no isUid extra.
	 */
	private int mPatientId;
	/**
	 * Only forwarded to the case detail screen.
	 */
	private int mPatientSign;
	
	private XRecyclerView mPullToRefreshListView;
	private final int PAGE_SIZE = 20;
	private CommonRecyclerViewAdapter mListViewAdapter;
	/**
	 * Page numbers start at 1. Load-more raises this before requesting and a failure lowers it
	 * back, so a failed page 3 leaves it at 2 and the next load-more asks for 3 again.
	 */
	private int mPage = 1;
	private List<PatientCase> mPatientCaseList = new ArrayList<>();

	/**
	 * True when mPatientId is a uid; it selects status 1 instead of 3 in the request and is passed
	 * on to case creation.
	 */
	private boolean  mIsUid = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_case);

		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			if(bundle.containsKey("isUid")){
				mIsUid = bundle.getBoolean("isUid");
				// Read only when isUid is present, so a missing key leaves the id at 0.
				mPatientId = mIsUid ? bundle.getInt("patientuid"): bundle.getInt("patientFid");
			}
			mPatientSign = bundle.getInt("patientSign", 0);
		}

		initView();
		requestCaseList();
		setListner();
	}

	private void initView() {
		mHeaderView = (ActivityHeaderView) findViewById(R.id.hv_patient_case);
        mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        mHeaderView.setText(ActivityHeaderView.Component.RIGHT, R.string.add_case);

		mErrorview = (ErrorView) findViewById(R.id.ev_patient_case);
		mPullToRefreshListView = (XRecyclerView) findViewById(R.id.plv_patient_case);
		XRecyclerViewManager.initLinearLayoutManager(this, mPullToRefreshListView, true);
	}

	private void setListner() {
		mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {

			@Override
			public void onEvent(ActivityHeaderView.Component component, String... params) {
				switch (component) {
				case RIGHT:
					Bundle bundle = new Bundle();
					// Request code 179 is matched in onActivityResult to reload page 1 after a
					// case is created. The id goes under patientuid whether it is a uid or an fid,
					// and isUid tells which.
					bundle.putBoolean("isUid", mIsUid);
					bundle.putInt("patientuid", mPatientId);
					goActivityForResult(CreatCaseActivity.class, 179, bundle);
					break;
				case LEFT:
					Intent intent = new Intent();
					// Same result as onBackPressed: the number of cases loaded so far, not a total
					// from the server.
					intent.putExtra("caseList", PatientCaseListActivity.this.mPatientCaseList.size());
					setResult(Activity.RESULT_OK, intent);
					finish();
					break;
				default:
					break;
				}
			}
		}, true);
		
		mPullToRefreshListView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// A refresh restarts at page 1; the page-1 success path then clears the cases
				// shown before.
				mPage = 1;
				requestCaseList();
			}

			@Override
			public void onLoadMore() {
				mPage++;
				requestCaseList();
			}
		});
		mErrorview.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {

			@Override
			public void onRetryRequest() {
				// Makes requestCaseList show the full-screen loading view instead of relying on
				// the list indicators.
				isInited = true;
				mPullToRefreshListView.setVisibility(View.GONE);
				requestCaseList();
			}
		});
	}

	private void requestCaseList() {
		// While isInited is set, the list is hidden behind the loading view. Later loads show only
		// the list's own refresh or load-more indicators.
		if (isInited) {
			mPullToRefreshListView.setVisibility(View.GONE);
			mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
		}
		
		BaseRequest request = OkHttpController.getJsonObjectRequest().post().url(UrlManager.getGeneralUrl("/Newcase/getUserCaseList"));
		request.addParams("page", String.valueOf(mPage));
		request.addParams("limit", String.valueOf(PAGE_SIZE));
		if(mIsUid){
			request.addParams("status", "1");
		}else{
			request.addParams("status", "3"); 
		}
		request.addParams("uid", String.valueOf(mPatientId));

		// The call is kept in mCall, and the reply reaches onSuccess, onError or onNetworkError.
		mCall = request.builder().enqueue(simpleWrapsRequestCallback);
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] args, JSONObject response) {
		super.onSuccess(url, flag, args, response);
		try {

			setHeadviewRight(isInited);
			// Status 1 carries a data array, and status 0 on page 1 means no cases. Any other
			// status, including 0 on a later page, is reported as an error and rolls the page
			// back.
			if (response.optInt("status") == 1) {
				parseCaseData(response.getJSONArray("data"));
			} else if (response.optInt("status") == 0 && mPage == 1) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// On a first load the no-data view just replaces the loading view;
						// otherwise the cases already shown are cleared and the list is hidden.
						if (isInited) {
							mErrorview.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PATIENT_CASE);
							mPullToRefreshListView.refreshComplete();
							mPullToRefreshListView.loadMoreComplete();
						} else {
							mPatientCaseList.clear();
							setAdapter();
							mPullToRefreshListView.refreshComplete();
							mPullToRefreshListView.loadMoreComplete();
							mPullToRefreshListView.setVisibility(View.GONE);
							mErrorview.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PATIENT_CASE);
						}
					}
				});
			} else {
				if (mPage > 1) {
					mPage--;
				}
				// Shows the server's msg text through the shared error runnable, then stops the
				// list indicators separately.
				runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, response.optString("msg"))));
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mPullToRefreshListView.refreshComplete();
						mPullToRefreshListView.loadMoreComplete();

					}
				});
			}
		} catch (JSONException e) {
			// Reached when data is missing or not an array.
			runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE,BHCContextCompat.getString(R.string.jsonException))));
		}
	}

	@Override
	protected void onError(String url, String flag, Object[] args, RequestException e) {
		super.onError(url, flag, args, e);
		onLoadFailed();
		setHeadviewRight(isInited);
	}

	@Override
	protected void onNetworkError(String url, String flag, Object[] params) {
		super.onNetworkError(url, flag, params);
		onLoadFailed();
	}

	/**
	 * A failed later page is asked for again by the next load-more, which the list allows once
	 * its indicators are completed.
	 */
	private void onLoadFailed() {
		if (mPage > 1) {
			mPage--;
		}
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mPullToRefreshListView.refreshComplete();
				mPullToRefreshListView.loadMoreComplete();
			}
		});
	}

    /**
     * Only ever makes the add-case button visible, and only when the load began from the
     * full-screen state; it never hides it.
     */
    protected void setHeadviewRight(final boolean isInited) {

        if (isInited) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);

                }
            });
        }
    }

	protected void parseCaseData(final JSONArray jsonMedicalsInfo) throws JSONException {
		if (mPage == 1) {
			// An empty first page drops the cases shown before and shows the no-data view. An
			// empty later page appends nothing and then sets no-more, because 0 < PAGE_SIZE.
			if (null == jsonMedicalsInfo || jsonMedicalsInfo.length() == 0) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mPatientCaseList.clear();
						setAdapter();
						mPullToRefreshListView.setVisibility(View.GONE);
						mErrorview.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PATIENT_CASE);
						mPullToRefreshListView.refreshComplete();
						mPullToRefreshListView.loadMoreComplete();
					}
				});
				return;
			}
		}
		
		// Cases are parsed into a local list and moved into mPatientCaseList only inside the
		// posted runnable, so the list bound to the adapter changes only there.
		final List<PatientCase> cacheList = new ArrayList<PatientCase>();
		PatientCase mPatientCaseInfo;
		for (int i = 0; i < jsonMedicalsInfo.length(); i++) {
			JSONObject temp = jsonMedicalsInfo.optJSONObject(i);
			mPatientCaseInfo = new PatientCase();
			mPatientCaseInfo.caseid = temp.optInt("caseid");
			mPatientCaseInfo.type = temp.optInt("type");
			mPatientCaseInfo.dateline = temp.optInt("dateline");
			mPatientCaseInfo.isMe = temp.optInt("isme");
			mPatientCaseInfo.doctor_avatar = temp.optString("avatar");
			mPatientCaseInfo.department_name = temp.optString("department_name");
			mPatientCaseInfo.hospital_name = temp.optString("hospital_name");
			cacheList.add(mPatientCaseInfo);
		}

		// Cleared once a page with cases arrives, so later refreshes and load-mores keep the list
		// visible instead of switching to the loading view.
		isInited = false;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Page 1 replaces the shown cases; later pages are appended after them.
				if (mPage == 1) {
					mPatientCaseList.clear();

				}
				mPatientCaseList.addAll(cacheList);
				cacheList.clear();

				mPullToRefreshListView.refreshComplete();
				mPullToRefreshListView.loadMoreComplete();
				mPullToRefreshListView.setVisibility(View.VISIBLE);
				mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
				setAdapter();
				
				// A short page ends paging: a page of 20 cases leaves load-more on, while a page
				// of 7 sets no-more.
				if (jsonMedicalsInfo.length() < PAGE_SIZE) {
				    mPullToRefreshListView.setNoMore(true);
				} 
			}
		});
	}

	private void setAdapter() {
		// The adapter is built once around mPatientCaseList, and later calls only notify it. The
		// list must therefore be changed in place and never replaced.
		if (mListViewAdapter != null) {
			mListViewAdapter.notifyDataSetChanged();
			return;
		}
		mListViewAdapter = new CommonRecyclerViewAdapter<PatientCase,PatientCaseViewHolder>(R.layout.item_patient_case,mPatientCaseList) {
			@Override
			public PatientCaseViewHolder initView(View view) {
				return new PatientCaseViewHolder(view);
			}

			@Override
			public void initData(PatientCaseViewHolder holder, int position, PatientCase patientCase) {
				holder.tv_visit_time.setText(BHCContextCompat.getString(R.string.case_visit_time, BHCDateTimeUtils.seconds2yyyyMMdd_HHmm(patientCase.dateline)));

				// Type 1 gets the first-diagnosis icon; every other type gets the revisit icon.
				Drawable mDrawable = BHCContextCompat.getDrawable((patientCase.type == 1 ? R.drawable.icon_first_diagnose: R.drawable.icon_revisit));
				if (mDrawable != null) {
					// setCompoundDrawables draws with the drawable's own bounds, so they are set
					// to its minimum size first.
					mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),mDrawable.getMinimumHeight());
					holder.tv_hospital_and_type.setCompoundDrawables(null, null,mDrawable, null);
				}
				// The department and hospital texts are set only when the name is non-empty.
				if (!TextUtils.isEmpty(patientCase.department_name)) {
					holder.tv_department.setText(BHCContextCompat.getString(R.string.case_department,
                            patientCase.department_name));
				}
				if (!TextUtils.isEmpty(patientCase.hospital_name)) {
				    holder.tv_hospital_and_type.setText(BHCContextCompat.getString(R.string.case_hospital,
                            patientCase.hospital_name));
				}

				BHCImageUtils.showDoctorAvatar40(holder.civ_doctor_avatar,patientCase.doctor_avatar);
			}
		};
		mPullToRefreshListView.setAdapter(mListViewAdapter);
		mListViewAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The position indexes mPatientCaseList directly, the same list the adapter was
				// built with.
				PatientCase mPatientCaseInfo = mPatientCaseList.get(position);
				Bundle bundle = new Bundle();
				bundle.putInt("caseid", mPatientCaseInfo.caseid);
				bundle.putInt("isme", mPatientCaseInfo.isMe);
				bundle.putInt("patientSign", mPatientSign);
				goActivity(bundle, PatientCaseDetailActivity.class);
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled creation leaves the list as it is.
		if(resultCode != Activity.RESULT_OK){
			return;
		}
		switch (requestCode) {
		case 179:
			// Reloads from page 1 behind the full-screen loading view so the new case appears.
			isInited = true;
			mPage = 1;
			requestCaseList();
			break;
		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// Returns how many cases were loaded into the list, as the header's back action does.
		intent.putExtra("caseList", mPatientCaseList.size());
		setResult(Activity.RESULT_OK, intent);
		finish();
		super.onBackPressed();
	}
	
	/**
	 * Looks up the four item views once per row so initData can fill them on each bind.
	 */
	private class PatientCaseViewHolder extends RecyclerView.ViewHolder{
		ImageView civ_doctor_avatar;
		TextView tv_visit_time;
		TextView tv_department;
		TextView tv_hospital_and_type;
		PatientCaseViewHolder(View itemView){
			super(itemView);
			civ_doctor_avatar = (ImageView) itemView.findViewById(R.id.civ_case_doctor_vartar);
			tv_visit_time = (TextView) itemView.findViewById(R.id.tv_case_visit_time);
			tv_department = (TextView) itemView.findViewById(R.id.tv_case_department);
			tv_hospital_and_type = (TextView) itemView.findViewById(R.id.tv_case_hospital_and_type);
		}
	}
}
