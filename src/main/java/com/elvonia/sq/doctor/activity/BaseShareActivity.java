/*
 * Base activity for sharing an invite to SMS, QQ, QQ Zone, WeChat chat, WeChat Moments or Weibo.
 * onCreate picks the share title and text from the invite type and registers the Weibo handler.
 * Either showShareDialog overload opens one shared SharePopupWindow, and each choice goes to
 * doShare. For every platform except SMS, doShare uploads the image first when no target URL is
 * known, then calls itself again with the returned picture URL. On that second pass it hands off
 * to the platform method that builds the SDK request. All paths read the shared shareTitle and
 * shareContent, and the QQ and WeChat clients are created lazily on first use.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.SHARETYPE;
import com.elvonia.sq.doctor.contants.WeiXinUtil;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.image.cache.DiskLoadCallback;
import com.elvonia.sq.doctor.okhttputils.image.cache.ImageCreator;
import com.elvonia.sq.doctor.okhttputils.request.UploadFileRequest;
import com.elvonia.sq.doctor.utils.BitmapUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.SharePopupWindow;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/***********************分享Activity********************************************************/
public class BaseShareActivity extends BaseFragmentActivity implements WbShareCallback {
    /**
     * Weibo share handler, created and registered in onCreate; onNewIntent and both Weibo send
     * paths dereference it, so onCreate must run first.
     */
    WbShareHandler shareHandler;
    /**
     * QQ SDK instance, created on the first QQ or QQ Zone share and reused after that.
     */
    private Tencent mTencent;
    protected SharePopupWindow sharePopupWindow;
    /**
     * WeChat API client, created and registered once on the first WeChat share.
     */
    private IWXAPI api;
    /**
     * 邀请类型
     */
    protected INVITE_TYPE inviteType = INVITE_TYPE.INVITE_DOCTOR;
    /**
     * 分享标题
     */
    protected String shareTitle = "";
    /**
     * 分享内容
     */
    protected String shareContent = "";

