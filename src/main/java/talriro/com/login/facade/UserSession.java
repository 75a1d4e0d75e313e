/*
 * Singleton holding the SDK's login form state: the input views last bound or registered, the
 * checks run on them before a request, and the map of saved accounts. Each check reports its first
 * problem through the callback's onOperationFailed and returns false. The saved-accounts map is
 * loaded from shared preferences on first use and written back as JSON after each change.
 * passwordKept marks that the password field shows a mask for a kept password, so getPassword and
 * checkInput use the stored secret key instead of the field's text.
 */
package talriro.com.login.facade;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

import talriro.com.lib_ui.util.SharedPrefsUtil;
import talriro.com.login.inputview.WYInputAccountView;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.inputview.WYInputPhoneNumView;
import talriro.com.login.inputview.WYInputVerificationCodeCusConfigView;
import talriro.com.login.inputview.WYInputVerificationCodeView;
import talriro.com.login.inputview.WYKeepPwdCheckBox;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.callback.OperationCallback;
import talriro.com.login.type.LoginSaveMode;
import talriro.com.login.util.DeviceInfo;
import talriro.com.login.util.PhoneUtils;

/**
 * The login form of the SDK: the input views a screen binds (or that register themselves when
 * built), the checks run on them before a request, and the accounts whose password is kept on the
 * device (account to secret key, oldest first).
 */
public class UserSession {

    /**
     * Its value is one JSON object that maps each account to its secret key.
     */
    private static final String SAVED_ACCOUNTS_KEY = "wy_saved_accounts";
    /** Shown in the password field while a kept password stands for the real one. */
    private static final String KEPT_PASSWORD_MASK = "********";

    private static final UserSession instance = new UserSession();

    /**
     * Each view slot holds only the last view given; the bind and register variants of a setter do
     * the same thing.
     */
    private WYInputAccountView accountView;
    private WYInputPasswordView passwordView;
    private WYInputPhoneNumView phoneNumView;
    private WYInputVerificationCodeCusConfigView verificationCodeView;
    private WYInputVerificationCodeView olderCodeView;
    private WYKeepPwdCheckBox keepPwdCheckBox;

    /**
     * Null until getSavedAccounts first loads it. storeAccounts reads this field directly, so each
     * caller of storeAccounts calls getSavedAccounts first.
     */
    private LinkedHashMap<String, String> savedAccounts;
    /**
     * The account last picked from the list, or null when none is picked.
     */
    private String selectedAccount;
    /**
     * True while the password field shows the mask for a kept password.
     */
    private boolean passwordKept;

    public static UserSession getInstance() {
        return instance;
    }

    public void bindAccountView(WYInputAccountView view) {
        accountView = view;
    }

    public void setAccountView(WYInputAccountView view) {
        accountView = view;
    }

    public void bindPasswordView(WYInputPasswordView view) {
        passwordView = view;
    }

    public void registerPasswordView(WYInputPasswordView view) {
        passwordView = view;
    }

    public void bindPhoneNumView(WYInputPhoneNumView view) {
        phoneNumView = view;
    }

    public void registerPhoneNumView(WYInputPhoneNumView view) {
        phoneNumView = view;
    }

    /** The SDK's older code view (WYLoginManger.setWYInputVerificationCodeView); it stands in for the other. */
    public void bindVerificationCodeView(WYInputVerificationCodeView view) {
        olderCodeView = view;
        // Binding one code view clears the other, so getVerifyCode reads only the latest one
        // bound.
        verificationCodeView = null;
    }

    public void bindVerificationCodeView(WYInputVerificationCodeCusConfigView view) {
        olderCodeView = null;
        verificationCodeView = view;
    }

    public void registerVerificationCodeView(WYInputVerificationCodeCusConfigView view) {
        olderCodeView = null;
        verificationCodeView = view;
    }

    public void bindKeepPwdCheckBox(WYKeepPwdCheckBox checkBox) {
        keepPwdCheckBox = checkBox;
    }

    public void registerKeepPwdCheckBox(WYKeepPwdCheckBox checkBox) {
        keepPwdCheckBox = checkBox;
    }

