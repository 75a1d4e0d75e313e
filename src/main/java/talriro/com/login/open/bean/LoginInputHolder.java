/*
 * Holds the account and password input views plus a plain account string, so login code can pass
 * the views and the entered account around as one object; every field stays null until its setter
 * is called.
 */
package talriro.com.login.open.bean;

import talriro.com.login.inputview.WYInputPasswordView;

public class LoginInputHolder {

    private WYInputPasswordView accountView;
    private String account;
    private WYInputPasswordView passwordView;

    public String getAccount() {
        return account;
    }

    public void setAccountView(WYInputPasswordView accountView) {
        this.accountView = accountView;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public WYInputPasswordView getAccountView() {
        return accountView;
    }

    public void setPasswordView(WYInputPasswordView passwordView) {
        this.passwordView = passwordView;
    }

    public WYInputPasswordView getPasswordView() {
        return passwordView;
    }
}
