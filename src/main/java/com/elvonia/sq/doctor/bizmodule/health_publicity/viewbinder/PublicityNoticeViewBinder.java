/*
 * Binds each health publicity notice to a list row. The bean is handed to the data-binding layout,
 * and the type badge gets a blue or red background with the message name as its text. A tap on the
 * row passes the bean to the listener set through setOnItemClickListener. That listener is one
 * field shared by every bound row, so it must be set before any row is clicked.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.viewbinder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityBean;
import com.elvonia.sq.doctor.databinding.ItemHealthPublicityBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;

/**
 * 卫生信息公告列表item
 */

public class PublicityNoticeViewBinder extends BaseViewBinder<HealthPublicityBean, PublicityNoticeViewBinder.PublicityNoticeViewHolder, ItemHealthPublicityBinding> {

    OnItemClickListener mOnItemClickListener;

    @Override
    protected void onBaseBindViewHolder(ItemHealthPublicityBinding binding, @NonNull PublicityNoticeViewHolder holder, @NonNull HealthPublicityBean bean, int position) {
        binding.setHealthPublicity(bean);
        // Only messageType "5" gets the blue badge. Any other value, including null, gets red,
        // because the constant is on the left of equals.
        if ("5".equals(bean.getMessageType())) {
            binding.tvItemMessageType.setBackgroundResource(R.drawable.shape_health_publicity_blue);
        } else {
            binding.tvItemMessageType.setBackgroundResource(R.drawable.shape_health_publicity_red);
        }
        // A null or empty name clears the badge text.
        if (!TextUtils.isEmpty(bean.getMessageName())) {
            binding.tvItemMessageType.setText(bean.getMessageName());
        } else {
            binding.tvItemMessageType.setText("");
        }
        // Fast repeated clicks are filtered by the ClickFilterHook aspect woven into onClick
        binding.rlHealthPublicity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bean captured when this row was bound. The field is called without a
                // null check.
                mOnItemClickListener.OnItemClick(bean);
            }
        });


    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_health_publicity;
    }

    public static class PublicityNoticeViewHolder extends BaseViewHolder {

        public PublicityNoticeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(HealthPublicityBean bean);
    }

    /**
     * Replaces any earlier listener. Rows that are already bound use the new one too, because
     * onClick reads the field at click time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }


}
