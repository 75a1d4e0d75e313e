/*
 * Binds a health publicity entry into a list row, with its own click and long-press routing. The
 * bean is handed to the layout's data-binding variable, the browse count is formatted from a
 * string resource, and a message-type tag is shown or hidden by its name. Taps go to the listener
 * set through setOnItemClickListener with just the bean. Long presses go to the listener set
 * through setOnItemLongClickListener with the bean and position. Both listeners sit in fields and
 * are read when the event fires, so they can be set after rows are already bound.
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
import com.ixverel.bhc.base.utils.BHCContextCompat;

public class HealthPublicityViewBinder extends BaseViewBinder<HealthPublicityBean, HealthPublicityViewBinder.HealthPublicityViewHolder, ItemHealthPublicityBinding> {

    public static class HealthPublicityViewHolder extends BaseViewHolder {

        public HealthPublicityViewHolder(@NonNull View v) {
            super(v);
        }
    }

    @Override
    protected void onBaseBindViewHolder(ItemHealthPublicityBinding itemHealthPublicityBinding, @NonNull HealthPublicityViewHolder healthPublicityViewHolder, @NonNull HealthPublicityBean healthPublicityBean, int position) {
        itemHealthPublicityBinding.setHealthPublicity(healthPublicityBean);
        // The trimmed browse number fills the patient_education_readnum pattern; for example " 30"
        // is shown as 30 inside the resource text.
        itemHealthPublicityBinding.tvItemBrowseNumber.setText(String.format(BHCContextCompat.getString(R.string.patient_education_readnum), healthPublicityBean.getBrowseNumber().trim()));
        // Both view listeners are attached again on every bind, replacing those of the item this
        // recycled row showed before, so the captured bean and position stay current.
        itemHealthPublicityBinding.rlHealthPublicity.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mListener != null) {
                    mListener.onLongClick(healthPublicityBean, position);
                }
                // A reported long press is consumed, so lifting the finger does not also deliver the
                // normal click; without a listener the click still follows.
                return mListener != null;
            }
        });
        // Rapid repeated clicks are filtered by the ClickFilterHook aspect
        itemHealthPublicityBinding.rlHealthPublicity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so an item click listener has to be set before any
                // row can be tapped.
                mOnItemClickListener.OnItemClick(healthPublicityBean);
            }
        });
        // A null or empty message name collapses the tag with GONE; otherwise it is made VISIBLE
        // again, since the row may be reused from a hidden state.
        if (TextUtils.isEmpty(healthPublicityBean.getMessageName())) {
            itemHealthPublicityBinding.tvItemMessageType.setVisibility(View.GONE);
        } else {
            itemHealthPublicityBinding.tvItemMessageType.setVisibility(View.VISIBLE);
            itemHealthPublicityBinding.tvItemMessageType.setText(healthPublicityBean.getMessageName());
            // Type "5" selects the blue background and every other value, null included, selects
            // red; setting a background in both branches keeps a recycled row from holding the
            // previous item's color.
            if("5".equals(healthPublicityBean.getMessageType())){
                itemHealthPublicityBinding.tvItemMessageType.setBackgroundResource(R.drawable.shape_health_publicity_blue);
            } else {
                itemHealthPublicityBinding.tvItemMessageType.setBackgroundResource(R.drawable.shape_health_publicity_red);
            }
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_health_publicity;
    }

    public interface OnItemLongClickListener {
        void onLongClick(HealthPublicityBean healthPublicityBean, int position);
    }

    /**
     * Read at long-press time, not at bind time, so setting it later still takes effect for rows
     * already on screen.
     */
    private OnItemLongClickListener mListener;

    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(HealthPublicityBean healthPublicityBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mListener = listener;
    }
}
