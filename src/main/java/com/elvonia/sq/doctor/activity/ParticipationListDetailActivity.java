/*
 * Shows one tab per recorded answer time for a visit, each tab backed by a
 * PatientFollowedWebFragment page in a ViewPager. onCreate reads the visit and user from the
 * intent extras, then getRequestData posts the request and onSuccess hands the returned array to
 * parseRequestData. That method fills mVisitAnswerList and lets initData build the tabs, pages and
 * index-aligned view lists. Tab taps pass through a click filter that drops quick repeats, then
 * switch the page. onPageSelected recolours the tabs and scrolls the tab strip so the chosen tab
 * stays in view.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.PatientFollowedWebFragment;
import com.elvonia.sq.doctor.adapter.CommonViewPagerAdapter;
import com.elvonia.sq.doctor.bean.Visitanswertime;
import com.elvonia.sq.doctor.callback.ScrollChanged;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.ScrollListenerHorizontalScrollView;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParticipationListDetailActivity extends BaseFragmentActivity implements ScrollChanged,
		ViewPager.OnPageChangeListener,View.OnClickListener {
	
	/** 横向滚动栏布局 */
	private ScrollListenerHorizontalScrollView hScrollView;

	/**
	 * Rebuilt by initData whenever data arrives.
	 */
	private CommonViewPagerAdapter mPagerAdapter;
	
	/**
	 * Index i in this list and in the four view lists below all belong to the answer at index i of
	 * mVisitAnswerList.
	 */
	private List<Fragment> mFragmentList = new ArrayList<Fragment>();

	private List<View> mContentList = new ArrayList<View>();

	private List<View> mViewList = new ArrayList<View>();

	private List<View> mLineList = new ArrayList<View>();
	
	private List<View> mHourList = new ArrayList<View>();

	private List<Visitanswertime> mVisitAnswerList = new ArrayList<Visitanswertime>();

	/**标题名称*/
	private String mVisitName;

	/**
	 * Screen width in pixels; each tab is one third of it, so three tabs fill the strip.
	 */
	private int mWidth;

	/**
	 * Last horizontal scroll offset for the tab strip; onPageSelected keeps it when no rule
	 * updates it.
	 */
	private int x;

	/**
	 * Previously selected page, used to tell a forward swipe from a backward one.
	 */
	private int mPage;

	/**是否是点击*/
	private boolean mIsClick;
	/** 主界面滑动 */
	private ViewPager mViewPager;

	/**访问id*/
	private String mVisitId;

	/**
	 * Sent encrypted, as "uid" or "fid" depending on mMyType.
	 */
	private String mUserId;

	/**
	 * Defaults to 1 when the intent gives no "followed_patient_type".
	 */
	private int mMyType = 1;
	/**判断是否从随访中进入来的*/
	private String mFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_partici_pation);

		// Extras are read before initView because the header title comes from mVisitName.
		Bundle args = getIntent().getExtras();
		if (args != null) {
			if(args.containsKey("visitid"))
				mVisitId = args.getString("visitid");
			if(args.containsKey("uid")){
				mUserId = args.getString("uid");
			}
			if(args.containsKey("followed_patient_type")){
				mMyType = args.getInt("followed_patient_type");
			}
			if (args.containsKey("visitname"))
				mVisitName = args.getString("visitname");
			if(args.containsKey("from_follow")){
				mFrom = args.getString("from_follow");
			}
		}
		DisplayMetrics dm = new DisplayMetrics();
		// 获取屏幕信息
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		mWidth = dm.widthPixels;

		// 初始化
		initView();

		// 注册监听器
		initListner();

		getRequestData();
	}



	private void initListner(){
		errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
			@Override
			public void onRetryRequest() {
				// Setting isInited makes the retry show the loading state and lets the result
				// redraw the screen.
				isInited = true;
				getRequestData();
			}
		});
	}

	/**
	 * Copies tid, uid and create_time from each array item and fills in vid from this screen's own
	 * visit id.
	 */
	private void parseRequestData(JSONArray data) throws JSONException{
		mVisitAnswerList.clear();
		for(int i= 0 ;i<data.length();i++){
			JSONObject jsonobj= (JSONObject) data.get(i);
			Visitanswertime vat = new Visitanswertime();
			vat.tid = jsonobj.getString("tid");
			vat.vid = mVisitId;
			vat.uid = jsonobj.getString("uid");
			vat.create_time = jsonobj.getString("create_time");
			mVisitAnswerList.add(vat);
		}
		// Screen changes are posted to the main thread whichever thread delivers the response;
		// isInited is cleared afterwards so a later result does not redraw.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!isInited) {
					return;
				}
				if(mVisitAnswerList.size()==0){
					if(mPagerAdapter != null){
						mPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(),mFragmentList);
						mViewPager.setAdapter(mPagerAdapter);
					}
					//没数据
					errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
					isInited = false;
				}else{
					initData();
					errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
					isInited = false;			
					//设置初始颜色值
					if(mViewList.size()>0){
						TextView views = (TextView) mViewList.get(0);
						views.setTextColor(getResources().getColor(R.color.app_color));
						TextView viewline = (TextView) mLineList.get(0);
						viewline.setBackgroundColor(getResources().getColor(R.color.app_color));
						TextView viewhour = (TextView) mHourList.get(0);
						viewhour.setTextColor(getResources().getColor(R.color.app_color));
					}
				}
			}
		});
	}

	private void getRequestData(){
		if(isInited){
			errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
		}
		BaseRequest request = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/newvisit/visitanswertime"));
		request.addParams("vid", mVisitId);
		// For type 1 the encrypted id goes out as "uid"; for any other type it goes out as "fid".
		if(mMyType == 1){
			request.addParams("uid", Encryption.encrypt3DES(mUserId));
		}else{
			request.addParams("fid", Encryption.encrypt3DES(mUserId));
		}
		request.addParams("mytype", String.valueOf(mMyType));
		call = request.builder().enqueue(simpleWrapsRequestCallback);
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] args,
			JSONObject jsonObject) {
		super.onSuccess(url, flag, args, jsonObject);
		try {
			// Only status 1 is a success; any other status shows the server's "msg" through
			// ResponseErrorRunnable.
			if(jsonObject.getInt("status") == 1){
				JSONArray data = jsonObject.getJSONArray("data");
				parseRequestData(data);
			} else {
				runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
			}
		} catch (JSONException e) {
			// A malformed response is only printed, so the screen stays in its current mode.
			e.printStackTrace();
		}
	}

	/**
	 * Inflates one tab per answer into a single row, creates the matching page fragment and stores
	 * the tab's views in the lists at the same index.
	 */
	private void initData() {
		LinearLayout ll = new LinearLayout(this);



		hScrollView.setBackgroundColor(Color.WHITE);



		for (int i = 0; i < mVisitAnswerList.size(); i++) {
			View view = View.inflate(ParticipationListDetailActivity.this, R.layout.layout_tab_item, null);
			LinearLayout llView = (LinearLayout) view.findViewById(R.id.ll_view);
			TextView tvName = (TextView) view.findViewById(R.id.tv_name);
			TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
			TextView tvLine = (TextView) view.findViewById(R.id.tv_line);


			// create_time should hold a whole number as text; when Long.parseLong cannot read it
			// the tab's date and hour are left blank.
			String strDate = "";
			String strHour = "";
			try {
				String strTime = DateTimeUtils.millionsToDateFormatForCase(Long.parseLong(mVisitAnswerList.get(i).create_time));
				// The last six characters are dropped for the date. For a 16-character string,
				// strDate is the first 10 characters and strHour is characters 11 to 15, which
				// skips the separator at index 10.
				strDate = strTime.substring(0, strTime.length()-6);
				strHour = strTime.substring(strDate.length()+1, strTime.length());
			} catch (NumberFormatException e) {
			}

			tvName.setText(strDate);
			tvTime.setText(strHour);


			ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

			tvName.setLayoutParams(new LinearLayout.LayoutParams(mWidth / 3,LinearLayout.LayoutParams.WRAP_CONTENT));
			// The tag i is what performClick reads back to pick the page.
			tvName.setTag(i);
			llView.setTag(i);
			tvLine.setLayoutParams(new LinearLayout.LayoutParams(mWidth / 3,4));

			ll.addView(view);

			// Each page gets the visit, user and answer ids plus the from_follow flag.
			PatientFollowedWebFragment finragment = new PatientFollowedWebFragment();
			Bundle args = new Bundle();
			args.putString("from_follow", mFrom);
			args.putString("visitid", mVisitAnswerList.get(i).vid);
			args.putString("uid", mVisitAnswerList.get(i).uid);
			args.putString("tid",mVisitAnswerList.get(i).tid);
			ElvoNiaLog.e("--------------", args.toString());
			finragment.setArguments(args);
			mFragmentList.add(finragment);
			mContentList.add(llView);
			mLineList.add(tvLine);
			mViewList.add(tvName);
			mHourList.add(tvTime);
		}

		hScrollView.addView(ll);
		hScrollView.setVisibility(View.VISIBLE);

		mPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(),mFragmentList);
		mViewPager.setAdapter(mPagerAdapter);
		// Page changes from swipes and from tab taps both go through onPageSelected.
		mViewPager.setOnPageChangeListener(this);

		for (int i = 0; i < mContentList.size(); i++) {
			mContentList.get(i).setOnClickListener(this);
		}
	}

	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.vp);
		hScrollView = (ScrollListenerHorizontalScrollView) findViewById(R.id.hs_view);
		headerView = (ActivityHeaderView) findViewById(R.id.include_participation_detail);
		errorView = (ErrorView) findViewById(R.id.error_partici_pation);
		headerView.setTitle(mVisitName);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < mViewList.size(); i++) {
			if(i==position){
				TextView views = (TextView) mViewList.get(i);
				views.setTextColor(getResources().getColor(R.color.app_color));
				TextView viewline = (TextView) mLineList.get(i);
				viewline.setBackgroundColor(getResources().getColor(R.color.app_color));
				TextView viewHour = (TextView) mHourList.get(i);
				viewHour.setTextColor(getResources().getColor(R.color.app_color));
			}else{
				TextView views = (TextView) mViewList.get(i);
				views.setTextColor(getResources().getColor(R.color.text_title_color_dark));
				TextView viewline = (TextView) mLineList.get(i);
				viewline.setBackgroundColor(getResources().getColor(R.color.transparent));
				TextView viewHour = (TextView) mHourList.get(i);
				viewHour.setTextColor(getResources().getColor(R.color.text_title_color_dark));
			}

		}

		// After a tap, the strip scrolls to the first tab of the group of three holding the page.
		// With mWidth 1080 and position 4 (4 % 3 == 1), x = 360 * 3 = 1080. For position 3, x =
		// 1079.
		if (mIsClick) {

			if (position % 3 == 0) {
				x = mWidth / 3 * position - 1;
			}else if( position % 3 == 1) {
				x = mWidth / 3 * (position-1);
			}else{
				x = mWidth / 3 * (position-2);
			}

			mIsClick = false;
			mPage = position;
		} else {
			// When swiping forward, the offset only moves on reaching a multiple of 3, such as
			// page 3, which brings a new group in view. When swiping back, it only moves on
			// reaching the last tab of a group, such as page 2, where x = width/3 * 0. Otherwise x
			// keeps its value.
			if (position - mPage > 0) {
				if(position % 3 == 0){
					x =  mWidth / 3 * position-1;
				}
			} else {
				if((position+1) % 3 == 0){
					x = mWidth / 3 * (position - 2);
				}
			}
			mPage = position;
		}


		hScrollView.scrollTo(x, 0);
	}
	private static JoinPoint.StaticPart onClickStaticPart;

	/**
	 * Finds the tab whose tag matches and selects that page. mIsClick is set first so
	 * onPageSelected uses the tap scrolling rule. A tag that is not an integer throws, and the
	 * advice catches it.
	 */
	private static final void performClick(ParticipationListDetailActivity instance,View view,JoinPoint ajc) {
		for (int i = 0; i < instance.mContentList.size(); i++) {
			if (Integer.parseInt(String.valueOf(view.getTag())) == i) {
				instance.mIsClick = true;
				instance.mViewPager.setCurrentItem(i);
			}
		}
	}

	static {
		initJoinPoints();
	}
	/**
	 * Builds the static join point that describes onClick once, when the class loads.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("ParticipationListDetailActivity.java", ParticipationListDetailActivity.class);

		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.ParticipationListDetailActivity", "android.view.View", "arg0", "", "void"), 298);
	}

	@Override
	public void onClick(View v) {
		// Every tap goes through onClickAdvice with the ClickFilterHook instance instead of
		// running performClick directly.
		JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
		onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	/**
	 * 过滤快速重复点击, 间隔足够时才执行点击逻辑
	 */
	private static final void onClickAdvice(
			ParticipationListDetailActivity activity, View v,
			JoinPoint joinPoint, ClickFilterHook clickFilterHook,
			ProceedingJoinPoint preJoinPoint) {

		// Records whether performClick has already run, so the catch block never runs a click
		// twice.
		boolean proceeded = false;
		try {

			final View view = ClickFilterHook.getViewFromArgs(clickFilterHook, preJoinPoint.getArgs());

			// With no View argument nothing can be timed, so the click runs straight away.
			if (null == view) {
				// 除了View的其它OnClick方法, 如dialog等, 您可以记住已经点击过的id或者view等, 做相应的过滤.
				Log.d("ClickFilterHook", "unknown type method, so proceed it");
				proceeded = true;
				performClick(activity, v, preJoinPoint);
				return;
			}

			// 如果确实只是不想过滤某个view的点击事件, 可以以view id做标识
			switch (view.getId()) {
			case R.id.layout_ablum_gridview_item:
				// 不进行执行耗时操作的过滤, 即保证该段代码始终可以执行
				proceeded = true;
				performClick(activity, v,  preJoinPoint);
				return;
			case R.id.layout_energize:
			case R.id.layout_message:
			case R.id.layout_patient:
			case R.id.layout_peer:
			case R.id.main_rb_energize:
			case R.id.main_rb_message:
			case R.id.main_rb_patient:
			case R.id.main_rb_peer:
				proceeded = true;
				performClick(activity, v, preJoinPoint);
				return;
			default:
				break;
			}

			// The time of the last accepted click is kept in the view's own tag under
			// R.string.single_click_key.
			Long lastClickTimeStamp = (Long) view
					.getTag(R.string.single_click_key);

			if (null == lastClickTimeStamp) {// 该view第一次点击, 直接执行

				Log
				.d("ClickFilterHook", "第一次点击该view,直接执行");

				view.setTag(R.string.single_click_key,
						SystemClock.elapsedRealtime());

				proceeded = true;
				performClick(activity, v, preJoinPoint);
				return;
			}

			// ClickFilterHook.canClick decides whether enough time has passed since the stored
			// timestamp; when it has, the timestamp is refreshed before the click runs.
			if (ClickFilterHook.canClick(clickFilterHook, lastClickTimeStamp)) {// 点击间隔足够, 直接执行

				Log
				.d("ClickFilterHook", "点击间隔足够长,直接执行");

				view.setTag(R.string.single_click_key,
						SystemClock.elapsedRealtime());

				proceeded = true;
				performClick(activity, v, preJoinPoint);
				return;
			}

			// 拦截快速单击事件
			Log.e("ClickFilterHook", "拦截快速点击事件, view id = "
					+ view.getId());

			// A click that comes too soon is dropped without switching the page.
			return;

		} catch (Throwable e) {
			e.printStackTrace();
			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
			// 为了保证程序的健壮, 该try catch中的代码块代表过滤机制出错, 如果出错, 则执行它
			if (!proceeded) {
				performClick(activity, v, preJoinPoint);
			}
		}
	}
	
	
}