    /** The phone number: a bound view holding 11 digits that start with 1. */
    public boolean checkCallback(OperationCallback callback) {
        // The checks stop at the first failure, so a missing view is reported before an empty
        // number, and an empty number before a bad format.
        if (phoneNumView == null) {
            return fail(callback, WYErrorInfo.WYErrorInfo_MissPhoneNoView);
        }
        if (TextUtils.isEmpty(getPhoneNumber())) {
            return fail(callback, WYErrorInfo.WYErrorInfo_missPhoneNum);
        }
        if (!PhoneUtils.isMobileNumber(getPhoneNumber())) {
            return fail(callback, WYErrorInfo.WYErrorInfo_wrongPhoneNumFormat);
        }
        return true;
    }

    /** The verification code: a bound view holding a code. */
    public boolean checkAccount(OperationCallback callback) {
        // Either code view is enough here; getVerifyCode prefers the older one when both are set.
        if (verificationCodeView == null && olderCodeView == null) {
            return fail(callback, WYErrorInfo.WYErrorInfo_MissVCodeCusConfigView);
        }
        if (TextUtils.isEmpty(getVerifyCode())) {
            return fail(callback, WYErrorInfo.WYErrorInfo_missVerificationCode);
        }
        return true;
    }

    public boolean checkUsername(OperationCallback callback) {
        if (accountView == null) {
            return fail(callback, WYErrorInfo.WYErrorInfo_MissAccountView);
        }
        if (TextUtils.isEmpty(getUsername())) {
            return fail(callback, WYErrorInfo.WYErrorInfo_missAccount);
        }
        return true;
    }

    /** The password; with keptAllowed a password kept for the account counts as given. */
    public boolean checkInput(OperationCallback callback, boolean keptAllowed) {
        if (passwordView == null) {
            return fail(callback, WYErrorInfo.WYErrorInfo_MissPasswordView);
        }
        // hasSavedPassword needs passwordKept and also a key for the account now in the field, so
        // changing the account text after a selection makes the typed text count again.
        if (keptAllowed && hasSavedPassword()) {
            return true;
        }
        if (TextUtils.isEmpty(passwordView.getText())) {
            return fail(callback, WYErrorInfo.WYErrorInfo_missPassword);
        }
        return true;
    }

    private boolean fail(OperationCallback callback, WYErrorInfo errorInfo) {
        // A null callback is allowed; the failure is then only seen in the false result.
        if (callback != null) {
            callback.onOperationFailed(errorInfo);
        }
        return false;
    }

    public String getUsername() {
        // An unbound view reads as an empty string rather than null.
        return accountView == null ? "" : accountView.getText();
    }

    /** The typed password, or with keptAllowed the secret key that stands for a kept one. */
    public String getPassword(boolean keptAllowed) {
        if (keptAllowed && hasSavedPassword()) {
            // For example, after selectAccount with a kept key, the field shows the mask, but this
            // returns that account's secret key.
            return getSecretKey();
        }
        return passwordView == null ? "" : passwordView.getText();
    }

    public String getPhoneNumber() {
        return phoneNumView == null ? "" : phoneNumView.getText();
    }

    public String getVerifyCode() {
        if (olderCodeView != null) {
            return olderCodeView.getText();
        }
        return verificationCodeView == null ? "" : verificationCodeView.getText();
    }

    public LoginSaveMode getSaveMode() {
        // With no check box bound the mode is GENERAL, so no password is kept.
        return keepPwdCheckBox != null && keepPwdCheckBox.isChecked() ? LoginSaveMode.KEEP_PWD : LoginSaveMode.GENERAL;
    }

    public boolean isRememberMe() {
        return getSaveMode() == LoginSaveMode.KEEP_PWD;
    }

    public boolean isSaveDevice() {
        // Depends only on DeviceInfo having a non-empty device id; the form plays no part.
        return !TextUtils.isEmpty(DeviceInfo.getDeviceId());
    }

    public boolean isLoggedIn() {
        // Only the presence of a stored token counts; expiresIn is not read.
        return !TextUtils.isEmpty(UserDataStore.getInstance().getAccessToken());
    }

