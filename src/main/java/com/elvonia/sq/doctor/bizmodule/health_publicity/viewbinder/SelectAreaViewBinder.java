/*
 * Binds each selected area to a list row through data binding and wires the row's delete icon to
 * report the row's position to the OnSelectListener. The listener is one field read at click time,
 * so setOnSelectListener must run before any delete icon is tapped.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.viewbinder;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean;
import com.elvonia.sq.doctor.databinding.ItemGroupSelectAreaBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;

public class SelectAreaViewBinder extends BaseViewBinder<NextAreaBean, SelectAreaViewBinder.SelectAreaViewHolder, ItemGroupSelectAreaBinding> {
    OnSelectListener mListener;

    @Override
    protected void onBaseBindViewHolder(ItemGroupSelectAreaBinding binding, @NonNull SelectAreaViewHolder holder, @NonNull NextAreaBean bean, int position) {
        binding.setNextAreaBean(bean);
        // Fast repeated clicks are filtered by the ClickFilterHook aspect woven into onClick
        binding.ivSelectAreaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when this row was bound, not the bean, so the
                // receiver must find the area in its own list by that index.
                mListener.onSelect(position);
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_group_select_area;
    }


    public static class SelectAreaViewHolder extends BaseViewHolder {

        public SelectAreaViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }
}
