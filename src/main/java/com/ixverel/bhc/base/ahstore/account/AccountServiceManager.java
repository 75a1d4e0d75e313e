/*
 * Process-wide entry point for account and token data: a lazily created singleton that forwards
 * each IAccountStore call to a store injected through setAccountStore. The store must be set
 * before use, because every forwarding method except isLogin dereferences accountStore directly
 * and throws NullPointerException while it is null. isLogin alone falls back to ElvoniaTokenStore
 * when no store is set. Because the field can be replaced, calls made after a second
 * setAccountStore go to the new store.
 */
package com.ixverel.bhc.base.ahstore.account;

import android.text.TextUtils;

import com.ixverel.bhc.base.ahcookie.ElvoniaTokenStore;

/**
 * 数据服务
 */

public class AccountServiceManager implements IAccountStore {
    /**
     * The only backing state: a plain, non-volatile field that stays null until setAccountStore
     * runs.
     */
    private IAccountStore accountStore;

    /**
     * Declared volatile so the double-checked lock in getInstance cannot hand another thread a
     * partly constructed instance.
     */
    private static volatile AccountServiceManager mInstance;

    /**
     * The first unsynchronized check avoids locking once the instance exists; the second check
     * inside the lock stops two threads that both saw null from each creating one.
     */
    public static AccountServiceManager getInstance() {
        if (mInstance == null) {
            synchronized (AccountServiceManager.class) {
                if (mInstance == null) {
                    mInstance = new AccountServiceManager();
                }
            }
        }
        return mInstance;
    }

    private AccountServiceManager() {

    }

    /**
     * Null is accepted; afterwards isLogin uses the token-store fallback and every other method
     * throws.
     */
    public void setAccountStore(IAccountStore accountStore) {
        this.accountStore = accountStore;
    }

    /**
     * Returns the raw delegate, which may be null; callers using it directly bypass isLogin's
     * fallback.
     */
    public IAccountStore getAccountStore() {
        return accountStore;
    }

    @Override
    public void initPref() {
        accountStore.initPref();
    }

    @Override
    public void saveAccount(Account account) {
        accountStore.saveAccount(account);
    }

    @Override
    public boolean isLogin() {
        if (accountStore == null) {
            // With no store set, login is judged only by a non-empty token in ElvoniaTokenStore.
            // This lets isLogin run before setAccountStore.
            return !TextUtils.isEmpty(ElvoniaTokenStore.getInstance().getToken());
        }
        return accountStore.isLogin();
    }

    @Override
    public void setToken(String token) {
        // Token, refresh token, token time and expiry are each stored separately in the delegate;
        // this class does no validation or expiry arithmetic on them.
        accountStore.setToken(token);
    }

    @Override
    public String getToken() {
        return accountStore.getToken();
    }

    @Override
    public void clearToken() {
        accountStore.clearToken();
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        accountStore.setRefreshToken(refreshToken);
    }

    @Override
    public String getRefreshToken() {
        return accountStore.getRefreshToken();
    }

    @Override
    public void clearRefreshToken() {
        accountStore.clearRefreshToken();

    }

    @Override
    public void setTokenTime(long tokenTime) {
        // The units of tokenTime and expiresIn are whatever the delegate uses; nothing here
        // converts them.
        accountStore.setTokenTime(tokenTime);
    }

    @Override
    public long getTokenTime() {
        return accountStore.getTokenTime();
    }

    @Override
    public void setExpiresIn(long expiresIn) {
        accountStore.setExpiresIn(expiresIn);
    }

    @Override
    public long getExpiresIn() {
        return accountStore.getExpiresIn();
    }

    @Override
    public String getUCUserId() {
        return accountStore.getUCUserId();
    }

    @Override
    public String getUnionLoginType() {
        return accountStore.getUnionLoginType();
    }

    @Override
    public String getEncodeLoginId() {
        return accountStore.getEncodeLoginId();
    }

    @Override
    public String getLoginDate() {
        return accountStore.getLoginDate();
    }

    @Override
    public void setDoctorAuthority(String doctorAuthority) {
        accountStore.setDoctorAuthority(doctorAuthority);
    }

    @Override
    public String getDoctorAuthority() {
        return accountStore.getDoctorAuthority();
    }

    @Override
    public void setDoctorAreaId(String doctorAreaId) {
        accountStore.setDoctorAreaId(doctorAreaId);
    }

    @Override
    public String getDoctorAreaId() {
        return accountStore.getDoctorAreaId();
    }

    @Override
    public void setRegisterDate(String registerDate) {
        accountStore.setRegisterDate(registerDate);
    }

    @Override
    public String getRegisterDate() {
        return accountStore.getRegisterDate();
    }

