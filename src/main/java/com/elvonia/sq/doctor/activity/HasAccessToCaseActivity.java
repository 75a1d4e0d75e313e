/*
 * Lets the user set a case's visibility to one of three levels (1 public, 2 private, 3 friends)
 * and either returns the choice to the caller or submits it to the server. If the intent holds a
 * "visit" extra, the screen edits an existing case. Confirming an unchanged choice only shows a
 * toast and closes. Confirming a different choice posts it with the case id, and chooseId is
 * returned only when the server reports status 1. Without "visit", confirming returns chooseId
 * straight away. Row taps go through a repeat-click filter before onClickBody updates chooseId and
 * the check images.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

public class HasAccessToCaseActivity extends BaseFragmentActivity implements View.OnClickListener {

	private LinearLayout ll_public_container;						//病例权限布局
	private LinearLayout ll_private_container;						//病例权限布局
	private LinearLayout ll_friends_container;						//病例权限布局
	private ImageView iv_public;									//公开
	private ImageView iv_private;									//私密
	private ImageView iv_friends;									//仅彼此于
	
	private Bundle bundle;
	/**
	 * chooseId is the current selection; visit is the value the case started with. Both default to
	 * 1.
	 */
	private int chooseId = 1;/*1：公开 2: 私有 3:好友可视*/
	private int visit = 1;
	
	/**
	 * Stays 0 if the "caseid" extra is missing.
	 */
	private int caseId ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_has_access_to_case);
		bundle = getIntent().getExtras();
		if(bundle != null){
			if(bundle.containsKey("visit")){
				visit = bundle.getInt("visit");
			}
			if(bundle.containsKey("caseid")){
				caseId = bundle.getInt("caseid");
			}
		}
		initView();
		
		// With the default of 1, no check image is set here, so the images keep whatever the
		// layout gives them.
		if(visit != 1){
			setViewStatus(visit);
		}
		setListener();
	}

	private void initView(){
		headerView = (ActivityHeaderView) findViewById(R.id.hv_has_access_to_case);
		headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.finish);
		headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
		
		ll_public_container = (LinearLayout) findViewById(R.id.ll_public_container);
		ll_private_container = (LinearLayout) findViewById(R.id.ll_private_container);
		ll_friends_container = (LinearLayout) findViewById(R.id.ll_friends_container);
		
		iv_public = (ImageView) findViewById(R.id.iv_public);
		iv_private = (ImageView) findViewById(R.id.iv_private);
		iv_friends = (ImageView) findViewById(R.id.iv_friends);
	}
	
	/**设置界面的状态**/
	private void setViewStatus(int visit){
		setSelect(visit);
		// Keeps chooseId in step with the selection shown.
		chooseId = visit;
	}
	
	private void setListener(){
		headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
			
			@Override
			public void onEvent(ActivityHeaderView.Component component, String... data) {
				// Whether the "visit" key is present, not its value, selects edit mode over create
				// mode.
				if(bundle != null && bundle.containsKey("visit")){
					//进行修改病例的访问权限
					if(visit == chooseId){
						//操作非法
						ToastUtils.popUpToast(R.string.no_limit_modify);
						// Finishes with RESULT_OK but no data, so the caller receives no chooseId
						// here.
						setResult(Activity.RESULT_OK);
						HasAccessToCaseActivity.this.finish();
					}else{
				/*2、修改病例权限操作*/
						sumitModify();
					}
				}
				else{
				/*1、创建病例权限操作*/
					Intent intent = new Intent();
					Bundle mBundle = new Bundle();
					mBundle.putInt("chooseId", chooseId);
					intent.putExtras(mBundle);
					setResult(Activity.RESULT_OK, intent);
					HasAccessToCaseActivity.this.finish();
				}
			}
		});
		
		ll_public_container.setOnClickListener(this);
		ll_private_container.setOnClickListener(this);
		ll_friends_container.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	    // Wraps the clicked view in a join point and passes it through the same ClickFilterHook
	    // check used for list clicks.
	    JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, v);
	    onClickAdvice( this, v, makeJP, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) makeJP);
	}
	
	private static JoinPoint.StaticPart onClickJoinPoint;

	static {
		preClinit();
	}

	private static void preClinit() {
		Factory factory = new Factory("HasAccessToCaseActivity.java", HasAccessToCaseActivity.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.HasAccessToCaseActivity", "android.view.View", "v", "", "void"), 120);
	}

	private static final void onClickAdvice(HasAccessToCaseActivity activity, View v, JoinPoint joinPoint, ClickFilterHook aspect, ProceedingJoinPoint proceedingJoinPoint) {
	    // Set before each body call, so the catch below runs the body only if it has not already
	    // run.
	    boolean proceeded = false;
	    try {
	        Object[] args=proceedingJoinPoint.getArgs();
			
	        View view = ClickFilterHook.getViewFromArgs(aspect, args);
	        if (view == null) {
	            Log.d("ClickFilterHook", "unknown type method, so proceed it");
		        proceeded = true;
		        onClickBody(activity, v, proceedingJoinPoint);
	            return;
	        }
	
	        // 排除内容是按键的参数
	        switch (view.getId()) {
		        case R.id.main_rb_message:
		        case R.id.main_rb_peer:
		        case R.id.main_rb_patient:
		        case R.id.main_rb_energize:
				case R.id.layout_message:
		        case R.id.layout_peer:
		        case R.id.layout_patient:
		        case R.id.layout_energize:
		        case R.id.layout_ablum_gridview_item:
		     	    proceeded = true;
		     	    onClickBody(activity, v, proceedingJoinPoint);
		            return;
	        }
	
	        // Here the clicked view and its tagged last-click time come from the join point
	        // arguments, not from v directly.
	        Long time = (Long) view.getTag(R.string.single_click_key);
	
	        if (time == null) {// 第一次点击该view
	            Log.d("ClickFilterHook", "第一次点击该view,直接执行");
	            view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
	            proceeded = true;
	            onClickBody(activity, v, proceedingJoinPoint);
	        } else {
		        if (ClickFilterHook.canClick(aspect, time)) {// 点击间隔足够长
		            Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
		            view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
		            proceeded = true;
		            onClickBody(activity, v, proceedingJoinPoint);
		        } else {
		            Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
		        }
	        }
	    } catch (Throwable e) {
	        e.printStackTrace();
	        Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
	        // A failure in the filter still lets the click through.
	        if (!proceeded) {
    	        onClickBody(activity, v, proceedingJoinPoint);
	        }
	    }
	}

	private static final void onClickBody(HasAccessToCaseActivity activity, View v, JoinPoint joinPoint) {
		// Each row sets both the check images and chooseId; clicks on any other id change nothing.
		switch (v.getId()) {
		case R.id.ll_public_container:
			activity.setSelect(1);
			activity.chooseId = 1;
			break;
		case R.id.ll_private_container:
			activity.setSelect(2);
			activity.chooseId = 2;
			break;
		case R.id.ll_friends_container:
			activity.setSelect(3);
			activity.chooseId = 3;
			break;
		}
	}
	
	/**设置部分选中，部分不选中**/
	private void setSelect(int choose){
		// Exactly one image shows as chosen for values 1 to 3; any other value shows all three as
		// not chosen.
		iv_public.setImageResource(choose == 1 ? R.drawable.ic_consult_hour_choosed: R.drawable.ic_consult_hour_default);
		iv_private.setImageResource(choose == 2 ? R.drawable.ic_consult_hour_choosed: R.drawable.ic_consult_hour_default);
		iv_friends.setImageResource(choose == 3 ? R.drawable.ic_consult_hour_choosed: R.drawable.ic_consult_hour_default);
	}
	
	private void sumitModify(){
		showLoadingDialog(R.string.uploading_tip);
		// Sends chooseId as "power", for example "2" for private, together with the case id. The
		// loading dialog stays up until onSuccess or onError dismisses it.
		call = OkHttpController.getJsonObjectRequest().post()
				.url(getGeneralUrl("/Newcase/editVisit"))
				.addParams("power", String.valueOf(chooseId))
				.addParams("caseid", String.valueOf(caseId))
				.builder()
				.enqueue(simpleWrapsRequestCallback);
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] params, JSONObject jo) {
		super.onSuccess(url, flag, params, jo);
		postDismissDialog(-3);
		try {
			// A missing "status" makes getInt throw, which leads to the JSON error toast below.
			if(jo.getInt("status") == 1){
				
				// runOnUiThread is used so the result, the toast and finish run on the UI thread
				// whatever thread this callback arrives on.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtils.popUpToast("修改成功");
						Intent intent = new Intent();
						Bundle mBundle = new Bundle();
						mBundle.putInt("chooseId", chooseId);
						intent.putExtras(mBundle);
						setResult(Activity.RESULT_OK, intent);
						HasAccessToCaseActivity.this.finish();
					}
				});
			}else{
				// Any other status shows the server's "msg" and keeps the screen open so the user
				// can try again.
				postToast(jo.optString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			postToast(getString(R.string.jsonException));
		}
	}

	@Override
	protected void onError(String url, String flag, Object[] params, RequestException requestException) {
		super.onError(url, flag, params, requestException);
		postDismissDialog(-3);
		// The screen stays open after a failed request, showing the error message.
		postToast(requestException.getMessage());
	}
	
}
