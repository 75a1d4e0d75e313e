/*
 * Holds the row container and the three text views of one grid row, each looked up once by id in
 * the constructor. An adapter that binds three grid cells per row can then reach them through the
 * getters without calling findViewById again on every bind.
 */
package com.elvonia.sq.doctor.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.R;

/**
 * 九宫格每行item的holder
 *
 */
public class CommonRecyclerViewGridRowItemHolder extends RecyclerView.ViewHolder {
    /**
     * Each field is set once in the constructor and never reassigned, so the holder keeps the same
     * view references across rebinds.
     */
    private LinearLayout itemCommonRecyclerViewGridRowLayout;
    private TextView itemCommonRecyclerViewGridRowTv1;
    private TextView itemCommonRecyclerViewGridRowTv2;
    private TextView itemCommonRecyclerViewGridRowTv3;

    /**
     * findViewById returns null when the inflated layout has no view with that id, and the
     * matching getter then returns null too.
     */
    public CommonRecyclerViewGridRowItemHolder(View itemView) {
        super(itemView);
        itemCommonRecyclerViewGridRowLayout = itemView.findViewById(R.id.item_common_recycler_view_grid_row_layout);
        itemCommonRecyclerViewGridRowTv1 = itemView.findViewById(R.id.item_common_recycler_view_grid_row_tv1);
        itemCommonRecyclerViewGridRowTv2 = itemView.findViewById(R.id.item_common_recycler_view_grid_row_tv2);
        itemCommonRecyclerViewGridRowTv3 = itemView.findViewById(R.id.item_common_recycler_view_grid_row_tv3);
    }

    public LinearLayout getItemCommonRecyclerViewGridRowLayout() {
        return itemCommonRecyclerViewGridRowLayout;
    }

    public TextView getItemCommonRecyclerViewGridRowTv1() {
        return itemCommonRecyclerViewGridRowTv1;
    }

    public TextView getItemCommonRecyclerViewGridRowTv2() {
        return itemCommonRecyclerViewGridRowTv2;
    }

    public TextView getItemCommonRecyclerViewGridRowTv3() {
        return itemCommonRecyclerViewGridRowTv3;
    }
}
