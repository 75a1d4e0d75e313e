/*
 * Shows a popup with a grid of Option rows and Cancel/Confirm buttons. The first three rows form a
 * one-of-three group, and later rows toggle freely. setData copies the caller's Option references
 * into adapterList, the one list the inner adapter renders and changes through each Option's
 * select flag. Confirm hands that same list to OnSelectedListener and dismisses the window, so the
 * caller reads the choices from the select flags of its own Option objects.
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
public class HealthEatingHabitsPopupWindow extends AbstractPopupWindow implements View.OnClickListener {
    private final Context context;
    private MyGridAdapter gridAdapter;
    /**
     * Shared by the popup and MyGridAdapter: setData refills it, row taps flip flags on its
     * elements, and Confirm passes it out as it is. It holds the caller's Option objects rather
     * than copies, so selection changes show up on them.
     */
    private final List<Option> adapterList;
    private GridView myGridView;

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Confirm calls this without a null check, so it has to be set before the user can press
     * Confirm.
     */
    private OnSelectedListener onSelectedListener;

    public HealthEatingHabitsPopupWindow(Context context) {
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
        // The grid is sized to a third of the default display height and the full display width,
        // so a 1080x1920 display gives a 1080x640 grid.
        ViewGroup.LayoutParams layoutParams = myGridView.getLayoutParams();
        layoutParams.height = height / 3;
        layoutParams.width = width;
        myGridView.setLayoutParams(layoutParams);
        // The grid gets a white background, while the window behind it, set next, uses black at
        // alpha 0x80, which is about half transparent.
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
            // Passes the live adapterList, not a copy; the select flags on its Options carry the
            // result.
            onSelectedListener.onSelectedListener(adapterList);
            dismiss();
        }
    }

    /**
     * The first call creates the adapter and attaches it to the grid, and later calls reuse it and
     * replace its rows. A null list leaves the current rows as they are, or an empty grid on the
     * first call.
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
         * Replaces rather than appends: the old options are cleared before the new ones are added.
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
         * Reuses a recycled row through its ViewHolder tag. It then binds this position's label
         * and icon and attaches a new click handler every time, because a recycled row may have
         * shown another position.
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
                setChoiceIv(position, true, viewHolder.ivChoose);
                viewHolder.tvLine = view.findViewById(R.id.line_multiple_choice);
                view.setTag(viewHolder);
            }
            viewHolder.tvName.setText(adapterList.get(position).getLabel());
            // setChoiceIv takes the inverse of the select flag: a selected option passes false and
            // gets a checked drawable, and an unselected one passes true and gets a default
            // drawable.
            setChoiceIv(position, !adapterList.get(position).isSelect(), viewHolder.ivChoose);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Positions 0 to 2 act as one group. Tapping position 1 sets 0 and 2 to
                    // unselected and 1 to selected, and tapping 1 again keeps it selected. The
                    // loop reads indices 0 to 2, so the list needs at least three options whenever
                    // one of the first three rows is tapped.
                    if (position < 3) {
                        for (int i = 0; i < 3; i++) {
                            adapterList.get(i).setSelect(i == position);
                        }
                    } else {
                        // Rows from index 3 on toggle on each tap without touching any other row.
                        adapterList.get(position).setSelect(!adapterList.get(position).isSelect());
                    }
                    // Redraws every row so the icons follow the changed flags, including rows
                    // cleared by the group rule.
                    gridAdapter.notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    /**
     * Picks one of four drawables. The first three positions use the health_icon_multiple_choice
     * pair and later positions use the health_icon_multi_choice pair; isCheck true means the
     * default icon and false the checked icon.
     */
    private void setChoiceIv(int position, boolean isCheck, ImageView imageView) {
        if (isCheck) {
            if (position < 3) {
                imageView.setImageDrawable(BHCContextCompat.getDrawable(R.mipmap.health_icon_multiple_choice_default));
            } else {
                imageView.setImageDrawable(BHCContextCompat.getDrawable(R.mipmap.health_icon_multi_choice_default));
            }
        } else {
            if (position < 3) {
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