    /** The secret key kept for the account in the account field, or null. */
    public String getSecretKey() {
        // Looked up by the current account field text, so it follows whatever the user has typed;
        // null when that account has no entry.
        return getSavedAccounts().get(getUsername());
    }

    public boolean isKeyReady() {
        return !TextUtils.isEmpty(getSecretKey());
    }

    /** After a password login: the account keeps its secret key only while "keep password" is checked. */
    public void saveSecretKey(String secretKey) {
        String account = getUsername();
        // Removing before putting back also moves the account to the end of the insertion order,
        // so the most recent login comes last.
        getSavedAccounts().remove(account);
        // An unticked box or an empty key leaves the account with no entry, so any earlier kept
        // password is forgotten.
        if (getSaveMode() == LoginSaveMode.KEEP_PWD && !TextUtils.isEmpty(secretKey)) {
            savedAccounts.put(account, secretKey);
        }
        // Written back even when nothing changed.
        storeAccounts();
    }

    public boolean hasSavedPassword() {
        return passwordKept && isKeyReady();
    }

    public boolean isPasswordKept() {
        return passwordKept;
    }

    public void clearKeptPassword() {
        passwordKept = false;
    }

    /** The server no longer takes the kept password: the account forgets it. */
    public void clearPassword() {
        getSavedAccounts().remove(getUsername());
        storeAccounts();
        passwordKept = false;
        // The field is emptied so that the mask no longer stands in for a password.
        if (passwordView != null) {
            passwordView.setText("");
        }
    }

    public LinkedHashMap<String, String> getSavedAccounts() {
        // Loaded only once; later changes to the stored string made by other code are not seen.
        if (savedAccounts == null) {
            savedAccounts = new LinkedHashMap<>();
            String stored = SharedPrefsUtil.getString(LoginSdk.getInstance().getApplication(), SAVED_ACCOUNTS_KEY);
            if (!TextUtils.isEmpty(stored)) {
                try {
                    JSONObject json = new JSONObject(stored);
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String account = keys.next();
                        savedAccounts.put(account, json.getString(account));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return savedAccounts;
    }

    public boolean hasSavedAccount() {
        return !getSavedAccounts().isEmpty();
    }

    public void removeAccount(String account) {
        getSavedAccounts().remove(account);
        storeAccounts();
        // Removing the picked account also drops the selection and empties a masked password
        // field.
        if (account.equals(selectedAccount)) {
            clearSelectedAccount();
        }
    }

    private void storeAccounts() {
        // The map's entries are written as one JSON object, replacing the stored string.
        SharedPrefsUtil.putString(LoginSdk.getInstance().getApplication(), SAVED_ACCOUNTS_KEY, new JSONObject(savedAccounts).toString());
    }

    /** Fills the form with an account from the list; its kept password shows masked, with keep password ticked. */
    public void selectAccount(String account) {
        selectedAccount = account;
        if (accountView != null) {
            accountView.setText(account);
            accountView.moveCursorToEnd();
        }
        // An account counts as kept only when its saved key is non-empty.
        boolean kept = !TextUtils.isEmpty(getSavedAccounts().get(account));
        if (passwordView != null) {
            passwordView.setText(kept ? KEPT_PASSWORD_MASK : "");
        }
        // The box is only ticked here, never unticked, so picking an account without a kept key
        // leaves it as it was.
        if (kept && keepPwdCheckBox != null) {
            keepPwdCheckBox.setChecked(true);
        }
        // Set last, after the field already shows the mask or is empty to match.
        passwordKept = kept;
    }

    public boolean hasSelectedAccount() {
        return selectedAccount != null;
    }

    public void clearSelectedAccount() {
        selectedAccount = null;
        // The field is cleared only when it holds the mask, so a password the user typed stays.
        if (passwordKept && passwordView != null) {
            passwordView.setText("");
        }
        passwordKept = false;
    }

    public void clearSession() {
        // Resets only the selection and flag; field text and saved accounts are left unchanged.
        selectedAccount = null;
        passwordKept = false;
    }
}
