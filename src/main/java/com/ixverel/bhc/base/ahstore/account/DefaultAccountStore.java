/*
 * Holds the current doctor's profile for the app. saveAccount writes each field under a fixed key
 * and keeps the passed object as the cache, and initAccountInfo rebuilds an Account from those
 * keys, filling missing ones with per-field defaults. Most profile setters write one key and then
 * patch the cached object if one is present, so a later getter sees the change without a reload.
 * Token calls pass through to ElvoniaTokenStore, while refresh token, token time and expires-in
 * sit only in the per-user store. The store and token are bound in the constructor and again by
 * initPref.
 */
package com.ixverel.bhc.base.ahstore.account;

import android.text.TextUtils;

import com.ixverel.bhc.base.ahcookie.ElvoniaTokenStore;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.exception.AccountThrowable;
import com.ixverel.bhc.base.exception.TokenNullThrowable;
import com.ixverel.bhc.base.store.BHCStoreUtils;
import com.ixverel.bhc.base.store.IStore;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCStringUtils;

/**
 * Account cache backed by a key-value store scoped to the last user. The token is kept both in
 * memory and in ElvoniaTokenStore. Reads go through getAccount, which loads from the store lazily.
 */
public class DefaultAccountStore implements IAccountStore {
    private static final String TAG = "DefaultAccountStore";


    /**
     * Per-user key-value store named from String.valueOf of the last user. Every profile key and
     * the refresh-token keys are read and written here, so after a user switch only initPref
     * points it at the new user's keys.
     */
    private IStore iStore;
    /**
     * Memory copy of the token. getToken treats both null and "" as blank and asks
     * ElvoniaTokenStore again, while isLogin reads this field directly without a reload.
     */
    private String mToken;
    /**
     * Cached profile. It is null until loaded or after resetAccountInfo. A doctoruid of -1 marks a
     * cache built from an empty store, and getAccount treats that like null and rebuilds it.
     */
    private Account account;


    /**
     * Binds the store and token for the user that ParamsServiceManager reports now. The account
     * cache stays null, so the first getAccount reads from the store.
     */
    public DefaultAccountStore() {
        iStore = BHCStoreUtils.customStore(String.valueOf(ParamsServiceManager.getInstance().getLastUser()));
        mToken = ElvoniaTokenStore.getInstance().getToken();

    }

    @Override
    public void initPref() {
        // Same binding as the constructor, for use after the last user changes. The cached account
        // field is not touched here.
        iStore = BHCStoreUtils.customStore(String.valueOf(ParamsServiceManager.getInstance().getLastUser()));
        mToken = ElvoniaTokenStore.getInstance().getToken();
    }

    @Override
    public void saveAccount(Account account) {
        // A null account is ignored, leaving the stored keys and the cache unchanged.
        if (account == null) {
            return;
        }
        // Written to the store, and the saved account becomes the cached one that getAccount gives.
        iStore.put("doctor_uid", account.doctoruid);
        iStore.put("doctor_name", account.doctorname);
        iStore.put("avatar", account.avatar);
        iStore.put("identification", account.ID_identification);
        iStore.put("doctor_level", account.doctor_level);
        iStore.put("department_name", account.department_name);
        iStore.put("department_id", account.department_id);
        iStore.put("department_phone", account.department_phone);
        iStore.put("hospital_name", account.hospital_name);
        iStore.put("certification_number", account.certification_number);
        iStore.put("authentication_status", account.authenticationStatus);
        iStore.put("modify_authentication_status", account.modifyAuthenticationStatus);
        iStore.put("work_photo", account.workphoto);
        iStore.put("specialty", account.specialty);
        iStore.put("intro", account.intro);
        iStore.put("achievement", account.achievement);
        iStore.put("bank_name", account.bankName);
        iStore.put("mobile", account.mobile);
        iStore.put("is_perfect", account.isperfect);
        iStore.put("request_question_record", account.request_question_record);
        iStore.put("special_signed", account.specialSigned);
        iStore.put("recipe_check_status", account.recipe_check_status);
        iStore.put("set_pay_pass", account.set_paypass);
        iStore.put("frozen_status", account.frozenStatus);
        iStore.put("inspect_status", account.inspectStatus);
        iStore.put("doctorAuthority", account.doctorAuthority);
        iStore.put("doctorAreaId", account.doctorAreaId);
        iStore.put("authRangeCode", account.authRangeCode);
        iStore.put("authRangeType", account.authRangeType);
        iStore.put("registerDate", account.registerDate);
        iStore.put("global_id", account.globalId);
        iStore.put("user_center_user_id", account.ucUserId);
        // The cache holds the caller's object itself, so later edits to that object show through
        // getAccount without another save.
        this.account = account;
    }

