/*
 * Shows a full-screen share panel and sends a title, summary, link and picture to a WeChat chat or
 * timeline, a QQ chat, QZone, or Weibo, or opens an SMS confirm dialog. Callers construct it with
 * an activity and call initShareParams, and optionally setInviteResident, before any button is
 * clicked; every click goes through onClick. When no target link is set, the local picture is
 * uploaded first and the URL the server returns becomes the link before sharing. Each platform API
 * is created on first use and kept on the instance, and QQ and Weibo results come back to this
 * same object, with Weibo results routed in by the static onNewIntent.
 */
package com.ixverel.bhc.base.ahwidget.dialog.popupwindow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.SimpleRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.glide.GlideCompat;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCObjectsUtils;
import com.ixverel.bhc.base.utils.BHCSmsUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.utils.BHCUIExecutor;
import com.ixverel.bhc.base.utils.BHCWeiXinUtil;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.base.widget.dialog.BHCCommonLoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every button and as the result listener for both the QQ and
 * Weibo SDKs; onCancel serves both SDKs, while onComplete and onError are overloaded per SDK.
 */
public class SharePopupWindow extends AbstractPopupWindow implements View.OnClickListener, WbShareCallback, IUiListener {

    /**
     * Internal keys that onClick passes to share and uploadSharePic to pick the target platform.
     */
    private static final String SHARE_TO_WX = "share_to_wx";
    private static final String SHARE_TO_WX_CIRCLE = "share_to_wx_circle";
    private static final String SHARE_TO_QQ = "share_to_qq";
    private static final String SHARE_TO_QQ_ZONE = "share_to_qq_zone";
    private static final String SHARE_TO_WEIBO = "share_to_weibo";
    private static final String SHARE_TO_SMS = "share_to_sms";

    /**
     * Source-retained marker for parameters that hold one of the SHARE_TO_* keys; it has no
     * members and does not exist at runtime, so it checks nothing when the code runs.
     */
    @Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    private String mShareTitle;

    private String mShareContent;

    private String mTargetUrl;

    /**
     * Path of a picture on the device; it is the file uploaded when no target link is set, and
     * otherwise the preferred image unless mUseNetPic is true.
     */
    private String mLocalPicPath;

    private String mNetPicUrl;

    /**
     * When true, mNetPicUrl is chosen for the image even if mLocalPicPath is set.
     */
    private boolean mUseNetPic;

    /**
     * 邀请居民登记单独传参数
     */
    private boolean mIsInviteResident;

    /**
     * Platform handles are created the first time a share goes to that platform and are reused
     * afterwards; mWBAPI is package-visible and is also read by onNewIntent.
     */
    private IWXAPI mApi;
    private Tencent mTencent;
    IWBAPI mWBAPI;

    private FragmentActivity mFragmentActivity;

    /**
     * Points at the most recently constructed window so the static onNewIntent can reach it; being
     * weak, it does not keep a discarded window alive.
     */
    private static WeakReference<SharePopupWindow> mSharePopupWindowNewWeakReference;
    /**
     * Set when the first Weibo result intent is forwarded; nothing in this class clears it, so
     * each window forwards at most one Weibo result.
     */
    private boolean mIsSinaCallBackCalled;

