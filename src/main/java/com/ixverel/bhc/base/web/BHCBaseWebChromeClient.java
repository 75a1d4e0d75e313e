/*
 * Base WebView chrome client that drives an optional progress bar, shows JavaScript alerts as a
 * confirm dialog and passes page titles to subclasses. It also answers image file requests from
 * web pages through the app's gallery. When a page asks for an image, the matching callback is
 * stored and the gallery is started for a result, so the hosting activity has to forward its
 * onActivityResult here. The chosen image is compressed, turned into a Uri and given to whichever
 * callback is pending, and then both callbacks are cleared.
 */
package com.ixverel.bhc.base.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbase.picture.gallery.GalleryActivity;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.utils.BHCUriUtils;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;

import io.reactivex.internal.functions.ObjectHelper;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public abstract class BHCBaseWebChromeClient extends WebChromeClient {

    private FragmentActivity mFragmentActivity;
    private ProgressBar mProgressBar;
    /**
     * Pending callback for the array-based onShowFileChooser path. The entry points set one of
     * these two fields and null the other, so at most one is set at a time.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Pending callback for the single-Uri openFileChooser entry points.
     */
    private ValueCallback<Uri> mValueCallback;

    private static final String TAG = "BHCBaseWebChromeClient";
    private static final String IMAGE_MIME_TYPE = "image/*";

    //执行此逻辑请求码
    public static final int GALLERY_REQUEST_CODE = 1312;

    //图片压缩阀值,2MB
    private static final int IMAGE_COMPRESS_THRESHOLD = 2048;

    /**
     * The activity is required because it starts the gallery, hosts the alert dialog and resolves
     * file Uris. The progress bar may be null.
     */
    public BHCBaseWebChromeClient(FragmentActivity activity, ProgressBar progressBar) {
        ObjectHelper.requireNonNull(activity, "params fragmentActivity can not be null!");
        this.mFragmentActivity = activity;
        this.mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mProgressBar != null) {
            mProgressBar.setProgress(newProgress);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // The confirm button and the cancel listener each release the page's JsResult. Returning
        // true tells WebView that this client handles the alert, so WebView shows no default
        // dialog.
        BHCCommonDialog.showConfirm(view.getContext(),
                BHCContextCompat.getString(R.string.bhc_cm_reminder),
                message,
                BHCContextCompat.getString(R.string.bhc_cm_confirm),
                BHCContextCompat.getString(R.string.bhc_cm_cancel),
                false,
                true,
                mFragmentActivity.getSupportFragmentManager(),
                new BHCCommonDialog.DialogConfirmListener() {
                    @Override
                    public void result(Object data) {
                        result.confirm();
                    }
                },
                new BHCCommonDialog.DialogCancelListener() {
                    @Override
                    public void onCancel() {
                        result.cancel();
                    }
                });
        return true;
    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Forwards the view's title only when it is non-empty and the current URL does not contain
        // the received title. This filters out pages whose title is just their address.
        if (!TextUtils.isEmpty(view.getTitle())
                && !view.getUrl().contains(title)) {
            onWebViewReceivedTitle(view.getTitle());
        }
        ElvoNiaLog.e(TAG, "WebChromeClient -- onReceivedTitle-->onReceivedTitle:" + title);
    }

    /**
     * Android 5.0+.
     **/
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        String[] acceptTypes = null;
        String acceptType = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && (acceptTypes = fileChooserParams.getAcceptTypes()) != null && acceptTypes.length > 0) {
            acceptType = acceptTypes[0];
        }

        if (IMAGE_MIME_TYPE.equalsIgnoreCase(acceptType)) {
            mValueCallback = null;
            mFilePathCallback = filePathCallback;
            //跳往gallery
            goGalleryActivityBySingleChoose(mFragmentActivity);
            return true;
        } else {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    /**
     * The capture hint is ignored; this form just delegates to the two-argument one.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        openFileChooser(valueCallback, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        if (IMAGE_MIME_TYPE.equalsIgnoreCase(acceptType)) {
            mFilePathCallback = null;
            mValueCallback = valueCallback;
            //跳往gallery
            goGalleryActivityBySingleChoose(mFragmentActivity);
        }
    }

    /**
     * When no accept type is given, the request is handled as a single image pick.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        //直接作为单选处理
        openFileChooser(valueCallback, IMAGE_MIME_TYPE);
    }

    /**
     * Opens the gallery in single-choice mode, and the answer comes back through the activity's
     * onActivityResult under GALLERY_REQUEST_CODE. The context argument is used only to build the
     * intent.
     */
    private void goGalleryActivityBySingleChoose(Context context) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseMode", GalleryActivity.ChooseMode.Single_Choose);
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtras(bundle);
        mFragmentActivity.startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    /**
     * Must be called from the hosting activity's onActivityResult. A result with another request
     * code is ignored and leaves the callback pending. A cancelled pick, missing extras or an
     * empty data list answer the page with no file; otherwise the first path in the list is
     * compressed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        // With nothing pending, the result does not belong to this client.
        if (this.mFilePathCallback == null && this.mValueCallback == null) {
            return;
        }

        if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (intentData == null || intentData.getExtras() == null) {
                    notifyReceiveValue(null);
                    return;
                }
                List<String> resultList = intentData.getExtras().getStringArrayList("data");
                if (resultList == null || resultList.size() == 0) {
                    notifyReceiveValue(null);
                    return;
                }
                ElvoNiaLog.e(TAG, "开始去压缩，time:" + System.currentTimeMillis());
                // In single-choice mode only the first entry is used.
                final String originImagePath = resultList.get(0);
                compressImage(originImagePath);
            } else {
                notifyReceiveValue(null);
            }
        }
    }

    //压缩图片
    private void compressImage(final String originImagePath) {
        // The page is answered from the compress listener below, not from this method. Files under
        // the ignoreBy threshold are not compressed, and compressed output goes to the app's
        // transfer cache directory.
        Luban.with(BHCAppHolder.getApp())
                .load(originImagePath)
                //压缩阈值
                .ignoreBy(IMAGE_COMPRESS_THRESHOLD)
                .setFocusAlpha(true)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String s) {
                        // Null or empty paths are filtered out and not compressed.
                        return !TextUtils.isEmpty(s);
                    }
                })
                //压缩后文件的存放目录
                .setTargetDir(ElvoniaStorageUtils.getDiskCachePath_Transfer(BHCAppHolder.getApp()))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        ElvoNiaLog.e(TAG, "before compress the file size is:" + new File(originImagePath).length());
                    }

                    @Override
                    public void onSuccess(File file) {
                        // A success with no existing file still answers the page with no file, so
                        // the pending callback is released.
                        if (file == null || !file.exists()) {
                            notifyReceiveValue(null);
                            BHCToastUtils.popUpToast("图片压缩成功，找不到文件！");
                            return;
                        }
                        ElvoNiaLog.e(TAG, "after compress the file size is:" + file.length());
                        notifyReceiveValue(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the page gets an empty answer and the user sees a toast.
                        notifyReceiveValue(null);
                        BHCToastUtils.popUpToast("图片压缩失败！");
                    }
                }).launch();
    }

    /**
     * Answers whichever callback is pending. For no file, the array callback gets an empty array
     * and the single-Uri callback gets null. Both fields are cleared afterwards, so a second call
     * does nothing.
     */
    private void notifyReceiveValue(File file) {
        Uri uri = null;
        if (file == null) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(new Uri[0]);
            } else if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
            }
        } else {
            uri = BHCUriUtils.getUriCompatibleN(mFragmentActivity, file);
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(new Uri[]{uri});
            } else if (mValueCallback != null) {
                mValueCallback.onReceiveValue(uri);
            }
        }
        mFilePathCallback = null;
        mValueCallback = null;
    }

    /**
     * Called with the view's title only when onReceivedTitle has judged it a real page title.
     */
    public abstract void onWebViewReceivedTitle(String title);
}
