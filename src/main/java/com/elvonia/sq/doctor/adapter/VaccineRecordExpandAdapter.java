/*
 * Shows vaccination records in an ExpandableListView, with each VaccineExpandModel as a group and
 * its list of VaccineRecordModel entries as children. Group rows are inflated fresh and keep their
 * title hidden. Child rows are recycled through a ViewHolder and show vaccine name, prevented
 * disease, overdue text and a formatted date, plus an age strip on each group's first child.
 */
package com.elvonia.sq.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.VaccineExpandModel;
import com.elvonia.sq.doctor.bean.VaccineRecordModel;
import com.elvonia.sq.doctor.utils.DateTimeUtils;

import java.util.List;

public class VaccineRecordExpandAdapter extends BaseExpandableListAdapter {
	List<VaccineExpandModel> listParent;
	Context context;

	public VaccineRecordExpandAdapter(Context context,
									  List<VaccineExpandModel> listParent) {
		super();
		this.context = context;
		this.listParent = listParent;
	}

	@Override
	public int getGroupCount() {
		return listParent.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group's list must be non-null, since its size is read directly.
		return listParent.get(groupPosition).list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listParent.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listParent.get(groupPosition).list.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are only child positions, so they repeat from group to group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// convertView is not used here, so every call inflates a new group row; the title text is
		// set but the view is hidden, leaving the row without visible text.
		View view = LayoutInflater.from(context).inflate(
			R.layout.item_vr_expandable_parent, null);
		TextView parentTv = (TextView) view.findViewById(R.id.tv_vr_expand_parent);
		parentTv.setText(listParent.get(groupPosition).parent_title);
		parentTv.setVisibility(View.GONE);
		view.setClickable(true);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		VaccineRecordModel model = listParent.get(groupPosition).list
				.get(childPosition);
		ViewHolder vh;
		// A new child row is inflated only when no recycled view is passed; otherwise the
		// ViewHolder from its tag is reused.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
				R.layout.item_vr_expandable_child, null);
			vh.tvNameVrChild = (TextView) convertView
				.findViewById(R.id.tv_name_vr_child);
			vh.tvTypeVrChild = (TextView) convertView
				.findViewById(R.id.tv_type_vr_child);
			vh.tvDateVrChild = (TextView) convertView
				.findViewById(R.id.tv_date_vr_child);
			vh.tvIsdoneVrChild = (TextView) convertView
				.findViewById(R.id.tv_isdone_vr_child);
			vh.tvIsfreeVrChild = (TextView) convertView
				.findViewById(R.id.tv_isfree_vr_child);
			vh.tvChildAge = (TextView) convertView
				.findViewById(R.id.tv_child_age);
			vh.llCalender = (LinearLayout) convertView
				.findViewById(R.id.ll_calender);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.tvNameVrChild.setText(model.vaccine_name);
		vh.tvTypeVrChild.setText(model.prevention_disease);
		// The calendar strip with the age string shows only on a group's first child; other
		// children hide it, which also resets a recycled row that last served as a first child.
		if (childPosition == 0) {
			vh.llCalender.setVisibility(View.VISIBLE);
			vh.tvChildAge.setText(model.age_string);
		} else {
			vh.llCalender.setVisibility(View.GONE);
		}
		vh.tvIsdoneVrChild.setText(model.overdue);
		// Status "0" formats expect_ino_time, while status "1" or any other value formats
		// actual_ino_time; the chosen string goes through Long.parseLong, so a null or non-numeric
		// value throws NumberFormatException.
		if ("0".equals(model.ino_status))
			vh.tvDateVrChild.setText(DateTimeUtils.millionsToTime(Long.parseLong(model.expect_ino_time)));
		else if ("1".equals(model.ino_status))
			vh.tvDateVrChild.setText(DateTimeUtils.millionsToTime(Long.parseLong(model.actual_ino_time)));
		else
			vh.tvDateVrChild.setText(DateTimeUtils.millionsToTime(Long.parseLong(model.actual_ino_time)));

		"0".equals(model.cost);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ViewHolder {
		TextView tvNameVrChild;
		TextView tvTypeVrChild;
		TextView tvDateVrChild;
		TextView tvIsdoneVrChild;
		TextView tvIsfreeVrChild;
		TextView tvChildAge;
		LinearLayout llCalender;
	}
}
