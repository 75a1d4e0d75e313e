/*
 * Styles a clickable stretch of text with a fixed color and optional underline; clicking does
 * nothing.
 */
package com.ixverel.bhc.user.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 注册协议文本处理
 */
public class RegisterProtocolClickSpan extends ClickableSpan {
    private int colorId;
    private boolean isUnderline;

    public RegisterProtocolClickSpan(int colorId, boolean isUnderline) {
        this.colorId = colorId;
        this.isUnderline = isUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // colorId is passed straight to the paint, so it must be a resolved color value, not a
        // resource ID.
        ds.setColor(colorId);
        ds.setUnderlineText(isUnderline);
    }

    @Override
    public void onClick(View widget) {

    }
}