    /**
     * Chooses which title and text strings onCreate loads and which upload endpoint uploadSharePic
     * posts to.
     */
    public enum INVITE_TYPE {
        INVITE_DOCTOR, INVITE_PATIENT
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An "invite_type" extra in the launching intent replaces the INVITE_DOCTOR default; the
        // cast requires the extra to be an INVITE_TYPE value.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("invite_type")) {
            inviteType = (INVITE_TYPE) getIntent().getExtras().getSerializable("invite_type");
        }
        // Both branches format the title with the account's doctorname without a null check, so an
        // account must be present when this activity is created.
        switch (inviteType) {
            case INVITE_DOCTOR:
                //邀请医生
                shareTitle = getString(R.string.share_default_title, app.getAccount().doctorname);
                shareContent = getString(R.string.share_default_content);
                break;
            case INVITE_PATIENT:
                //邀请患者
                shareTitle = getString(R.string.share_patient_title, app.getAccount().doctorname);
                shareContent = getString(R.string.share_patient_content);
                break;
        }
        /**
         * 初始化微博分享管理类
         */
        shareHandler = new WbShareHandler(this);
        // Registering here, before any share is sent, lets sendMultiMessage use the handler
        // directly.
        shareHandler.registerApp();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo reports the share result by delivering a new intent to this activity;
        // doResultIntent passes it to the onWbShare callbacks below.
        shareHandler.doResultIntent(intent, this);
    }

    /**
     * 截取分享内容视图并显示分享弹窗
     *
     * @param shareContentView 需要分享的内容视图
     * @param netPicUrl        网络图片链接，有头像时使用
     * @param v                触发分享的视图
     */
    protected void showShareDialog(final View shareContentView, final String netPicUrl, final View v) {
        // Both heights are read on the main thread before the background task starts, so the task
        // only works with plain ints. They go to takeScreenShot as the header height and as the
        // content height plus 40 dp.
        final int headerViewHeight = headerView.getHeight();
        final int sharePersonHeadHeight = shareContentView.getHeight();
        // Disabling the trigger view stops repeated taps from starting overlapping screenshot
        // tasks; onPostExecute re-enables it on both the failure and the success path.
        v.setClickable(false);
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Bitmap shareBitmap = BitmapUtils.takeScreenShot(BaseShareActivity.this, headerViewHeight, sharePersonHeadHeight + (int) SysUtils.convertDpToPixel(40));
                // Saves the screenshot in the cache directory under the given name and returns its
                // path; onPostExecute treats a null path as a failure.
                return BitmapUtils.bitmap2CacherDir(BaseShareActivity.this, shareBitmap, "userCardScreenShot");
            }

            @Override
            protected void onPostExecute(final String result) {
                // On failure no popup is shown; a toast is shown and the trigger view becomes
                // clickable again.
                if (result == null) {
                    showToast(R.string.get_photo_fail);
                    v.setClickable(true);
                    return;
                }
                // The popup is built once and shared by both overloads. Its listener is set on
                // every call, so it shares this call's result and netPicUrl.
                if (sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(BaseShareActivity.this);
                }
                // The listener is replaced on every call, so a selection uses this screenshot's
                // path and netPicUrl, not those of an earlier call.
                sharePopupWindow.setShareSelectedListener(new SharePopupWindow.OnShareDialogItemSelectedListener() {
                    @Override
                    public void onSelected(SHARETYPE type) {
                        // With a non-empty account avatar, the share marks netPicUrl as preferred
                        // over the screenshot; otherwise only the local screenshot is offered.
                        // Neither branch passes a target URL, so every platform except SMS goes
                        // through uploadSharePic first.
                        if (app.getAccount() != null && !TextUtils.isEmpty(app.getAccount().avatar)) {
                            //有头像，网络图片
                            doShare(type, result, true, netPicUrl, null);
                        } else {
                            //无头像，本地图片
                            doShare(type, result, false, null, null);
                        }
                    }
                });
                // Anchors the popup to the bottom edge of the activity's content root.
                sharePopupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                v.setClickable(true);
            }
        }.execute();
    }

    /**
     * 展示分享弹窗并设置相应的分享内容
     *
     * @param v              触发分享的视图
     * @param netPicUrl      分享网络图片链接
     * @param targetUrl      分享目标页面链接
     */
    protected void showShareDialog(final View v, final String netPicUrl, final String targetUrl) {
        // No screenshot is taken here, so the trigger view is disabled only while the popup is
        // prepared and is re-enabled right after it is shown.
        v.setClickable(false);
        if (sharePopupWindow == null) {
            sharePopupWindow = new SharePopupWindow(BaseShareActivity.this);
        }
        // An empty local path is passed, so the share relies on targetUrl and netPicUrl. The
        // network image is preferred only when netPicUrl is non-empty.
        sharePopupWindow.setShareSelectedListener(new SharePopupWindow.OnShareDialogItemSelectedListener() {
            @Override
            public void onSelected(SHARETYPE type) {
                //使用网络图片
                doShare(type, "", !TextUtils.isEmpty(netPicUrl), netPicUrl, targetUrl);
            }
        });
        sharePopupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        v.setClickable(true);
    }

    /**
     * 执行分享，无目标链接时先上传图片
     *
     * @param shareType        分享类型
     * @param localStringPath 本地图片完整路径
     * @param userNet          是否使用网络图片
     * @param netPicUrl        网络图片地址
     * @param shareUrl         分享目标页面链接
     */
    private void doShare(final SHARETYPE shareType, final String localStringPath, final boolean userNet, final String netPicUrl, final String shareUrl) {
        // SMS ignores the image and URL arguments. Each other platform has two passes. With no
        // shareUrl, it uploads the local image and returns early without dismissing the popup. The
        // upload callback then calls doShare again with the server's picurl as shareUrl, and that
        // pass reaches the platform method. For example, WX chosen from the screenshot dialog goes
        // null shareUrl → uploadSharePic → picurl → doShare → shareToWeixin(false, …) → dismiss.
        switch (shareType) {
            case Share_Sms:
                onSmsShare();
                break;
            case Share_QQ:
                if (TextUtils.isEmpty(shareUrl)) {
                    uploadSharePic(shareType, localStringPath, userNet, netPicUrl);
                    return;
                } else {
                    shareToTencent(false, localStringPath, userNet, netPicUrl, shareUrl);
                }
                break;
            case Share_QQZone:
                if (TextUtils.isEmpty(shareUrl)) {
                    uploadSharePic(shareType, localStringPath, userNet, netPicUrl);
                    return;
                } else {
                    shareToTencent(true, localStringPath, userNet, netPicUrl, shareUrl);
                }
                break;
            case Share_WX:
                if (TextUtils.isEmpty(shareUrl)) {
                    uploadSharePic(shareType, localStringPath, userNet, netPicUrl);
                    return;
                } else {
                    shareToWeixin(false, localStringPath, userNet, netPicUrl, shareUrl);
                }
                break;
            case Share_WXCricle:
                if (TextUtils.isEmpty(shareUrl)) {
                    uploadSharePic(shareType, localStringPath, userNet, netPicUrl);
                    return;
                } else {
                    shareToWeixin(true, localStringPath, userNet, netPicUrl, shareUrl);
                }
                break;
            case Share_SinaWeibo:
                if (TextUtils.isEmpty(shareUrl)) {
                    uploadSharePic(shareType, localStringPath, userNet, netPicUrl);
                    return;
                } else {
                    shareToWeiBo(localStringPath, userNet, netPicUrl, shareUrl);
                }
                break;
        }
        // Reached only after SMS or a platform hand-off; the upload branches return before this
        // line, so the popup stays open until the second pass.
        sharePopupWindow.dismiss();
    }

    /**
     * 上传分享图片
     *
     * @param shareType        分享类型
     * @param localImagePath 本地图片路径，用于上传图片
     * @param userNet          是否使用网络图片
     * @param netPicUrl        网络图片链接
     */
    private void uploadSharePic(final SHARETYPE shareType, final String localImagePath, final boolean userNet, final String netPicUrl) {
        // The image is uploaded only if the local file exists; otherwise a toast is shown and no
        // share starts.
        File imageFile = new File(localImagePath);
        if (imageFile.exists()) {
            showLoadingDialog(R.string.uploading_tip);
            String action;
            // Doctor invites post to the share endpoint and patient invites to the invite-user
            // endpoint; the default branch falls back to the doctor endpoint.
            switch (inviteType) {
                case INVITE_DOCTOR:
                    action = "/upload/share/";
                    break;
                case INVITE_PATIENT:
                    action = "/upload/invituser/";
                    break;
                default:
                    action = "/upload/share/";
                    break;
            }
            // The enqueued request is kept in the inherited call field; the callbacks below run
            // when it finishes.
            call = OkHttpController.getUploadFileRequest().uploadFile(localImagePath).post().url(getGeneralUrl(action)).builder().enqueue(new RequestCallback<JSONObject>() {
                @Override
                public void onBefore(String flag, Call call) {

                }

                @Override
                public void onProgress(double totalProgress, long currentRequestProgress, long currentFileProgress, boolean isNetWorkResponseProgress) {

                }

                @Override
                public void onSuccess(String flag, String requestMethod, JSONObject jsonObject) {
                    // Every terminal callback (success, error, network error) hides the loading
                    // dialog shown before the request.
                    postDismissDialog(-3);
                    try {
                        // Only a status of 1 counts as success; any other status shows the upload
                        // error toast and the share stops.
                        if (jsonObject.getInt("status") == 1) {
                            // The uploaded picture's URL becomes the shareUrl of the second
                            // doShare pass, so that pass skips the upload branch.
                            final String shareUrl = jsonObject.getJSONObject("data").optString("picurl");
                            // doShare dismisses the popup and opens share screens, so it is posted
                            // to the UI thread instead of running on the callback thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //图片上传成功，分享朋友圈，QQ好友等信息
                                    doShare(shareType, localImagePath, userNet, netPicUrl, shareUrl);
                                }
                            });
                        } else {
                            postToast(R.string.upload_error);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A response without the expected keys ends the share and shows the JSON
                        // exception message.
                        postToast(e.getMessage());
                    }
                }

                @Override
                public void onError(String flag, String requestMethod, RequestException error) {
                    postDismissDialog(-3);
                    postToast(error.getErrorMsg());
                }

                @Override
                public void onNetworkError(String flag, String requestMethod) {
                    postDismissDialog(-3);
                    postToast(R.string.offline_warn);
                }

                @Override
                public void onCheckNewVersion(String flag, JSONObject jsonObject) {

                }

                @Override
                public void onVerifyFail(String flag, RequestException verifyError) {

                }
            });
        } else {
            // Shown directly, not posted, because this branch runs on the caller's thread before
            // any request is made.
            ToastUtils.popUpToast(R.string.picpath_file_not_exit);
        }
    }

    @Override
    protected boolean useSendSmsDelegate() {
        // Returning true marks this activity as using the SMS delegate, which is overridden below.
        return true;
    }

    @Override
    protected void sendSmsDelegate(Bundle extras) {
        super.sendSmsDelegate(extras);
        // After the base handling, the delegate opens the same SMS composer as the SMS share
        // option.
        onSmsShare();
    }

    /**
     * 系统短信分享
     */
    private void onSmsShare() {
        // An "smsto:" URI with no number lets the user pick the recipient in the SMS app.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        // The message body is the share title followed by a short URL string resource;
        // shareContent is not included.
        intent.putExtra("sms_body", shareTitle + getString(R.string.elvonia_sq_doctor_goverment_url_short));
        startActivity(intent);
    }

    /**
     * QQ分享
     *
     * @param isQZoneShare    是否是QQ空间分享
     * @param localImagePath 本地图片地址
     * @param userNet         是否使用网络图片，true则使用netPicUrl
     * @param netPicUrl       网络图片链接
     * @param shareUrl        分享目标页面链接
     */
    private void shareToTencent(boolean isQZoneShare, String localImagePath, boolean userNet, String netPicUrl, String shareUrl) {
        //TencentOpenAPI
        if (mTencent == null) {
            // Created once and cached in mTencent, so later QQ shares reuse the instance.
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        // Used as the availability check for the QQ client; when it fails, only an install prompt
        // is shown.
        if (mTencent.isSupportSSOLogin(this)) {
            Bundle params = new Bundle();
            // Both branches set req_type to 1 and send title, summary and targetUrl; they differ
            // in how the image is passed.
            if (isQZoneShare) {
                // 分享至QQ空间主页
                params.putInt("req_type", 1);
                params.putString("appName", getString(R.string.app_name));
                params.putString("title", shareTitle);
                params.putString("summary", shareContent);
                params.putString("targetUrl", shareUrl);
                // The QQ Zone image list holds one entry. The local path is used if present, else
                // netPicUrl. For example, local path "/cache/a.png" with userNet false gives
                // ["/cache/a.png"].
                ArrayList<String> picList_Local = new ArrayList<String>();
                if (!TextUtils.isEmpty(localImagePath)) {
                    picList_Local.add(localImagePath);
                } else if (!TextUtils.isEmpty(netPicUrl)) {
                    picList_Local.add(netPicUrl);
                }
                // A preferred, non-empty network URL replaces the local entry. With the same local
                // path but userNet true and a non-empty netPicUrl, the list becomes [netPicUrl].
                if (userNet && !TextUtils.isEmpty(netPicUrl)) {
                    //使用网络图片
                    picList_Local.clear();
                    picList_Local.add(netPicUrl);
                }
                params.putStringArrayList("imageUrl", picList_Local);
                mTencent.shareToQzone(this, params, new BaseUiListener());
            } else {
                // 分享至QQ好友
                params.putString("appName", getString(R.string.app_name));
                params.putString("title", shareTitle);// 标题
                params.putString("summary", shareContent);// 摘要
                params.putString("targetUrl", shareUrl);// 内容跳转链接
                String thumUrl;
                // The QQ friend thumbnail follows the same order, local path then netPicUrl.
                if (!TextUtils.isEmpty(localImagePath)) {
                    thumUrl = localImagePath;
                } else {
                    thumUrl = netPicUrl;
                }
                // Unlike the Zone branch, userNet alone replaces the thumbnail here, even when
                // netPicUrl is empty or null.
                if (userNet) {
                    thumUrl = netPicUrl;
                }
                params.putString("imageUrl", thumUrl);// 预览图
                params.putInt("req_type", 1);// 分享类型
                mTencent.shareToQQ(this, params, new BaseUiListener());
            }
        } else {
            postToast(R.string.please_install_qq);
        }
    }

    /**
     * 微信分享
     *
     * @param isWXCricleShare 是否分享朋友圈
     * @param localImagePath 本地图片路径
     * @param userNet         是否使用网络图片
     * @param netPicUrl       网络图片链接
     * @param shareUrl        分享目标页面链接
     */
    private void shareToWeixin(final boolean isWXCricleShare, final String localImagePath, final boolean userNet, final String netPicUrl, final String shareUrl) {
        // The client is created and registered once with the same app id, then cached in api for
        // later WeChat shares.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
            api.registerApp("YOUR_WX_APP_ID");
        }
        if (api.isWXAppInstalled()) {
            // Needs both an installed WeChat and a supported API level of at least the SDK's
            // MIN_SDK_INT; each failure has its own toast.
            if (api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT) {
                // The message is built on a worker thread because thumbnails are read from a file,
                // decoded and compressed here.
                new Thread(new Runnable() {
                    public void run() {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = shareUrl;
                        final WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = shareTitle;
                        msg.description = shareContent;
                        // The local image is used only when a path exists and the network image is
                        // not preferred. Otherwise netPicUrl is loaded, and if it is empty the
                        // launcher icon becomes the thumbnail.
                        if (!TextUtils.isEmpty(localImagePath) && !userNet) {
                            //使用本地图片
                            msg.thumbData = WeiXinUtil.compressSharePic(localImagePath);
                        } else {
                            //使用网络图片
                            if (!TextUtils.isEmpty(netPicUrl)) {
                                // The image loads asynchronously, so this callback builds and
                                // sends the request itself; the return below then skips the
                                // synchronous send at the end of run.
                                ImageCreator.getInstance(app).loadBitmap(netPicUrl, new DiskLoadCallback() {
                                    @Override
                                    public void onLoadSuccess(String url, Bitmap data) {
                                        // A bitmap that is already recycled is not compressed; the
                                        // launcher icon is used as the thumbnail in its place.
                                        if (data.isRecycled()) {
                                            msg.thumbData = WeiXinUtil.compressSharePic(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
                                        } else {
                                            msg.thumbData = WeiXinUtil.compressSharePic(data);
                                        }
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        // The current time in milliseconds serves as the request's
                                        // transaction id.
                                        req.transaction = String.valueOf(System.currentTimeMillis());
                                        req.message = msg;
                                        // Moments shares go to the timeline scene and chat shares
                                        // to the session scene.
                                        req.scene = isWXCricleShare ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                                        api.sendReq(req);
                                    }

                                    @Override
                                    public void onLoadFailure(String url) {
                                        // A failed load only shows a toast; no request is sent.
                                        postToast(R.string.pic_load_fail);
                                    }
                                });
                                return;
                            } else {
                                msg.thumbData = WeiXinUtil.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), true);
                            }
                        }
                        // Reached for the local image and launcher icon cases; the network image
                        // case has already returned.
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = isWXCricleShare ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                    }
                }).start();
            } else {
                postToast(R.string.weixin_version_netsupport_api);
            }
        } else {
            postToast(R.string.please_install_weixin);
        }
    }

    /**
     * 新浪微博分享
     *
     * @param localPicPath 本地图片路径
     * @param useNet       是否使用网络图片
     * @param netPicUrl    网络图片路径
     * @param shareUrl     分享目标页面链接
     */
    private void shareToWeiBo(String localPicPath, boolean useNet, String netPicUrl, String shareUrl) {
        // Weibo has no extra checks here; everything is done in sendMultiMessage.
        sendMultiMessage(localPicPath, useNet, netPicUrl, shareUrl);
    }

    /**
     * 分享的多种（文本、图片）处理方法
     */
    private void sendMultiMessage(String localPicPath, boolean useNet, final String netPicUrl, final String shareUrl) {
        // Builds a Weibo message with a text part (title, content and target URL), an image part
        // and a webpage part.
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = shareTitle;
        textObject.description = shareContent;
        textObject.actionUrl = shareUrl;
        weiboMessage.textObject = textObject;
        final ImageObject imageObject = new ImageObject();
        // Same image choice as WeChat: the local file unless the network image is preferred, then
        // netPicUrl, then the launcher icon.
        if (!TextUtils.isEmpty(localPicPath) && !useNet) {
            imageObject.setImageObject(BitmapFactory.decodeFile(localPicPath));
        } else {
            if (useNet && !TextUtils.isEmpty(netPicUrl)) {
                // The network image loads asynchronously, so the callback completes and sends the
                // whole message, and the return below skips the synchronous send.
                ImageCreator.getInstance(app).loadBitmap(netPicUrl, new DiskLoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap data) {
                        imageObject.setImageObject(data);
                        weiboMessage.imageObject = imageObject;
                        WebpageObject webpageObject = new WebpageObject();
                        webpageObject.identify = Utility.generateGUID();
                        // On this path the webpage part carries the share title and content, while
                        // the synchronous path below sets them to empty strings.
                        webpageObject.title = shareTitle;
                        webpageObject.description = shareContent;
                        webpageObject.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
                        webpageObject.actionUrl = shareUrl;
                        weiboMessage.mediaObject = webpageObject;
                        shareHandler.shareMessage(weiboMessage, false);
                    }

                    @Override
                    public void onLoadFailure(String url) {
                        // A failed load only shows a toast; nothing is sent to Weibo.
                        postToast(R.string.pic_load_fail);
                    }
                });
                return;
            } else {
                imageObject.setImageObject(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
            }
        }
        // Reached for the local file and launcher icon cases; the launcher icon is also the
        // webpage thumbnail for every path.
        weiboMessage.imageObject = imageObject;
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.identify = Utility.generateGUID();
        webpageObject.title = "";
        webpageObject.description = "";
        webpageObject.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        webpageObject.actionUrl = shareUrl;
        weiboMessage.mediaObject = webpageObject;
        // 发送请求消息到微博，唤起微博分享界面
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 微博分享结果回调
     */
    @Override
    public void onWbShareSuccess() {
        // The Weibo result callbacks are triggered through doResultIntent in onNewIntent and only
        // show a toast.
        String result = getString(R.string.share_success);
        ToastUtils.popUpToast(result);
    }

    @Override
    public void onWbShareCancel() {
        String result = getString(R.string.share_canceled);
        ToastUtils.popUpToast(result);
    }

    @Override
    public void onWbShareFail() {
        String result = getString(R.string.share_failed);
        ToastUtils.popUpToast(result);
    }

    // QQ分享
    private class BaseUiListener implements IUiListener {
        @Override
        public void onError(UiError e) {
            // The failure toast adds the QQ error code, message and detail to the generic failure
            // text.
            postToast(getString(R.string.share_failed) + "onError:" + "code:" + e.errorCode + ", msg:" + e.errorMessage
                    + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
            // Each QQ share, to friends or to the Zone, gets a new listener; every outcome only
            // shows a toast.
            postToast(R.string.share_canceled);
        }

        @Override
        public void onComplete(Object response) {
            // The response object is not read; any completion counts as success.
            postToast(R.string.share_success);

        }
    }
}
