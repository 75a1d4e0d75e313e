/*
 * Implements every IParamsStore operation as a read, write or removal against one key-value store,
 * so settings, prompt flags and the last user id persist between runs. Each getter passes a
 * fallback for a key that was never written or was removed, so clearing a flag returns it to that
 * default rather than to false. logout clears the user id, the cookie jar and a fixed group of
 * prompt flags. Sound, ringtone, night mode and the other preferences survive it.
 */
package com.ixverel.bhc.base.ahstore.params;

import android.text.TextUtils;

import com.ixverel.bhc.base.net.interceptor.ElvoniaCookieJar;
import com.ixverel.bhc.base.store.BHCStoreUtils;
import com.ixverel.bhc.base.store.IStore;
import com.ixverel.bhc.base.utils.BHCAppUtils;
import com.ixverel.bhc.base.utils.BHCDeviceUtils;

/**
 * Every value lives in the one store named "elvonia-doctor". Keys are fixed strings except the
 * per-version key and keys passed to saveKeyValue.
 */
public class DefaultParamsStore implements IParamsStore {

    /**
     * Created when the instance is built and shared by every method below, so keys passed to
     * saveKeyValue sit beside the fixed keys.
     */
    private IStore iStore = BHCStoreUtils.customStore("elvonia-doctor");

    @Override
    public void logout() {
        // Clears seven things: the last user, cookies, the auth tip flag and the four request
        // flags. The vip and doctor service tips, the per-version flag and the sdk tip are left as
        // they are.
        clearLastUser();
        ElvoniaCookieJar.getInstance().clearCookie();

        clearShowAuthTips();
        clearRequestSignResidentData();
        clearRequestPatientFollowData();
        clearRequestPatientHistorySignData();
        clearRequestMarkRecord();

    }

    @Override
    public void saveLastUser(int uid) {
        iStore.put("last_user", uid);
    }

    @Override
    public int getLastUser() {
        // -1 means no user id has been saved, or logout has removed it.
        return iStore.getInt("last_user", -1);
    }

    @Override
    public void clearLastUser() {
        iStore.remove("last_user");
    }

    @Override
    public void saveRingtone(int ringtone) {
        iStore.put("alarm_ringtone", ringtone);
    }

    @Override
    public int getRingtone() {
        return iStore.getInt("alarm_ringtone", 0);
    }

    @Override
    public void saveOpenSound(boolean open) {
        iStore.put("sound", open);
    }

    @Override
    public boolean isOpenSound() {
        // Sound, vibration and new message tips default to on, while show message content, accept
        // avoid, night set and avoid default to off.
        return iStore.getBoolean("sound", true);
    }

    @Override
    public void saveOpenVibration(boolean open) {
        iStore.put("vibrate", open);
    }

    @Override
    public boolean isOpenVibration() {
        return iStore.getBoolean("vibrate", true);
    }

    @Override
    public void saveNewMsgTips(boolean show) {
        iStore.put("new_msg_tips", show);
    }

    @Override
    public boolean isNewMsgTips() {
        return iStore.getBoolean("new_msg_tips", true);
    }

    @Override
    public void saveShowMsgContent(boolean show) {
        iStore.put("show_msg_content", show);
    }

    @Override
    public boolean isShowMsgContent() {
        return iStore.getBoolean("show_msg_content", false);
    }

    @Override
    public void saveAcceptAvoid(boolean accept) {
        iStore.put("accept_avoid_info", accept);
    }

    @Override
    public boolean isAcceptAvoid() {
        return iStore.getBoolean("accept_avoid_info", false);
    }

    @Override
    public void saveNightSet(boolean isNight) {
        iStore.put("night_set", isNight);
    }

    @Override
    public boolean isNightSet() {
        return iStore.getBoolean("night_set", false);
    }

    @Override
    public void saveAvoid(boolean isAvoid) {
        iStore.put("is_avoid", isAvoid);
    }

    @Override
    public boolean isAvoid() {
        return iStore.getBoolean("is_avoid", false);
    }

    @Override
    public void saveLastCityList(String content) {
        iStore.put("last_city_list", content);
    }

    @Override
    public String getLastCityList() {
        // Returns an empty string, not null, when nothing is cached; the content is stored as
        // given, without parsing.
        return iStore.getString("last_city_list", "");
    }

    @Override
    public void saveVersionIsFirstRunning(boolean isFirstRunning) {
        // The key embeds the app version, so each version reads its own key. With version 2.1.0
        // the key is 2.1.0_is_first_running, and after an upgrade the old key is ignored and
        // isVersionFirstRunning falls back to true.
        String key =
                BHCAppUtils.getAppVersion() + "_is_first_running";
        iStore.put(key, isFirstRunning);
    }

