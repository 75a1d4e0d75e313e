/*
 * Ties an auto-scrolling banner view to a lifecycle owner and to window attach events. Building
 * the delegate registers it as a lifecycle observer and installs a click handler that opens a web
 * page for the clicked BannerInfo. Start and stop events start and stop rolling, and destroy
 * unregisters the observer. Attaching to the window sends a banner-list request; its result
 * installs an image loader, sets the images and starts rolling. Detaching cancels the request held
 * in the shared field, which onAttachedToWindow overwrites on each call, so only the latest
 * request can be cancelled.
 */
package com.elvonia.sq.doctor.activity.main.fragment.autoscrollbanner;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.banner.BannerInfo;
import com.ixverel.bhc.base.ahwidget.ElvoniaBannerView;
import com.ixverel.bhc.base.callback.ViewAttachStateChangeListener;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.List;

/**
 * 自动滚动banner的生命周期管理
 */
public class AutoScrollBannerStateDelegate implements LifecycleObserver, ViewAttachStateChangeListener {

    private LifecycleOwner mLifecycleOwner;

    private ElvoniaBannerView mElvoniaBannerView;

    private BannerListRequest mBannerListRequest;

    /**
     * Either argument may be null. A null owner means no lifecycle events ever arrive, and a null
     * banner gets no click handler and makes every later banner call a no-op.
     */
    public AutoScrollBannerStateDelegate(LifecycleOwner lifecycleOwner, ElvoniaBannerView elvoniaBannerView) {
        mLifecycleOwner = lifecycleOwner;
        mElvoniaBannerView = elvoniaBannerView;
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().addObserver(this);
        }
        if (mElvoniaBannerView != null) {
            mElvoniaBannerView.setBannerItemClickListener(new ElvoniaBannerView.OnBannerItemClickListener<BannerInfo>() {

                @Override
                public void onBannerItemClick(ImageView imageView, BannerInfo data, int position) {
                    // The web page loads the item's url, and the share fields copy the item's
                    // title, description, image and share url, while the title bar always shows
                    // the app name.
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_title", BHCContextCompat.getString(R.string.app_name));
                    bundle.putString("loading_weburl", data.getUrl());
                    bundle.putString("share_title", data.getTitle());
                    bundle.putString("share_content", data.getDescription());
                    bundle.putString("share_picurl", data.getImage());
                    bundle.putString("share_url", data.getShareurl());
                    RouterUtils.getInstance().navigationWithBundle( "/app/WebActivity", bundle);
                }

            });
        }
    }

    /**
     * Together with onStop, this makes the banner roll only while the owner is at least started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (mElvoniaBannerView != null) {
            mElvoniaBannerView.startRoll();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (mElvoniaBannerView != null) {
            mElvoniaBannerView.stopRoll();
        }
    }

    /**
     * Removing the observer here drops the lifecycle's reference to this delegate once the owner
     * is finished.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Nothing is cached, so every attach reloads the banner list from the network.
     */
    @Override
    public void onAttachedToWindow() {
        getBannerData();
    }

    /**
     * Setting the banner's attach-state listener to null stops further attach and detach events
     * from reaching this delegate.
     */
    @Override
    public void onDetachedFromWindow() {
        if (mBannerListRequest != null) {
            mBannerListRequest.cancel();
        }
        if (mElvoniaBannerView != null) {
            mElvoniaBannerView.setAttachStateChangeListener(null);
        }
    }

    /**
     * 获取banner数据
     */
    public void getBannerData() {
        // The field is replaced before scheduling so that onDetachedFromWindow can cancel this
        // request, and an earlier request still running is no longer referenced.
        mBannerListRequest = new BannerListRequest();
        mBannerListRequest.schedule(new BHCNetResponseListener<List<BannerInfo>>() {
            @Override
            public void onSuccess(final List<BannerInfo> data) {
                // Without a banner view the request is still sent, but its answer is dropped here.
                if (mElvoniaBannerView == null) {
                    return;
                }
                // The answer comes on the request thread; the banner is changed on the UI thread.
                mElvoniaBannerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The loader is installed before the images are set. convertUrl maps each
                        // BannerInfo to its image field, and loadImage passes that url to
                        // BHCImageUtils for the created ImageView.
                        mElvoniaBannerView.setBannerImageLoader(new ElvoniaBannerView.BannerImageLoader<BannerInfo>() {
                            @Override
                            public void loadImage(String nUrl, ImageView nImageView) {
                                BHCImageUtils.showADSAvatar(nImageView, nUrl);
                            }

                            @Override
                            public String convertUrl(BannerInfo nEntity) {
                                return nEntity.getImage();
                            }

                            @Override
                            public ImageView createImageView(Context context) {
                                ImageView iv = new ImageView(context);
                                // Full width with wrap-content height, so each page spans the
                                // banner and its height follows the loaded image.
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                iv.setLayoutParams(layoutParams);
                                return iv;
                            }
                        });
                        // The images are set, then the banner is started and rolling begins.
                        // Rolling starts again here because the ON_START call may have run before
                        // any data existed.
                        mElvoniaBannerView.setBannerImages(data);
                        mElvoniaBannerView.start();
                        mElvoniaBannerView.startRoll();
                    }
                });
            }

            @Override
            public void onFailed(NetResponseInfo nNetResponseInfo) {
            }
        });
    }

}
