/*
 * Binds one message category row: the data-bound item, a red dot shown only when the unread count
 * is above zero, the avatar image and a formatted time.
 */
package com.elvonia.sq.doctor.myMessage;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.ActivityMyMessageItemBinding;
import com.ixverel.bhc.app.message.MessageDao;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;

public class MyMessageViewBinder extends BaseViewBinder<MessageDao, MyMessageViewBinder.MyMessageViewHolder, ActivityMyMessageItemBinding> {


    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_my_message_item;
    }

    @Override
    protected void onBaseBindViewHolder(ActivityMyMessageItemBinding binding, @NonNull MyMessageViewHolder holder, @NonNull MessageDao item, int position) {
        binding.setItem(item);
        // Both branches set visibility, so a reused row view never keeps the dot from the row it
        // showed before.
        if (item.redNumber > 0) {
            binding.messageLittleRedDot.setVisibility(View.VISIBLE);
        } else {
            binding.messageLittleRedDot.setVisibility(View.GONE);
        }
        if (BHCStringUtils.isNotNull(item.avatar)) {
            BHCImageUtils.showServiceAvatar(binding.messageImage, item.avatar);
        } else {
            // Clears the image when there is no avatar, so a recycled view does not show another
            // row's picture.
            binding.messageImage.setImageDrawable(null);
        }
        // The timestamp is a string of milliseconds; when isNotNull rejects it the time stays
        // blank, and a non-numeric value makes Long.parseLong throw NumberFormatException.
        String dateTimeString = "";
        if (BHCStringUtils.isNotNull(item.timestamp)) {
            dateTimeString = BHCDateTimeUtils.millisecond2IMFormat(Long.parseLong(item.timestamp));
        }
        binding.messageTime.setText(dateTimeString);

    }

    public static class MyMessageViewHolder extends BaseViewHolder {

        public MyMessageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
