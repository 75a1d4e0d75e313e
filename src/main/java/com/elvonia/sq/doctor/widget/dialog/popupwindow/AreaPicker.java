/*
 * Province and city picker popup that reuses a date-time picker layout, showing the hour and
 * minute wheels as province and city columns. Area data comes from AreaDatabaseManager as
 * name-to-id maps, which are turned into parallel name and id arrays so that a wheel position
 * indexes both. The constructor loads everything synchronously through genericData(), and
 * setData() then fills the wheels and attaches their selection listeners. Choosing a province
 * re-queries its cities and replaces the city wheel's items. Pressing OK reads both wheel
 * positions and reports the names and ids to areaSelectedListener.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.dao.AreaDatabaseManager;
import com.ixverel.bhc.base.ahwidget.loopwiew.LoopView;
import com.ixverel.bhc.base.ahwidget.loopwiew.OnItemSelectedListener;

import java.util.Arrays;
import java.util.Map;

public class AreaPicker extends AbstractPopupWindow implements View.OnClickListener {

	public static final String TAG = "AreaPicker";
	private AreaDatabaseManager mDatabaseManager;
	private TextView cancel;
	private TextView submit;
	private LoopView mLoopViewProvince, mLoopViewCity;
	private View mViewContainer;
	private OnItemSelectedListener onItemSelectedListener;

	private Map<String, Integer> provinceMap;
	private Map<String, Integer> cityMap;
	private Map<String, Integer> countyMap;

	private String[] provinceNames;
	private Integer[] provinceIds;
	private String[] cityNames;
	private Integer[] cityIds;
	private String[] countyNames;
	private Integer[] countyIds;

	/**
	 * Wheel positions into the name/id arrays, not database ids.
	 */
	private int currentProvince = 0, 
				currentCity = 0, 
				currentCounty = 0;

	private View root;
	private OnAreaSelectedListener areaSelectedListener;
	private Context context;
	
	public AreaPicker(Context context) {
		super(context);
		this.context = context;
		root = LayoutInflater.from(context).inflate(R.layout.popupwindow_columns_picker, null);
		cancel = (TextView) root.findViewById(R.id.layout_common_menu_cancel);
		submit = (TextView) root.findViewById(R.id.layout_common_menu_ok);
		// Year, month and day columns of the shared picker layout are hidden.
		root.findViewById(R.id.datetime_picker_loop_year).setVisibility(View.GONE);
		root.findViewById(R.id.datetime_picker_loop_month).setVisibility(View.GONE);
		root.findViewById(R.id.datetime_picker_loop_day).setVisibility(View.GONE);
		mLoopViewProvince = (LoopView) root.findViewById(R.id.datetime_picker_loop_hour);
		mLoopViewCity = (LoopView) root.findViewById(R.id.datetime_picker_loop_min);

		mViewContainer = root.findViewById(R.id.datetime_picker_view_container);
		mViewContainer.setVisibility(View.VISIBLE);
		
		setContentView(root);
		
		cancel.setOnClickListener(this);
		submit.setOnClickListener(this);
		
		mDatabaseManager = new AreaDatabaseManager(context);
		
		// Database queries run here on the constructing thread, before the popup is shown.
		genericData();
	}


	public AreaDatabaseManager getmDatabaseManager() {
		return mDatabaseManager;
	}


	public void setmDatabaseManager(AreaDatabaseManager mDatabaseManager) {
		this.mDatabaseManager = mDatabaseManager;
	}


	public OnAreaSelectedListener getAreaSelectedListener() {
		return areaSelectedListener;
	}


	public void setAreaSelectedListener(OnAreaSelectedListener areaSelectedListener) {
		this.areaSelectedListener = areaSelectedListener;
	}


	public String queryProvinceName(int provinceid) {
		return mDatabaseManager.queryProvinceNameById(provinceid);
	}

	public String queryCityNameById(int provinceid, int cityId) {
		return mDatabaseManager.queryCityNameById(provinceid, cityId);
	}

	/**
	 * Map keys are names and values are ids; because both arrays come from the same map, index i
	 * in a names array pairs with index i in its ids array.
	 */
	private void genericData() {
		provinceMap = this.mDatabaseManager.queryProvinceData();
		provinceNames = new String[provinceMap.size()];
		provinceIds = new Integer[provinceMap.size()];
		provinceNames = provinceMap.keySet().toArray(new String[provinceMap.size()]);
		provinceIds = provinceMap.values().toArray(new Integer[provinceMap.size()]);

		// The first city list is fetched for id 1, whatever province setData later centres the
		// province wheel on.
		cityMap = this.mDatabaseManager.queryCityData(1);
		cityNames = new String[cityMap.size()];
		cityIds = new Integer[cityMap.size()];
		cityNames = cityMap.keySet().toArray(new String[cityMap.size()]);
		cityIds = cityMap.values().toArray(new Integer[cityMap.size()]);

		// Uses the middle entries, e.g. 34 provinces gives index 17; both arrays must be non-empty
		// or index 0 is out of range.
		this.countyMap = mDatabaseManager.queryCountyData(provinceIds[provinceIds.length / 2], cityIds[cityIds.length / 2]);
		countyNames = new String[countyMap.size()];
		countyIds = new Integer[countyMap.size()];
		countyNames = countyMap.keySet().toArray(new String[countyMap.size()]);
		countyIds = countyMap.values().toArray(new Integer[countyMap.size()]);

		setData(provinceNames, cityNames, countyNames);

	}

	/**
	 * 
	 * @param num
	 *            1:代表省位置 ，2 代表市位置，3代表让整个容器显示或隐藏
	 * @param visibility
	 */
	public void setVisibility(int num, int visibility) {
		// Values other than 1, 2 or 3 are ignored.
		switch (num) {
		case 1:
			mLoopViewProvince.setVisibility(visibility);
			break;
		case 2:
			mLoopViewCity.setVisibility(visibility);
			break;
		case 3:
			mViewContainer.setVisibility(visibility);
			break;
		}
	}

	/**
	 * The arguments only decide which wheels get populated; the items themselves come from the
	 * provinceNames and cityNames fields.
	 */
	private void setData(String[] data1, String[] data2, String[] data3) {
		if (data1 != null && data1.length > 0) {

			mLoopViewProvince.setItems(Arrays.asList(provinceNames));
			int showposition_province = 0;
			// The loop does not break, so the last matching name wins; with no match the wheel
			// starts at 0.
			for (int i = 0; i < provinceNames.length; i++) {
				if ("北京".equals(provinceNames[i])) {
					showposition_province = i;
				}
			}

			mLoopViewProvince.setInitPosition(showposition_province);
			currentProvince = showposition_province;

			// Kept in a field so onClick can apply a province choice itself when the wheel was
			// still scrolling.
			onItemSelectedListener = new OnItemSelectedListener() {
				@Override
				public void onItemSelected(int index) {
					currentProvince = index;
					Log.i("TAG", "省份的ID ：" + String.valueOf(provinceIds[currentProvince]));

					// Rebuilds the city arrays for the new province and centres the wheel, e.g. 11
					// cities starts at position 5; with no cities the wheel becomes invisible and
					// cityMap stays empty.
					cityMap.clear();
					cityMap = mDatabaseManager.queryCityData(provinceIds[currentProvince]);
					Log.i("TAG", cityMap.size() + " ... ");
					cityNames = cityMap.keySet().toArray(new String[cityMap.size()]);
					cityIds = cityMap.values().toArray(new Integer[cityMap.size()]);
					Log.i("TAG", "cityNames.length : " + cityNames.length);
					if (cityNames.length > 0) {
						mLoopViewCity.setVisibility(View.VISIBLE);
						mLoopViewCity.setItems(Arrays.asList(cityNames));
						mLoopViewCity.setInitPosition(cityNames.length / 2);
						currentCity = cityNames.length / 2;

					} else {
						mLoopViewCity.setVisibility(View.INVISIBLE);
					}

				}
			};

			mLoopViewProvince.setListener(onItemSelectedListener);
		} else {
			mLoopViewProvince.setVisibility(View.GONE);
		}

		if (data2 != null) {
			mLoopViewCity.setItems(Arrays.asList(cityNames));
			mLoopViewCity.setMaxText("伊犁哈萨克");

			int showPosition = 0;
			for (int i = 0; i < cityNames.length; i++) {
				if ("西城".equals(cityNames[i])) {
					showPosition = i;
				}
			}

			mLoopViewCity.setInitPosition(showPosition);

			currentCity = showPosition;

			mLoopViewCity.setListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(int index) {
					// Refreshes the county data for the selected province and city.
					currentCity = index;

					if (cityIds != null && cityIds.length >= currentCity) {
						countyMap.clear();
						countyMap = mDatabaseManager.queryCountyData(provinceIds[currentProvince], cityIds[currentCity]);
						countyNames = countyMap.keySet().toArray(new String[countyMap.size()]);
					}

				}
			});
		} else {
			mLoopViewCity.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_common_menu_cancel:
			dismiss();
			break;
		case R.id.layout_common_menu_ok:
			int selectedProvincePosition = mLoopViewProvince.getSelectedItem();
			// If the province wheel is still moving, it is stopped, its landing position is
			// applied through the listener to reload cities, and the method returns without
			// dismissing, so OK must be pressed again.
			if (mLoopViewProvince.isScrolling()) {
				mLoopViewProvince.cancelFuture();
				selectedProvincePosition = mLoopViewProvince.getSelectedItem();
				onItemSelectedListener.onItemSelected(selectedProvincePosition);
				return;
			} else if (mLoopViewCity.isScrolling()) {
				mLoopViewCity.cancelFuture();
			}

			// -1 marks a province with no cities; the callback then receives an empty city name
			// and id -1.
			int selectedCityPosition = cityMap.size() > 0 ? mLoopViewCity.getSelectedItem() : -1;

			Log.i("TAG",
					new StringBuilder().append(provinceNames[selectedProvincePosition]).append(",")
							.append(provinceIds[selectedProvincePosition]).append(",")
							.append(selectedCityPosition == -1 ? "" : cityNames[selectedCityPosition]).append(",")
							.append(selectedCityPosition == -1 ? -1 : cityIds[selectedCityPosition]).toString());

			// areaSelectedListener must be set before OK is pressed, as it is called without a
			// null check.
			areaSelectedListener.onAreaSelectedListener(provinceNames[selectedProvincePosition],
					provinceIds[selectedProvincePosition],
					selectedCityPosition == -1 ? "" : cityNames[selectedCityPosition],
					selectedCityPosition != -1 ? cityIds[selectedCityPosition] : -1);
			dismiss();
			break;
		}
	}

	public interface OnAreaSelectedListener {
		void onAreaSelectedListener(String provinceName, int provinceId, String cityName, int cityId);
	}

}
