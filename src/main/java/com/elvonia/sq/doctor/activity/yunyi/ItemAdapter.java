/*
 * Binds each TimeLineActivity.ItemData to one row, showing its string resource as the title and
 * attaching an ItemClickListener that opens the detail screen for that row.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import android.view.View;

import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;

import java.util.List;

class ItemAdapter extends CommonRecyclerViewAdapter<TimeLineActivity.ItemData, TimeLineActivity.ItemHolder> {

    final TimeLineActivity activity;

    ItemAdapter(TimeLineActivity activity, int layoutId, List<TimeLineActivity.ItemData> listDatas) {
        super(layoutId, listDatas);
        this.activity = activity;
    }

    @Override
    public void initData(TimeLineActivity.ItemHolder holder, int position, final TimeLineActivity.ItemData data) {
        holder.tvTitle.setText(data.nameStrRes);
        holder.itemView.setOnClickListener(new ItemClickListener(this, data));
    }

    @Override
    public TimeLineActivity.ItemHolder initView(View convertView) {
        // ItemHolder is an inner class of TimeLineActivity, so it has to be created through the
        // activity instance kept by the constructor.
        return activity.new ItemHolder(convertView);
    }
}
