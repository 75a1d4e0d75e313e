/*
 * Lets the user enter a doctor id to look up for a team whose id comes from the team_id extra. The
 * search tap goes through the same clickAdvice timestamp filter as the other listeners before
 * performClick runs. performClick trims the input and shows a toast when it is empty. Otherwise it
 * opens MyDoctorTeamInviteListActivity with the team id, the search text and search type 2. A
 * focus listener stretches the input field to fill its parent.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyDoctorTeamInviteDocActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor_team_invite_doc);
        Bundle bundle = getIntent().getExtras();
        // Without extras, teamId stays null and the search passes a null team_id on.
        if(bundle != null){
            teamId = bundle.getString("team_id");
        }
        // initView must come first, since setListener uses the fields it assigns.
        initView();
        setListener();
    }

    private void initView(){
        headerView = (ActivityHeaderView) findViewById(R.id.team_invite_doc_headerView);
        headerView.setTitle(getString(R.string.doctor_team_invite_doc));
        etDoctorId = (EditText) findViewById(R.id.et_team_invite_doc);
        tvSearch = (TextView)findViewById(R.id.tv_team_invite_doc);
    }

    private void setListener(){
        tvSearch.setOnClickListener(new SearchClickListener(this));
        // This runs on gaining and on losing focus alike and ignores hasFocus. Both sizes are set
        // to MATCH_PARENT every time and never restored, so after the first focus change the field
        // stays full size.
        etDoctorId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cast requires the field's parent to give it LinearLayout.LayoutParams; any
                // other parent type throws ClassCastException here.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) etDoctorId.getLayoutParams();
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                etDoctorId.setLayoutParams(params);
            }
        });
    }

    /**
     * doctorId is overwritten with the trimmed input on each search tap.
     */
    String doctorId;
    String teamId;
    EditText etDoctorId;
    private TextView tvSearch;

    static class SearchClickListener implements View.OnClickListener {

    	/**
    	 * onClick builds a JoinPoint for this tap and sends it to clickAdvice instead of searching
    	 * directly.
    	 */
    	private static JoinPoint.StaticPart clickTjp; private static void preClinit(){ Factory factory = new Factory("MyDoctorTeamInviteDocActivity.java", SearchClickListener.class); clickTjp=factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.MyDoctorTeamInviteDocActivity$SearchClickListener", "android.view.View", "v", "", "void"), 55); }	static{ preClinit(); } @Override public void onClick(View v) { JoinPoint joinPoint = Factory.makeJP(clickTjp, this ,this, v); clickAdvice(this, v, joinPoint,  ClickFilterHook.aspectOf(),  (ProceedingJoinPoint) joinPoint); }
    	SearchClickListener(MyDoctorTeamInviteDocActivity activity) {
    		this.activity = activity;
    	}
    	static final void performClick(final SearchClickListener listener, View v, JoinPoint thisJoinPoint){
    		// Trimming means input of only spaces becomes empty and gets the toast instead of a
    		// search.
    		listener.activity.doctorId = listener.activity.etDoctorId.getText().toString().trim();
    		if(TextUtils.isEmpty(listener.activity.doctorId)){
    			ToastUtils.popUpToast(listener.activity.getString(R.string.doctor_team_doctor_id));
    		}else{
    			Bundle bundle = new Bundle();
    			bundle.putString("team_id",listener.activity.teamId);
    			bundle.putString("search_text",listener.activity.doctorId);
    			// The search type is sent as the fixed value 2 along with the raw search text.
    			bundle.putInt("search_type",2);
    			listener.activity.goActivity(bundle,MyDoctorTeamInviteListActivity.class);
    		}
    	}
    	// Drops clicks that follow too quickly on the same view; tab and grid item views always pass
    	private static final void clickAdvice(SearchClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint){
    		// The same per-view rapid-click filter as the confirm screen's listeners, guarding the
    		// search.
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
    			// If the filter fails before the search has run, the search still runs once.
    			if (!proceeded) {
    				performClick(listener, v, joinPoint);
    			}
    		}
    	}
    	final MyDoctorTeamInviteDocActivity activity;
    }
}
