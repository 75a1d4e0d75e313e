/*
 * Contract a presenter uses to drive a login screen: messages, orientation and layout, loading
 * state and finishing. It also exposes the screen's input views, which presenters register with
 * LoginSdk before calling it.
 */
package talriro.com.lib_ui.ui.base;

import android.app.Activity;

import talriro.com.login.inputview.WYInputAccountView;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.inputview.WYInputPhoneNumView;
import talriro.com.login.inputview.WYInputVerificationCodeCusConfigView;

public interface BaseView {
    void showToastResId(int resId);

    void setLandscape(boolean requestedOrientation);

    void setLayout(int layout);

    void showToast(String resId);

    void clearInput();

    void showLoading();

    void hideLoading();

    Activity getActivity();

    void finishView();

    WYInputAccountView getAccountView();

    WYInputPasswordView getPasswordView();

    WYInputPhoneNumView getPhoneView();

    WYInputVerificationCodeCusConfigView getCodeView();
}
