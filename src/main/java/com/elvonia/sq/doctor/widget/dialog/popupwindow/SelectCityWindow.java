/*
 * A full-screen popup lists a fixed array of city names grouped by the first letter of their
 * pinyin. The user can filter the list by substring, jump to a letter from the side bar, pick a
 * recently chosen city, or pick the city reported by location. The constructor builds the views,
 * fills and sorts the list, wires the listeners, and then starts the permission requests that lead
 * to location. Each rebuilt SourceDateList reaches the ListView through SelectHandler message
 * 1000. All three selection paths go through clickCallBack, which saves the recent names and
 * dismisses the window, and they also pass a City to the SelectCityCallback.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.ParameterManager;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.adapter.CitySortAdapter;
import com.elvonia.sq.doctor.bean.City;
import com.elvonia.sq.doctor.callback.SimplePermissionsEventListener;
import com.elvonia.sq.doctor.contants.SearchViewType;
import com.elvonia.sq.doctor.dao.AreaDatabaseManager;
import com.elvonia.sq.doctor.utils.BDLocationUtils;
import com.elvonia.sq.doctor.utils.PinyinComparator;
import com.elvonia.sq.doctor.utils.SortModel;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.pinyin.MyPinyinConvert;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.SideBar;
import com.baidu.location.BDLocation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择城市界面
 */
