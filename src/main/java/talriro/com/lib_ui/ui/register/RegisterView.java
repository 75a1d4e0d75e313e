/*
 * Adds the screen calls RegisterPresenter makes: show the code step, the masked phone number,
 * finish on success, and the registered-number dialog.
 */
package talriro.com.lib_ui.ui.register;

import talriro.com.lib_ui.ui.base.BaseView;

public abstract interface RegisterView extends BaseView {

    public abstract void showVerificationStep();

    public abstract void showHiddenPhone();

    public abstract void onRegisterSuccess();

    public abstract void showPhoneRegisteredDialog();

}
