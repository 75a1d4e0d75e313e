/*
 * Shows a row of sign-in days, each cell with a day label, a score and connector lines on both
 * sides. setAdapterData swaps in the list and refreshes the view. setSelectIndex sets how many
 * leading cells are drawn as selected, which getView applies on the next bind.
 */
package com.elvonia.sq.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.SignData;

import java.util.List;

public class IntegralTaskSignInAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<SignData> list;
	private Context context;
	/**
	 * Number of leading cells marked selected; zero leaves every cell unselected.
	 */
	private int selectIndex;
	public IntegralTaskSignInAdapter(Context context) {
		this.context=context;
		inflater = LayoutInflater.from(context);
	}
	// 加载数据
	public void setAdapterData(List<SignData> signDataList) {
		list=signDataList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Does not refresh the view by itself; the new value takes effect when cells are next bound,
	 * for example after setAdapterData.
	 */
	public void setSelectIndex(int i) {
		selectIndex=i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_sign_in, null);
			holder = new ViewHolder();
			holder.Show_front = (TextView) convertView.findViewById(R.id.item_sign_line_f);
			holder.show_behind=(TextView)convertView.findViewById(R.id.item_sign_line_b);
			holder.show_day = (TextView) convertView.findViewById(R.id.item_sign_day);
			holder.show_score = (TextView) convertView.findViewById(R.id.item_sign_score);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reset first, since a recycled cell may have been selected.
		convertView.setSelected(false);
		// A cell ends up selected exactly when its position is below selectIndex; with selectIndex
		// 3, cells 0, 1 and 2 are selected, and the rear line of cell 2 is set unselected.
		for(int i=0;i<selectIndex;i++){
			if(position==i){
				convertView.setSelected(true);
				if(position==selectIndex-1){
					holder.show_behind.setSelected(false);
				}
			}
		}
		holder.Show_front.setVisibility(View.VISIBLE);
		holder.show_behind.setVisibility(View.VISIBLE);
		// The first cell hides its front line and the last hides its rear line, so lines join only
		// neighbours; with a one-item list only the front line is hidden, because the else-if is
		// skipped.
		if(position==0){
			holder.Show_front.setVisibility(View.INVISIBLE);
		}else if(position==list.size()-1){
			holder.show_behind.setVisibility(View.INVISIBLE);
		}
		if(list!=null){
			holder.show_day.setText(list.get(position).getDay());
			holder.show_score.setText(list.get(position).getScore());
		}

		return convertView;
	}
	class ViewHolder {
		TextView Show_front;
		TextView show_behind;
		TextView show_day;
		TextView show_score;
	}



}