    @Override
    public void initAccountInfo() {
        try {
            // An already loaded account with a real uid is kept. A uid of -1 or 0 forces a rebuild
            // from the store, which discards edits made only to the cached object.
            if (account != null && account.doctoruid != -1 && account.doctoruid != 0) {
                return;
            }
            // The new object becomes the cache before any key is read, so an exception part way
            // through leaves a partly filled Account with Java defaults for the unread fields.
            account = new Account();
            // Most missing int keys fall back to -1 and texts to null, though some below use 0, 1,
            // true or "". For a store with no doctor_uid the result has doctoruid -1, which
            // getAccount sees as not loaded and so rereads on every call.
            account.doctoruid = iStore.getInt("doctor_uid", -1);
            account.doctorname = iStore.getString("doctor_name", null);
            account.avatar = iStore.getString("avatar", null);
            account.ID_identification = iStore.getInt("identification", -1);
            account.doctor_level = iStore.getInt("doctor_level", -1);
            account.department_name = iStore.getString("department_name", null);
            account.department_id = iStore.getInt("department_id", -1);
            account.department_phone = iStore.getString("department_phone", null);
            account.hospital_name = iStore.getString("hospital_name", null);
            account.certification_number = iStore.getString("certification_number", null);
            account.authenticationStatus = iStore.getInt("authentication_status", -1);
            account.modifyAuthenticationStatus = iStore.getInt("modify_authentication_status", -1);
            account.workphoto = iStore.getString("work_photo", null);
            account.specialty = iStore.getString("specialty", null);
            account.intro = iStore.getString("intro", null);
            account.achievement = iStore.getString("achievement", null);
            account.bankName = iStore.getString("bank_name", null);
            account.mobile = iStore.getString("mobile", null);
            account.isperfect = iStore.getInt("is_perfect", 0);
            // Absent means true here, unlike the int flags around it, which default to 0.
            account.request_question_record = iStore.getBoolean("request_question_record", true);
            account.specialSigned = iStore.getInt("special_signed", 0);
            account.set_paypass = iStore.getInt("set_pay_pass", 0);
            account.recipe_check_status = iStore.getString("recipe_check_status", "");
            // frozen_status defaults to 1, the same default getFrozenStatus uses when it reads the
            // store directly.
            account.frozenStatus = iStore.getInt("frozen_status", 1);
            account.inspectStatus = iStore.getInt("inspect_status", 0);
            account.doctorAuthority = iStore.getString("doctorAuthority", "");
            account.doctorAreaId = iStore.getString("doctorAreaId", null);
            account.authRangeCode = iStore.getString("authRangeCode", null);
            account.authRangeType = iStore.getString("authRangeType", null);
            account.registerDate = iStore.getString("registerDate", null);
            // These two default to "", so getAccountGlobalId and getUCUserId give "" rather than
            // null for a user with nothing saved.
            account.globalId = iStore.getString("global_id", "");
            account.ucUserId = iStore.getString("user_center_user_id", "");
        } catch (Exception e) {
            // Failures are only logged. The method returns normally, and account keeps whatever
            // was read before the error.
            ElvoNiaLog.logException(AccountThrowable.getThrowable("initAccountInfo产生异常", e));
        }
    }

