/*
 * Holds the login UI settings that presenters read. These cover titles and hints, switches for
 * login, registration, SMS and password reset, agreement settings, retry and timeout limits,
 * layout resources, and the steps taken after registering or logging in. The class only exposes
 * getters and nothing in it assigns a field. Each value therefore stays at its Java default (null,
 * false or 0) unless something outside this class sets it. Two delegating getters keep older names
 * working.
 */
package talriro.com.lib_ui.config;

import java.util.List;

public class UiConfig {
    private String title;

    private String hint;

    private boolean loginEnabled;

    private boolean registerEnabled;

    /**
     * No range is checked here, so a zero or negative count or timeout is returned unchanged.
     */
    private int maxRetryCount;
    private int timeoutSeconds;

    private boolean agreementRequired;

    private boolean forgetPwdEnabled;

    private boolean smsEnabled;

    private String agreementUrl;

    /**
     * May be null; getNegotiations and getNegotiation both return this same list object directly,
     * without a copy.
     */
    private List<Negotiation> negotiations;

    private boolean agreementChecked;

    /**
     * ForgetPwdPresenter.selectLayout reads this to choose between the pad layout and the phone
     * layout.
     */
    private boolean pad;

    /** Pads show the landscape layouts. */
    public boolean isPad() {
        return pad;
    }

    public String getHint() {
        return hint;
    }

    public boolean isAgreementRequired() {
        return agreementRequired;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAgreementChecked() {
        return agreementChecked;
    }

    public boolean isPasswordEnabled() {
        return passwordEnabled;
    }

    /**
     * It is declared below its getter, but Java field order does not matter, so isPasswordEnabled
     * still returns this field.
     */
    private boolean passwordEnabled;

    public boolean isSmsEnabled() {
        return smsEnabled;
    }

    public boolean isForgetPwdEnabled() {
        return forgetPwdEnabled;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public List<Negotiation> getNegotiations() {
        return negotiations;
    }

    public boolean isRegisterEnabled() {
        return registerEnabled;
    }

    public boolean isLoginEnabled() {
        return loginEnabled;
    }

    private boolean hideRegister;
    private boolean hideForgetPwd;
    /** "2" account and SMS, "1" account only, "0" SMS only. */
    private String loginType;
    private boolean phoneLoginDefault;
    /**
     * These are Android resource ids, and they stay 0 when nothing sets them; 0 is not a valid
     * resource id.
     */
    private int logoResId;
    private int backgroundResId;
    private boolean showExit;
    private boolean autoRegister;
    private boolean loginAfterRegister;
    private boolean finishAfterRegister;
    /** Class name of the screen opened once login finishes. */
    private String viewShowWhenLoginFinished;

    public boolean isHideRegister() {
        return hideRegister;
    }

    public boolean isHideForgetPwd() {
        return hideForgetPwd;
    }

    public String getLoginType() {
        return loginType;
    }

    public boolean isPhoneLoginDefault() {
        return phoneLoginDefault;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public boolean isShowExit() {
        return showExit;
    }

    public boolean isAutoRegister() {
        return autoRegister;
    }

    public boolean isLoginAfterRegister() {
        return loginAfterRegister;
    }

    public boolean isFinishAfterRegister() {
        return finishAfterRegister;
    }

    public String getViewShowWhenLoginFinished() {
        return viewShowWhenLoginFinished;
    }

    /** The older name of isPad. */
    public boolean isPadLayout() {
        return isPad();
    }

    /** The older name of getNegotiations. */
    public List<Negotiation> getNegotiation() {
        return getNegotiations();
    }
}
