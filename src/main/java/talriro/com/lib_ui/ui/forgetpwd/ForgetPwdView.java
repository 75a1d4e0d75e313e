/*
 * Steps the presenter triggers on the screen after a code request succeeds.
 */
package talriro.com.lib_ui.ui.forgetpwd;

import talriro.com.lib_ui.ui.base.BaseView;

public interface ForgetPwdView extends BaseView {
    void showHiddenPhone();

    void showResetPasswordStep();
}
