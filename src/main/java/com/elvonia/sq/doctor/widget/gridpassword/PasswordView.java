package com.elvonia.sq.doctor.widget.gridpassword;

/**
 * Contract for a password field: read, set or clear the text, control visibility and input type,
 * and register a change listener.
 */
interface PasswordView {

    String getPassWord();

    void setPassword(String password);

    void setPasswordVisibility(boolean visible);

    void setPasswordType(PasswordType passwordType);

    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

    void clearPassword();

    void togglePasswordVisibility();
}
