/*
 * A plain RecyclerView.ViewHolder that only passes the item view to its superclass.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
