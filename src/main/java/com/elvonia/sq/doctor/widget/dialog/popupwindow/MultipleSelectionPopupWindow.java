/*
 * Shows a grid of name/value options in a popup, lets the user toggle their selection, and then
 * confirms or cancels. setData loads items into adapterList, which the grid adapter draws and
 * which each row's click listener changes in place. Confirming passes that whole list, with
 * selected and unselected items alike, to the registered listener, so callers read each item's
 * select flag. Single-choice mode, set through setSingleChoice, makes a tap clear every other
 * selection. The constructor builds the views, while the adapter is only created on the first
 * setData call.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.CommonNameValue;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MultipleSelectionPopupWindow extends AbstractPopupWindow implements View.OnClickListener {
    private Activity activity;
    /**
     * The adapter, the row click listeners and the confirm callback all use this one list
     * instance; setData replaces its contents and never the list itself.
     */
    List<CommonNameValue> adapterList;
    private LinearLayout llContent;
    private GridView myGridView;
    /**
     * Stays null until the first setData call; row click listeners rely on it, and rows exist only
     * once the adapter is attached.
     */
    MyGridAdapter gridAdapter;
    private boolean singleChoice;
    private OnSelectedListener onSelectedListener;

    @Override
    public void onClick(View v) {
        // Both buttons share this handler, which initView registers for each of them.
        switch (v.getId()) {
            case R.id.tv_menu_cancel:
                dismiss();
                break;
            case R.id.tv_menu_confirm:
                // Hands over the full list, not just the selected entries; the receiver filters it
                // by isSelect.
                onSelectedListener.onSelectedListener(adapterList);
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;

    }

    public interface OnSelectedListener {
        void onSelectedListener(List<CommonNameValue> adapterList);
    }

    /**
     * Gets whether single choice
     *
     * @return {@link #singleChoice}
     */
    final boolean isSingleChoice() {
        return singleChoice;
    }

    /**
     * Set whether single choice
     *
     * @param singleChoice Whether single choice
     */
    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public MultipleSelectionPopupWindow(Activity activity) {
        super(activity);
        // The activity is kept for inflating views, reading the display size and building the
        // adapter.
        this.activity = activity;
        // The list is created before initView, so the adapter always finds a non-null list.
        adapterList = new ArrayList<>();
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.bhc_popup_window_multiple_selection, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_menu_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_menu_confirm);
        llContent = (LinearLayout) view.findViewById(R.id.popup_window_multiple_content);
        myGridView = (GridView) view.findViewById(R.id.gv_content);
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Sizes the grid to the full display width and a third of the display height; for example,
        // a 1080x1920 display gives a 1080x640 grid.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        ElvoNiaLog.e("---0--height-", height + "");
        ElvoNiaLog.e("---0--width-", width + "");
        ViewGroup.LayoutParams layoutParams = myGridView.getLayoutParams();
        layoutParams.height = height / 3;
        layoutParams.width = width;
        myGridView.setLayoutParams(layoutParams);
        myGridView.setBackgroundColor(BHCContextCompat.getColor(R.color.color_ffffff));
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        setContentView(view);
    }


    class MyGridAdapter extends BaseAdapter {
        private Context context;

        private MyGridAdapter(Context context) {
            this.context = context;
        }

        /**
         * Copies the input before clearing adapterList, so passing adapterList itself does not
         * empty it. A null input leaves the current items unchanged. The item objects are shared
         * with the caller, so later selection changes show up in the caller's objects.
         */
        private void addData(List<CommonNameValue> datas) {
            if (datas != null) {
                List<CommonNameValue> items = new ArrayList<>(datas);
                adapterList.clear();
                adapterList.addAll(items);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return adapterList.size();
        }

        @Override
        public Object getItem(int position) {
            return adapterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row already carries its ViewHolder as a tag, so the lookups are skipped.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                convertView = layoutInflater.inflate(R.layout.bhc_popup_window_multiple_selection_item, null);
                viewHolder = new ViewHolder();
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_item_des);
                viewHolder.tvChoose = (TextView) convertView.findViewById(R.id.tv_item_choose);
                viewHolder.tvLine = (TextView) convertView.findViewById(R.id.tv_item_line);
                convertView.setTag(viewHolder);
            }
            viewHolder.tvName.setText(adapterList.get(position).getName());
            // Both branches set the check mark, the text colour and the divider, so a recycled row
            // never keeps the look of the item it showed before.
            if (adapterList.get(position).isSelect()) {
                viewHolder.tvChoose.setVisibility(View.VISIBLE);
                viewHolder.tvName.setTextColor(BHCContextCompat.getColor(R.color.transfer_time_with_stroke));
                viewHolder.tvLine.setBackgroundResource(R.drawable.common_horizontal_divider_blue);
            } else {
                viewHolder.tvChoose.setVisibility(View.GONE);
                viewHolder.tvName.setTextColor(BHCContextCompat.getColor(R.color.transfer_listview_content_color));
                viewHolder.tvLine.setBackgroundResource(R.drawable.common_horizontal_divider);
            }
            // A fresh listener is attached on every bind so that it holds the position this row
            // now shows.
            convertView.setOnClickListener(new ItemClickListener(position));
            return convertView;
        }
    }

    class ViewHolder {
        TextView tvName;
        TextView tvChoose;
        TextView tvLine;
    }

    private class ItemClickListener implements View.OnClickListener {
        private final int position;

        ItemClickListener( int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Single choice: tapping the selected item clears it, which leaves nothing selected.
            // Tapping another item selects only that one; for example, with items 0 to 2 and item
            // 0 selected, tapping item 2 leaves only item 2 selected.
            if (isSingleChoice()) {
                if (adapterList.get(position).isSelect()) {
                    adapterList.get(position).setSelect(false);
                } else {
                    for (int i = 0; i < adapterList.size(); i++) {
                        if (i == position) {
                            adapterList.get(i).setSelect(true);
                        } else {
                            adapterList.get(i).setSelect(false);
                        }
                    }
                }
            } else {
                // Multiple choice: only the tapped item's flag flips, and the others keep theirs.
                if (adapterList.get(position).isSelect()) {
                    adapterList.get(position).setSelect(false);
                } else {
                    adapterList.get(position).setSelect(true);
                }
            }
            // Redraws every row so the changed flags show up at once.
            gridAdapter.notifyDataSetChanged();
        }
    }

    public void setData(List<CommonNameValue> data) {
        // Later calls reuse the existing adapter and replace its items. The first call creates the
        // adapter, fills it, and attaches it to the grid.
        if (gridAdapter != null) {
            gridAdapter.addData(data);
            gridAdapter.notifyDataSetChanged();
        } else {
            gridAdapter = new MyGridAdapter(activity);
            gridAdapter.addData(data);
            myGridView.setAdapter(gridAdapter);
        }
    }
}
