/*
 * Binds one Session to a row of the home session list. Avatar placeholders, type marks and
 * send-status icons are created once per binder and shared by every row it binds. The avatar,
 * title mark, do-not-disturb icon and preview text are chosen by session type and role. The status
 * icon and unread badge are set or cleared on every bind, so a reused row does not keep the
 * previous session's values.
 */
package com.elvonia.sq.doctor.activity.main.fragment.binder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.AppHomeFragmentItemSessionBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.im.bean.IMMsgStatus;
import com.ixverel.bhc.im.bean.Session;

public class HomeFragmentSessionViewBinder extends BaseViewBinder<Session,HomeFragmentSessionViewBinder.HomeFragmentBeanViewHolder, AppHomeFragmentItemSessionBinding> {

    /**
     * 居民头像
     */
    private Drawable residentAvatarDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_icon_avatar_user_default_40);

    /**
     * 医生头像
     */
    private Drawable doctorAvatarDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_icon_avatar_doctor_default_40);

    /**
     * 群组头像
     */
    private Drawable groupAvatarDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_icon_avatar_doctor_group_default);

    /**
     * 居民标志
     */
    private Drawable residentMarkDrawable;

    /**
     * 医生标志
     */
    private Drawable doctorMarkDrawable;

    /**
     * 群组标志
     */
    private Drawable groupMarkDrawable;

    /**
     * 消息正在发送
     */
    private Drawable sendingDrawable;

    /**
     * 消息发送失败
     */
    private Drawable failDrawable;

    /**
     * setCompoundDrawables draws each drawable with the bounds it already has, so every mark and
     * status icon gets bounds of its minimum size here, once, instead of on each bind.
     */
    public HomeFragmentSessionViewBinder() {
        residentMarkDrawable = BHCContextCompat.getDrawable(R.drawable.app_icon_session_type_resident);
        residentMarkDrawable.setBounds(0, 0, residentMarkDrawable.getMinimumWidth(), residentMarkDrawable.getMinimumHeight());
        doctorMarkDrawable = BHCContextCompat.getDrawable(R.drawable.app_icon_session_type_doctor);
        doctorMarkDrawable.setBounds(0, 0, doctorMarkDrawable.getMinimumWidth(), doctorMarkDrawable.getMinimumHeight());
        groupMarkDrawable = BHCContextCompat.getDrawable(R.drawable.app_icon_session_type_group);
        groupMarkDrawable.setBounds(0, 0, groupMarkDrawable.getMinimumWidth(), groupMarkDrawable.getMinimumHeight());

        //发送中图标
        sendingDrawable = BHCContextCompat.getDrawable(R.drawable.icon_msg_sending);
        sendingDrawable.setBounds(0, 0, sendingDrawable.getMinimumWidth(), sendingDrawable.getMinimumHeight());
        //发送失败图标
        failDrawable = BHCContextCompat.getDrawable(R.drawable.icon_msg_send_fail);
        failDrawable.setBounds(0, 0, failDrawable.getMinimumWidth(), failDrawable.getMinimumHeight());
    }

    /**
     * Returning true turns on long-click for each session row through the base binder.
     */
    @Override
    protected boolean enableItemLongClick() {
        return true;
    }

    @Override
    protected void onBaseBindViewHolder(AppHomeFragmentItemSessionBinding binding, HomeFragmentBeanViewHolder nViewHolder, Session information, int nPosition) {
        // Type 1: role 1 gets the resident avatar and mark, and any other role gets the doctor
        // ones. The do-not-disturb icon is hidden, and the preview shows the content alone.
        if (information.getSessionType() == 1) {
            if (information.getRole() == 1) {
                GlideBindingAdapter.setCircleImageUrl(binding.sessionItemAvatar, information.getSessionAvatar(), 0, residentAvatarDrawable);
                binding.sessionItemTitle.setCompoundDrawables(null, null, residentMarkDrawable, null);
            } else {
                GlideBindingAdapter.setCircleImageUrl(binding.sessionItemAvatar, information.getSessionAvatar(), 0, doctorAvatarDrawable);
                binding.sessionItemTitle.setCompoundDrawables(null, null, doctorMarkDrawable, null);
            }
            binding.sessionItemNotDisturb.setVisibility(View.GONE);
            binding.sessionItemContent.setText(information.getContent());
        } else if (information.getSessionType() == 2) {
            GlideBindingAdapter.setCircleImageUrl(binding.sessionItemAvatar, information.getSessionAvatar(), 0, groupAvatarDrawable);
            binding.sessionItemTitle.setCompoundDrawables(null, null, groupMarkDrawable, null);
            //是否显示群消息免打扰
            binding.sessionItemNotDisturb.setVisibility(information.isDisturbOpen() ? View.VISIBLE : View.GONE);
            binding.sessionItemContent.setText(information.getFromName() + information.getContent());
        }
        // A failed message puts the fail icon left of the preview and a sending message puts the
        // sending icon there. Any other state clears the icon, so a recycled row shows no stale
        // status.
        if (information.getState()==IMMsgStatus.MSG_STATUS_SEND_FAILED) {
            binding.sessionItemContent.setCompoundDrawables(failDrawable, null, null, null);
        } else if (information.getState()==IMMsgStatus.MSG_STATUS_SENDING) {
            binding.sessionItemContent.setCompoundDrawables(sendingDrawable, null, null, null);
        } else {
            binding.sessionItemContent.setCompoundDrawables(null, null, null, null);
        }
        //未读数量
        binding.sessionItemUnreadNum.setVisibility(information.getUnreadNum() <= 0 ? View.GONE : View.VISIBLE);
        binding.sessionItemUnreadNum.setText(information.getUnreadNum() > 99 ? "99+" : String.valueOf(information.getUnreadNum()));
        binding.sessionItemTitle.setText(information.getSessionName());
        binding.sessionItemTime.setText(information.getSessionTime());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.app_home_fragment_item_session;
    }

    public static class HomeFragmentBeanViewHolder extends BaseViewHolder {

        public HomeFragmentBeanViewHolder(View itemView) {
            super(itemView);
        }
    }

}
