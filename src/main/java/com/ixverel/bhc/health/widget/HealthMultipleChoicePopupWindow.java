/*
 * Shows a popup with a grid of Option rows and Cancel/Confirm buttons, in either single-choice
 * mode or a multi-choice mode. In multi-choice mode, options whose isOnly() is 1 exclude every
 * other option. setData copies the caller's Option references into adapterList, which the inner
 * adapter both renders and changes through each Option's select flag. Confirm gives that same list
 * to OnSelectedListener and dismisses the window, so results are read from the select flags.
 * isSingleChoice is read on every row bind and every tap, so the mode should be set before the
 * grid is shown.
 */
package com.ixverel.bhc.health.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.ixverel.bhc.base.ahwidget.dialog.popupwindow.AbstractPopupWindow;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.Option;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康测评 多选弹窗
 */
public class HealthMultipleChoicePopupWindow extends AbstractPopupWindow implements View.OnClickListener {
    private final Context context;
    private MyGridAdapter gridAdapter;
    /**
     * Shared by the popup and MyGridAdapter: setData refills it, taps change its Options' select
     * flags, and Confirm passes it out as it is. It holds the caller's Option objects, not copies.
     */
    private final List<Option> adapterList;
    private GridView myGridView;
    /**
     * Read both when icons are bound and when a row is tapped; changing it after rows are drawn
     * updates icons only when those rows are bound again.
     */
    private boolean isSingleChoice;

    public void setSingleChoice(boolean singleChoice) {
        isSingleChoice = singleChoice;
    }

    public boolean isSingleChoice() {
        return isSingleChoice;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Confirm calls this without a null check, so it must be set before Confirm can be pressed.
     */
    private OnSelectedListener onSelectedListener;

    public HealthMultipleChoicePopupWindow(Context context) {
        super(context);
        this.context = context;
        this.adapterList = new ArrayList<>();
        initView();
    }

    // 加载布局并设置宽高与背景
    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_multiple_choice, null);
        TextView tvCancel = contentView.findViewById(R.id.tv_multiple_choice_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_multiple_choice_confirm);
        myGridView = contentView.findViewById(R.id.gv_multiple_choice_content);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Grid height is a third of the default display height and width is the full display
        // width, so a 1080x1920 display gives a 1080x640 grid.
        ViewGroup.LayoutParams layoutParams = myGridView.getLayoutParams();
        layoutParams.height = height / 3;
        layoutParams.width = width;
        myGridView.setLayoutParams(layoutParams);
        // The grid is white, while the window background set next is black at alpha 0x80, about
        // half transparent.
        myGridView.setBackgroundColor(BHCContextCompat.getColor(R.color.color_ffffff));
        // 设置背景颜色 , 透明度
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_multiple_choice_cancel) {
            dismiss();
        } else if (id == R.id.tv_multiple_choice_confirm) {
            // Hands out the live list; the select flags on its Options are the result.
            onSelectedListener.onSelectedListener(adapterList);
            dismiss();
        }
    }

    /**
     * The first call creates and attaches the adapter, and later calls replace its rows in place.
     * A null list keeps the current rows, or leaves an empty grid on the first call.
     */
    public void setData(List<Option> list) {
        if (gridAdapter != null) {
            gridAdapter.addData(list);
            gridAdapter.notifyDataSetChanged();
        } else {
            gridAdapter = new MyGridAdapter(context);
            gridAdapter.addData(list);
            myGridView.setAdapter(gridAdapter);
        }
    }

    public interface OnSelectedListener {
        void onSelectedListener(List<Option> list);
    }

    private class MyGridAdapter extends BaseAdapter {
        private final Context context;

        private MyGridAdapter(Context context) {
            this.context = context;
        }

        /**
         * Clears before adding, so each call replaces the whole option set instead of appending.
         */
        private void addData(List<Option> list) {
            if (list != null) {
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
         * Reuses a recycled row through its ViewHolder tag, then binds the label and icon for this
         * position. It attaches a fresh click handler every time, since a recycled row may have
         * shown a different position.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view != null) {
                viewHolder = (ViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.popup_window_multiple_choice_item, null);
                viewHolder = new ViewHolder();
                viewHolder.tvName = view.findViewById(R.id.tv_item_multiple_choice_name);
                viewHolder.ivChoose = view.findViewById(R.id.im_item_multiple_choice);
                setChoiceIv(true, viewHolder.ivChoose);
                viewHolder.tvLine = view.findViewById(R.id.line_multiple_choice);
                view.setTag(viewHolder);
            }
            viewHolder.tvName.setText(adapterList.get(position).getLabel());
            // The inverted flag means a selected option gets the checked drawable and an
            // unselected one the default drawable.
            setChoiceIv(!adapterList.get(position).isSelect(), viewHolder.ivChoose);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single-choice: the tapped row becomes the only selected row, and tapping it
                    // again keeps it selected.
                    if (isSingleChoice) {
                        for (int i = 0; i < adapterList.size(); i++) {
                            adapterList.get(i).setSelect(i == position);
                        }
                    } else {
                        // An exclusive option toggles, and every other row is cleared. With rows A
                        // (isOnly 1), B and C, and B selected, tapping A leaves only A selected;
                        // tapping A again leaves nothing selected.
                        if (adapterList.get(position).isOnly() == 1) {
                            for (int i = 0; i < adapterList.size(); i++) {
                                if (i == position) {
                                    adapterList.get(i).setSelect(!adapterList.get(i).isSelect());
                                } else {
                                    adapterList.get(i).setSelect(false);
                                }
                            }
                        } else {
                            // An ordinary option toggles, and every exclusive option is cleared.
                            // Tapping B while A (isOnly 1) is selected leaves A unselected and B
                            // selected, and other ordinary selections stay.
                            adapterList.get(position).setSelect(!adapterList.get(position).isSelect());
                            for (int i = 0; i < adapterList.size(); i++) {
                                if (adapterList.get(i).isOnly() == 1) {
                                    adapterList.get(i).setSelect(false);
                                }
                            }
                        }
                    }
                    // Redraws all rows, since a single tap can change flags on many of them.
                    gridAdapter.notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    /**
     * isCheck true shows a default drawable and false a checked one. Single-choice mode uses the
     * health_icon_multiple_choice pair and multi-choice mode the health_icon_multi_choice pair.
     */
    private void setChoiceIv(boolean isCheck, ImageView imageView) {
        if (isCheck) {
            if (isSingleChoice) {
                imageView.setImageDrawable(BHCContextCompat.getDrawable(R.mipmap.health_icon_multiple_choice_default));
            } else {
                imageView.setImageDrawable(BHCContextCompat.getDrawable(R.mipmap.health_icon_multi_choice_default));
            }
        } else {
            if (isSingleChoice) {
                imageView.setImageDrawable(BHCContextCompat.getDrawable(R.mipmap.health_icon_multiple_choice_checked));
            } else {
                imageView.setImageDrawable(BHCContextCompat.getDrawable(R.mipmap.health_icon_multi_choice_checked));
            }
        }
    }

    /**
     * Caches a row's child views as its tag, so a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView tvName;
        ImageView ivChoose;
        TextView tvLine;
    }
}
