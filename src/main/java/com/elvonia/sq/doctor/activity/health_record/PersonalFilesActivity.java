/*
 * Shows one patient's personal health file entry. It reads the patient id, id type and pid from
 * the launch extras, posts them 3DES-encrypted to the record list endpoint, and decrypts the reply
 * into mPersonalFileVo to fill the title and the unverified badge. Tapping the row sends that VO's
 * fields to PersonalFileWebActivity under request code 109, and a RESULT_OK return for that code
 * marks a record as created. Leaving through the header back button or the back key returns
 * hasRecord to the caller. Row taps pass through a filter that drops repeats closer together than
 * ClickFilterHook allows.
 */
package com.elvonia.sq.doctor.activity.health_record;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.health_record.bean.Attachment;
import com.elvonia.sq.doctor.activity.health_record.bean.PersonalFileVo;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;

import org.json.JSONArray;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人档案
 */
@Route(path = "/app/PersonalFilesActivity")
public class PersonalFilesActivity extends BaseFragmentActivity{

	/**
	 * Sent as user: taken from patientuid or patientFid, depending on isUid.
	 */
	int mPatientId ;
	/**
	 * 1 when mPatientId came from patientuid, 2 when it came from patientFid; it is sent as type
	 * and forwarded to the web page.
	 */
	int mType ;
	String pid;
	/**
	 * When true, which is also the value if the extra is absent, tapping the row finishes this
	 * screen right after the web page is launched.
	 */
	boolean mSkipH5Finish = true;
	/**
	 * Created up front so performClick never dereferences null, even when tapped before the list
	 * has loaded.
	 */
	PersonalFileVo mPersonalFileVo = new PersonalFileVo();
	/**
	 * Returned as hasRecord. It is copied from is_has_record after loading and set to 1 when the
	 * web page returns RESULT_OK for request 109; it stays 0 until one of these happens.
	 */
	private int isCreate;
	private RelativeLayout rl;
	private TextView mTvTitle;
	private TextView mTvUnVerified;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_file);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Without extras the ids stay 0, pid stays null and mSkipH5Finish stays true, and the
		// request is still sent.
		if (extras !=null) {
			pid = extras.getString("pid","");
			if(extras.getBoolean("isUid")){
				mPatientId = extras.getInt("patientuid");
				mType = 1;
			} else{
				mPatientId = extras.getInt("patientFid");
				mType = 2;
			}

			mSkipH5Finish = extras.getBoolean("skip_finish",true);
		}
		// Views must be bound first, because requestData switches mErrorview to loading and
		// setListener attaches handlers to the bound views.
		initView();
		requestData();
		setListener();
	}

	private void initView() {
		mHeaderView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
		mHeaderView.setTitle(BHCContextCompat.getString(R.string.personal_files_title));
		mTvTitle= (TextView) findViewById(R.id.tv_title);
		mTvUnVerified= (TextView) findViewById(R.id.tv_unverified);
		rl= (RelativeLayout) findViewById(R.id.rl);
		mErrorview = (ErrorView) findViewById(R.id.ev_health_record_list);
	}

	private void setListener() {
		mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
			@Override
			public void onEvent(ActivityHeaderView.Component component, String... param) {
				switch (component) {
					// Matches onBackPressed: returns hasRecord with RESULT_OK even when nothing
					// changed.
					case LEFT:
						//返回结果
						Intent intent = new Intent();
						intent.putExtra("hasRecord",isCreate);
						PersonalFilesActivity.this.setResult(RESULT_OK, intent);
						finish();
						break;
					default:
						break;
				}
			}
		},true);

		rl.setOnClickListener(new PersonalFileWebClickListener(this));
		// 点击重试时重新请求
		mErrorview.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
			@Override
			public void onRetryRequest() {
				requestData();
			}
		});

	}

	//拉取档案列表
	private void requestData() {
		// Loading mode stays until the parsed data or an error runnable switches it.
		mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
		//请求参数
		try {
			// All three values are sent as strings inside one JSON object, which is encrypted
			// whole and posted as the single data parameter.
			JSONObject jo = new JSONObject();
			jo.put("user", String.valueOf(mPatientId));
			jo.put("type", String.valueOf(mType));
			jo.put("pid",pid);

			JSONObjectRequest request = OkHttpController.getJsonObjectRequest()
							.post()
							.url(UrlManager.getGeneralUrl("/healthrecords/recordList/"))
							.addParams("data", Encryption.encrypt3DES(jo.toString()))
							.builder();
			mCall = request.enqueue(simpleWrapsRequestCallback);
		} catch (JSONException e) {
			// When this throws, no request is sent and the error view is left in loading mode.
			ElvoNiaLog.logException(e);
		}

	}
	@Override
	protected void onSuccess(String url, String method, Object[] param, JSONObject response) {
		super.onSuccess(url, method, param, response);
		try {
			//成功
			if (response.optInt("status")==1) {
				// getString throws when data is missing and new JSONArray throws when the
				// decrypted text is not an array; both cases reach the catch and are reported as
				// ERROR_ENCODE.
				String result = Encryption.decrypt3DES(response.getString("data"));
				JSONArray ja=new JSONArray(result);
				parseData(ja);
			}else {
				runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg") ) ));
			}

		} catch (JSONException e) {
			runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, e.getMessage() ) ) );
		}
	}

	/**
	 * Each element is written into the same mPersonalFileVo, so after the loop it holds the last
	 * element's values. An empty array leaves the VO unchanged but still switches the view to
	 * normal.
	 */
	public void parseData(JSONArray ja) throws JSONException{
		for (int i = 0; i < ja.length(); i++) {
			JSONObject jo = (JSONObject) ja.get(i);
			mPersonalFileVo.title_status = jo.optInt("title_status");
			mPersonalFileVo.title_copywriter = jo.optString("title_copywriter");
			mPersonalFileVo.health_realth_id = jo.optString("health_realth_id");
			mPersonalFileVo.title = jo.optString("title");
			mPersonalFileVo.is_has_record = jo.optInt("is_has_record");
			mPersonalFileVo.add_url = jo.optString("add_url");
			mPersonalFileVo.detail_url = jo.optString("detail_url");
			mPersonalFileVo.edit_url = jo.optString("edit_url");
			mPersonalFileVo.service_attestation_status = jo.optInt("service_attestation_status");
			mPersonalFileVo.canEdit = jo.optString("canEdit");

			JSONArray jsonArray = jo.optJSONArray("attachment");
			// The list is replaced for each element, so attachments never accumulate across
			// elements.
			mPersonalFileVo.attachment = new  ArrayList<Attachment>();
			// The null check in the condition covers a missing or non-array attachment key by
			// leaving the list empty.
			for(int j = 0;jsonArray != null && j < jsonArray.length();j++){
				JSONObject jsonObject = jsonArray.getJSONObject(j);
				Attachment attachment = new Attachment();
				attachment.id = jsonObject.optInt("id");
				attachment.url = jsonObject.optString("url");
				attachment.status = jsonObject.optInt("status");
				mPersonalFileVo.attachment.add(attachment);
			}
		}
		runOnUiThread(new Runnable() {
			@SuppressLint("SetTextI18n")
			@Override
			public void run() {
				isCreate = mPersonalFileVo.is_has_record;
				mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
				mTvTitle.setText(mPersonalFileVo.title);
				// Only status 1 shows the unverified badge; any other value leaves the badge as
				// the layout set it.
				switch (mPersonalFileVo.service_attestation_status){
					case 1:
						mTvUnVerified.setVisibility(View.VISIBLE);
						break;
				}
			}
		});
	}

	@Override
	protected void onError(String url, String method, Object[] param, RequestException e) {
		// Failures reach the error view, whose retry listener calls requestData again.
		runOnUiThread(new ResponseErrorRunnable(true, e));
	}
	@Override
	protected void onNetworkError(String url, String method, Object[] param) {
		runOnUiThread(new ResponseErrorRunnable(true, true));
	}

	//档案页返回成功后标记为已有档案
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode!=RESULT_OK) {
			return;
		}
		switch (requestCode) {
			// 109 is the request code performClick uses for PersonalFileWebActivity, so a
			// successful return there means a record now exists.
			case 109:
				isCreate = 1;
				break;
		}
	}


	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("hasRecord",isCreate);
		PersonalFilesActivity.this.setResult(RESULT_OK, intent);
		finish();
		super.onBackPressed();
	}

	/**
	 * Opens the web page for the loaded file and routes every click through filterClick. It holds
	 * the activity so it reads the current VO and ids at click time.
	 */
	static class PersonalFileWebClickListener implements View.OnClickListener {
		private static JoinPoint.StaticPart clickStaticPart;
		final PersonalFilesActivity activity;

		static {
			initStaticPart();
		}

		PersonalFileWebClickListener(PersonalFilesActivity personalFilesActivity) {
			this.activity = personalFilesActivity;
		}

		@Override
		public void onClick(View v) {
			// The join point carries the clicked view as its argument, and filterClick reads it
			// back through getViewFromArgs.
			JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
			filterClick(this, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
		}

		private static void initStaticPart() {
			Factory factory = new Factory("PersonalFilesActivity.java", PersonalFileWebClickListener.class);
			clickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.health_record.PersonalFilesActivity$PersonalFileWebClickListener", "android.view.View", "v", "", "void"), 105);
		}

		// 过滤快速重复点击,键盘类按键不过滤
		private static void filterClick(PersonalFileWebClickListener listener, ClickFilterHook hook, ProceedingJoinPoint joinPoint) {
			// Records whether performClick has already run, so the catch runs it only if it has
			// not; this gives at most one launch per tap, even when the filter throws.
			boolean proceeded = false;
			try {
				View view = ClickFilterHook.getViewFromArgs(hook, joinPoint.getArgs());
				// With no view among the arguments there is nothing to time, so the click runs
				// unfiltered.
				if (view == null) {
					ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
					proceeded = true;
					listener.performClick();
					return;
				}
				switch (view.getId()) {
					case R.id.flowTagId:
					case R.id.iv_accept_register_protocol:
					case R.id.iv_keyDelete:
					case R.id.layout_ablum_gridview_item:
					case R.id.my_iv_land_line_input_delete:
					case R.id.rl_resident_label_group:
					case R.id.my_tv_land_line_input_eight:
					case R.id.my_tv_land_line_input_five:
					case R.id.my_tv_land_line_input_four:
					case R.id.my_tv_land_line_input_nine:
					case R.id.my_tv_land_line_input_one:
					case R.id.my_tv_land_line_input_seven:
					case R.id.my_tv_land_line_input_six:
					case R.id.my_tv_land_line_input_three:
					case R.id.my_tv_land_line_input_two:
					case R.id.my_tv_land_line_input_zero:
					case R.id.tv_key0:
					case R.id.tv_key1:
					case R.id.tv_key2:
					case R.id.tv_key3:
					case R.id.tv_key4:
					case R.id.tv_key5:
					case R.id.tv_key6:
					case R.id.tv_key7:
					case R.id.tv_key8:
					case R.id.tv_key9:
						proceeded = true;
						listener.performClick();
						return;
					default:
						// The last accepted click time is stored on the view itself under the
						// single_click_key tag, so each view is timed separately.
						Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
						if (lastClickTime == null) {
							ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
							view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
							proceeded = true;
							listener.performClick();
							return;
						}
						// Only accepted clicks refresh the tag, so a burst is measured from its
						// first accepted tap; for example, taps at t, t+100 and t+200 ms are all
						// compared with t.
						if (ClickFilterHook.canClick(hook, lastClickTime)) {
							ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
							view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
							proceeded = true;
							listener.performClick();
							return;
						}
						ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
						// A rejected click does nothing and leaves the stored time unchanged.
						return;
				}
			} catch (Throwable e) {
				ElvoNiaLog.logException(e);
				ElvoNiaLog.d("ClickFilterHook", e.getMessage());
				if (!proceeded) {
					listener.performClick();
				}
			}
		}

		/**
		 * Copies the VO fields, the id type, the patient id and pid into the bundle passed to
		 * PersonalFileWebActivity.
		 */
		private void performClick() {
			Bundle bundle = new Bundle();
			bundle.putString("title", this.activity.mPersonalFileVo.title);
			bundle.putString("addUrl", this.activity.mPersonalFileVo.add_url);
			bundle.putString("detailUrl", this.activity.mPersonalFileVo.detail_url);
			bundle.putString("editUrl", this.activity.mPersonalFileVo.edit_url);
			bundle.putString("title_copywriter", this.activity.mPersonalFileVo.title_copywriter);
			bundle.putInt("title_status", this.activity.mPersonalFileVo.title_status);
			bundle.putInt("isHave", this.activity.mPersonalFileVo.is_has_record);
			bundle.putInt("type", this.activity.mType);
			bundle.putInt("uid", this.activity.mPatientId);
			bundle.putString("health_realth_id", this.activity.mPersonalFileVo.health_realth_id);
			bundle.putInt("service_attestation_status", this.activity.mPersonalFileVo.service_attestation_status);
			bundle.putString("pid", this.activity.pid);
			bundle.putBoolean("canEdit", this.activity.mPersonalFileVo.canEdit());
			this.activity.goActivityForResult(PersonalFileWebActivity.class, 109, bundle);
			// A finished activity receives no result, so when this is true the 109 return is never
			// seen here and isCreate is not updated by it.
			if (this.activity.mSkipH5Finish) {
				this.activity.finish();
			}
		}

	}
}
