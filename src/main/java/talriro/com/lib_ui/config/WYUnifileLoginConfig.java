/*
 * Holds the login UI settings, and each field starts at the default used when the XML file omits
 * the matching tag or leaves it empty. LoginConfigParser fills it through the setters and by
 * adding straight to the list from getNegotiationList, and callers read it through
 * WYLoginSDK.getLoginConfig.
 */
package talriro.com.lib_ui.config;

import java.util.ArrayList;
import java.util.List;

public class WYUnifileLoginConfig {

    private boolean isShowBackBtn = false;
    private List<Negotiation> negotiationList = new ArrayList<Negotiation>();
    /**
     * Drawable resource ids, 0 until the parser resolves a name from the file.
     */
    private int backgroundImg = 0;
    private int logo = 0;
    /**
     * Defaults to true, so auto-register stays on unless the file sets it to a non-empty value
     * other than true.
     */
    private boolean isAutoRegister = true;
    private boolean isUsePad = false;
    /**
     * Null unless the file supplies it; no default text is set here.
     */
    private String protocolPopupCopywriting;
    private boolean isPhoneAuthLoginViewFirst = false;
    /**
     * Defaults to code "2" from ConfigConstants.
     */
    private String loginType = ConfigConstants.LOGIN_TYPER_PHONE_AND_ACCOUNT;
    private boolean isHideRegister = false;
    private boolean isHideForgetPwd = false;
    private String viewShowWhenLoginFinished;
    /**
     * Like isAutoRegister, defaults to true.
     */
    private boolean isFinishedWhenRegisterSuccess = true;

    /**
     * 协议个数，预留2个
     */
    public static final int NEGOTIATION_LIST_MAX_SIZE = 2;


    /**
     * @return the isShowBackBtn
     */
    public boolean isShowBackBtn() {
        return isShowBackBtn;
    }

    public boolean isUsePad() {
        return isUsePad;
    }

    public void setUsePad(boolean usePad) {
        isUsePad = usePad;
    }

    /**
     * @param isShowBackBtn the isShowBackBtn to set
     */
    public void setShowBackBtn(boolean isShowBackBtn) {
        this.isShowBackBtn = isShowBackBtn;
    }

    /**
     * @return the negotiation
     */
    public List<Negotiation> getNegotiationList() {
        // Returns the live list rather than a copy, so adding to it skips the size check in
        // setNegotiationList.
        return negotiationList;
    }

    /**
     * more than 2 entries are truncated to the first two
     *
     * @param negotiationList the negotiation to set
     */
    public void setNegotiationList(List<Negotiation> negotiationList) {
        // A null argument leaves the current list untouched.
        if (negotiationList == null) {
            return ;
        }
        // Example: given [a, b, c], the held list is cleared and refilled with [a, b], and c is
        // dropped. The list that is cleared is whichever one is held now, which may be one a
        // caller passed in earlier.
        if (negotiationList.size() > NEGOTIATION_LIST_MAX_SIZE) {
            Negotiation first = negotiationList.get(0);
            Negotiation second = negotiationList.get(1);
            if (this.negotiationList == null) {
                this.negotiationList = new ArrayList<Negotiation>(NEGOTIATION_LIST_MAX_SIZE);
            } else {
                this.negotiationList.clear();
            }
            this.negotiationList.add(first);
            this.negotiationList.add(second);
            return ;
        }
        // With two or fewer entries, the caller's list object itself is adopted, so later changes
        // the caller makes to it show up here.
        this.negotiationList = negotiationList;
    }

    /**
     * @return the backgroundImg
     */
    public int getBackgroundImg() {
        return backgroundImg;
    }

    /**
     * @param backgroundImg the backgroundImg to set
     */
    public void setBackgroundImg(int backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    /**
     * @return the logo
     */
    public int getLogo() {
        return logo;
    }

    /**
     * @param logo the logo to set
     */
    public void setLogo(int logo) {
        this.logo = logo;
    }

    /**
     * @return the isAutoRegister
     */
    public boolean isAutoRegister() {
        return isAutoRegister;
    }

    /**
     * @param isAutoRegister the isAutoRegister to set
     */
    public void setAutoRegister(boolean isAutoRegister) {
        this.isAutoRegister = isAutoRegister;
    }

    /**
     * @return the isPhoneAuthLoginViewFirst
     */
    public boolean isPhoneAuthLoginViewFirst() {
        return isPhoneAuthLoginViewFirst;
    }

    /**
     * 令牌登录界面在先，还是在后
     * @param phoneAuthLoginViewFirst the isPhoneAuthLoginViewFirst to set
     */
    public void setPhoneAuthLoginViewFirst(boolean phoneAuthLoginViewFirst) {
        isPhoneAuthLoginViewFirst = phoneAuthLoginViewFirst;
    }

    /**
     * 获取协议弹窗的文案
     *
     * @return
     */
    public String getProtocolPopupCopywriting() {
        return protocolPopupCopywriting;
    }

    /**
     * 设置协议弹窗的文案
     *
     * @param protocolPopupCopywriting
     */
    public void setProtocolPopupCopywriting(String protocolPopupCopywriting) {
        this.protocolPopupCopywriting = protocolPopupCopywriting;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        // Not validated; any string, including one outside the ConfigConstants codes, is stored.
        this.loginType = loginType;
    }

    public boolean isHideRegister() {
        return isHideRegister;
    }

    public void setHideRegister(boolean hideRegister) {
        isHideRegister = hideRegister;
    }

    public boolean isHideForgetPwd() {
        return isHideForgetPwd;
    }

    public void setHideForgetPwd(boolean hideForgetPwd) {
        isHideForgetPwd = hideForgetPwd;
    }

    public String getViewShowWhenLoginFinished() {
        return viewShowWhenLoginFinished;
    }

    public void setViewShowWhenLoginFinished(String viewShowWhenLoginFinished) {
        this.viewShowWhenLoginFinished = viewShowWhenLoginFinished;
    }

    public boolean isFinishedWhenRegisterSuccess() {
        return isFinishedWhenRegisterSuccess;
    }

    public void setFinishedWhenRegisterSuccess(boolean finishedWhenRegisterSuccess) {
        isFinishedWhenRegisterSuccess = finishedWhenRegisterSuccess;
    }
}
