/*
 * Acts as a process-wide facade over a replaceable IParamsStore: callers reach it through
 * getInstance, and each interface method forwards unchanged to the store set by setParamsStore. It
 * holds no values of its own, so swapping the store changes where every later read and write goes.
 * Values written through the previous store are not carried over. setParamsStore must run before
 * any other interface method, because each forwarding call uses the field without a null check.
 */
package com.ixverel.bhc.base.ahstore.params;

public class ParamsServiceManager implements IParamsStore {

    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * read it on the unlocked first check.
     */
    private static volatile ParamsServiceManager mInstance;

    public static ParamsServiceManager getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (ParamsServiceManager.class) {
                if (mInstance == null) {
                    mInstance = new ParamsServiceManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private ParamsServiceManager() {

    }

    /**
     * Null until setParamsStore is called. Calling any forwarding method before then throws
     * NullPointerException.
     */
    private IParamsStore iParamsStore;

    /**
     * Replaces the delegate for every later call; nothing is copied over from the old one.
     */
    public void setParamsStore(IParamsStore iParamsStore) {
        this.iParamsStore = iParamsStore;
    }

    public IParamsStore getParamsStore() {
        return iParamsStore;
    }

    @Override
    public void logout() {
        // What logout clears is decided entirely by the delegate.
        iParamsStore.logout();
    }

    @Override
    public void saveLastUser(int uid) {
        iParamsStore.saveLastUser(uid);
    }

    @Override
    public int getLastUser() {
        // Passes the delegate's value through unchanged, so a "no user" value such as -1 from
        // DefaultParamsStore reaches callers as it is.
        return iParamsStore.getLastUser();
    }

    @Override
    public void clearLastUser() {
        iParamsStore.clearLastUser();
    }

    @Override
    public void saveRingtone(int position) {
        iParamsStore.saveRingtone(position);
    }

    @Override
    public int getRingtone() {
        return iParamsStore.getRingtone();
    }

    @Override
    public void saveOpenSound(boolean open) {
        iParamsStore.saveOpenSound(open);
    }

    @Override
    public boolean isOpenSound() {
        return iParamsStore.isOpenSound();
    }

    @Override
    public void saveOpenVibration(boolean open) {
        iParamsStore.saveOpenVibration(open);
    }

    @Override
    public boolean isOpenVibration() {
        return iParamsStore.isOpenVibration();
    }

    @Override
    public void saveNewMsgTips(boolean show) {
        iParamsStore.saveNewMsgTips(show);
    }

    @Override
    public boolean isNewMsgTips() {
        return iParamsStore.isNewMsgTips();
    }

    @Override
    public void saveShowMsgContent(boolean show) {
        iParamsStore.saveShowMsgContent(show);
    }

    @Override
    public boolean isShowMsgContent() {
        return iParamsStore.isShowMsgContent();
    }

    @Override
    public void saveAcceptAvoid(boolean accept) {
        iParamsStore.saveAcceptAvoid(accept);
    }

    @Override
    public boolean isAcceptAvoid() {
        return iParamsStore.isAcceptAvoid();
    }

    @Override
    public void saveNightSet(boolean isNight) {
        iParamsStore.saveNightSet(isNight);
    }

    @Override
    public boolean isNightSet() {
        return iParamsStore.isNightSet();
    }

    @Override
    public void saveAvoid(boolean isAvoid) {
        iParamsStore.saveAvoid(isAvoid);
    }

    @Override
    public boolean isAvoid() {
        return iParamsStore.isAvoid();
    }

    @Override
    public String getLastCityList() {
        return iParamsStore.getLastCityList();
    }

    @Override
    public void saveLastCityList(String content) {
        iParamsStore.saveLastCityList(content);
    }

    @Override
    public boolean isVersionFirstRunning() {
        // Any scoping of this flag by app version lives in the delegate.
        return iParamsStore.isVersionFirstRunning();
    }

    @Override
    public void saveVersionIsFirstRunning(boolean isFirstRunning) {
        iParamsStore.saveVersionIsFirstRunning(isFirstRunning);
    }

    @Override
    public String getPUSH_TOKEN() {
        // Any fallback for an empty token comes from the delegate; nothing is added here.
        return iParamsStore.getPUSH_TOKEN();
    }

    @Override
    public String getTHIRD_PUSH_PLATFORM() {
        return iParamsStore.getTHIRD_PUSH_PLATFORM();
    }

    @Override
    public void saveDownloadId(long downloadId) {
        iParamsStore.saveDownloadId(downloadId);
    }

    @Override
    public long getDownloadId() {
        return iParamsStore.getDownloadId();
    }

    @Override
    public void saveKeyValue(String key, boolean falg) {
        // Key and value pass through as given, so whether a key can clash with a named setting
        // depends on the delegate.
        iParamsStore.saveKeyValue(key, falg);
    }

    @Override
    public boolean getValueByKey(String key) {
        return iParamsStore.getValueByKey(key);
    }

    @Override
    public void saveMinyiTimes(String timestamp) {
        iParamsStore.saveMinyiTimes(timestamp);
    }

    @Override
    public String getMinyiTimes() {
        return iParamsStore.getMinyiTimes();
    }

    @Override
    public boolean isShowAuthTips() {
        return iParamsStore.isShowAuthTips();
    }

    @Override
    public void saveShowAuthTips(boolean is) {
        iParamsStore.saveShowAuthTips(is);
    }

    @Override
    public void clearShowAuthTips() {
        iParamsStore.clearShowAuthTips();
    }


    @Override
    public boolean isShowAuthVipTips() {
        return iParamsStore.isShowAuthVipTips();
    }

    @Override
    public void saveShowAuthVipTips(boolean is) {
        iParamsStore.saveShowAuthVipTips(is);
    }

    @Override
    public void saveShowDoctorServiceTips(boolean is) {
        iParamsStore.saveShowDoctorServiceTips(is);
    }

    @Override
    public boolean isShowDoctorServiceTips() {
        return iParamsStore.isShowDoctorServiceTips();
    }

    @Override
    public boolean isRequestSignResidentData() {
        return iParamsStore.isRequestSignResidentData();
    }

    @Override
    public void saveRequestSignResidentData(boolean is) {
        iParamsStore.saveRequestSignResidentData(is);
    }

    @Override
    public void clearRequestSignResidentData() {
        iParamsStore.clearRequestSignResidentData();
    }

    @Override
    public boolean isRequestPatientFollowData() {
        return iParamsStore.isRequestPatientFollowData();
    }

    @Override
    public void saveRequestPatientFollowData(boolean is) {
        iParamsStore.saveRequestPatientFollowData(is);
    }

    @Override
    public void clearRequestPatientFollowData() {
        iParamsStore.clearRequestPatientFollowData();
    }

    @Override
    public boolean isRequestPatientHistorySignData() {
        return iParamsStore.isRequestPatientHistorySignData();
    }

    @Override
    public void saveRequestPatientHistorySignData(boolean is) {
        iParamsStore.saveRequestPatientHistorySignData(is);
    }

    @Override
    public void clearRequestPatientHistorySignData() {
        iParamsStore.clearRequestPatientHistorySignData();
    }

    @Override
    public boolean isRequestMarkRecord() {
        return iParamsStore.isRequestMarkRecord();
    }

    @Override
    public void saveRequestMarkRecord(boolean is) {
        iParamsStore.saveRequestMarkRecord(is);
    }

    @Override
    public void clearRequestMarkRecord() {
        // Clear calls forward like the others; whether a cleared flag then reads true or false
        // depends on the delegate's defaults.
        iParamsStore.clearRequestMarkRecord();
    }

    @Override
    public boolean isSDKKeepPwdHasTips() {
        return iParamsStore.isSDKKeepPwdHasTips();
    }

    @Override
    public void setSDKKeepPwdHasTips() {
        iParamsStore.setSDKKeepPwdHasTips();
    }

    @Override
    public boolean isClearObjectBoxDb423() {
        // The manager caches nothing, so each call reaches the delegate again.
        return iParamsStore.isClearObjectBoxDb423();
    }

    @Override
    public void setClearObjectBoxDb423() {
        iParamsStore.setClearObjectBoxDb423();
    }
}
