/*
 * Lets the user pick who can see a case: public, private or friends, numbered 1 to 3 and shown by
 * three check icons. The intent extras seed the current setting and the case id. Taps on the three
 * rows go through a click filter that drops rapid repeats, then update chooseId. Any header event
 * either returns chooseId to the caller as a result or, when a setting was passed in and changed,
 * posts it to the server and returns it once the reply reports success.
 */
package com.elvonia.sq.doctor.activity.cases;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 谁可以看到病例
 */
public class HasAccessToCaseActivity extends BaseFragmentActivity implements View.OnClickListener {
/**
 * Built once in the static initializer and reused for every click's join point.
 */
private static JoinPoint.StaticPart onClickStaticPart;
private LinearLayout ll_public_container,ll_private_container,ll_friends_container;
private ImageView iv_public,iv_private,iv_friends;
/**
 * The selection now shown: 1 public, 2 private, 3 friends, matching setSelect.
 */
private int chooseId=1;
/**
 * The setting passed in by the caller; with no "visit" extra both it and chooseId start at 1.
 */
private int visit=1;
private Bundle bundle;
private int caseId;

static {
	initStaticParts();
}

// Join point describing the execution of onClick(View), used by the click filter aspect
private static void initStaticParts() {
	Factory factory=new Factory("HasAccessToCaseActivity.java", HasAccessToCaseActivity.class);
	onClickStaticPart=factory.makeSJP("method-execution",
			factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.cases.HasAccessToCaseActivity",
					"android.view.View", "v", "", "void"), 124);
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_has_access_to_case);
	bundle=getIntent().getExtras();
	if(bundle!=null){
		if(bundle.containsKey("visit"))
			visit=bundle.getInt("visit");
		if(bundle.containsKey("caseid"))
			caseId=bundle.getInt("caseid");
	}
	initView();
	// For 1 the call is skipped because chooseId already holds 1.
	if(visit!=1)
		setViewStatus(visit);
	setListener();
}



private void initView() {
	mHeaderView=(ActivityHeaderView)findViewById(R.id.hv_has_access_to_case);
	mHeaderView.setText(ActivityHeaderView.Component.RIGHT, R.string.finish);
	mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
	ll_public_container=(LinearLayout)findViewById(R.id.ll_public_container);
	ll_private_container=(LinearLayout)findViewById(R.id.ll_private_container);
	ll_friends_container=(LinearLayout)findViewById(R.id.ll_friends_container);
	
	iv_public=(ImageView)findViewById(R.id.iv_public);
	iv_private=(ImageView)findViewById(R.id.iv_private);
	iv_friends=(ImageView)findViewById(R.id.iv_friends);
}
private void setViewStatus(int visit2) {
	setSelect(visit2);
	chooseId=visit2;
}
private void setSelect(int select){
	// Exactly one icon is checked for values 1 to 3; any other value leaves all three unchecked.
	iv_public.setImageResource(select==1?R.drawable.bhc_cm_ic_checkbox_checked:R.drawable.bhc_cm_ic_checkbox_default);
	iv_private.setImageResource(select==2?R.drawable.bhc_cm_ic_checkbox_checked:R.drawable.bhc_cm_ic_checkbox_default);
	iv_friends.setImageResource(select==3?R.drawable.bhc_cm_ic_checkbox_checked:R.drawable.bhc_cm_ic_checkbox_default);
}
private void setListener() {
	mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
		
		@Override
		public void onEvent(ActivityHeaderView.Component source, String... values) {
			// A "visit" extra marks an edit of an existing case, which sends caseId to the server;
			// caseId stays 0 if "caseid" was absent.
			if(bundle!=null&&bundle.containsKey("visit")){
				// E.g. opened with visit=2 and private still selected: no request is sent, a toast
				// shows and the result is RESULT_OK with no data intent.
				if(visit==chooseId){
					BHCToastUtils.popUpToast(R.string.no_limit_modify);
					setResult(RESULT_OK);
					finish();
				}else
					sumitModify();
			}else{
				// Without a "visit" extra nothing is sent; the caller receives the choice under
				// "chooseId".
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putInt("chooseId", chooseId);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	});
	ll_public_container.setOnClickListener(this);
	ll_private_container.setOnClickListener(this);
	ll_friends_container.setOnClickListener(this);
}

