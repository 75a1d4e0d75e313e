/*
 * Shows a titled list of strings in a dialog and reports which row was tapped. The constructor
 * inflates the layout, keeps the title and list views, and hands the layout to setDialogView.
 * setTitle fills the title, setData builds an adapter over the given strings, and either
 * setOnListDialogItemClick overload installs the list's click listener.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;

import java.util.List;

public class CommonListDialog extends BaseDialog {
    private TextView mTvTitle = null;
    private ListView mLvContent = null;
    private Context mContext;

    public CommonListDialog(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_list, null);
        mTvTitle = (TextView) view.findViewById(R.id.tv_dialog_common_list_title);
        mLvContent = (ListView) view.findViewById(R.id.lv_dialog_common_list_content);
        setDialogView(view, 0.6f);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    @Override
    public void setTitle(int resId) {
        // Overrides the resource-id form so the id is resolved through the context and shown in
        // the dialog's own title view.
        mTvTitle.setText(mContext.getString(resId));
    }

    public void setData(List<String> data) {
        // A null list leaves whatever adapter a previous call set. Each non-null call builds a new
        // adapter that replaces the old one.
        if (data == null) {
            return;
        }

        int itemViewId = R.layout.item_dialog_common_list;
        CommonListViewAdapter<String, ListItemViewHolder> adapter = new CommonListViewAdapter<String, ListItemViewHolder>(mContext, itemViewId, data) {
            @Override
            public ListItemViewHolder initView(View rootItemView) {
                ListItemViewHolder holder = new ListItemViewHolder();
                holder.tv_item = (TextView) rootItemView.findViewById(R.id.tv_item_common_dialog_list);
                return holder;
            }

            @Override
            public void initData(int position, ListItemViewHolder holder, String bean) {
                holder.tv_item.setText(bean);
            }
        };
        mLvContent.setAdapter(adapter);
    }

    public void setOnListDialogItemClick(AdapterView.OnItemClickListener onItemClick){
        mLvContent.setOnItemClickListener(onItemClick);
    }

    /** The row's position in the list last passed to setData, and its text. */
    public interface OnListDialogItemClick {
        void onItemClick(int position, String item);
    }

    /**
     * Both overloads set the same listener slot on the list, so whichever was called last is the
     * one that runs.
     */
    public void setOnListDialogItemClick(final OnListDialogItemClick onItemClick) {
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row text is read from the list's adapter at the clicked position and cast to
                // String, to match the strings given to setData.
                onItemClick.onItemClick(position, (String) parent.getItemAtPosition(position));
            }
        });
    }

    private class ListItemViewHolder {
        TextView tv_item;
    }
}
