/*
 * Row binder for a single service-record entry. It inflates activity_service_record_item_item,
 * binds the DetailBean to the layout, and shows or hides the row's arrow icon from the entry's
 * msgType.
 */
package com.ixverel.bhc.resident.residentDetail.serviceRecord;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ActivityServiceRecordItemItemBinding;

public class ServiceRecordChildViewBinder extends BaseViewBinder<ServiceRecordBean.DataBean.DetailBean, ServiceRecordChildViewBinder.ServiceRecordChildViewHolder, ActivityServiceRecordItemItemBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_service_record_item_item;
    }

    @Override
    protected void onBaseBindViewHolder(ActivityServiceRecordItemItemBinding binding, @NonNull ServiceRecordChildViewHolder viewHolder, @NonNull ServiceRecordBean.DataBean.DetailBean item, int position) {
        binding.setItem(item);

        // The arrow is shown only when msgType is exactly one of these strings: 1 to 7, 10, 18 or
        // 19. Matching is by exact string, so "8", "01" or a null msgType all hide it. Adding a
        // type that should show the arrow means adding it here.
        if ("1".equals(item.msgType) || "2".equals(item.msgType) || "3".equals(item.msgType) || "4".equals(item.msgType)
                || "5".equals(item.msgType) || "6".equals(item.msgType)
                || "7".equals(item.msgType) || "10".equals(item.msgType) || "18".equals(item.msgType)
                || "19".equals(item.msgType)) {
            binding.ivArrowServiceRecord.setVisibility(View.VISIBLE);
        } else {
            binding.ivArrowServiceRecord.setVisibility(View.GONE);
        }
    }

    public static class ServiceRecordChildViewHolder extends BaseViewHolder {
        public ServiceRecordChildViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
