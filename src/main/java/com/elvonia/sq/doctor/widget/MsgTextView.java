/*
 * Builds one chat message row: a loading spinner, a send-failure icon and a multi-line text
 * bubble, all created once in the constructors. setData aligns the whole row left or right inside
 * its FrameLayout parent, picks the bubble background by sender and shows at most one of the two
 * indicators based on the message status. setMsgReSendListener ties the failure icon to a callback
 * that carries the item position, so each bound item needs both calls.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.callback.MsgReSendCallBack;
import com.elvonia.sq.doctor.utils.SysUtils;

/**
 * @typeName 私信文本
 */
public class MsgTextView extends LinearLayout {

    /**
     * Pixel sizes from convertDpToPixel, truncated to int and fixed once initView has run.
     */
    private int dp_6;
    private int dp_42;
    private int dp_25;
    private TextView textView;
    private ProgressBar progressBar;
    private ImageView imageView;

    public MsgTextView(Context context) {
        super(context);
        initView();
    }

    public MsgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Child order matters here. The spinner and the failure icon are added before the text, so in
     * this horizontal layout they sit before the bubble, each with a dp_6 right margin as the gap.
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

        //textview
        textView = new TextView(getContext());
        LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(tp);
        // Any links found in the text become clickable, and setData's colorStateList sets their
        // colour.
        textView.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS | Linkify
                .MAP_ADDRESSES | Linkify.PHONE_NUMBERS);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(false);
        // The dp_42 minimum in both directions keeps a very short or empty message visible as a
        // bubble instead of collapsing to its padding.
        textView.setMinHeight(dp_42);
        textView.setMinWidth(dp_42);
        textView.setPadding(dp_25, 0, dp_25, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        addView(textView);
    }

    /**
     * @param isSelf         是不是当前用户发的
     * @param msg            信息
     * @param color          文本颜色
     * @param colorStateList 链接的颜色
     * @param status         信息状态 3-失败
     */
    public void setData(boolean isSelf, CharSequence msg, int color, ColorStateList colorStateList, int status) {

        // The cast assumes the view is already attached with FrameLayout.LayoutParams; otherwise
        // getLayoutParams is null or another type and this line throws. Gravity on these params
        // aligns the whole row, not the text inside it.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        if (isSelf) {
            params.gravity = Gravity.RIGHT;
            textView.setBackgroundResource(R.drawable.chat_me_bg);

            // Status 0 hides both indicators, 3 shows only the failure icon, and any other value,
            // for example 1, shows only the spinner.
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
            // Messages from other users never show an indicator, whatever their status.
            params.gravity = Gravity.LEFT;
            textView.setBackgroundResource(R.drawable.chat_other_bg);
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // Setting the params again applies the changed gravity through a new layout pass.
        setLayoutParams(params);
        textView.setTextColor(color);
        textView.setLinkTextColor(colorStateList);
        textView.setText(msg);
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Each call replaces the previous click listener. The position is captured at call time, so
     * rebinding the row to another item needs a new call. A null callback makes taps do nothing.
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