    @Override
    public void resetAccountInfo() {
        // The cache is dropped and the token is cleared in memory and in ElvoniaTokenStore. Then the
        // whole per-user store is wiped, including the refresh token, token time, expires-in and
        // the flags kept only there.
        account = null;
        clearToken();
        iStore.clear();
    }

    @Override
    public Account getAccount() {
        // Reload rule: a null cache or uid -1 triggers initAccountInfo. Example: after saveAccount
        // with uid 42, nothing is read. With an empty store, each call rebuilds the cache and
        // still gets uid -1.
        if (account == null || account.doctoruid == -1) {
            initAccountInfo();
        }
        return account;
    }

    @Override
    public int getAccountUid() {
        // -1 comes back both for a missing cache and for an empty store, so callers can take -1 as
        // no valid user.
        Account account = getAccount();
        if (account != null) {
            return account.doctoruid;
        }
        return -1;
    }

    @Override
    public String getAccountUidStr() {
        // Example: no stored uid gives "-1", and uid 42 gives "42".
        return String.valueOf(getAccountUid());
    }

    @Override
    public String getAccountGlobalId() {
        Account account = getAccount();
        if (account != null) {
            return account.globalId;
        }
        // Direct store read, giving "" when the key is absent.
        return iStore.getString("global_id", "");
    }

    @Override
    public String getDoctorName() {
        Account account = getAccount();
        if (account != null) {
            return account.doctorname;
        }
        return "";
    }

    @Override
    public String getAvatar() {
        Account account = getAccount();
        if (account != null) {
            return account.avatar;
        }
        return "";
    }

    @Override
    public void setSpecial(String specialty) {
        // Store first, then the cache if loaded. With no cache, the next getAccount reads the new
        // value from the store anyway.
        iStore.put("specialty", specialty);
        if (account != null) {
            account.specialty = specialty;
        }
    }

    @Override
    public void setIntro(String intro) {
        iStore.put("intro", intro);
        if (account != null) {
            account.intro = intro;
        }
    }

    @Override
    public void setAchievement(String achievement) {
        iStore.put("achievement", achievement);
        if (account != null) {
            account.achievement = achievement;
        }
    }

    @Override
    public void setDoctorName(String doctorname) {
        iStore.put("doctor_name", doctorname);
        if (account != null) {
            account.doctorname = doctorname;
        }
    }

    @Override
    public void setAvatar(String avatar) {
        iStore.put("avatar", avatar);
        if (account != null) {
            account.avatar = avatar;
        }
    }

    @Override
    public void setModifyAuthenticationStatus(int modifyAuthenticationStatus) {
        iStore.put("modify_authentication_status", modifyAuthenticationStatus);
        if (account != null) {
            account.modifyAuthenticationStatus = modifyAuthenticationStatus;
        }
    }

    @Override
    public void setBankName(String bankName) {
        iStore.put("bank_name", bankName);
        if (account != null) {
            account.bankName = bankName;
        }
    }

    @Override
    public void setIsPrefect(int isPrefect) {
        iStore.put("is_perfect", isPrefect);
        if (account != null) {
            account.isperfect = isPrefect;
        }
    }

    @Override
    public void setAuthenticationStatus(int status) {
        iStore.put("authentication_status", status);
        if (account != null) {
            account.authenticationStatus = status;
        }
    }

    @Override
    public void setSpecialSigned(int signed) {
        iStore.put("special_signed", signed);
        if (account != null) {
            account.specialSigned = signed;
        }
    }

    @Override
    public void setRecipeCheckStatus(String recipe_check_status) {
        iStore.put("recipe_check_status", recipe_check_status);
        if (account != null) {
            account.recipe_check_status = recipe_check_status;
        }
    }

    @Override
    public void setEleSignImg(int sign) {
        // Not a field of Account. getEleSignImg reads it straight from the store and gives 0 when
        // it was never set.
        iStore.put("is_electronic_signature_img_pass", sign);
    }

    @Override
    public void setDoctorLevel(int doctorLevel) {
        iStore.put("doctor_level", doctorLevel);
    }

