package com.elvonia.sq.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用 ListView/GridView 适配器：one layout per row; initView makes the holder H of a newly
 * inflated row (kept as the row's tag), initData fills it for the item at each position.
 */
public abstract class CommonListViewAdapter<T, H> extends BaseAdapter {
    protected Context context;
    protected List<T> data;
    private final int layoutId;

    public CommonListViewAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    public abstract H initView(View view);

    public abstract void initData(int position, H holder, T item);

    /** Shows the given list. */
    public void updateListView(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        initData(position, holder, getItem(position));
        return convertView;
    }
}
