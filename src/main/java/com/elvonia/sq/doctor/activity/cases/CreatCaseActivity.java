/*
 * Screen for creating a patient case. onCreate reads isUid and patientuid from the extras; the
 * user then picks a visit time, which may not be in the future, and toggles between first visit
 * and revisit. Submitting checks both values and posts them with a status and uid to
 * /Newcase/createUserCase. A response status of 1 opens PatientCaseDetailActivity with the
 * returned case id and finishes with RESULT_OK; any other outcome shows a toast. Clicks pass
 * through a hand-built AspectJ join point into onClickFiltered, which drops rapid repeat clicks
 * per view before handleClick acts.
 */
package com.elvonia.sq.doctor.activity.cases;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DateTimePicker;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.BaseRequest;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 新建病例
 */
public class CreatCaseActivity extends BaseFragmentActivity implements View.OnClickListener{

	/**
	 * Describes onClick as a method-execution join point; it is built once in the static block and
	 * used for every click so the filter can find the clicked view.
	 */
	private static final JoinPoint.StaticPart onClickStaticPart;

	private LinearLayout ll_visit_time;
	private TextView tv_visit_time;
	private Button bt_first_visit;
	private Button bt_revisit;
	private Button bt_creat_case;

	/**
	 * Chooses the status sent on submit, 1 when true and 3 otherwise.
	 */
	private boolean isUid = false;
	/**
	 * Stays -1 unless the extras carry isUid, and is sent as uid either way.
	 */
	private int patientId = -1;
	private String caseType = "";
	/**
	 * Empty until a time is picked, which blocks submission; caseType starts as the first-visit
	 * string set in onCreate.
	 */
	private String visitTime = "";

	private DateTimePicker popupwindow;