    @Override
    public void setAuthRangeCode(String authRangeCode) {
        accountStore.setAuthRangeCode(authRangeCode);
    }

    @Override
    public String getAuthRangeCode() {
        return accountStore.getAuthRangeCode();
    }

    @Override
    public void setAuthRangeType(String authRangeType) {
        accountStore.setAuthRangeType(authRangeType);
    }

    @Override
    public String getAuthRangeType() {
        return accountStore.getAuthRangeType();
    }

    @Override
    public void initAccountInfo() {
        // Passed through unchanged; whether initializing or resetting account info also touches
        // the token fields is decided by the delegate.
        accountStore.initAccountInfo();
    }

    @Override
    public void resetAccountInfo() {
        accountStore.resetAccountInfo();
    }


    //==========医生的个人的信息============

    @Override
    public Account getAccount() {
        // Returns whatever the delegate holds; AccountStatusHelper.skipByLocalAccountStatus passes
        // this value to skipByAccountStatus, which reads its fields directly.
        return accountStore.getAccount();
    }

    @Override
    public int getAccountUid() {
        return accountStore.getAccountUid();
    }

    @Override
    public String getAccountUidStr() {
        return accountStore.getAccountUidStr();
    }

    @Override
    public String getAccountGlobalId() {
        return accountStore.getAccountGlobalId();
    }

    @Override
    public String getDoctorName() {
        return accountStore.getDoctorName();
    }

    @Override
    public String getAvatar() {
        return accountStore.getAvatar();
    }

    @Override
    public void setSpecial(String specialty) {
        accountStore.setSpecial(specialty);
    }

    @Override
    public void setIntro(String intro) {
        accountStore.setIntro(intro);
    }

    @Override
    public void setAchievement(String achievement) {
        accountStore.setAchievement(achievement);
    }

    @Override
    public void setDoctorName(String doctorName) {
        accountStore.setDoctorName(doctorName);
    }

    @Override
    public void setAvatar(String doctorAvatar) {
        accountStore.setAvatar(doctorAvatar);
    }

    @Override
    public void setModifyAuthenticationStatus(int modifyAuthenticationStatus) {
        accountStore.setModifyAuthenticationStatus(modifyAuthenticationStatus);
    }

    @Override
    public void setBankName(String bankName) {
        accountStore.setBankName(bankName);
    }

    @Override
    public void setIsPrefect(int isPerfect) {
        accountStore.setIsPrefect(isPerfect);
    }

    @Override
    public void setAuthenticationStatus(int authenticationStatus) {
        accountStore.setAuthenticationStatus(authenticationStatus);
    }

    @Override
    public void setSpecialSigned(int specialSigned) {
        accountStore.setSpecialSigned(specialSigned);
    }

    @Override
    public void setRecipeCheckStatus(String recipe_check_status) {
        accountStore.setRecipeCheckStatus(recipe_check_status);
    }

    @Override
    public void setEleSignImg(int eleSignImgStatus) {
        accountStore.setEleSignImg(eleSignImgStatus);
    }

    @Override
    public void setDoctorLevel(int doctorLevel) {
        accountStore.setDoctorLevel(doctorLevel);
    }

    @Override
    public void setDepartmentName(String departmentName) {
        accountStore.setDepartmentName(departmentName);
    }

    @Override
    public void setHospitalName(String hospitalName) {
        accountStore.setHospitalName(hospitalName);
    }

    @Override
    public int getEleSignImg() {
        return accountStore.getEleSignImg();
    }

    @Override
    public int getAuthStatus() {
        // Returns the delegate's int value, unlike AccountStatusHelper.getAuthStatus, which
        // derives a string state from three separate fields.
        return accountStore.getAuthStatus();
    }

    @Override
    public void setFrozenStatus(int frozenStatus) {
        accountStore.setFrozenStatus(frozenStatus);
    }

    @Override
    public int getFrozenStatus() {
        // AccountStatusHelper.getAuthStatus treats any value other than 1 as frozen, ahead of all
        // review fields.
        return accountStore.getFrozenStatus();
    }

    @Override
    public int getInspectStatus() {
        // AccountStatusHelper uses this field to decide whether a first-approved account goes home
        // (value 1) or to the status page (any other value).
        return accountStore.getInspectStatus();
    }

    @Override
    public void setInspectStatus(int status) {
        accountStore.setInspectStatus(status);

    }

    @Override
    public void setPullPeerListComplete(boolean isPullPeerListComplete) {
        accountStore.setPullPeerListComplete(isPullPeerListComplete);
    }

    @Override
    public boolean getPullPeerListComplete() {
        return accountStore.getPullPeerListComplete();
    }
}
