/*
 * Sets up the shared health-data list screen for blood sugar and adds a scrolling row of seven
 * meal-period tabs. setActivityTitle sets the type, title, unit and header texts. initTopTab
 * builds the tabs and sizes a sliding indicator to a quarter of the screen width. Checking a tab
 * stores its 1-based period, requests data, slides the indicator from its last recorded left edge
 * and scrolls the row.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.widget.SyncHorizontalScrollView;

public class NewBloodSugarDataActivity extends NewBaseHealthDataActivity {

	/**
	 * Static, so every instance of this activity shares it. It holds the indicator's last left
	 * edge, which is where the next slide animation starts.
	 */
	private static int CURRENT_INDICATOR_OFFSET_LEFT = 0;
	private static int INDICATOR_WIDTH;
	/**
	 * Labels for tabs 0-6, read by index in the initTopTab loop, so the array needs at least seven
	 * entries.
	 */
	private String[] mTabStringArray = { "早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡觉前" };
	/**
	 * Number of tabs that fit across the screen width, not the total number of tabs.
	 */
	private static final int TAB = 4;

	@Override
	protected void setActivityTitle() {
		ElvoNiaLog.i(TAG, " NewBloodSugarDataActivity setActivityTitle(). ");
		mHealthDataType = HEALTHDATA_TYPE.BLOOD_SUGAR;
		mTitle = "血糖";
		mUnit = "mmol/L";
		headerView.setTitle(getString(R.string.health_data_history_reocord,
				"血糖"));
		mBtnAdd.setText(getString(R.string.health_data_add_text, "血糖"));
		// Hidden here; initTopTab makes it visible again.
		mSycHorizontalScrollView.setVisibility(View.GONE);
	}

	@Override
	protected String getHealthDataTypeRequestUrl(boolean isRequestToday) {
		return isRequestToday ? (commonServerUrl + "/bloodsugarer/index/")
				: (commonServerUrl + "/bloodsugarer/alllist/");
	}

	@Override
	protected int setcontentLayoutid() {
		return R.layout.activity_newbloodsugardata;
	}

	@Override
	protected int getLineColor() {
		return Color.argb(255, 237, 147, 51);
	}

	@Override
	protected void initTopTab() {
		mSycHorizontalScrollView = (SyncHorizontalScrollView) findViewById(R.id.health_data_horizontalScrollview);
		mRlTopTab = (RelativeLayout) findViewById(R.id.rl_blood_sugar_top);
		mRgTab = (RadioGroup) findViewById(R.id.rg_tab_blood_sugar);
		mImgDivider = (ImageView) findViewById(R.id.img_indicator_viewpager);

		mSycHorizontalScrollView.setVisibility(View.VISIBLE);

		// 设置指示线的宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// A 1080 px wide display gives 270 px per tab, so the seven tabs span 1890 px and only
		// four are visible at once.
		INDICATOR_WIDTH = dm.widthPixels / TAB;
		ViewGroup.LayoutParams cursor_Params = mImgDivider.getLayoutParams();
		cursor_Params.width = INDICATOR_WIDTH;
		mImgDivider.setLayoutParams(cursor_Params);

		// init some value for SryncHoritalScrollView
		mSycHorizontalScrollView.setSomeParam(mLlContainer, null, null, this, 7);

		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Clearing the group first means the tabs are not doubled if this runs again.
		mRgTab.removeAllViews();
		for (int i = 0; i < 7; i++) {
			RadioButton rb = (RadioButton) layoutInflater.inflate(
					R.layout.layout_radiobutton_tab, null);
			// Ids 0-6 equal each button's child index, which lets the listener pass checkedId
			// straight to getChildAt.
			rb.setId(i);
			rb.setText(mTabStringArray[i]);
			rb.setLayoutParams(new ViewGroup.LayoutParams(INDICATOR_WIDTH,
					ViewGroup.LayoutParams.MATCH_PARENT));
			mRgTab.addView(rb);
		}

		mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Skips any checked id that matches no child.
				if (mRgTab.getChildAt(checkedId) != null) {
					// Stored before requestHealthData is called, as 1-7 rather than 0-6.
					mCountType = checkedId + 1;// 餐段1-7

					// 去请求数据
					requestHealthData(false);

					TranslateAnimation animation = new TranslateAnimation(
							CURRENT_INDICATOR_OFFSET_LEFT, mRgTab.getChildAt(
									checkedId).getLeft(), 0f, 0f);
					animation.setInterpolator(new LinearInterpolator());
					animation.setDuration(100);
					// Keeps the indicator drawn at the end position once the animation stops.
					animation.setFillAfter(true);
					mImgDivider.startAnimation(animation);
					// Records the new left edge for the next animation. The scroll then puts the
					// chosen tab second from the left: with 270 px tabs, tab 3 (left 810) scrolls
					// to 810 - 270 = 540, while tabs 0 and 1 give 0 - 270 = -270, left of the
					// row's start.
					CURRENT_INDICATOR_OFFSET_LEFT = mRgTab
							.getChildAt(checkedId).getLeft();
					// 选中的餐段滚动到左起第二位
					mSycHorizontalScrollView.smoothScrollTo(
							(checkedId > 1 ? mRgTab.getChildAt(checkedId)
									.getLeft() : 0)
									- mRgTab.getChildAt(1).getLeft(), 0);
				}

			}
		});

	}

}