    @Override
    public void setDepartmentName(String departmentName) {
        iStore.put("department_name", departmentName);
    }

    @Override
    public void setHospitalName(String hospitalName) {
        iStore.put("hospital_name", hospitalName);
    }

    @Override
    public int getEleSignImg() {
        return iStore.getInt("is_electronic_signature_img_pass", 0);
    }

    @Override
    public int getAuthStatus() {
        // -1 when there is no account. An empty store also gives -1 through initAccountInfo's
        // default.
        Account account = getAccount();
        if (account != null) {
            return account.authenticationStatus;
        }
        return -1;
    }

    @Override
    public void setFrozenStatus(int frozenStatus) {
        // The cached value follows the store when loaded. FrozenStatusManager keeps its own
        // separate status, which is not changed here.
        iStore.put("frozen_status", frozenStatus);
        if (account != null) {
            account.frozenStatus = frozenStatus;
        }
    }

    @Override
    public int getFrozenStatus() {
        Account account = getAccount();
        if (account != null) {
            return account.frozenStatus;
        }
        return iStore.getInt("frozen_status", 1);
    }

    @Override
    public int getInspectStatus() {
        Account account = getAccount();
        if (account != null) {
            return account.inspectStatus;
        }
        // The default 0 matches initAccountInfo, so both paths report 0 for a missing key.
        return iStore.getInt("inspect_status", 0);
    }

    @Override
    public void setInspectStatus(int inspectStatus) {
        iStore.put("inspect_status", inspectStatus);
        if (account != null) {
            account.inspectStatus = inspectStatus;
        }
    }

    @Override
    public void setPullPeerListComplete(boolean isComplete) {
        // Store-only flag. It reads false until set again once resetAccountInfo has cleared the
        // store.
        iStore.put("pull_peer_list_complete", isComplete);
    }

    @Override
    public boolean getPullPeerListComplete() {
        return iStore.getBoolean("pull_peer_list_complete", false);
    }

    /**
     * TOKEN方式是否已登录
     *
     * @return 是否已登录
     */
    @Override
    public boolean isLogin() {
        // Checks only the in-memory token and does not reload from ElvoniaTokenStore as getToken
        // does. After clearToken this is false until setToken or getToken refills the token.
        return !TextUtils.isEmpty(mToken);
    }


    /**
     * 登录 token
     *
     * @param _token 用户信息令牌
     */
    @Override
    public void setToken(String _token) {
        // A blank token is logged and uploaded but still stored, so it replaces any earlier token
        // both in memory and in ElvoniaTokenStore.
        if (BHCStringUtils.isBlank(_token)) {
            ElvoNiaLog.logAndUploadException(TokenNullThrowable.getThrowable("setToken====token为空"));
        }
        mToken = _token;
        ElvoniaTokenStore.getInstance().saveToken(_token);
    }

    /**
     * @return 登录 token
     */
    @Override
    public String getToken() {
        // Lazy reload from ElvoniaTokenStore when the memory copy is blank. A still-blank token is
        // reported only if AccountServiceManager says the user is logged in, and is then set to
        // "", so this never returns null.
        if (BHCStringUtils.isBlank(mToken)) {
            mToken = ElvoniaTokenStore.getInstance().getToken();
            if (BHCStringUtils.isBlank(mToken)) {
                if (AccountServiceManager.getInstance().isLogin()) {
                    ElvoNiaLog.logAndUploadException(TokenNullThrowable.getThrowable("getToken====token为空"));
                }
                mToken = "";
            }
        }
        return mToken;
    }

    @Override
    public void clearToken() {
        // Null rather than "" so the next getToken retries ElvoniaTokenStore.
        mToken = null;
        ElvoniaTokenStore.getInstance().clearToken();
    }

    @Override
    public String getLoginDate() {
        return null;
    }

    @Override
    public String getUnionLoginType() {
        return null;
    }

    @Override
    public String getEncodeLoginId() {
        return null;
    }