    @Override
    public boolean isVersionFirstRunning() {
        String key =
                BHCAppUtils.getAppVersion() + "_is_first_running";
        return iStore.getBoolean(key, true);
    }

    @Override
    public String getTHIRD_PUSH_PLATFORM() {
        // A constant: nothing in the store can change it.
        return "xiaomi";
    }

    @Override
    public String getPUSH_TOKEN() {
        String pushToken = iStore.getString("push_token", "");
        // A missing key reads as an empty string, and TextUtils.isEmpty treats that and null
        // alike, so either case returns the device's pseudo id instead of an empty token.
        if (TextUtils.isEmpty(pushToken)) {
            return BHCDeviceUtils.getUniquePsuedoID();
        } else {
            return pushToken;
        }
    }

    @Override
    public void saveDownloadId(long downloadId) {
        iStore.put("download_id", downloadId);
    }

    @Override
    public long getDownloadId() {
        return iStore.getLong("download_id", 0L);
    }

    @Override
    public void saveKeyValue(String key, boolean falg) {
        // Writes under the caller's key in the shared store, so a key equal to a fixed one such as
        // sound overwrites that setting.
        iStore.put(key, falg);
    }

    @Override
    public boolean getValueByKey(String key) {
        // Reads false for any key that has never been written.
        return iStore.getBoolean(key, false);
    }

    @Override
    public void saveMinyiTimes(String timestamp) {
        iStore.put("mingyi_timestamp", timestamp);
    }

    @Override
    public String getMinyiTimes() {
        return iStore.getString("mingyi_timestamp", "");
    }

    @Override
    public boolean isShowAuthTips() {
        // Defaults to true, so after logout removes this key the tip shows again.
        return iStore.getBoolean("fragment_message_auth_tips", true);
    }

    @Override
    public void saveShowAuthTips(boolean is) {
        iStore.put("fragment_message_auth_tips", is);
    }

    @Override
    public void clearShowAuthTips() {
        iStore.remove("fragment_message_auth_tips");
    }

    @Override
    public boolean isShowAuthVipTips() {
        return iStore.getBoolean("fragment_message_auth_vip_tips", true);
    }

    @Override
    public void saveShowAuthVipTips(boolean is) {
        iStore.put("fragment_message_auth_vip_tips", is);
    }

    @Override
    public void saveShowDoctorServiceTips(boolean is) {
        iStore.put("doctor_service_auth_tips", is);
    }

    @Override
    public boolean isShowDoctorServiceTips() {
        return iStore.getBoolean("doctor_service_auth_tips", true);
    }

    @Override
    public boolean isRequestSignResidentData() {
        // The four request flags default to true and logout removes them, so each new session
        // starts with every flag true until it is saved as false.
        return iStore.getBoolean("request_sign_resident_data", true);
    }

    @Override
    public void saveRequestSignResidentData(boolean is) {
        iStore.put("request_sign_resident_data", is);
    }

    @Override
    public void clearRequestSignResidentData() {
        iStore.remove("request_sign_resident_data");
    }

    @Override
    public boolean isRequestPatientFollowData() {
        return iStore.getBoolean("request_patient_follow_data", true);
    }

    @Override
    public void saveRequestPatientFollowData(boolean is) {
        iStore.put("request_patient_follow_data", is);
    }

    @Override
    public void clearRequestPatientFollowData() {
        iStore.remove("request_patient_follow_data");
    }

    @Override
    public boolean isRequestPatientHistorySignData() {
        return iStore.getBoolean("request_patient_history_sign_data", true);
    }

    @Override
    public void saveRequestPatientHistorySignData(boolean is) {
        iStore.put("request_patient_history_sign_data", is);
    }

    @Override
    public void clearRequestPatientHistorySignData() {
        iStore.remove("request_patient_history_sign_data");
    }

    @Override
    public boolean isRequestMarkRecord() {
        return iStore.getBoolean("request_mark_record", true);
    }

    @Override
    public void saveRequestMarkRecord(boolean is) {
        iStore.put("request_mark_record", is);
    }

    @Override
    public void clearRequestMarkRecord() {
        iStore.remove("request_mark_record");
    }

    @Override
    public boolean isSDKKeepPwdHasTips() {
        return iStore.getBoolean("sdk_keep_pwd_tips", false);
    }

    @Override
    public void setSDKKeepPwdHasTips() {
        // Only ever writes true; nothing in this class resets it, logout included.
        iStore.put("sdk_keep_pwd_tips", true);
    }

    @Override
    public boolean isClearObjectBoxDb423() {
        // Uses the single-argument getBoolean, so the result for a missing key is whatever IStore
        // supplies.
        return iStore.getBoolean("IS_CLEAR_OBJECTBOX_DB_423");
    }

    @Override
    public void setClearObjectBoxDb423() {
        iStore.put("IS_CLEAR_OBJECTBOX_DB_423", true);
    }
}
