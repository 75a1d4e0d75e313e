/*
 * A MultiType item binder that turns each MyStatisticsVo.MyStatistics item into one row of
 * item_sign_content. The row shows the item's label as the title and its number with a 人 suffix as
 * the count. A holder is created once and then rebound to other items as the list scrolls.
 */
package com.elvonia.sq.doctor.adapter.viewbinder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.MyStatisticsVo;

import me.drakeet.multitype.ItemViewBinder;

public class BannerContentBinder extends ItemViewBinder<MyStatisticsVo.MyStatistics,BannerContentBinder.BannerContentViewHolder> {

    @NonNull
    @Override
    protected BannerContentViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates with attachToRoot false because RecyclerView attaches item views itself. The
        // given inflater is not used; a new one is taken from the parent's context.
        return new BannerContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_content, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BannerContentViewHolder holder, @NonNull MyStatisticsVo.MyStatistics item) {
        // %d needs getNumber to return an integer type, and String.format uses the default locale.
        // For example, 12 becomes "12人".
        holder.tvPersonCount.setText(String.format("%d人", item.getNumber()));
        holder.tvTitle.setText(item.getLabel());
    }


    public static class BannerContentViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvPersonCount;

        BannerContentViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPersonCount = itemView.findViewById(R.id.tv_personCount);
        }
    }
}
