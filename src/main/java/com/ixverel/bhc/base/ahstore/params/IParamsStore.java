/*
 * Declares the persisted app parameters as paired save and read operations, with clear operations
 * for some, so callers can go through ParamsServiceManager without knowing the backing store.
 * DefaultParamsStore backs each pair with one key.
 */
package com.ixverel.bhc.base.ahstore.params;

public interface IParamsStore {

    /**
     * Ends a session; in DefaultParamsStore it removes the last user, cookies and a fixed group of
     * flags rather than every value.
     */
    void logout();

    void saveLastUser(int uid);

    int getLastUser();

    void clearLastUser();

    void saveRingtone(int position);

    int getRingtone();

    void saveOpenSound(boolean open);

    boolean isOpenSound();

    void saveOpenVibration(boolean open);

    boolean isOpenVibration();

    void saveNewMsgTips(boolean show);

    boolean isNewMsgTips();

    void saveShowMsgContent(boolean show);

    boolean isShowMsgContent();

    void saveAcceptAvoid(boolean accept);

    boolean isAcceptAvoid();

    void saveNightSet(boolean isNight);

    boolean isNightSet();

    void saveAvoid(boolean isAvoid);

    boolean isAvoid();

    void saveLastCityList(String content);

    String getLastCityList();

    /**
     * In DefaultParamsStore the saved flag applies only to the app version that is running.
     */
    void saveVersionIsFirstRunning(boolean isFirstRunning);

    boolean isVersionFirstRunning();

    String getTHIRD_PUSH_PLATFORM();

    String getPUSH_TOKEN();

    void saveDownloadId(long downloadId);

    long getDownloadId();

    /**
     * A general boolean slot keyed by the caller; in DefaultParamsStore it shares storage with the
     * named settings.
     */
    void saveKeyValue(String key, boolean falg);

    boolean getValueByKey(String key);

    void saveMinyiTimes(String timestamp);

    String getMinyiTimes();

    boolean isShowAuthTips();

    void saveShowAuthTips(boolean is);

    void clearShowAuthTips();

    boolean isShowAuthVipTips();

    void saveShowAuthVipTips(boolean is);

    void saveShowDoctorServiceTips(boolean is);

    boolean isShowDoctorServiceTips();

    boolean isRequestSignResidentData();

    void saveRequestSignResidentData(boolean is);

    void clearRequestSignResidentData();

    boolean isRequestPatientFollowData();

    void saveRequestPatientFollowData(boolean is);

    void clearRequestPatientFollowData();

    boolean isRequestPatientHistorySignData();

    void saveRequestPatientHistorySignData(boolean is);

    void clearRequestPatientHistorySignData();

    boolean isRequestMarkRecord();

    void saveRequestMarkRecord(boolean is);

    void clearRequestMarkRecord();

    boolean isSDKKeepPwdHasTips();

    /**
     * Takes no argument, so it can only mark the tip as shown, never unmark it.
     */
    void setSDKKeepPwdHasTips();

    boolean isClearObjectBoxDb423();

    void setClearObjectBoxDb423();
}
