/*
 * Fetches a banner list for either the launch screen or the home-page popup. It downloads the
 * first image to a local file inside an Observable built by BHCRxJavaUtils, saves the file path
 * and the banner info in BannerStore, and then posts the path through postValue1 for the launch
 * screen or postValue2 for the home page. A non-success response deletes the cached file and
 * empties the store instead. Network failures and download errors are ignored, so any banner
 * cached earlier stays in place.
 */
package com.elvonia.sq.doctor.banner;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.banner.store.BannerStore;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.glide.GlideCompat;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCRxJavaUtils;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.List;

import org.json.JSONException;

/**
 * 类描述 banner的ViewModel
 *
 */
public class BannerViewModel extends BaseMulti2ViewModel<String, String> {
    public BannerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 请求启动页banner
     */
    public void getBootPageBanner() {
        // The sign "doctorbootinnerscreen" selects the launch-screen banner. Only the first list
        // element is used, and an empty list leaves the cache unchanged.
        new BannerInfoRequest("doctorbootinnerscreen").schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse response) {
                if (response.isSuccess()) {
                    try {
                        // A JSONException here is only logged; the cache is left as it is rather
                        // than cleared.
                        List<BannerInfo> images = JsonUtils.parseJson2List(response.getData(), BannerInfo.class);
                        if (images.size() > 0) {
                            preloadBannerImage(images.get(0), false);
                        }
                    } catch (JSONException e) {
                        ElvoNiaLog.logException(e);
                    }
                } else {
                    // Both request types share one cache, so a non-success reply to either one
                    // also removes an image that the other one saved.
                    clearBannerImageCache();
                }
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {

            }
        });
    }

    /**
     * 请求首页弹框banner
     */
    public void getHomePageBanner() {
        // Same flow as getBootPageBanner, but with sign "doctorbootouterscreen", and the result
        // goes out through postValue2 because home is true.
        new BannerInfoRequest("doctorbootouterscreen").schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse response) {
                try {
                    if (response.isSuccess()) {
                        List<BannerInfo> images = JsonUtils.parseJson2List(response.getData(), BannerInfo.class);
                        if (images.size() > 0) {
                            preloadBannerImage(images.get(0), true);
                        }
                    } else {
                        clearBannerImageCache();
                    }
                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                }
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {

            }
        });
    }

    /**
     * 预加载banner图片
     *
     * @param bannerInfo
     * @param home       true表示首页，false表示启动页
     */
    private void preloadBannerImage(final BannerInfo bannerInfo, final boolean home) {
        BHCRxJavaUtils.createObservable(new BHCRxJavaUtils.RxJavaCallback<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> subscriber) throws Exception {
                // get() blocks until Glide has the file, and Glide requires this call to run off
                // the main thread. Any exception it throws goes to onError, which ignores it.
                File file = GlideCompat.with(BHCAppHolder.getApp())
                        .asFile()
                        .load(bannerInfo.getImage())
                        .submit()
                        .get();
                // When there is no usable file, nothing is saved or emitted, so observers get no
                // update.
                if (file == null || TextUtils.isEmpty(file.getPath())) {
                    return;
                }
                // The path and the info are saved before onNext, so an observer that reads
                // BannerStore when the update arrives finds both already stored.
                BannerStore.getInstance().saveBannerImagePath(file.getPath());
                BannerStore.getInstance().saveBannerInfo(bannerInfo);
                subscriber.onNext(file.getPath());
                subscriber.onComplete();
            }

            @Override
            public void onNext(String path) {
                // home picks the channel: true posts through postValue2 (home popup), and false
                // posts through postValue1 (launch screen).
                if (home) {
                    postValue2(new BaseSuccessResponse<String>(path));
                } else {
                    postValue1(new BaseSuccessResponse<String>(path));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 清楚banner图片缓存
     */
    private void clearBannerImageCache() {
        // The file is deleted before clear() because the stored path is gone once the store is
        // cleared. If the in-memory path is empty, getBannerImagePath falls back to the persisted
        // value, so a file saved in an earlier run is still found.
        String oldPath = BannerStore.getInstance().getBannerImagePath();
        if (!TextUtils.isEmpty(oldPath)) {
            File file = new File(oldPath);
            if (file.exists()) {
                file.delete();
            }
        }
        BannerStore.getInstance().clear();
    }
}
