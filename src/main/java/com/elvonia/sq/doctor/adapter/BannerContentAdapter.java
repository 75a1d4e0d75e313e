/*
 * Adapter with an inner view holder that only wraps its item view and adds no binding or data of
 * its own.
 */
package com.elvonia.sq.doctor.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class BannerContentAdapter extends BasicRecyclerAdapter {
    public class BannerContentViewHolder extends RecyclerView.ViewHolder{

        public BannerContentViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
