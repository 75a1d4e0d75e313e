/*
 * Binds one health publicity template entry into a list row. The bean goes into the layout's
 * data-binding variable, the browse count is built from a string resource pattern, and a colored
 * message-type tag is shown or hidden. BaseViewBinder asks getItemLayoutId for the row layout and
 * calls onBaseBindViewHolder for each bound position. Taps are forwarded to the base class's item
 * click listener with the holder, bean and position.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.viewbinder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityTemplateListBean;
import com.elvonia.sq.doctor.databinding.ItemHealthPublicityTemplateBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.utils.BHCContextCompat;

public class HealthPublicityTemplateViewBinder extends BaseViewBinder<HealthPublicityTemplateListBean, HealthPublicityTemplateViewBinder.HealthPublicityTemplateViewHolder, ItemHealthPublicityTemplateBinding> {

    /**
     * Adds nothing to BaseViewHolder; it only gives the binder's generic holder type a concrete
     * class.
     */
    public static class HealthPublicityTemplateViewHolder extends BaseViewHolder {
        public HealthPublicityTemplateViewHolder(@NonNull View v) {
            super(v);
        }
    }

    @Override
    protected void onBaseBindViewHolder(ItemHealthPublicityTemplateBinding itemHealthPublicityTemplateBinding, @NonNull HealthPublicityTemplateViewHolder healthPublicityTemplateViewHolder, @NonNull HealthPublicityTemplateListBean healthPublicityTemplateListBean, int position) {
        // Setting the binding variable lets the layout's own expressions read the bean's other
        // fields; the lines below set only the views that need logic.
        itemHealthPublicityTemplateBinding.setHealthPublicity(healthPublicityTemplateListBean);
        // The browse number is trimmed and substituted into the patient_education_readnum pattern,
        // so a value such as " 12 " appears as 12 inside the resource text.
        itemHealthPublicityTemplateBinding.tvItemBrowseNumber.setText(String.format(BHCContextCompat.getString(R.string.patient_education_readnum), healthPublicityTemplateListBean.getBrowseNumber().trim()));
        // Rapid repeated clicks are filtered by the ClickFilterHook aspect
        itemHealthPublicityTemplateBinding.rlHealthPublicity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击事件
                if (onBinderItemClickListener != null) {
                    // The listener captures this bind's bean and position, and a new listener
                    // replaces the old one on every bind, so a recycled row reports the item it
                    // currently shows.
                    onBinderItemClickListener.onBinderItemClick(healthPublicityTemplateViewHolder, healthPublicityTemplateListBean, position);
                }
            }
        });
        // An empty or null message name hides the tag with GONE so it takes no space; the other
        // branch must set VISIBLE again because a recycled row may have been hidden before.
        if (TextUtils.isEmpty(healthPublicityTemplateListBean.getMessageName())) {
            itemHealthPublicityTemplateBinding.tvItemMessageType.setVisibility(View.GONE);
        } else {
            itemHealthPublicityTemplateBinding.tvItemMessageType.setVisibility(View.VISIBLE);
            itemHealthPublicityTemplateBinding.tvItemMessageType.setText(healthPublicityTemplateListBean.getMessageName());
            // Only a message type of "5" gets the blue shape; any other value, null included, gets
            // red, because equals is called on the literal.
            if ("5".equals(healthPublicityTemplateListBean.getMessageType())) {
                itemHealthPublicityTemplateBinding.tvItemMessageType.setBackgroundResource(R.drawable.shape_health_publicity_blue);
            } else {
                itemHealthPublicityTemplateBinding.tvItemMessageType.setBackgroundResource(R.drawable.shape_health_publicity_red);
            }
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_health_publicity_template;
    }

    public interface OnItemLongClickListener {
        void onLongClick(HealthPublicityTemplateListBean healthPublicityTemplateListBean, int position);
    }

    private OnItemLongClickListener mListener;

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mListener = listener;
    }
}
