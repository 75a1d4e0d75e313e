package com.ixverel.bhc.base.ahadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView/GridView adapter for one row layout: a subclass finds the row's views once in
 * initView (the holder is kept on the row) and fills them for each item in initData.
 */
public abstract class CommonListViewAdapter<Data, Holder> extends BaseAdapter {
    protected Context context;
    protected List<Data> data;
    private final int layoutId;

    public CommonListViewAdapter(Context context, int layoutId, List<Data> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    public abstract Holder initView(View convertView);

    public abstract void initData(int position, Holder holder, Data item);

    /**
     * Shows the given list.
     */
    public void updateListView(List<Data> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Data getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        initData(position, holder, getItem(position));
        return convertView;
    }
}
