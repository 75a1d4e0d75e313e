/*
 * Shows the screen a user lands on after creating a doctor team. It reads the team id from the
 * launching intent's extras and offers three actions: picking experts, finishing the invite step,
 * or reading the agreement. Each action's listener is a static nested class that holds the
 * activity. Its onClick sends the tap through clickAdvice, which checks a per-view timestamp tag
 * before it runs performClick. The expert list is opened for a result, and an OK reply, like the
 * invite tap or the back key, returns RESULT_OK to this screen's caller and finishes it.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能：我的医疗团队创建成功时页面
 */
public class MyDoctorTeamCreateConfirmActivity extends BaseFragmentActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since findViewById finds nothing without it.
        setContentView(R.layout.activity_my_doctor_team_create_confirm);
        Bundle bundle = getIntent().getExtras();
        // With no extras, teamId stays null, and the expert action then passes a null team_id on.
        if(bundle != null){
            teamId = bundle.getString("team_id");
        }
        // initView has to run before setListener, or the TextView fields are still null and
        // setOnClickListener throws.
        initView();
        setListener();
    }

    private void initView(){
        headerView = (ActivityHeaderView) findViewById(R.id.my_doctor_team_create_confirm_headerView);
        headerView.setTitle(getString(R.string.doctor_team));
        // The header's left component is hidden, so leaving this screen is done with the back key
        // (handled in onKeyDown) or the invite action.
        headerView.setVisibility(ActivityHeaderView.Component.LEFT,View.GONE);
        tvExpert = (TextView) findViewById(R.id.my_doctor_team_create_confirm_expert);
        tvInvite = (TextView) findViewById(R.id.my_doctor_team_create_confirm_invite);
        tvAgreement = (TextView) findViewById(R.id.my_doctor_team_create_confirm_agreement);
    }

    private void setListener(){
        tvExpert.setOnClickListener(new ExpertClickListener(this));
        tvInvite.setOnClickListener(new InviteClickListener(this));
        tvAgreement.setOnClickListener(new AgreementClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and reported as RESULT_OK rather than the default cancel, so
        // the caller sees the same outcome as a tap on invite; other keys go to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK reply, such as leaving the expert list with back, keeps this screen open.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // 172 is the request code ExpertClickListener.performClick uses, so a successful
            // expert pick closes this screen too and passes RESULT_OK up the chain.
            case 172:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * teamId is package-private so the static listener classes can read it through their activity
     * reference.
     */
    String teamId;
    private TextView tvExpert;
    private TextView tvInvite;
    private TextView tvAgreement;

    /**
     * Opens the expert list for the current team; its result comes back to onActivityResult.
     */
    static class ExpertClickListener implements View.OnClickListener {

    	/**
    	 * onClick does not run the action itself: it wraps this listener and v in a JoinPoint
    	 * built from clickTjp (set once in the static initializer) and hands it to clickAdvice
    	 * with the ClickFilterHook instance.
    	 */
    	private static JoinPoint.StaticPart clickTjp; private static void preClinit(){ Factory factory = new Factory("MyDoctorTeamCreateConfirmActivity.java", ExpertClickListener.class); clickTjp=factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.MyDoctorTeamCreateConfirmActivity$ExpertClickListener", "android.view.View", "v", "", "void"), 56); }	static{ preClinit(); } @Override public void onClick(View v) { JoinPoint joinPoint = Factory.makeJP(clickTjp, this ,this, v); clickAdvice(this, v, joinPoint,  ClickFilterHook.aspectOf(),  (ProceedingJoinPoint) joinPoint); }
    	ExpertClickListener(MyDoctorTeamCreateConfirmActivity activity) {
    		this.activity = activity;
    	}
    	/**
    	 * Holds the real click action and is reached only through clickAdvice.
    	 */
    	static final void performClick(final ExpertClickListener listener, View v, JoinPoint thisJoinPoint){
    		Bundle bundle = new Bundle();
    		bundle.putString("team_id",listener.activity.teamId);
    		// Request code 172 must match the case in onActivityResult, or the OK reply will not
    		// close this screen.
    		listener.activity.goActivityForResult(MyDoctorExpertListActivity.class, 172,bundle);
    	}
    	// Drops clicks that follow too quickly on the same view; tab and grid item views always pass
    	private static final void clickAdvice(ExpertClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint){
    		// proceeded records whether performClick has started, so the catch block never runs
    		// the action a second time. For example, if performClick itself throws after proceeded
    		// is set, the error is only logged.
    		boolean proceeded = false;
    		try {
    			Object[] args = joinPoint.getArgs();
    			// If no View is found among the arguments, the click is run unfiltered.
    			View view = ClickFilterHook.getViewFromArgs(aspect, args);
    			if (view == null) {
    				Log.d("ClickFilterHook", "unknown type method, so proceed it");
    				proceeded = true;
    				performClick(listener, v, joinPoint);
    				return;
    			}
    			int viewId = view.getId();
    			switch (viewId) {
    				// These ids skip the timestamp check and always run.
    				case R.id.layout_ablum_gridview_item:
    				case R.id.layout_energize:
    				case R.id.layout_message:
    				case R.id.layout_patient:
    				case R.id.layout_peer:
    				case R.id.main_rb_energize:
    				case R.id.main_rb_message:
    				case R.id.main_rb_patient:
    				case R.id.main_rb_peer:
    					proceeded = true;
    					performClick(listener, v, joinPoint);
    					return;
    				default: {
    					// The last accepted click time is stored on the view itself under the
    					// single_click_key tag, so each view is timed on its own; a view with no
    					// tag has never been clicked.
    					Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
    					if (lastClickTime == null) {
    						Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
    						// elapsedRealtime is monotonic, so a wall-clock change cannot make a
    						// click look too soon or too late.
    						view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
    						proceeded = true;
    						performClick(listener, v, joinPoint);
    						return;
    					}
    					// When canClick accepts the stored time, the tag is refreshed so the next
    					// gap is measured from this click. Rejected clicks never update the tag,
    					// so repeated rapid taps do not push the window forward.
    					if (ClickFilterHook.canClick(aspect, lastClickTime)) {
    						Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
    						view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
    						proceeded = true;
    						performClick(listener, v, joinPoint);
    						return;
    					}
    					// A rejected click is only logged with its view id; performClick is not
    					// called.
    					Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
    					break;
    				}
    			}
    		} catch (Throwable e) {
    			e.printStackTrace();
    			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
    			// Any failure in the filter before the action has run still performs the click, so
    			// an error there does not swallow the tap.
    			if (!proceeded) {
    				performClick(listener, v, joinPoint);
    			}
    		}
    	}
    	/**
    	 * Each listener keeps the activity so the static performClick can reach its fields and
    	 * navigation helpers.
    	 */
    	final MyDoctorTeamCreateConfirmActivity activity;
    }

    /**
     * Ends the flow: it returns RESULT_OK to the caller and closes this screen, the same as the
     * back key.
     */
    static class InviteClickListener implements View.OnClickListener {

    	private static JoinPoint.StaticPart clickTjp; private static void preClinit(){ Factory factory = new Factory("MyDoctorTeamCreateConfirmActivity.java", InviteClickListener.class); clickTjp=factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.MyDoctorTeamCreateConfirmActivity$InviteClickListener", "android.view.View", "v", "", "void"), 65); }	static{ preClinit(); } @Override public void onClick(View v) { JoinPoint joinPoint = Factory.makeJP(clickTjp, this ,this, v); clickAdvice(this, v, joinPoint,  ClickFilterHook.aspectOf(),  (ProceedingJoinPoint) joinPoint); }
    	InviteClickListener(MyDoctorTeamCreateConfirmActivity activity) {
    		this.activity = activity;
    	}
    	static final void performClick(final InviteClickListener listener, View v, JoinPoint thisJoinPoint){
    		listener.activity.setResult(MyDoctorTeamCreateConfirmActivity.RESULT_OK);
    		listener.activity.finish();
    	}
    	// Drops clicks that follow too quickly on the same view; tab and grid item views always pass
    	private static final void clickAdvice(InviteClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint){
    		// The same per-view rapid-click filter as in ExpertClickListener, applied to the
    		// invite action.
    		boolean proceeded = false;
    		try {
    			Object[] args = joinPoint.getArgs();
    			View view = ClickFilterHook.getViewFromArgs(aspect, args);
    			if (view == null) {
    				Log.d("ClickFilterHook", "unknown type method, so proceed it");
    				proceeded = true;
    				performClick(listener, v, joinPoint);
    				return;
    			}
    			int viewId = view.getId();
    			switch (viewId) {
    				case R.id.layout_ablum_gridview_item:
    				case R.id.layout_energize:
    				case R.id.layout_message:
    				case R.id.layout_patient:
    				case R.id.layout_peer:
    				case R.id.main_rb_energize:
    				case R.id.main_rb_message:
    				case R.id.main_rb_patient:
    				case R.id.main_rb_peer:
    					proceeded = true;
    					performClick(listener, v, joinPoint);
    					return;
    				default: {
    					Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
    					if (lastClickTime == null) {
    						Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
    						view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
    						proceeded = true;
    						performClick(listener, v, joinPoint);
    						return;
    					}
    					if (ClickFilterHook.canClick(aspect, lastClickTime)) {
    						Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
    						view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
    						proceeded = true;
    						performClick(listener, v, joinPoint);
    						return;
    					}
    					Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
    					break;
    				}
    			}
    		} catch (Throwable e) {
    			e.printStackTrace();
    			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
    			if (!proceeded) {
    				performClick(listener, v, joinPoint);
    			}
    		}
    	}
    	final MyDoctorTeamCreateConfirmActivity activity;
    }

    /**
     * Opens the team agreement page in WebActivity and does not wait for a result.
     */
    static class AgreementClickListener implements View.OnClickListener {

    	private static JoinPoint.StaticPart clickTjp; private static void preClinit(){ Factory factory = new Factory("MyDoctorTeamCreateConfirmActivity.java", AgreementClickListener.class); clickTjp=factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.MyDoctorTeamCreateConfirmActivity$AgreementClickListener", "android.view.View", "v", "", "void"), 73); }	static{ preClinit(); } @Override public void onClick(View v) { JoinPoint joinPoint = Factory.makeJP(clickTjp, this ,this, v); clickAdvice(this, v, joinPoint,  ClickFilterHook.aspectOf(),  (ProceedingJoinPoint) joinPoint); }
    	AgreementClickListener(MyDoctorTeamCreateConfirmActivity activity) {
    		this.activity = activity;
    	}
    	static final void performClick(final AgreementClickListener listener, View v, JoinPoint thisJoinPoint){
    		Bundle bundle = new Bundle();
    		bundle.putString("activity_title", listener.activity.getString(R.string.doctor_team_agreement_title1));
    		bundle.putString("loading_weburl", "https://mobile.example/help/?id=16");
    		// reset_title is passed as true together with the title and URL extras that
    		// WebActivity reads.
    		bundle.putBoolean("reset_title", true);
    		listener.activity.goActivity(bundle, WebActivity.class);
    	}
    	// Drops clicks that follow too quickly on the same view; tab and grid item views always pass
    	private static final void clickAdvice(AgreementClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint){
    		// The same per-view rapid-click filter as in ExpertClickListener, applied to the
    		// agreement action.
    		boolean proceeded = false;
    		try {
    			Object[] args = joinPoint.getArgs();
    			View view = ClickFilterHook.getViewFromArgs(aspect, args);
    			if (view == null) {
    				Log.d("ClickFilterHook", "unknown type method, so proceed it");
    				proceeded = true;
    				performClick(listener, v, joinPoint);
    				return;
    			}
    			int viewId = view.getId();
    			switch (viewId) {
    				case R.id.layout_ablum_gridview_item:
    				case R.id.layout_energize:
    				case R.id.layout_message:
    				case R.id.layout_patient:
    				case R.id.layout_peer:
    				case R.id.main_rb_energize:
    				case R.id.main_rb_message:
    				case R.id.main_rb_patient:
    				case R.id.main_rb_peer:
    					proceeded = true;
    					performClick(listener, v, joinPoint);
    					return;
    				default: {
    					Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
    					if (lastClickTime == null) {
    						Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
    						view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
    						proceeded = true;
    						performClick(listener, v, joinPoint);
    						return;
    					}
    					if (ClickFilterHook.canClick(aspect, lastClickTime)) {
    						Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
    						view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
    						proceeded = true;
    						performClick(listener, v, joinPoint);
    						return;
    					}
    					Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
    					break;
    				}
    			}
    		} catch (Throwable e) {
    			e.printStackTrace();
    			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
    			if (!proceeded) {
    				performClick(listener, v, joinPoint);
    			}
    		}
    	}
    	final MyDoctorTeamCreateConfirmActivity activity;
    }
}
