/*
 * Shows one vaccine's details fetched from the server and lets the user mark it as vaccinated by
 * picking a date and time. onCreate binds the views and the click listener. The first onResume
 * reads the launch extras, sets up the status row and posts a "vaccineInfo" request. onSuccess and
 * onError route each reply by its flag. A detail reply fills mVaccineDetailBean and then the text
 * views. Picking a time in the selector posts a "finishSub" request, and its reply either locks
 * the row as completed or restores it. The inherited isInited flag separates first-load handling
 * (errorView) from later handling (loading dialog).
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.VaccineDetailBean;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.ErrorView.ErrorMode;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DateTimeSelector;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class VaccineRecordDetailActivity extends BaseFragmentActivity {
	
    /**
     * Record id, patient id and the sign value all come from the launch extras. Each stays 0 when
     * its key is absent, and a sign of 0 disables the status row.
     */
    private int mVaccineRecordId, mVaccinePatientUid, mSign;
	/**
	 * mVaccineExcept holds the expected time as a decimal string that must parse as a long.
	 * selectDateTime needs it and throws if it is null or not numeric.
	 */
	private String mVaccineStatus, mVaccineExcept;
	
	/**
	 * Set from the picked date and time, then sent as the "date" parameter and formatted into the
	 * completion text.
	 */
	private long mVaccineTime;
	
	private TextView mTvName, mTvPreventDisease, mTvDetail, mTvVaccineArmObj,
		mTvMattersAttention, mTvUntowardEffect, mTvImmuneProgram,
		mTvImmunePersistence, mTvTaboo, mTvReminderStatus;
	private TextView mTvSettingStatus;
	private LinearLayout mContentConatainer;
	private DateTimeSelector mDateTimeSelector;
	private RelativeLayout mRlVaccineStatus;
	
	private VaccineDetailBean mVaccineDetailBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Setting isInited before the first onResume makes that resume read the extras and load
		// details. It is cleared once a detail reply succeeds or any request fails, so later
		// resumes fetch nothing.
		isInited = true;
		setContentView(R.layout.activity_vaccine_record_detail);
		initView();
		setListener();
	}

	private void setListener() {
		mRlVaccineStatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectDateTime();
			}
		});	
	}
	
	 /**
	  * Builds a new selector on each click, limited from the expected time's shifted date up to
	  * today.
	  */
	 final void selectDateTime() {
    	mDateTimeSelector = new DateTimeSelector(this);  	
    	
    	// 上限为今天.
        Calendar cal = Calendar.getInstance();
        int tYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, matching the month parsed from
        // the formatted lower bound.
        int tMonth = cal.get(Calendar.MONTH) + 1;
        int tDay = cal.get(Calendar.DAY_OF_MONTH);
        
    	 // 设置基准时间，分割出去一周-应该接种时间
        String sExcept = DateTimeUtils.millionsToDateFormat(Long.parseLong(mVaccineExcept) - 60*60*24*7, "yyyy-MM-dd");
        String[] sExceptArr = sExcept.split("-");
        
        mDateTimeSelector.setRangeLimit(Integer.parseInt(sExceptArr[0]),
        		Integer.parseInt(sExceptArr[1]),
        			Integer.parseInt(sExceptArr[2]),
        				tYear, tMonth, tDay);
    	
        // 初始化数据.
        mDateTimeSelector.initData();
        // 监听时间选择事件.
        mDateTimeSelector.setDateTimeSelectedListener(
                new DateTimeSelector.OnDateTimeSelectedListener() {
                    @Override
                    public void onDateTimeSelectedListener(int year, int month,
                                                       int day, int hour,
                                                   int min) {
                    	// The fields are joined without zero padding, for example month 3, day 5,
                    	// 9:07 gives "-3-5 9:7", and then parsed with the "yyyy-MM-dd HH:mm"
                    	// pattern.
                    	String selectTime = year + "-"+ month + "-" + day + " " + hour + ":" + min;
                    	mVaccineTime = DateTimeUtils.tranTimeToMillis(selectTime, "yyyy-MM-dd HH:mm");
                    	
                    	//更新状态为已完成接种
                    	mTvSettingStatus.setSelected(true);
                    	updateVaccineRecordStatus();
                    }
                });
        mDateTimeSelector.showAtLocation(root, Gravity.CENTER, 0, 0);

    }

    /**更新疫苗接种计划状态为已完成接种
     * Update vaccine schedule status to complete
     */
	private void updateVaccineRecordStatus() {
		showLoadingDialog(R.string.loading_tip);
		// Sends the patient id as "vid", the record id as "vaccine_id" and the picked millis as
		// "date". The "finishSub" flag is how onSuccess and onError recognise the reply.
		call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/newinoculation/finishsub/"))
				.flag("finishSub")
				.addParams("vid", String.valueOf(mVaccinePatientUid))
				.addParams("vaccine_id", String.valueOf(mVaccineRecordId))
				.addParams("date", String.valueOf(mVaccineTime))
				.builder().enqueue(simpleWrapsRequestCallback);
		addCall(call);
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] wraps,
			JSONObject data) {
		super.onSuccess(url, flag, wraps, data);
		// Replies arrive off the UI thread, so every view change below goes through runOnUiThread.
		if (flag != null) {
			switch (flag) {
			case "vaccineInfo":
				parseRequestDetailData(data);
				break;
				
			case "finishSub":
				try {
					// If "status" or "msg" is missing, the exception is only printed and no UI
					// update is posted.
					final int status = data.getInt("status");
					final String msg = data.getString("msg");
					//更新疫苗状态
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissLoadingDialog();
							// Status 1 locks the row: the setter is hidden, the row stops taking
							// clicks and the completion date is shown. Any other status restores
							// the pickable state and shows the server message.
							if (status == 1) {
								mTvReminderStatus.setText(DateTimeUtils.millionsToDateFormat(mVaccineTime, "yyyy年MM月dd日") + " 完成接种");
								mTvReminderStatus.setVisibility(View.VISIBLE);
								mTvSettingStatus.setSelected(true);
								mTvSettingStatus.setVisibility(View.GONE);
								mRlVaccineStatus.setClickable(false);
							}else {
								//更新疫苗默认状态
								mTvSettingStatus.setSelected(false);
								mTvSettingStatus.setVisibility(View.VISIBLE);
								mRlVaccineStatus.setClickable(true);
								postToast(msg);
							}
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onError(String url, String flag, Object[] wraps,
			RequestException error) {
		super.onError(url, flag, wraps, error);
		if (flag != null) {
			switch (flag) {
			case "vaccineInfo":
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// While isInited is still true the page has shown nothing yet, so the
						// error view takes over. Otherwise only the loading dialog is closed. Both
						// flags are handled the same way.
						if (isInited) {
							errorView.setMode(ErrorMode.MODE_ERROR);
						}else {
							dismissLoadingDialog();
						}
						isInited = false;
					}
				});
				break;
				
			case "finishSub":
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isInited) {
							errorView.setMode(ErrorMode.MODE_ERROR);
						}else {
							dismissLoadingDialog();
						}
						isInited = false;
					}
				});
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the first resume loads. Returning from another screen keeps what is shown.
		if (isInited) {
			//拿到bundle信息
			initBundleData();
			//请求数据
			requestDetailData();
		}
	}

	private void initBundleData() {
		Bundle bundle = getIntent().getExtras();
		// Local because it is only used to build the completion text below.
		String vaccineTime = null;
		if (bundle != null && bundle.containsKey("vaccine_record_id")) {
			mVaccineRecordId = bundle.getInt("vaccine_record_id");
		}
		if (bundle != null && bundle.containsKey("vaccine_patient_id")) {
			mVaccinePatientUid = bundle.getInt("vaccine_patient_id");
		}
		if (bundle != null && bundle.containsKey("vaccine_status")) {
			mVaccineStatus = bundle.getString("vaccine_status");
		}
		
		if (bundle != null && bundle.containsKey("except_time")) {
			mVaccineExcept = bundle.getString("except_time");
		}
		
		if (bundle != null && bundle.containsKey("patientSign")) {
			mSign = bundle.getInt("patientSign");
		}
		
		if (bundle != null && bundle.containsKey("vaccine_time")) {
			vaccineTime = bundle.getString("vaccine_time");
		}
		
		//根据疫苗状态控制显示
		if (!TextUtils.isEmpty(mVaccineStatus) && "应已接种".equals(mVaccineStatus)
				|| "待接种".equals(mVaccineStatus)) {
			mRlVaccineStatus.setClickable(true);
			mTvSettingStatus.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(mVaccineStatus)
				&& "完成接种".equals(mVaccineStatus)) {
			mRlVaccineStatus.setClickable(false);
			mTvSettingStatus.setVisibility(View.GONE);
			mTvReminderStatus.setVisibility(View.VISIBLE);
			if (vaccineTime != null) {
				// vaccine_time must be a numeric string here, or Long.parseLong throws.
				mTvReminderStatus.setText(
						DateTimeUtils.millionsToDateFormat(Long.parseLong(vaccineTime), "yyyy-MM-dd") + " 完成接种");
			}else {
				mTvReminderStatus.setText("完成接种");
			}
		} else {
			mRlVaccineStatus.setClickable(false);
			mTvSettingStatus.setVisibility(View.GONE);
		}
		
		// Applied after the status branches, so a sign other than 1 disables the row whatever the
		// status is.
		if (mSign != 1) {
			mRlVaccineStatus.setClickable(false);
			mTvSettingStatus.setVisibility(View.GONE);
		}
		
	}

	private void requestDetailData() {
		if (isInited) {
			mContentConatainer.setVisibility(View.GONE);
			errorView.setMode(ErrorMode.MODE_LOADING);
		}else {
			showLoadingDialog(R.string.loading_tip);
		}
		// The record id is the only parameter. The "vaccineInfo" flag routes the reply to
		// parseRequestDetailData.
		call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/newinoculation/vaccineinfo/"))
				.flag("vaccineInfo")
				.addParams("vaccine_id", String.valueOf(mVaccineRecordId))
				.builder().enqueue(simpleWrapsRequestCallback);
		addCall(call);
	}

	private void parseRequestDetailData(JSONObject data) {
		try {
			// Status 0 shows the no-data picture. Status 1 fills the bean. Any other status, or a
			// thrown JSONException, leaves the screen as it was.
			if (data.getInt("status") == 0) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						errorView.setMode(ErrorMode.MODE_NO_DATA_PICTURE);
					}
				});
			}else if (data.getInt("status") == 1) {
				//解析数据
				final JSONObject dataJson = data.getJSONObject("data");
				// The bean is reused across replies, and every field is overwritten. optString
				// gives "" for a missing key, so absent fields clear their text.
				if (mVaccineDetailBean == null) {
					mVaccineDetailBean = new VaccineDetailBean();
				}
				mVaccineDetailBean.setId(dataJson.optString("id"));
				mVaccineDetailBean.setAge_value(dataJson.optString("age_value"));
				mVaccineDetailBean.setAge_string(dataJson.optString("age_string"));
				mVaccineDetailBean.setVaccine_name(dataJson.optString("vaccine_name"));
				mVaccineDetailBean.setCost(dataJson.optString("cost"));
				mVaccineDetailBean.setNumber(dataJson.optString("number"));
				mVaccineDetailBean.setDisease(dataJson.optString("disease"));
				mVaccineDetailBean.setPrevention_disease(dataJson.optString("prevention_disease"));
				mVaccineDetailBean.setType(dataJson.optString("type"));
				mVaccineDetailBean.setInoculation_object(dataJson.optString("inoculation_object"));
				mVaccineDetailBean.setImmune_program(dataJson.optString("immune_program"));
				mVaccineDetailBean.setImmune_persistence(dataJson.optString("immune_persistence"));
				mVaccineDetailBean.setTaboo(dataJson.optString("taboo"));
				mVaccineDetailBean.setNote(dataJson.optString("note"));
				mVaccineDetailBean.setSide_effects(dataJson.optString("side_effects"));
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only the first successful load swaps the error view for the content and
						// clears isInited.
						if (isInited) {
							errorView.setMode(ErrorMode.MODE_NORMAL);
							mContentConatainer.setVisibility(View.VISIBLE);
							isInited = false;
						}
						setRequestData();
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setRequestData() {
		mTvName.setText(mVaccineDetailBean.getVaccine_name());
		mTvPreventDisease.setText(mVaccineDetailBean.getPrevention_disease());
		mTvImmuneProgram.setText(mVaccineDetailBean.getImmune_program());
		mTvImmunePersistence.setText(mVaccineDetailBean.getImmune_persistence());
		// The "type" field is shown in the detail view, while cost, number, age and disease are
		// stored but not displayed.
		mTvDetail.setText(mVaccineDetailBean.getType());
		mTvVaccineArmObj.setText(mVaccineDetailBean.getInoculation_object());
		mTvMattersAttention.setText(mVaccineDetailBean.getNote());
		mTvUntowardEffect.setText(mVaccineDetailBean.getSide_effects());
		mTvTaboo.setText(mVaccineDetailBean.getTaboo());
	}

	private void initView() {
		// headerView and errorView are inherited fields, which the base class and onError use.
		headerView = (ActivityHeaderView) findViewById(R.id.vaccine_record_detail_headview);
		headerView.setTitle(getResources().getString(R.string.vaccine_inoculation_detail));
		
		errorView = (ErrorView) findViewById(R.id.vaccine_record_detail_error);
		
		mContentConatainer = (LinearLayout) findViewById(R.id.ll_content_container);
		
		mTvName = (TextView) findViewById(R.id.vaccine_detail_name);
		
		mRlVaccineStatus = (RelativeLayout) findViewById(R.id.detail_rl_vaccine_status);
		mTvReminderStatus = (TextView) findViewById(R.id.vaccine_detail_reminder_status);
		mTvSettingStatus = (TextView) findViewById(R.id.vaccine_detail_setting_status);
		
		mTvDetail = (TextView) findViewById(R.id.vaccine_detail);
		mTvPreventDisease = (TextView) findViewById(R.id.vaccine_prevent_disease);
		mTvVaccineArmObj = (TextView) findViewById(R.id.tv_vaccine_nurse);
		mTvMattersAttention = (TextView) findViewById(R.id.tv_matters_need_attention);
		mTvUntowardEffect = (TextView) findViewById(R.id.tv_untoward_effect);
		mTvImmuneProgram = (TextView) findViewById(R.id.tv_immune_program);
		mTvImmunePersistence = (TextView) findViewById(R.id.tv_immune_persistence);
		mTvTaboo = (TextView) findViewById(R.id.tv_taboo);

	}


}
