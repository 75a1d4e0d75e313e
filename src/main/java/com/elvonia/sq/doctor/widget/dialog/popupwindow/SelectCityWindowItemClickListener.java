/*
 * Handles a tap on a list row: it takes the City held in the adapter's SortModel at that position,
 * passes it to the window's callback, and then calls clickCallBack to save it as recent and
 * dismiss.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.view.View;
import android.widget.AdapterView;

import com.elvonia.sq.doctor.bean.City;
import com.elvonia.sq.doctor.utils.SortModel;

class SelectCityWindowItemClickListener implements android.widget.AdapterView.OnItemClickListener{

final SelectCityWindow selectCityWindow;
	
	SelectCityWindowItemClickListener(SelectCityWindow activity){
		this.selectCityWindow = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//该城市的数据，相当于mCitiesArray 数据源
		City city = (City) ((SortModel) selectCityWindow.adapter.getItem(position)).getData();
		selectCityWindow.callback.onBlockCallback(city);
		selectCityWindow.clickCallBack(city.name);
	}
}
