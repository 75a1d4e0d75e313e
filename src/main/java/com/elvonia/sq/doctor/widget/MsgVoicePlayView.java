/*
 * Lays out a voice message row in the same shape as the text row, but the bubble is a
 * VoicePlayView that takes a chat role and a text label instead of a plain TextView. setData
 * aligns the row in its FrameLayout parent, sets the background and role by sender, and toggles
 * the spinner and failure icon from the status. setMsgReSendListener sends taps on the failure
 * icon to the callback together with the bound position.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.callback.MsgReSendCallBack;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.voiceplayview.VoicePlayView;

public class MsgVoicePlayView extends LinearLayout {

    private int dp_6;
    private int dp_42;
    private int dp_25;
    private VoicePlayView playView;
    private ProgressBar progressBar;
    private ImageView imageView;

    public MsgVoicePlayView(Context context) {
        super(context);
        initView();
    }

    public MsgVoicePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The spinner and the failure icon are added first, so they appear before the player,
     * separated from it by their dp_6 right margins.
     */
    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        dp_6 = (int) SysUtils.convertDpToPixel(6);
        dp_42 = (int) SysUtils.convertDpToPixel(42);
        dp_25 = (int) SysUtils.convertDpToPixel(25);

        //progress bar
        progressBar = new ProgressBar(getContext());
        LayoutParams params = new LayoutParams(dp_25, dp_25);
        params.setMargins(0, 0, dp_6, 0);
        progressBar.setLayoutParams(params);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_circle_loading));
        addView(progressBar);

        //imageview
        imageView = new ImageView(getContext());
        LayoutParams iparams = new LayoutParams(dp_25, dp_25);
        iparams.setMargins(0, 0, dp_6, 0);
        imageView.setLayoutParams(iparams);
        imageView.setImageResource(R.drawable.icon_msg_send_fail_widget);
        addView(imageView);

        //语音播放控件
        playView = new VoicePlayView(getContext());
        LayoutParams pvp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centering vertically within this row keeps the player level with the smaller dp_25
        // indicators.
        pvp.gravity = Gravity.CENTER_VERTICAL;
        playView.setLayoutParams(pvp);
        // Gives the player at least the same dp_42 height as a text bubble, so voice and text rows
        // line up in size.
        playView.setMinimumHeight(dp_42);
        addView(playView);
    }

    /***
     *
     * @param isSelf  是不是当前用户发的
     * @param text     信息
     * @param color    文本颜色
     * @param status   信息状态 3-失败
     */
    public void setData(boolean isSelf, String text, int color, int status) {

        // The row must already be attached under a FrameLayout; null params or params of another
        // type make this cast fail.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        if (isSelf) {
            params.gravity = Gravity.RIGHT;
            playView.setBackgroundResource(R.drawable.chat_me_bg);
            // The role and the background are set together so that both follow the sender.
            playView.setRole(VoicePlayView.ChatRole.SELF);

            // Status 0 hides both indicators, 3 shows the failure icon, and any other value, for
            // example 2, shows the spinner.
            if (status == 0) {
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else if (status == 3) {//发送失败
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            params.gravity = Gravity.LEFT;
            playView.setBackgroundResource(R.drawable.chat_other_bg);
            // Incoming voice messages ignore status and never show an indicator.
            playView.setRole(VoicePlayView.ChatRole.OTHER);
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        setLayoutParams(params);
        playView.setTextColor(color);
        playView.setText(text);
    }

    public VoicePlayView getVoicePlayView() {
        return playView;
    }

    /**
     * Each call swaps in a new listener with the position fixed at call time, so a recycled row
     * needs a fresh call. A null callback means taps are ignored.
     */
    public void setMsgReSendListener(final MsgReSendCallBack reSendListener, final int position) {
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reSendListener != null) {
                    reSendListener.onReSendClick(position);
                }
            }
        });
    }
}
