package com.ixverel.bhc.base.callback;

/**
 * Lets a fragment claim back presses: isInterception says whether to intercept, and onBackForward
 * handles the press.
 */
public interface FragmentBackListener {

    /**
     * 是否拦截系统的返回事件
     *
     * @return true表示要拦截
     */
    boolean isInterception();

    /**
     * 返回键被点击之后的回调
     */
    void onBackForward();
}
