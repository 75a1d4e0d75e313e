/*
 * Presents a list of feedback categories and, on a tap, opens the screen that collects text for
 * that category. initView registers this activity as the single click listener for all seven rows,
 * so onClick receives every tap and picks the target screen by view id. Each launch carries the
 * same send-button, submit-flag and suggestion-submit entries, plus a category id from 0 to 6.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.ButtonType;
import com.elvonia.sq.doctor.contants.SubmitType;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

public class SuggestionFadeBack extends BaseFragmentActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion_fade);
		
		initView();
	}
	  
	private void initView(){
		headerView=(ActivityHeaderView)findViewById(R.id.includesugback);
		findViewById(R.id.rlsendSuggestion).setOnClickListener(this);
		findViewById(R.id.rlThrowExit).setOnClickListener(this);
		findViewById(R.id.rlLoginSowly).setOnClickListener(this);
		findViewById(R.id.rlPartNotUse).setOnClickListener(this);
		findViewById(R.id.rlRunNotQuickly).setOnClickListener(this);
		findViewById(R.id.rlfeelElectric).setOnClickListener(this);
		findViewById(R.id.rlfeelTraffic).setOnClickListener(this);
	}
	
	// Rapid repeated clicks are filtered by the ClickFilterHook aspect woven around this method
	@Override
	public void onClick(View v){
		// Every case below shares these three entries, so a new row only needs its own title, hint
		// and id. A view id that matches no case leaves this bundle unused and starts nothing.
		Bundle bundle = new Bundle();
		bundle.putSerializable("buttonType", ButtonType.BTN_TYPE_SEND);
		bundle.putBoolean("needSubmit", true);
		bundle.putSerializable("submitType", SubmitType.Submit_Suggestion);
		
		switch (v.getId()) {
		case R.id.rlsendSuggestion://发表意见
			bundle.putString("activity_title", getString(R.string.title_activity_send_suggestion));
			bundle.putString("activity_hint", getString(R.string.hint_print_suggestion));
			// Each row passes a different catgoryid, from 0 here up to 6 for the last row.
			bundle.putInt("catgoryid", 0);
			goActivity(bundle, CommonInputActivity.class);
			break;
		// Category 1 gets no title or hint. It opens its own activity instead of the common input
		// screen.
		case R.id.rlThrowExit:
			bundle.putInt("catgoryid", 1);
			goActivity(bundle, ThrowExitActivity.class);
			break;
		case R.id.rlLoginSowly://登录较慢
			bundle.putString("activity_title", getString(R.string.title_activity_login_slowly));
			bundle.putString("activity_hint", getString(R.string.hint_login_slowly));
			bundle.putInt("catgoryid", 2);
			goActivity(bundle, CommonInputActivity.class);
			break;
		case R.id.rlPartNotUse://部分功能不能用
			bundle.putString("activity_title", getString(R.string.title_activity_part_not_use));
			bundle.putString("activity_hint", getString(R.string.hint_part_notUse));
			bundle.putInt("catgoryid", 3);
			goActivity(bundle, CommonInputActivity.class);
			break;
		case R.id.rlRunNotQuickly://运行不流畅
			bundle.putString("activity_title", getString(R.string.title_activity_run_not_quickly));
			bundle.putString("activity_hint", getString(R.string.hint_run_not_quickly));
			bundle.putInt("catgoryid", 4);
			goActivity(bundle, CommonInputActivity.class);
			break;
		case R.id.rlfeelElectric:
			bundle.putString("activity_title", getString(R.string.title_activity_feel_electric));
			bundle.putString("activity_hint", getString(R.string.hint_feel_electric));
			bundle.putInt("catgoryid", 5);
			goActivity(bundle, CommonInputActivity.class);
			break;
		case R.id.rlfeelTraffic:
			bundle.putString("activity_title", getString(R.string.title_activity_feel_traffic));
			bundle.putString("activity_hint", getString(R.string.hint_feel_electric));
			bundle.putInt("catgoryid", 6);
			goActivity(bundle, CommonInputActivity.class);
			break;
		}
	}
}