    @Override
    public void setRefreshToken(String token) {
        // Store-only key. getRefreshToken returns "" when it is absent, including after
        // clearRefreshToken.
        iStore.put("user_refresh_token", token);
    }

    @Override
    public String getRefreshToken() {
        return iStore.getString("user_refresh_token", "");
    }

    @Override
    public void clearRefreshToken() {
        iStore.remove("user_refresh_token");
    }

    @Override
    public void setTokenTime(long time) {
        // Stored as a long. getTokenTime gives 0 when it was never set.
        iStore.put("user_token_time", time);
    }

    @Override
    public long getTokenTime() {
        return iStore.getLong("user_token_time", 0);
    }

    @Override
    public void setExpiresIn(long expires) {
        // Stored exactly as given. getExpiresIn converts only two exact values when reading.
        iStore.put("user_expires_in", expires);
    }

    @Override
    public long getExpiresIn() {
        // An absent key reads as 0, which falls through and is returned unchanged.
        long expiresIn = iStore.getLong("user_expires_in", 0);
        // 这两个毫秒值换算为秒
        if (expiresIn == 7776000000L ||
                expiresIn == 2592000000L) {
            // Example: a stored 7776000000 returns 7776000, and a stored 2592000000 returns
            // 2592000.
            return expiresIn / 1000;
        }
        // Any other value, such as 3600, is returned as stored, with no unit change.
        return expiresIn;
    }

    /*获取用户中心用户id*/
    @Override
    public String getUCUserId() {
        Account account = getAccount();
        if (account != null) {
            return account.ucUserId;
        }
        // Store read with "" when absent, the same default initAccountInfo uses for this key.
        return iStore.getString("user_center_user_id", "");
    }

    @Override
    public void setDoctorAuthority(String doctorAuthority) {
        // Write the store, then mirror the value into the cache if it is loaded, so
        // getDoctorAuthority returns the new value without a reload. The setters below do the same.
        iStore.put("doctorAuthority", doctorAuthority);
        if (account != null) {
            account.doctorAuthority = doctorAuthority;
        }
    }

    @Override
    public String getDoctorAuthority() {
        Account account = getAccount();
        if (account != null) {
            return account.doctorAuthority;
        }
        // The fallback gives null when the key is absent, while initAccountInfo defaults this key
        // to "".
        return iStore.getString("doctorAuthority", null);
    }

    @Override
    public void setDoctorAreaId(String doctorAreaId) {
        iStore.put("doctorAreaId", doctorAreaId);
        if (account != null) {
            account.doctorAreaId = doctorAreaId;
        }
    }

    @Override
    public String getDoctorAreaId() {
        Account account = getAccount();
        if (account != null) {
            return account.doctorAreaId;
        }
        // Fallback default null, the same as initAccountInfo uses for this key.
        return iStore.getString("doctorAreaId", null);
    }

    @Override
    public void setRegisterDate(String date) {
        iStore.put("registerDate", date);
        if (account != null) {
            account.registerDate = date;
        }
    }

    @Override
    public String getRegisterDate() {
        Account account = getAccount();
        if (account != null) {
            return account.registerDate;
        }
        return iStore.getString("registerDate", null);
    }

    @Override
    public void setAuthRangeCode(String authRangeCode) {
        iStore.put("authRangeCode", authRangeCode);
        if (account != null) {
            account.authRangeCode = authRangeCode;
        }
    }

    @Override
    public String getAuthRangeCode() {
        Account account = getAccount();
        if (account != null) {
            return account.authRangeCode;
        }
        return iStore.getString("authRangeCode", null);
    }

    @Override
    public void setAuthRangeType(String authRangeType) {
        iStore.put("authRangeType", authRangeType);
        if (account != null) {
            account.authRangeType = authRangeType;
        }
    }

    @Override
    public String getAuthRangeType() {
        Account account = getAccount();
        if (account != null) {
            return account.authRangeType;
        }
        return iStore.getString("authRangeType", null);
    }
}
