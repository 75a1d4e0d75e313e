/*
 * Lazily created singleton over a custom key-value store named resident_store_id, holding a cursor
 * string and two resident-list flags. Each getter and setter reads or writes one fixed key in that
 * store.
 */
package com.ixverel.bhc.resident.store;

import com.ixverel.bhc.base.store.BHCStoreUtils;
import com.ixverel.bhc.base.store.IStore;

public class ResidentStore {

    public static final String NEXT_CURSOR_CODE = "next_cursor_code";
    public static final String IS_NEED_SHOW_NEW_RESIDENT_NOTICE = "is_need_show_new_resident_notice";

    // 是否在居民列表下载过居民身份证描点图片(居民列表弹出toast后不再弹)
    public static final String IS_DOWNLOAD_IDCARD_SUCCESS_AT_RESIDENT_LIST = "IS_DOWNLOAD_IDCARD_SUCCESS_AT_RESIDENT_LIST";

    private IStore mIstore;

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile ResidentStore mInstance;

    private ResidentStore() {
        mIstore = BHCStoreUtils.customStore("resident_store_id");
    }

    public static ResidentStore getInstance() {
        // Checked twice: the outer check avoids locking once the instance exists, and the inner
        // one stops two threads that both saw null from creating two stores.
        if (mInstance == null) {
            synchronized (ResidentStore.class) {
                if (mInstance == null) {
                    mInstance = new ResidentStore();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置居民身份证标注的anchorDescId
     */
    public void setNextCursorCode(String anchorDescId) {
        mIstore.put(NEXT_CURSOR_CODE, anchorDescId);
    }

    /**
     * 获取居民身份证标注的anchorDescId
     *
     * @return anchorDescId
     */
    public String getNextCursorCode() {
        return mIstore.getString(NEXT_CURSOR_CODE);
    }

    /**
     * 设置远程配置的控制是否显示新资料专栏小红点
     *
     * @param isNeedShow 是true,否false
     */
    public void setIsNeedShowNewResidentNotice(boolean isNeedShow) {
        mIstore.put(IS_NEED_SHOW_NEW_RESIDENT_NOTICE, isNeedShow);
    }

    /**
     * 获取远程配置的控制是否显示新资料专栏小红点
     */
    public boolean isNeedShowNewResidentNotice() {
        // Unlike isDownloadIdcardSuccessAtResidentList, this read passes no default, so the value
        // for an unset key comes from the store's own default.
        return mIstore.getBoolean(IS_NEED_SHOW_NEW_RESIDENT_NOTICE);
    }

    /**
     * 是否在居民列表下载过居民身份证描点图片(居民列表弹出toast后不再弹)
     */
    public boolean isDownloadIdcardSuccessAtResidentList() {
        return mIstore.getBoolean(IS_DOWNLOAD_IDCARD_SUCCESS_AT_RESIDENT_LIST, false);
    }

    /**
     * 设置居民列表下载居民身份证描点图成功
     */
    public void setDownloadIdcardSuccessAtResidentList() {
        mIstore.put(IS_DOWNLOAD_IDCARD_SUCCESS_AT_RESIDENT_LIST, true);
    }

}
