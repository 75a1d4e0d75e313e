/*
 * Binds a list of MedicineInfo entries to prescription rows that show name, unit, dose and usage.
 * The minus and plus buttons step the dose label and write it back to the entry, and the minus
 * never goes below 1. Tapping the usage text opens PrescriptionInputActivity with request code 104
 * and records that row's position. setUsageText then stores text that the next getView copies into
 * the recorded row's entry. Deleting a row removes its entry and drops the pending usage state.
 */
package com.elvonia.sq.doctor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.PrescriptionInputActivity;
import com.elvonia.sq.doctor.bean.MedicineInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.util.ArrayList;
import java.util.List;

public class AddPrescriptionAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<MedicineInfo> list;
	/**
	 * Holds at most one position, the row whose usage was tapped last.
	 */
	List<Integer> clickedItems = new ArrayList<Integer>();

	/**
	 * Scratch copy of a dose label, shared by the step buttons of every row.
	 */
	String amout;
	String usageContent;

	Activity context;

	public AddPrescriptionAdapter(Activity activity) {
		this.context = activity;
		list = new ArrayList<>();
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Keeps the caller's list object, so deletes and dose or usage updates change that list.
	 */
	public void setListInfo(List<MedicineInfo> listInfo) {
		this.list = listInfo;
		notifyDataSetChanged();
	}

	public List<MedicineInfo> getListInfo() {
		return list;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.item_prescription_add, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.prescription_add_name);
		TextView standard = (TextView) convertView.findViewById(R.id.prescription_add_standard);
		TextView usage = (TextView) convertView.findViewById(R.id.prescription_add_usage);
		TextView reduce = (TextView) convertView.findViewById(R.id.prescription_add_reduce);
		TextView number = (TextView) convertView.findViewById(R.id.prescription_add_number);
		TextView increase = (TextView) convertView.findViewById(R.id.prescription_add_increase); 
		ImageView imageDetele = (ImageView) convertView.findViewById(R.id.prescription_add_delete);
		ElvoNiaLog.e("info", position+"");
		
		usage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,PrescriptionInputActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("activity_content", usage.getText().toString().trim());
				clickedItems.clear();
				clickedItems.add(position);
				
				bundle.putString("vipServiceInfo", context.getString(R.string.prescription_add_input_title));

				intent.putExtras(bundle);
				context.startActivityForResult(intent, 104);
			}
		});
		reduce.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						amout = number.getText().toString();
						// For example, "3" becomes 2 and shows "2", while "2" or "1" shows "1".
						// Text that is not an integer makes parseInt throw.
						int num = Integer.parseInt(amout) - 1;
						if (num<=1) {
							number.setText("1");
						}else {
							number.setText(String.valueOf(num));
						}
					}
				});
				// A click handler runs on the UI thread, so runOnUiThread runs the runnable at
				// once and the label already holds the new value here.
				list.get(position).setDose(number.getText().toString());
			}
		});
		increase.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						amout = number.getText().toString();
						int numb = Integer.parseInt(amout) + 1;
						number.setText(String.valueOf(numb));
					}
				});
				list.get(position).setDose(number.getText().toString());

			}
		});
		imageDetele.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// After the removal, the pending text and recorded position are cleared so they
				// don't land on the row that shifts into this position.
				list.remove(list.get(position));
				usageContent = "";
				clickedItems.clear();
				notifyDataSetChanged();
			}
		});
		// Writes the pending text into the recorded row's entry. The binding below then reads it
		// back from the entry.
		if (!TextUtils.isEmpty(usageContent)) {
			if (clickedItems.contains(position)) {
				usage.setText(usageContent);
				list.get(position).setUsage(usage.getText().toString());
			}
		}
		// Entry values replace whatever a recycled row view still showed.
		if (list != null) {
			name.setText(list.get(position).getDrugname());
			standard.setText(list.get(position).getUnit());
			number.setText(list.get(position).getDose());
			usage.setText(list.get(position).getUsage());
		}
		return convertView;
	}
	/**
	 * Rebinding the rows lets getView apply the text to the recorded row.
	 */
	public void setUsageText(String content){
		this.usageContent = content;
		notifyDataSetChanged();
	}

	/**
	 * Forgets the recorded row and pending text without rebinding the rows.
	 */
	public void clearData() {
		if (clickedItems != null) {
			clickedItems.clear();
		}
		if (!TextUtils.isEmpty(usageContent)) {
			usageContent= "";
		}
	}
	
}