    public SharePopupWindow(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        // Checked before the activity is stored or used for inflation.
        BHCObjectsUtils.requireNonNull(fragmentActivity, "fragmentActivity can not be null!");
        // Every new instance replaces the static reference, so Weibo results go to the latest
        // window.
        mSharePopupWindowNewWeakReference = new WeakReference<>(this);
        mFragmentActivity = fragmentActivity;
        // Inflated without a parent; the window's own width and height, set below, make it fill
        // the screen.
        View contentView = LayoutInflater.from(fragmentActivity).inflate(R.layout.bhc_cm_dialog_share, null);
        contentView.findViewById(R.id.tv_share_weixin).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_weixin_circle).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_sms).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_qq_space).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_sinaweibo).setOnClickListener(this);
        View tvCancel = contentView.findViewById(R.id.bhc_cm_share_cancel_tv);
        tvCancel.setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 将微博客户端返回的分享结果交给当前的分享弹窗处理
     *
     * @param intent
     */
    public static void onNewIntent(Intent intent) {
        // Each check returns quietly when the window has been collected or has never started a
        // Weibo share, since mWBAPI is only created in shareToWeiBo; any exception from the SDK is
        // logged instead of reaching the caller.
        try {
            if (mSharePopupWindowNewWeakReference == null) {
                return;
            }
            SharePopupWindow sharePopupWindow = mSharePopupWindowNewWeakReference.get();
            if (sharePopupWindow == null) {
                return;
            }
            if (sharePopupWindow.mWBAPI == null) {
                return;
            }
            if (!sharePopupWindow.mIsSinaCallBackCalled) {
                sharePopupWindow.mIsSinaCallBackCalled = true;
                // 接收微博客户端返回的数据，结果回调到 WbShareCallback
                sharePopupWindow.mWBAPI.doResultIntent(intent, sharePopupWindow);
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * Must be called before a button is clicked, because the share paths read these fields. Title
     * and content turn null or empty into empty strings; the link and both picture sources are
     * stored as given and may be null.
     */
    public void initShareParams(String shareTitle, String shareContent, String targetUrl, String localPicPath, String netPicUrl, boolean isUseNetPic) {
        this.mShareTitle = TextUtils.isEmpty(shareTitle) ? "" : shareTitle;
        this.mShareContent = TextUtils.isEmpty(shareContent) ? "" : shareContent;
        this.mTargetUrl = targetUrl;
        this.mLocalPicPath = localPicPath;
        this.mNetPicUrl = netPicUrl;
        this.mUseNetPic = isUseNetPic;
    }

    /**
     * Picks the upload endpoint in uploadSharePic: true uses the invite path, false the general
     * share path.
     */
    public void setInviteResident(boolean inviteResident) {
        mIsInviteResident = inviteResident;
    }

    @Override
    public void onClick(View v) {
        // Every platform button except SMS follows the same rule: with no target link the local
        // picture is uploaded and the share runs after the server returns a link; with a link it
        // shares at once. Once an upload stores a non-empty link, later clicks on this window
        // share directly.
        if (v.getId() == R.id.tv_share_weixin) {//微信
            if (TextUtils.isEmpty(mTargetUrl)) {//分享不可用
                uploadSharePic(SHARE_TO_WX);
            } else {
                share(SHARE_TO_WX);
            }
        } else if (v.getId() == R.id.tv_share_weixin_circle) {//微信朋友圈
            if (TextUtils.isEmpty(mTargetUrl)) {//分享不可用
                uploadSharePic(SHARE_TO_WX_CIRCLE);
            } else {
                share(SHARE_TO_WX_CIRCLE);
            }
        } else if (v.getId() == R.id.tv_share_sms) {//短信
            // SMS ignores the link and picture; the message is the title followed by a fixed
            // string resource, and the panel closes right after the confirm dialog opens.
            BHCSmsUtils.showConfirmSendSmsDialog(mFragmentActivity, "", mShareTitle + BHCContextCompat.getString(R.string.bhc_cm_elvonia_sq_doctor_goverment_url_short));
            dismiss();
        } else if (v.getId() == R.id.tv_share_qq) {//qq
            if (TextUtils.isEmpty(mTargetUrl)) {//分享不可用
                uploadSharePic(SHARE_TO_QQ);
            } else {
                share(SHARE_TO_QQ);
            }
        } else if (v.getId() == R.id.tv_share_qq_space) {//qq空间
            if (TextUtils.isEmpty(mTargetUrl)) {//分享不可用
                uploadSharePic(SHARE_TO_QQ_ZONE);
            } else {
                share(SHARE_TO_QQ_ZONE);
            }
        } else if (v.getId() == R.id.tv_share_sinaweibo) {//新浪微博
            if (TextUtils.isEmpty(mTargetUrl)) {//分享不可用
                uploadSharePic(SHARE_TO_WEIBO);
            } else {
                share(SHARE_TO_WEIBO);
            }
        } else if (v.getId() == R.id.bhc_cm_share_cancel_tv) {//取消分享
            if (isShowing()) {
                dismiss();
            }
        }
    }

    /**
     * Dispatches to the platform method and then always closes the panel, even though WeChat and
     * Weibo may still be loading the picture in the background; a key with no case only closes it.
     */
    private void share(@ShareType String shareType) {
        switch (shareType) {
            case SHARE_TO_WX://微信
                shareToWeixin(false);
                break;
            case SHARE_TO_WX_CIRCLE://微信朋友圈
                shareToWeixin(true);
                break;
            case SHARE_TO_QQ://qq
                shareToTencent(false);
                break;
            case SHARE_TO_QQ_ZONE://qq空间
                shareToTencent(true);
                break;
            case SHARE_TO_WEIBO://新浪微博
                shareToWeiBo();
                break;
        }
        dismiss();
    }

    private void uploadSharePic(@ShareType String shareType) {
        // Null is turned into an empty string because File rejects a null path; if the file is
        // missing, a toast is shown and nothing is shared.
        String picPath = TextUtils.isEmpty(mLocalPicPath) ? "" : mLocalPicPath;
        if (new File(picPath).exists()) {
            //如果图片存在需要上传到服务器
            final BHCCommonLoadingDialog dialog = BHCCommonDialog.showLoading(true, mFragmentActivity.getSupportFragmentManager());
            //区分分享业务
            String url = mIsInviteResident ? "/upload/invituser/" : "/upload/share/";
            // The endpoint depends on mIsInviteResident; the picture is posted as a file upload
            // and the reply is read as JSON.
            OkHttpController.getUploadFileRequest().uploadFile(mLocalPicPath).post()
                    .url(UrlManager.getGeneralUrl(url))
                    .builder().enqueue(new SimpleRequestCallback<JSONObject>() {
                @Override
                public void onSuccess(String url, String requestId, JSONObject response) {
                    // The loading dialog is closed first on each of the three result paths.
                    dialog.dismiss();
                    try {
                        // Only status 1 counts as success, and data.picurl then becomes the share
                        // link; for example, a reply with status 1 and a picurl makes the
                        // following share send that URL as targetUrl. If picurl is absent,
                        // optString stores an empty string.
                        int status = response.getInt("status");
                        if (status == 1) {
                            JSONObject dataJson = response.getJSONObject("data");
                            mTargetUrl = dataJson.optString("picurl");
                            // The share is handed to BHCUIExecutor's executor instead of running
                            // inside the network callback.
                            BHCUIExecutor.getExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    share(shareType);
                                }
                            });
                        } else {
                            BHCToastUtils.popUpToast(R.string.bhc_cm_upload_error);
                        }
                    } catch (JSONException e) {
                        // A reply that lacks status or data ends here, and the JSON error message
                        // is shown as a toast.
                        ElvoNiaLog.logException(e);
                        BHCToastUtils.popUpToast(e.getMessage());
                    }
                }

                @Override
                public void onError(String url, String requestId, RequestException exception) {
                    dialog.dismiss();
                    BHCToastUtils.popUpToast(exception.getErrorMsg());
                }

                @Override
                public void onNetworkError(String url, String requestId) {
                    dialog.dismiss();
                    // Network failures show the offline warning instead of a server message.
                    BHCToastUtils.popUpToast(R.string.bhc_cm_offline_warn);
                }
            });
        } else {
            BHCToastUtils.popUpToast(R.string.bhc_cm_picpath_file_not_exit);
        }
    }

    /**
     * item picks the scene: true sends to the timeline, false to a single chat. The API is created
     * and registered with the configured app id once per window.
     */
    private void shareToWeixin(final boolean item) {
        if (mApi == null) {
            mApi = WXAPIFactory.createWXAPI(mFragmentActivity, ConfigServiceManager.getInstance().getWeiXinAppId(), false);
            mApi.registerApp(ConfigServiceManager.getInstance().getWeiXinAppId());
        }
        // If the app is not installed, only a toast is shown and nothing is sent.
        if (mApi.isWXAppInstalled()) {
            // Thumbnail loading, decoding and compression run off the calling thread, and the
            // request is sent from that thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = mTargetUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = mShareTitle;
                    msg.description = mShareContent;
                    //生成缩略图只需要满足微信小于32K的大小限制即可，最好是用本地的较小的图片来做
                    if (TextUtils.isEmpty(mLocalPicPath) || mUseNetPic) {
                        // This branch runs when there is no local path or mUseNetPic is set: a
                        // network URL is loaded through Glide; without one the launcher icon is
                        // used. The outer else compresses the local file, so a local path with
                        // mUseNetPic false always uses the local file.
                        if (!TextUtils.isEmpty(mNetPicUrl)) {
                            Bitmap resource;
                            try {
                                // Waits on this thread while Glide loads and decodes the picture.
                                resource = GlideCompat.with(BHCAppHolder.getApp()).asBitmap().load(mNetPicUrl)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL).submit().get();
                            } catch (ExecutionException | InterruptedException | CancellationException e) {
                                // Every load failure is treated like a null result.
                                resource = null;
                            }
                            // A failed load stops the share: a toast is shown and no request is
                            // sent.
                            if (resource == null) {
                                BHCToastUtils.popUpToast(R.string.bhc_cm_pic_load_fail);
                                return;
                            }
                            // A recycled bitmap cannot be compressed, so the launcher icon is
                            // compressed instead.
                            if (resource.isRecycled()) {
                                msg.thumbData = BHCWeiXinUtil.compressSharePic(BitmapFactory.decodeResource(BHCAppHolder.getApp().getResources(), R.drawable.icon_doctor_launcher));
                            } else {
                                msg.thumbData = BHCWeiXinUtil.compressSharePic(resource);
                            }
                        } else {
                            // With no network URL the launcher icon is encoded with bmpToByteArray
                            // instead of compressSharePic.
                            Bitmap bmp = BitmapFactory.decodeResource(BHCAppHolder.getApp().getResources(), R.drawable.icon_doctor_launcher);
                            msg.thumbData = BHCWeiXinUtil.bmpToByteArray(bmp, true);
                        }
                    } else {
                        msg.thumbData = BHCWeiXinUtil.compressSharePic(mLocalPicPath);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds is used as the transaction id.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = item ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    mApi.sendReq(req);
                }
            }).start();
        } else {
            BHCToastUtils.popUpToast(R.string.bhc_cm_please_install_weixin);
        }
    }

    /**
     * isShareQZone picks QZone over a QQ chat. The Tencent instance is created once per window
     * from the configured QQ app id, and both branches report to this object's IUiListener
     * methods.
     */
    private void shareToTencent(boolean isShareQZone) {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(ConfigServiceManager.getInstance().getQQAppId(), mFragmentActivity);
        }
        // A false answer is treated as QQ not being installed, and only a toast is shown.
        if (mTencent.isSupportSSOLogin(mFragmentActivity)) {
            final Bundle params = new Bundle();
            if (isShareQZone) {
                params.putInt("req_type", 1);
                params.putString("appName", BHCContextCompat.getString(R.string.app_name));
                params.putString("title", mShareTitle);
                params.putString("summary", mShareContent);
                params.putString("targetUrl", mTargetUrl);
                // 图片地址 代表object的图片信息
                ArrayList<String> imageUrls = new ArrayList<>();
                // The image list holds the local path if set, else the network URL; then
                // mUseNetPic with a non-empty network URL replaces the list with that URL alone.
                // For example, local path a, network URL n and mUseNetPic true give [n]; with
                // neither source set the list is sent empty.
                if (!TextUtils.isEmpty(mLocalPicPath)) {
                    imageUrls.add(mLocalPicPath);
                } else {
                    if (!TextUtils.isEmpty(mNetPicUrl)) {
                        imageUrls.add(mNetPicUrl);
                    }
                }
                if (mUseNetPic && !TextUtils.isEmpty(mNetPicUrl)) {
                    imageUrls.clear();
                    imageUrls.add(mNetPicUrl);
                }
                params.putStringArrayList("imageUrl", imageUrls);
                mTencent.shareToQzone(mFragmentActivity, params, this);
            } else {
                params.putString("appName", BHCContextCompat.getString(R.string.app_name));
                params.putString("title", mShareTitle);
                params.putString("summary", mShareContent);
                params.putString("targetUrl", mTargetUrl);
                // The local path wins over the network URL; mUseNetPic then selects mNetPicUrl
                // outright, without the non-empty check that the QZone branch applies.
                String picPath = TextUtils.isEmpty(mLocalPicPath) ? mNetPicUrl : mLocalPicPath;
                params.putString("imageUrl", mUseNetPic ? mNetPicUrl : picPath);
                params.putInt("req_type", 1);
                mTencent.shareToQQ(mFragmentActivity, params, this);
            }
        } else {
            BHCToastUtils.popUpToast(R.string.bhc_cm_please_install_qq);
        }
    }

    /**
     * The Weibo API is built and registered once per window with a fixed app key, redirect URL and
     * permission scope. Results return later through onNewIntent, which passes them to this
     * object's WbShareCallback methods.
     */
    private void shareToWeiBo() {
        if (mWBAPI == null) {
            AuthInfo authInfo = new AuthInfo(mFragmentActivity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,"
                    + "invitation_write");
            mWBAPI = WBAPIFactory.createWBAPI(mFragmentActivity);
            // 注册第三方应用到微博客户端中
            mWBAPI.registerApp(mFragmentActivity, authInfo);
        }

        // The text part carries the title, content and link; the image and webpage parts are added
        // after it.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        TextObject textObject = new TextObject();
        textObject.text = mShareTitle;
        textObject.description = mShareContent;
        textObject.actionUrl = mTargetUrl;
        weiboMessage.textObject = textObject;

        final ImageObject imageObject = new ImageObject();
        // Image choice: with mUseNetPic and a network URL the picture loads asynchronously and the
        // message is finished and sent in the callback; with no local path, or mUseNetPic but no
        // URL, the launcher icon is used; otherwise the local file is decoded.
        if (TextUtils.isEmpty(mLocalPicPath) || mUseNetPic) {
            if (mUseNetPic && !TextUtils.isEmpty(mNetPicUrl)) {
                // Glide delivers the bitmap later, so the whole message is finished inside
                // onResourceReady.
                GlideCompat.with(BHCAppHolder.getApp()).asBitmap().load(mNetPicUrl).diskCacheStrategy
                        (DiskCacheStrategy.ALL).into
                        (new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource == null) {
                                    BHCToastUtils.popUpToast(R.string.bhc_cm_pic_load_fail);
                                } else {
                                    imageObject.setImageData(resource);
                                    weiboMessage.imageObject = imageObject;
                                    // 初始化网页消息对象
                                    WebpageObject mediaObject = new WebpageObject();
                                    // Each webpage object gets a fresh random id.
                                    mediaObject.identify = UUID.randomUUID().toString();
                                    mediaObject.title = mShareTitle;//分享标题
                                    mediaObject.description = mShareContent;//分享内容
                                    // The launcher icon, not the shared picture, is JPEG-encoded
                                    // at quality 85 as the webpage thumbnail.
                                    Bitmap bitmap = BitmapFactory.decodeResource(BHCAppHolder.getApp().getResources(), R.drawable.icon_doctor_launcher);
                                    ByteArrayOutputStream output = null;
                                    try {
                                        output = new ByteArrayOutputStream();
                                        //设置缩略图。 注意：最终压缩过的缩略图大小不得超过 32kb。
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
                                        mediaObject.thumbData = output.toByteArray();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        if (output != null) {
                                            try {
                                                output.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    mediaObject.actionUrl = mTargetUrl;

                                    weiboMessage.mediaObject = mediaObject;
                                    // Sent from the load callback, so sending waits until the
                                    // picture arrives; a failed or cleared load shows a toast and
                                    // sends nothing.
                                    mWBAPI.shareMessage(weiboMessage, false);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                BHCToastUtils.popUpToast(R.string.bhc_cm_pic_load_fail);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                BHCToastUtils.popUpToast(R.string.bhc_cm_pic_load_fail);
                            }
                        });
                // Returns so that the synchronous send below does not also run in this case.
                return;
            } else {
                Bitmap bmp = BitmapFactory.decodeResource(BHCAppHolder.getApp().getResources(), R.drawable.icon_doctor_launcher);
                imageObject.setImageData(bmp);
            }
        } else {
            // The local file is decoded at full size.
            imageObject.setImageData(BitmapFactory.decodeFile(mLocalPicPath));
        }
        weiboMessage.imageObject = imageObject;

        // 初始化网页消息对象
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = UUID.randomUUID().toString();
        // In this synchronous path the webpage part has an empty title and description; the text
        // part above still carries them.
        mediaObject.title = "";//分享标题
        mediaObject.description = "";//分享内容
        Bitmap bitmap = BitmapFactory.decodeResource(BHCAppHolder.getApp().getResources(), R.drawable.icon_doctor_launcher);
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            //设置缩略图。 注意：最终压缩过的缩略图大小不得超过 32kb。
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
            mediaObject.thumbData = output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        mediaObject.actionUrl = mTargetUrl;

        weiboMessage.mediaObject = mediaObject;
        // Sends the finished message; the Weibo client answers with an intent that onNewIntent
        // handles.
        mWBAPI.shareMessage(weiboMessage, false);
    }

    /**
     * QQ failure: the toast joins the failure text with the SDK's code, message and detail.
     */
    @Override
    public void onError(UiError uiError) {
        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_share_failed) + "onError:code:" + uiError.errorCode
                + ", msg:" + uiError.errorMessage
                + ", detail:" + uiError.errorDetail);
    }

    /**
     * Shared by the QQ and Weibo listeners, so a cancel from either shows the same toast.
     */
    @Override
    public void onCancel() {
        BHCToastUtils.popUpToast(R.string.bhc_cm_share_canceled);
    }

    /**
     * QQ success; the response object is not read.
     */
    @Override
    public void onComplete(Object o) {
        BHCToastUtils.popUpToast(R.string.bhc_cm_share_success);
    }

    /**
     * Warning codes are ignored.
     */
    @Override
    public void onWarning(int code) {
    }

    /**
     * Weibo success callback; unlike QQ success, it shows nothing.
     */
    @Override
    public void onComplete() {
    }

    /**
     * A Weibo failure shows only the SDK's error message.
     */
    @Override
    public void onError(com.sina.weibo.sdk.common.UiError error) {
        BHCToastUtils.popUpToast(error.errorMessage);
    }
}
