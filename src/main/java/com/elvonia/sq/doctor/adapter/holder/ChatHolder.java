/*
 * Holds the views of one chat row, looked up once by id when the holder is created, so that
 * binding code can reach them through public fields instead of calling findViewById on every bind.
 * One row layout has slots for several message kinds: text, image, voice, a package row and a
 * special-question card with title, text and a network image. It also has the other side's avatar,
 * the own avatar, a nickname and a multi-select checkbox. findViewById returns null for an id
 * absent from the inflated layout, so any field can be null when a row layout lacks that view.
 */
package com.elvonia.sq.doctor.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.MsgImageView;
import com.elvonia.sq.doctor.widget.MsgTextView;
import com.elvonia.sq.doctor.widget.MsgVoicePlayView;

/**
 * 聊天。
 */
public class ChatHolder extends RecyclerView.ViewHolder {
    //创建时间
    public TextView layout_chat_row_time, tv_nickname, tvSeeDetail;
    //文本、图片、录音操作
    public MsgTextView tv_msg;
    public MsgImageView siv_pic;
    public MsgVoicePlayView layout_voice;
    public TableRow layout_chat_row;
    //多选
    public CheckBox cb_record;
    //医生端数据
    public CircleImageView siv_other_head;
    //套餐数据
    public LinearLayout llChatSpecialRow;
    public TextView layout_chat_special_row_tv, tvChatSpecialRow;
    //我的数据
    public CircleImageView siv_me_head;
    //咨询特殊问题
    public LinearLayout picContentLL;
    public TextView picTitleTv, picContentTv;
    public NetworkImageView picImg;

    /**
     * RecyclerView reuses this holder for other positions, so the binder has to set or reset every
     * view it touches on each bind; otherwise state from an earlier message stays visible.
     */
    public ChatHolder(View convertView) {
        super(convertView);
        // Each cast throws ClassCastException if the layout puts a view of another type under the
        // same id, so a layout change must keep these types.
        layout_chat_row_time = (TextView) convertView.findViewById(R.id.layout_chat_row_time);//创建时间
        layout_chat_row = (TableRow) convertView.findViewById(R.id.layout_chat_row);
        //套餐
        layout_chat_special_row_tv = (TextView) convertView.findViewById(R.id.layout_chat_special_row_tv);
        llChatSpecialRow = (LinearLayout) convertView.findViewById(R.id.ll_chat_special_row);
        tvChatSpecialRow = (TextView) convertView.findViewById(R.id.tv_chat_special_row);
        tvSeeDetail = (TextView) convertView.findViewById(R.id.tv_chat_see_detail);
        //医生
        siv_other_head = (CircleImageView) convertView.findViewById(R.id.siv_other_head);
        tv_msg = (MsgTextView) convertView.findViewById(R.id.tv_msg);
        siv_pic = (MsgImageView) convertView.findViewById(R.id.siv_pic);
        layout_voice = (MsgVoicePlayView) convertView.findViewById(R.id.layout_voice);
        //我
        siv_me_head = (CircleImageView) convertView.findViewById(R.id.siv_me_head);
        cb_record = (CheckBox) convertView.findViewById(R.id.cb_record);
        tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
        //咨询特殊问题
        picContentLL = (LinearLayout) convertView.findViewById(R.id.ll_chat_special_content);
        picTitleTv = (TextView) convertView.findViewById(R.id.chat_special_title);
        picContentTv = (TextView) convertView.findViewById(R.id.chat_special_content);
        picImg = (NetworkImageView) convertView.findViewById(R.id.chat_special_pic);
    }
}