@Override
public void onClick(View v) {
	// A join point is made per click so the filter can read the clicked view from its arguments.
	JoinPoint joinPoint=Factory.makeJP(onClickStaticPart, this, this, v);
	onClickAdvice(this, v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
}

// Click filter: lets exempt views through and drops clicks that come too fast on the same view
private static void onClickAdvice(HasAccessToCaseActivity activity, View view, ClickFilterHook hook,
		ProceedingJoinPoint joinPoint) {
	boolean proceeded = false;
	try {
		View target=ClickFilterHook.getViewFromArgs(hook,
				joinPoint.getArgs());
		// When no view can be found in the arguments, the body runs with no throttling.
		if(target==null){
			ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
			proceeded = true;
			activity.onClickBody(view);
			return;
		}
		int id=target.getId();
		switch (id) {
		// These ids break out to the call after the switch and are never throttled.
		case R.id.flowTagId:
		case R.id.iv_accept_register_protocol:
		case R.id.iv_keyDelete:
		case R.id.layout_ablum_gridview_item:
		case R.id.my_iv_land_line_input_delete:
		case R.id.rl_resident_label_group:
			break;
		default:
			switch (id) {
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
				proceeded = true;
				activity.onClickBody(view);
				return;
			default:
				switch (id) {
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
					activity.onClickBody(view);
					return;
				default:
					{
						// The time of the last accepted click is stored in the view's own tag
						// under this key.
						Long lastClickTime=(Long)target.getTag(R.string.single_click_key);
						if(lastClickTime==null){
							ElvoNiaLog.d("ClickFilterHook",
									"\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
							target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
							proceeded = true;
							activity.onClickBody(view);
							return;
						}
						// Only accepted clicks refresh the stamp, so the interval is measured from
						// the last click that ran, not from the dropped ones.
						if(ClickFilterHook.canClick(hook,
								lastClickTime)){
							ElvoNiaLog.d("ClickFilterHook",
									"\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
							target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
							proceeded = true;
							activity.onClickBody(view);
							return;
						}
						ElvoNiaLog.e("ClickFilterHook",
								"\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = "+target.getId());
						// The click is dropped and onClickBody is not called.
						return;
					}
				}
			}
		}
		proceeded = true;
		activity.onClickBody(view);
	} catch (Throwable e) {
		ElvoNiaLog.logException(e);
		ElvoNiaLog.d("ClickFilterHook", e.getMessage());
		// The body runs at most once: if the exception came from onClickBody itself, proceeded is
		// already true.
		if (!proceeded) {
			activity.onClickBody(view);
		}
	}
}

private void onClickBody(View v) {
	// Only the three rows are registered as listeners; any other id is ignored.
	switch (v.getId()) {
	case R.id.ll_public_container:
		setSelect(1);
		chooseId=1;
		break;
	case R.id.ll_private_container:
		setSelect(2);
		chooseId=2;
		break;
	case R.id.ll_friends_container:
		setSelect(3);
		chooseId=3;
		break;
	default:
		break;
	}
}
private void sumitModify() {
	showLoadingDialog(R.string.uploading_tip);
	// Sends chooseId as the "power" value, e.g. "3" for friends, together with the case id.
	mCall = OkHttpController.getJsonObjectRequest()
			.post()
			.url(UrlManager.getGeneralUrl("/Newcase/editVisit"))
			.addParams("power",chooseId+"")
			.addParams("caseid", caseId+"")
			.builder()
			.enqueue(simpleWrapsRequestCallback);

}
@Override
protected void onSuccess(String url, String requestTag, Object[] orirequest,
		JSONObject oribody) {
	super.onSuccess(url, requestTag, orirequest, oribody);
	dismissLoadingDialog();
	try {
		// getInt throws JSONException when "status" is missing or not a number, which leads to the
		// generic JSON error toast below.
		if(oribody.getInt("status")==1){
			// Posting to the UI thread keeps the toast and finish on the main thread whatever
			// thread delivers the reply.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					BHCToastUtils.popUpToast("修改成功");
					Intent intent=new Intent();
					Bundle bundle=new Bundle();
					bundle.putInt("chooseId", chooseId);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
				}
			});

		}else{
			// optString yields an empty string when "msg" is absent.
			postToast(oribody.optString("msg"));
		}
	} catch (JSONException e) {
		ElvoNiaLog.logException(e);
		postToast(BHCContextCompat.getString(R.string.jsonException));
	}
}
@Override
protected void onError(String url, String requestTag, Object[] orirequest,
		RequestException ex) {
	super.onError(url, requestTag, orirequest, ex);
	// The dialog closes on both success and error; on error the screen stays open so the user can
	// press the header again.
	dismissLoadingDialog();
	postToast(ex.getMessage());
}

}
