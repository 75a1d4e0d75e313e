package com.ixverel.bhc.im.widget;

/**
 * 聊天控件回调
 */
public interface ChatWidgetCallback {
    //打开麦克风
    void onOpenMicroPhone();
    //发送消息
    void onSendClick(String text);
    //下方功能区
    void onSwitchFuncMenu(boolean isShowLeftIcon);
    //按下录音
    void onVoiceStart();
    //手指上滑，取消
    void onVoiceCancel();
    //结束录音
    void onVoiceEnd();
    //手指拉回内部
    void onVoiceInRange();
    //手指拉到外部
    void onVoiceOutOfRange();
    //超过时间限制
    void onVoiceBeyondLimit();
}
