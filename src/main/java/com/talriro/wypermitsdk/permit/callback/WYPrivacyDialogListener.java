/*
 * Callback for a privacy dialog: the user's agree or refuse choice, loading start and finish, and
 * failure with code and message.
 */
package com.talriro.wypermitsdk.permit.callback;

public interface WYPrivacyDialogListener {
    /**
     * 用户点击同意
     */
    void onAgree();

    /**
     * 用户点击拒绝
     */
    void onDisAgree();

    /**
     * 开始加载隐私弹窗
     */
    void onLoadingStart();

    /**
     * 协议展示失败
     */
    void onShowFailed(String errCode, String errMsg);

    /**
     * 隐私条款加载完成
     */
    void onLoadingFinish();
}
