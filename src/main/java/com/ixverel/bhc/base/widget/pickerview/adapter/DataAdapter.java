/*
 * Feeds a list of AreaModel entries to an Android list-style view, showing each entry's name in
 * one text view per row. Rows are recycled through a holder kept in the view tag, and setList
 * swaps the backing list and asks the view to redraw.
 */
package com.ixverel.bhc.base.widget.pickerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbean.AreaModel;

import java.util.List;

public class DataAdapter  extends BaseAdapter{

    private LayoutInflater mInflater;
    private List<AreaModel> mData;

    public DataAdapter(Context context, List<AreaModel> mData) {
        this.mData = mData;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and searched for its text view; a recycled row reuses the
        // holder saved in its tag, which keeps scrolling cheap.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.picker_data_textview, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.data_text);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        holder.tvName.setText(mData.get(position).getName());

        return convertView;

    }

    public final class ViewHolder {
        public TextView tvName;
    }

    public void setList(List<AreaModel> list){
        // A null or empty list is ignored and the old data stays, yet notifyDataSetChanged still
        // runs so the view rebinds.
        if(list != null && list.size()>0)
            mData = list;
        this.notifyDataSetChanged();
    }

}
