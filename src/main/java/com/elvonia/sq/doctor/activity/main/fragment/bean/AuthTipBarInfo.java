/*
 * Observable state for an authentication tip bar: its text, whether it shows, and whether the user
 * tapped through it. Only the visibility setter notifies bindings, so changing the text or the
 * click flag alone does not refresh a bound view.
 */
package com.elvonia.sq.doctor.activity.main.fragment.bean;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class AuthTipBarInfo extends BaseObservable {
    /**
     * 提示条的内容
     */
    private String authTipsBarText;

    /**
     * 提示条的可见性
     */
    private boolean authTipsBarVisibility;

    /**
     * 是否点击了跳转
     */
    private boolean clickTipSkip;


    @Bindable
    public boolean isAuthTipsBarVisibility() {
        return authTipsBarVisibility;
    }

    public void setAuthTipsBarVisibility(boolean authTipsBarVisibility) {
        this.authTipsBarVisibility = authTipsBarVisibility;
        // 数据绑定生成的authTipsBarVisibility属性id
        notifyPropertyChanged(165);
    }

    public String getAuthTipsBarText() {
        // Null or empty text comes back as "", so bound views never receive null.
        return TextUtils.isEmpty(authTipsBarText) ? "" : authTipsBarText;
    }

    public void setAuthTipsBarText(String authTipsBarText) {
        this.authTipsBarText = authTipsBarText;
    }

    public boolean isClickTipSkip() {
        return clickTipSkip;
    }

    public void setClickTipSkip(boolean clickTipSkip) {
        this.clickTipSkip = clickTipSkip;
    }
}
