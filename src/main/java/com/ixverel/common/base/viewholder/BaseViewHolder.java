/*
 * A plain RecyclerView view holder that adds nothing beyond holding the item view.
 */
package com.ixverel.common.base.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * description：公用的ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