public class SelectCityWindow extends AbstractPopupWindow
		implements View.OnClickListener, ErrorView.ErrorViewEventListener {

	private BaseFragmentActivity activity;
	private ActivityHeaderView headerView;
	private AreaDatabaseManager dbManager;
	private LinearLayout ll_last_city_title, ll_last_select_city;
	private String[] mCitiesArray;
	private SideBar sideBar;
	private TextView dialog, tv_location_city;
	private ListView sortListView;
	private ErrorView errorView;
	private PinyinComparator pinyinComparator;
	private SelectHandler handler = new SelectHandler(this);
	private ImageView pb_loading_circle;// 刷新图标
	private BDLocationUtils mBDLocationUtils;
	private TextView tv_error_message;
	private ParameterManager parameterManager;
	SelectCityCallback callback;
	private SearchEditView searchEditView;
	private ArrayList<City> cityList;
	private List<SortModel> SourceDateList;
	private ArrayList<String> lastCityList;
	CitySortAdapter adapter;
	private MyPinyinConvert myPinyinConvert;

	/**
	 * Order matters: initView must run first, because initData, setListener and the handler all
	 * use the views it finds, and findMe runs last.
	 */
	public SelectCityWindow(BaseFragmentActivity activity, String[] citiesArray) {
		super(activity);
		if (activity == null) {
			throw new NullPointerException("the activity is a null reference . ");
		}
		// An empty array is rejected with the same NullPointerException as a null one.
		if (citiesArray == null || citiesArray.length <= 0) {
			throw new NullPointerException("the citiesArray is a null reference . ");
		}
		this.activity = activity;
		this.mCitiesArray = citiesArray;
		this.cityList = new ArrayList<City>();
		setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		int[] mHeight = SysUtils.getScreenSize(activity);
		int statusHeight = SysUtils.getStatusBarHeight(activity);
		// The height is the second element of getScreenSize minus the status bar height; for
		// example, 1920 - 72 gives a popup 1848 pixels high.
		setHeight(mHeight[1] - statusHeight);
		setAnim(false);
		setAnimationStyle(R.style.mypopwindow_anim_style);
		this.mBDLocationUtils = new BDLocationUtils(DoctorApplication.getApp());
		// This listener is removed again in onDestroy.
		mBDLocationUtils.registerListener(locatonCallback);
		this.parameterManager = new ParameterManager(activity);
		this.myPinyinConvert = new MyPinyinConvert(activity.getApplicationContext());
		initView();
		initData();
		setListener();
		findMe();
	}

	/**
	 * Each City is paired with its index in mCitiesArray, and cityList keeps this full set as the
	 * base that every search filters.
	 */
	private void initData() {
		this.dbManager = new AreaDatabaseManager();
		for (int i = 0; i < mCitiesArray.length; i++) {
			cityList.add(new City(mCitiesArray[i], i));
		}
		// 根据a-z进行排序源数据
		SourceDateList = filledData(cityList);
		pinyinComparator = new PinyinComparator();
		Collections.sort(SourceDateList, pinyinComparator);
		// The sorted list is not bound here; message 1000 makes the handler create or refresh the
		// adapter.
		handler.sendEmptyMessage(1000);
	}

	private void initView() {
		View view = LayoutInflater.from(activity).inflate(R.layout.activity_registion_select_city, null);
		headerView = view.findViewById(R.id.activity_header);
		searchEditView = view.findViewById(R.id.activity_search_view);
		searchEditView.setEditTextHint(R.string.search);
		searchEditView.setActivity(activity);
		errorView = view.findViewById(R.id.activity_errorview);
		errorView.addErrorViewEventListener(this);
		tv_location_city = view.findViewById(R.id.tv_location_city);
		pb_loading_circle = view.findViewById(R.id.pb_loading_circle);
		tv_error_message = view.findViewById(R.id.tv_error_message);
		ll_last_select_city = view.findViewById(R.id.ll_last_select_city);
		ll_last_city_title = view.findViewById(R.id.ll_last_city_title);
		// Both rows stay hidden until showAtLocation fills them from the stored recent cities.
		ll_last_select_city.setVisibility(View.GONE);
		ll_last_city_title.setVisibility(View.GONE);
		sideBar = view.findViewById(R.id.sidrbar);
		dialog = view.findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		sortListView = view.findViewById(R.id.lv_city);
		setContentView(view);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		// The recent-city row is rebuilt on every show, so a choice saved by clickCallBack appears
		// the next time the window opens.
		setLastCityView(ll_last_select_city);
	}

	/**
	 * 设置最近选择的城市模块
	 *
	 * @param linearLayout
	 */
	private void setLastCityView(LinearLayout linearLayout) {
		// Old entries are cleared and lastCityList is recreated from the stored string, split on
		// "-"; for example, "A-B-C" gives three entries. clickCallBack edits this list, so it
		// relies on this method having run.
		linearLayout.removeAllViews();
		lastCityList = new ArrayList<String>();
		String lastCity = parameterManager.getLastCityList();
		if (TextUtils.isEmpty(lastCity)) {
			ll_last_city_title.setVisibility(View.GONE);
			ll_last_select_city.setVisibility(View.GONE);
		} else {
			ll_last_city_title.setVisibility(View.VISIBLE);
			ll_last_select_city.setVisibility(View.VISIBLE);
			String[] lastCitys = lastCity.split("-");
			for (String str : lastCitys) {
				lastCityList.add(str);
			}
		}
		// Only one to three stored names produce clickable entries.
		if (lastCityList.size() > 0 && lastCityList.size() <= 3) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, (int) SysUtils.convertDpToPixel(10), 0);
			for (int i = 0; i < lastCityList.size(); i++) {
				TextView textView = new TextView(activity);
				textView.setText(lastCityList.get(i));
				textView.setLayoutParams(params);
				textView.setGravity(Gravity.CENTER);
				textView.setPadding((int) SysUtils.convertDpToPixel(10), (int) SysUtils.convertDpToPixel(5),
						(int) SysUtils.convertDpToPixel(10), (int) SysUtils.convertDpToPixel(5));
				textView.setTextColor(activity.getResources().getColor(R.color.text_content_gray_color));
				textView.setTextSize(16);
				// The listener copies the text now, so it keeps the name shown when the entry was
				// built.
				RecentCityClickListener clickListener = new RecentCityClickListener(textView);
				textView.setOnClickListener(clickListener);
				linearLayout.addView(textView);
			}
		}
	}

	private void setListener() {
		headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
			@Override
			public void onEvent(ActivityHeaderView.Component component, String... event) {
				switch (component) {
				case LEFT:
					dismiss();
					break;
				default:
					break;
				}
			}
		}, true);
		// 查找事件监听
		searchEditView.setSearchViewType(SearchViewType.LOCAL_SEARCH);
		// The search always filters the full cityList, not the currently shown subset. The match
		// is a case-sensitive contains, so an empty key matches every city and restores the whole
		// list.
		searchEditView.addSearchListener(new SearchEditView.SearchListener() {
			@Override
			public void onSearch(String key) {
				ArrayList<City> citys = new ArrayList<City>();
				for (City city : cityList) {
					if (city.name.contains(key)) {
						citys.add(city);
					}
				}
				SourceDateList = filledData(citys);
				pinyinComparator = new PinyinComparator();
				Collections.sort(SourceDateList, pinyinComparator);
				handler.sendEmptyMessage(1000);
			}
		});
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});
		sortListView.setOnItemClickListener(new SelectCityWindowItemClickListener(this));
		tv_location_city.setOnClickListener(this);
	}

	/**
	 * The recent entry builds a City that has only its name set, saves it as most recent, and then
	 * hands it to the callback.
	 */
	private class RecentCityClickListener implements View.OnClickListener {

		private String cityName;

		public RecentCityClickListener(TextView textView) {
			this.cityName = textView.getText().toString();
		}

		@Override
		public void onClick(View v) {
			SelectCityWindow.this.clickCallBack(cityName);
			City city = new City();
			city.name = this.cityName;
			callback.onBlockCallback(city);
		}
	}

	/**
	 * Moves the chosen name to the front of the recent list, trims the list to three, saves it as
	 * a dash-joined string and dismisses the window. For example, [B, C, D] with D chosen becomes
	 * [D, B, C], and choosing E becomes [E, D, B, C], then [E, D, B], which is saved as "E-D-B".
	 */
	final void clickCallBack(String cityName) {
		int postion = -1;
		for (int i = 0; i < lastCityList.size(); i++) {
			if (lastCityList.get(i).equals(cityName)) {
				postion = i;
			}
		}
		if (postion != -1) {
			lastCityList.remove(postion);
		}
		lastCityList.add(0, cityName);
		// 如果加入后大于3个，则去掉最后一个
		if (lastCityList.size() > 3) {
			lastCityList.remove(3);
		}
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < lastCityList.size(); i++) {
			buffer.append(lastCityList.get(i));
			if (i == lastCityList.size() - 1) {
				// 最后一个了 不加-
			} else {
				buffer.append("-");
			}
		}
		parameterManager.setLastCityList(buffer.toString());
		dismiss();
	}

	@SuppressLint("DefaultLocale")
	private List<SortModel> filledData(List<City> cityList) {
		List<SortModel> mSortList = new ArrayList<SortModel>();
		for (int i = 0; i < cityList.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(cityList.get(i).name);
			sortModel.setData(cityList.get(i));
			String pinyin = myPinyinConvert.toPinyin(cityList.get(i).name);
			if (pinyin.length() >= 1) {
				String sortString = pinyin.substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				mSortList.add(sortModel);
			}
		}
		return mSortList;
	}

	@Override
	public void onRetryRequest() {
	}

	/** 回调接口 */
	public static interface SelectCityCallback {
		public void onBlockCallback(City city);
	}

	public void setSelectCityCallback(SelectCityCallback callback) {
		this.callback = callback;
	}

	/**
	 * The header title is built from the current_city string resource with the given name filled
	 * in.
	 */
	public void setCurrentCity(String city) {
		headerView.setTitle(activity.getString(R.string.current_city, city));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The loading icon gets this listener only after a timeout. A tap on tv_location_city
		// selects the located city when it is one of the listed cities.
		case R.id.pb_loading_circle:
			findMe();
			break;
		case R.id.tv_location_city:
			// Only a located name that exactly equals a listed city name selects anything;
			// otherwise the tap does nothing.
			String locatedName = tv_location_city.getText().toString();
			for (City located : cityList) {
				if (located.name.equals(locatedName)) {
					clickCallBack(locatedName);
					callback.onBlockCallback(located);
					break;
				}
			}
			break;
		}
	}

	/**
	 * Location permission is requested only after storage permission is granted, and the location
	 * helper is passed along with that request.
	 */
	private void findMe() {
		activity.requestStoragePermissions(null, new SimplePermissionsEventListener() {
			@Override
			public void onStoragePermissionAllow(BaseFragmentActivity activity) {
				super.onStoragePermissionAllow(activity);
				SelectCityWindow.this.activity.requestLocationPermissions(mBDLocationUtils, null);
			}
		});
	}

	/**
	 * 开启定位相关的 listener
	 */
	private BDLocationUtils.LocationCallback locatonCallback = new BDLocationUtils.LocationCallback() {
		@Override
		public void callback(final BDLocationUtils.LocationResult result, final BDLocation location, Exception e) {
			// The callback can come from any thread, so the views are changed inside
			// runOnUiThread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The spinner turns once every 2000 ms and repeats.
					RotateAnimation rotate_animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					rotate_animation.setDuration(2000); // 持续时间
					rotate_animation.setRepeatCount(Integer.MAX_VALUE); // 重复执行
					rotate_animation.setRepeatMode(Animation.INFINITE);
					switch (result) {
					case Location_BEGIN:
						tv_error_message.setText(R.string.locationing);
						tv_location_city.setVisibility(View.GONE);
						pb_loading_circle.setVisibility(View.VISIBLE);
						pb_loading_circle.startAnimation(rotate_animation);
						tv_error_message.setVisibility(View.VISIBLE);
						break;
					case Location_SUCCESS:
						resetLocationView(location.getCity());
						break;
					// On timeout the spinner stops but stays visible, and it becomes clickable so
					// that a tap calls findMe again.
					case Location_TIMEOUT:
						tv_location_city.setVisibility(View.GONE);
						pb_loading_circle.setVisibility(View.VISIBLE);
						pb_loading_circle.clearAnimation();
						tv_error_message.setVisibility(View.VISIBLE);
						pb_loading_circle.setOnClickListener(SelectCityWindow.this);
						break;
					default:
						break;
					}
				}
			});
		}
	};

	/**
	 * Shows the given name in tv_location_city, enables it for taps, and hides the message and the
	 * spinner.
	 */
	private void resetLocationView(String province) {
		tv_error_message.setVisibility(View.GONE);
		tv_location_city.setEnabled(true);
		tv_location_city.setVisibility(View.VISIBLE);
		tv_location_city.setText(province);
		pb_loading_circle.clearAnimation();
		pb_loading_circle.setVisibility(View.GONE);
	}

	/**
	 * The handler is static and holds the window only weakly, so a pending message does not keep
	 * the window alive; if the window has been collected, the message is ignored.
	 */
	private static class SelectHandler extends Handler {
		private final WeakReference<SelectCityWindow> reference;

		public SelectHandler(SelectCityWindow window) {
			this.reference = new WeakReference<SelectCityWindow>(window);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SelectCityWindow window = this.reference.get();
			if (window == null) {
				return;
			}
			// Message 1000 shows the list and the side bar and creates the adapter on the first
			// message. Later messages pass the current SourceDateList to updateListView, and the
			// error view is always set to normal mode.
			if (msg.what == 1000) {
				window.sortListView.setVisibility(View.VISIBLE);
				window.sideBar.setVisibility(View.VISIBLE);
				if (window.adapter == null) {
					window.adapter = new CitySortAdapter(window.SourceDateList, window.activity);
					window.sortListView.setAdapter(window.adapter);
				} else {
					window.adapter.updateListView(window.SourceDateList);
				}
				window.sortListView.setAdapter(window.adapter);
				window.errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
			}
		}
	}

	public String[] getCitiesArray() {
		return mCitiesArray;
	}

	/**
	 * Only the stored array is replaced; cityList and the displayed rows were built from the
	 * constructor's array and are not rebuilt here.
	 */
	public void setCitiesArray(String[] cities) {
		this.mCitiesArray = cities;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mBDLocationUtils != null) {
			mBDLocationUtils.unregisterListener(locatonCallback);
		}
	}
}
