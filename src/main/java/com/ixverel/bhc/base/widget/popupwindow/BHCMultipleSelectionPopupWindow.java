/*
 * Shows a popup with a grid of name/value choices that the user ticks either one at a time or
 * several at once, then confirms or cancels. setData fills adapterList, which both the popup and
 * its inner grid adapter read and write; each item's selected flag lives on the CommonNameValue
 * object itself. Tapping a cell flips those flags and redraws the grid, and the confirm button
 * hands the whole list, selected and unselected items alike, to the OnSelectedListener before
 * closing. The grid spans the full screen width and a third of its height.
 */
package com.ixverel.bhc.base.widget.popupwindow;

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

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbean.CommonNameValue;
import com.ixverel.bhc.base.ahwidget.dialog.popupwindow.AbstractPopupWindow;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.ArrayList;
import java.util.List;

public class BHCMultipleSelectionPopupWindow extends AbstractPopupWindow implements View.OnClickListener{

    private LinearLayout llContent;
    private GridView myGridView;
    private Context context;
    /**
     * One list shared by popup and adapter: setData clears and refills it, and taps change flags
     * on its items, so the listener gets these same objects.
     */
    private List<CommonNameValue> adapterList;
    private MyGridAdapter gridAdapter;
    private OnSelectedListener onSelectedListener;
    private boolean singleChoice;//是否单选，默认多选

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    private boolean isSingleChoice() {
        return singleChoice;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public BHCMultipleSelectionPopupWindow(Context context) {
        super(context);
        this.context = context;
        adapterList =  new ArrayList<>();
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.bhc_popup_window_multiple_selection, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_menu_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_menu_confirm);
        llContent = (LinearLayout) view.findViewById(R.id.popup_window_multiple_content);
        myGridView = (GridView) view.findViewById(R.id.gv_content);
        //获取高度的3分之一
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        // Uses the default display size; on a 1080x1920 screen the grid becomes 1080 wide and 640
        // tall.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        ElvoNiaLog.e("---0--height-", "" + height);
        ElvoNiaLog.e("---0--width-", "" + width);
        ViewGroup.LayoutParams params = myGridView.getLayoutParams(); //取控件myGridView当前的布局参数
        params.height = height / 3 ;// 控件的高强制设成height/3 像素
        params.width = width;// 控件的宽强制设成程width 像素
        myGridView.setLayoutParams(params); // 使设置好的布局参数应用到控件myGridView

        myGridView.setBackgroundColor(BHCContextCompat.getColor(R.color.color_ffffff));
        // A half-transparent black background dims what lies behind the popup.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        setContentView(view);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel closes without calling the listener, but flags changed by taps stay set on the
        // items in adapterList.
        if(id == R.id.tv_menu_cancel){
            dismiss();
        }else if(id == R.id.tv_menu_confirm){
            //确定选择结果
            onSelectedListener.onSelectedListener(adapterList);
            dismiss();
        }
    }
    /**
     * The first call creates the adapter and attaches it to the grid; later calls reuse it and
     * replace the list contents. A null list leaves the current items in place.
     */
    public void setData(List<CommonNameValue> list){
        if(gridAdapter != null){
            gridAdapter.addData(list);
            gridAdapter.notifyDataSetChanged();
        }else{
            gridAdapter = new MyGridAdapter(context);
            gridAdapter.addData(list);
            myGridView.setAdapter(gridAdapter);
        }

    }
    /*********************************
     * 数据适配器
     */
    private class MyGridAdapter extends BaseAdapter {
        private Context context;

        private MyGridAdapter(Context context) {
            this.context = context;
        }
        /**
         * Replaces the contents rather than the reference, so the popup's field and the adapter
         * keep using the same list.
         */
        private void addData(List<CommonNameValue> list) {
            if(list!=null) {
                adapterList.clear();
                adapterList.addAll(list);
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

        /**
         * Binds one cell: the name, plus the check view, text color and divider drawable chosen by
         * the item's selected flag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.bhc_popup_window_multiple_selection_item,
                        null);
                viewHolder = new ViewHolder();
                viewHolder.tvName = (TextView) convertView
                        .findViewById(R.id.tv_item_des);
                viewHolder.tvChoose = (TextView) convertView
                        .findViewById(R.id.tv_item_choose);
                viewHolder.tvLine = (TextView) convertView
                        .findViewById(R.id.tv_item_line);
                convertView.setTag(viewHolder);
            }

            viewHolder.tvName.setText(adapterList.get(position).getName());
            // Both branches set all three views, which matters because a recycled cell still
            // carries the previous item's styling.
            if(adapterList.get(position).isSelect()){
                viewHolder.tvChoose.setVisibility(View.VISIBLE);
                viewHolder.tvName.setTextColor(BHCContextCompat.getColor(R.color.color_5770e6));
                viewHolder.tvLine.setBackgroundResource(R.drawable.common_horizontal_divider_blue);
            }else{
                viewHolder.tvChoose.setVisibility(View.GONE);
                viewHolder.tvName.setTextColor(BHCContextCompat.getColor(R.color.color_333333));
                viewHolder.tvLine.setBackgroundResource(R.drawable.common_horizontal_divider);
            }
             // A new listener is set on every bind so the captured position matches the item now
             // shown in a recycled cell.
             convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Single choice clears every other item and selects the tapped one, so tapping
                    // a selected item keeps it selected; multiple choice toggles only the tapped
                    // item.
                    if(isSingleChoice()){
                        for(int i=0;i<adapterList.size();i++){
                            if(i == position){
                               adapterList.get(i).setSelect(true);
                            }else{
                               adapterList.get(i).setSelect(false);
                            }
                        }
                    }else {
                        if (adapterList.get(position).isSelect()) {
                            adapterList.get(position).setSelect(false);
                        } else {
                            adapterList.get(position).setSelect(true);
                        }
                    }
                    // Redraws all cells so every changed flag, including ones cleared in
                    // single-choice mode, shows at once.
                    gridAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

    }

    /**
     * Used by the adapter; built once per inflated cell and kept in its tag.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvChoose;
        TextView tvLine;
    }
    /**
     * The list passed on confirm holds every item, so the chosen ones are those whose isSelect is
     * true.
     */
    public interface  OnSelectedListener{
        void onSelectedListener(List<CommonNameValue> list);
    }

}
