/*
 * Keeps the last downloaded banner image path and its BannerInfo both in memory and in a named
 * key-value store. When a value is missing from memory, it is read from the store the first time
 * it is asked for. One lazily created singleton is shared, and clear() resets both layers
 * together.
 */
package com.elvonia.sq.doctor.banner.store;

import android.text.TextUtils;

import com.elvonia.sq.doctor.banner.BannerInfo;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.store.BHCStoreUtils;
import com.ixverel.bhc.base.store.IStore;

/**
 * 类描述 banner缓存
 *
 */
public class BannerStore {

    private static final String STORE_FILE_NAME = "bannerInfo";
    private static final String STORE_KEY_BANNER_IMAGE_PATH = "banner_image_path";
    private static final String STORE_KEY_BANNER_INFO = "banner_info";
    private IStore iStore;

    private static volatile BannerStore mInstance;
    private String mBannerImagePath;
    private BannerInfo mBannerInfo;

    /**
     * Double-checked locking: the volatile field makes sure other threads see a fully constructed
     * instance.
     */
    public static BannerStore getInstance() {
        if (mInstance == null) {
            synchronized (BannerStore.class) {
                if (mInstance == null) {
                    mInstance = new BannerStore();
                }
            }
        }
        return mInstance;
    }

    private BannerStore() {
        iStore = BHCStoreUtils.customStore(STORE_FILE_NAME);
    }

    /**
     * 保存banner图片本地路径
     *
     * @param bannerImagePath
     */
    public void saveBannerImagePath(String bannerImagePath) {
        mBannerImagePath = bannerImagePath;
        iStore.put(STORE_KEY_BANNER_IMAGE_PATH, bannerImagePath);
    }

    /**
     * 获取banner图片本地路径
     *
     * @return
     */
    public String getBannerImagePath() {
        // An empty cached path, and not only null, triggers a reread. After clear() the store has
        // no entry, so this returns the default "".
        if (TextUtils.isEmpty(mBannerImagePath)) {
            mBannerImagePath = iStore.getString(STORE_KEY_BANNER_IMAGE_PATH, "");
        }
        return mBannerImagePath;
    }

    /**
     * 保存banner跳转地址
     *
     * @param bannerInfo
     */
    public void saveBannerInfo(BannerInfo bannerInfo) {
        mBannerInfo = bannerInfo;
        String info = JsonUtils.parseBean2json(bannerInfo);
        iStore.put(STORE_KEY_BANNER_INFO, info);
    }

    /**
     * 获取banner跳转地址
     *
     * @return
     */
    public BannerInfo getBannerInfo() {
        // Parse failures, such as when no JSON was ever saved, are swallowed and leave null, so
        // callers must handle a null result. A null result is retried on the next call.
        if (mBannerInfo == null) {
            try {
                mBannerInfo = JsonUtils.parseJson2Bean(iStore.getString(STORE_KEY_BANNER_INFO), BannerInfo.class);
            } catch (Exception e) {
            }
        }
        return mBannerInfo;
    }

    /**
     * Both memory fields are reset so that the next getter calls go back to the store after it has
     * been cleared.
     */
    public void clear() {
        mBannerImagePath = null;
        mBannerInfo = null;
        iStore.clear();
    }

}