	static {
		Factory factory = new Factory("CreatCaseActivity.java", CreatCaseActivity.class);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.cases.CreatCaseActivity",
						"android.view.View", "v", "", "void"), 89);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creat_case);

		caseType =  BHCContextCompat.getString(R.string.first_diagnose);

		Bundle bundle=getIntent().getExtras();
		if (null != bundle) {
			// patientuid is read only when the isUid key is present; without that key both fields
			// keep their defaults.
			if (bundle.containsKey("isUid")) {
				isUid = bundle.getBoolean("isUid");
				patientId = bundle.getInt("patientuid");
			}
		}
		
		initView();
		initListerner();
	}

	private void initView() {
		mHeaderView = (ActivityHeaderView) findViewById(R.id.hv_creat_case);
		ll_visit_time = (LinearLayout) findViewById(R.id.ll_creat_case_visit_time);
		tv_visit_time = (TextView) findViewById(R.id.tv_creat_case_visit_time);
		bt_first_visit = (Button) findViewById(R.id.bt_creat_case_first_visit);
		bt_revisit = (Button) findViewById(R.id.bt_creat_case_revisit);
		bt_creat_case = (Button) findViewById(R.id.bt_creat_case);
	}

	private void initListerner(){
		ll_visit_time.setOnClickListener(this);
		bt_first_visit.setOnClickListener(this);
		bt_revisit.setOnClickListener(this);
		bt_creat_case.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every click is routed through the filter instead of being handled here directly.
		JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
		onClickFiltered(v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	/**
	 * 防止快速重复点击,列出的view不做过滤
	 */
	private void onClickFiltered(View v, ClickFilterHook hook, ProceedingJoinPoint joinPoint) {
		boolean proceeded = false;
		try {
			View view = ClickFilterHook.getViewFromArgs(hook,
					joinPoint.getArgs());
			// When no view can be found in the join point arguments, the click runs unfiltered.
			if (view == null) {
				ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
				proceeded = true;
				handleClick(v);
				return;
			}
			// Clicks on these ids always run without throttling; none of this screen's own views
			// are among them, so all four of its clickable views are throttled.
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
				handleClick(v);
				return;
			default:
				break;
			}
			// The time of the last accepted click is kept as a tag on the view itself, so each
			// view is throttled on its own; the first click only records the time and runs.
			Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
			if (lastClickTime == null) {
				ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
				view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
				proceeded = true;
				handleClick(v);
				return;
			}
			// The stored time is refreshed only when a click passes, so rejected clicks do not
			// push the window forward.
			if (ClickFilterHook.canClick(hook,
					lastClickTime)) {
				ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
				view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
				proceeded = true;
				handleClick(v);
				return;
			}
			ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
		} catch (Throwable e) {
			ElvoNiaLog.logException(e);
			ElvoNiaLog.d("ClickFilterHook", e.getMessage());
			// proceeded prevents a second run when handleClick itself threw; an exception raised
			// before that point still lets the click through.
			if (!proceeded) {
				handleClick(v);
			}
		}
	}

	private void handleClick(View v) {
		switch (v.getId()) {
		case R.id.ll_creat_case_visit_time:
			showTimePick();
			break;
		case R.id.bt_creat_case_first_visit:
			// After a tap, the disabled button marks the chosen visit type and the other is
			// re-enabled.
			bt_first_visit.setEnabled(false);
			bt_revisit.setEnabled(true);
			caseType =  BHCContextCompat.getString(R.string.first_diagnose);
			break;
		case R.id.bt_creat_case_revisit:
			bt_first_visit.setEnabled(true);
			bt_revisit.setEnabled(false);
			caseType =  BHCContextCompat.getString(R.string.revisit_diagnose);
			break;
		case R.id.bt_creat_case:
			// Visit time is checked before case type, and either failure shows a toast and sends
			// nothing.
			if (TextUtils.isEmpty(visitTime)) {
				BHCToastUtils.popUpToast(R.string.visit_time_can_not_be_bull);
				return;
			}
			if (TextUtils.isEmpty(caseType)) {
				BHCToastUtils.popUpToast(R.string.case_type_can_not_be_bull);
				return;
			}
			sumitCreatCaseRequest();
			break;
		default:
			break;
		}
	}

	private void sumitCreatCaseRequest(){
		// The loading dialog shown here is dismissed in onSuccess or onError.
		showLoadingDialog(R.string.subminting_tip);
		BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post().url(UrlManager.getGeneralUrl("/Newcase/createUserCase"));

		if (isUid) {
			baseRequest.addParams("status", "1");
		}else {
			baseRequest.addParams("status", "3");
		}

		// caseType is compared with the localized strings: first visit sends type 1, revisit sends
		// type 2, and any other value sends no type.
		if (caseType.equals( BHCContextCompat.getString(R.string.first_diagnose))) {
			baseRequest.addParams("type", "1"); //初诊
		}else if (caseType.equals( BHCContextCompat.getString(R.string.revisit_diagnose))){
			baseRequest.addParams("type", "2"); //复诊
		}
		// The displayed time is parsed back with the pattern yyyy-MM-dd HH:mm into seconds for
		// dateline.
		baseRequest.addParams("dateline", "" + BHCDateTimeUtils.date2SecondByFormat(visitTime,"yyyy-MM-dd HH:mm")); //就诊时间

		baseRequest.addParams("uid", "" + patientId);

		mCall = baseRequest.builder().enqueue(simpleWrapsRequestCallback);
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] wraps, final JSONObject response) {
		super.onSuccess(url, flag, wraps, response);
		dismissLoadingDialog();
		try {
			// data is read before status, so a response without a data object ends in the catch
			// and shows the exception message even when status is 1.
			final JSONObject data = response.getJSONObject("data");
			if (response.getInt("status") == 1) {
				//状态1视为成功
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setResult(Activity.RESULT_OK);

						Bundle bundle = new Bundle();
						// caseid falls back to 0 when absent; the result is set before finishing
						// so the caller receives RESULT_OK.
						bundle.putInt("caseid", data.optInt("caseid"));
						bundle.putInt("isme", 1);
						bundle.putInt("patientSign", 1);
						goActivity(bundle, PatientCaseDetailActivity.class);
						finish();
					}
				});
			}else {
				postToast(response.optString("msg"));
			}
		} catch (JSONException e) {
			ElvoNiaLog.logException(e);
			postToast(e.getMessage());
		}
	}

	@Override
	protected void onError(String url, String flag, Object[] wraps, RequestException e) {
		 super.onError(url, flag, wraps, e);
		 dismissLoadingDialog();
		 postToast(e.getMessage());
	}

	private void showTimePick(){
		popupwindow = new DateTimePicker(this);
		popupwindow.setOnDateTimeSelectedListener(new DateTimePicker.OnDateTimeSelectedListener() {
			@Override
			public void onDateTimeSelectedListener(String year, String month, String day, String hour, String minute) {
				Calendar calendar = Calendar.getInstance();
				Calendar selectCalendar = Calendar.getInstance();
				// Year, month and day arrive with one trailing unit character that substring
				// removes, so a five-character year keeps its four digits. Month is reduced by one
				// because Calendar months start at 0, so a picked 3 becomes 2.
				selectCalendar.set(Calendar.YEAR, BHCNumberConvertUtils.String2Int(year.substring(0, year.length() - 1)));
				selectCalendar.set(Calendar.MONTH, BHCNumberConvertUtils.String2Int(month.substring(0, month.length() - 1)) - 1);
				selectCalendar.set(Calendar.DAY_OF_MONTH, BHCNumberConvertUtils.String2Int(day.substring(0, day.length() - 1)));
				selectCalendar.set(Calendar.HOUR_OF_DAY, BHCNumberConvertUtils.String2Int(hour));
				selectCalendar.set(Calendar.MINUTE, BHCNumberConvertUtils.String2Int(minute));
				// Seconds and milliseconds come from the current time; a selection later than now
				// is rejected with a toast and leaves visitTime unchanged.
				if (calendar.compareTo(selectCalendar) < 0) {
					postToast(R.string.choice_time_must_less);
					return;
				}
				// The chosen instant is turned into seconds and formatted back, and this string is
				// what submission later parses.
				visitTime = BHCDateTimeUtils.seconds2yyyyMMdd_HHmm(selectCalendar.getTimeInMillis() / 1000L);
				tv_visit_time.setText(visitTime);
			}
		});
		// The picker is anchored to the bottom of the root layout, and a new instance is built on
		// every tap.
		popupwindow.showAtLocation((View) findViewById(R.id.ll_creat_case), Gravity.BOTTOM, 0, 0);
	}

}
