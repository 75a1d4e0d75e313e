/*
 * Uploads one local file as a multipart POST form, and can first shrink it as an image with Luban.
 * Both entry points compress first while isCompressImage is true: execute blocks, and schedule
 * reports through a listener. Each keeps the result in compressedImageFile and then hands off to
 * the base request. When the request is built, body picks that compressed file if it still exists,
 * else filePath. generalRequestByOption builds the okhttp Request around buildBody, which adds the
 * file part, any fields from fromBody and, for the Elvonia protocol, platform and version;
 * subclasses supply filePath and may override fromBody and formatImage.
 */
package com.ixverel.bhc.base.net.feature;

import android.net.Uri;
import android.text.TextUtils;

import com.talvetor.talriro.common.server.okhttp.BaseFileRequest;
import com.ixverel.bhc.base.net.ahnet.BHCPhpBaseRequest;
import com.ixverel.bhc.base.net.ahnet.RequestTemplateOption;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.exception.BHCImageCompressException;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCAppUtils;
import com.ixverel.bhc.base.utils.BHCBitmapUtils;
import com.ixverel.bhc.base.utils.BHCMimeTypeUtils;
import com.ixverel.bhc.base.utils.BHCRxJavaUtils;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.Iterator;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public abstract class BHCPHPFileRequest<R> extends BHCPhpBaseRequest<R> {
    /**
     * 是否进行客户端压缩图片
     */
    private boolean compressImage = true;

    /**
     * Returns the flag, which starts true; execute, schedule and body all consult it, so it
     * decides both whether compression runs and whether its result is sent.
     */
    public boolean isCompressImage() {
        return compressImage;
    }

    /**
     * 文件路径
     */
    protected String filePath;
    /**
     * 图片压缩的阈值，默认100
     */
    protected int imageCompressThreshold = 100;
    /**
     * 已经被压缩过后的文件
     */
    private File compressedImageFile;

    /**
     * Both compress paths read the field when they build the Luban call, so a new value only
     * affects compressions started afterwards; it is passed to Luban's ignoreBy, so smaller files
     * are not shrunk.
     */
    public void setImageCompressThreshold(int imageCompressThreshold) {
        this.imageCompressThreshold = imageCompressThreshold;
    }

    /**
     * Picks the file to upload: the compressed file when compression is on and a compressed file
     * was kept and still exists on disk, otherwise filePath; a null or empty filePath becomes new
     * File(""), whose name is empty.
     */
    @Override
    protected File body() throws JSONException {
        File file;
        if (isCompressImage() && compressedImageFile != null && compressedImageFile.exists()) {
            // 使用压缩后的图片
            file = compressedImageFile;
        } else {
            // 不压缩图片，直接发送
            file = new File(TextUtils.isEmpty(filePath) ? "" : filePath);
        }
        return file;
    }

    @Override
    protected RequestBody buildBody() throws Exception {
        final File file = body();
        final String filename = BaseFileRequest.replaceNonPrintable(file.getName());
        final String contentType = BHCMimeTypeUtils.getMimeType(Uri.fromFile(new File(filePath)));
        final String fileMediaType = TextUtils.isEmpty(contentType) ? "image/*" : contentType;

        final MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", filename, RequestBody.create(MediaType.parse(fileMediaType), file));

        // Each key of the JSON returned by fromBody becomes a text form field after the file part;
        // the default fromBody returns null, which adds none.
        JSONObject obj = fromBody();
        if (obj != null) {
            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String key = it.next();
                String value = obj.getString(key);
                multipartBodyBuilder.addFormDataPart(key, value);
            }
        }
        // platform and version are appended only for the Elvonia protocol, and only when the
        // template option asks for them.
        if (isElvoniaProtocol()) {
            final RequestTemplateOption templateOption = customRequestTemplateOption();
            if (null != templateOption && templateOption.isAppendPlatformAndVersion()) {
                multipartBodyBuilder.addFormDataPart("platform", "android");
                multipartBodyBuilder.addFormDataPart("version", BHCAppUtils.getAppVersion());
            }
        }

        return multipartBodyBuilder.build();
    }

    /**
     * Blocking path: with compression on, compression runs on the calling thread and
     * syncCompressImage then runs the base execute itself.
     */
    @Override
    public R execute() throws Exception {
        if (isCompressImage()) {
            return syncCompressImage();
        }
        return super.execute();
    }

    /**
     * Compresses filePath into the transfer disk cache directory; with formatImage on and filePath
     * of type image/jpeg, the compressed path goes through formatJPGPicture and its result
     * replaces it when non-empty. Exceptions here are logged and swallowed, so the upload still
     * runs; a failed run leaves compressedImageFile as it was. Only an empty filePath stops the
     * call, with BHCImageCompressException.
     */
    protected R syncCompressImage() throws Exception {
        if (TextUtils.isEmpty(filePath)) {
            throw new BHCImageCompressException("图片路径错误!");
        }

        File resultFile = null;
        try {
             resultFile = Luban.with(BHCAppHolder.getApp())
                    .ignoreBy(imageCompressThreshold)
                    .setFocusAlpha(true)
                    .filter(new CompressionPredicate() {
                        // Only empty paths are kept out of compression.
                        @Override
                        public boolean apply(String path) {
                            return !TextUtils.isEmpty(path);
                        }
                    })
                    .setTargetDir(ElvoniaStorageUtils.getDiskCachePath_Transfer(BHCAppHolder.getApp()))
                    .get(filePath);

            // The MIME check reads the original filePath, not the compressed result.
            if(formatImage() && BHCMimeTypeUtils.getMimeType((Uri.fromFile(new File(filePath)))).equalsIgnoreCase("image/jpeg")) {
                String formatImage = BHCBitmapUtils.formatJPGPicture(resultFile.getPath());
                if(!TextUtils.isEmpty(formatImage)) {
                    resultFile = new File(formatImage);
                }
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }

        // Kept only when the file exists; body checks existence again when the request is built.
        if (resultFile != null && resultFile.exists()) {
            compressedImageFile = resultFile;
        }

        return super.execute();
    }

    /**
     * Listener path: with compression on, the base schedule is called from Luban's callbacks once
     * compression, and any formatting, has finished.
     */
    @Override
    public void schedule(BHCNetResponseListener<R> listener) {
        if (isCompressImage()) {
            asyncCompressImage(listener);
        } else {
            super.schedule(listener);
        }
    }

    /**
     * 异步可定制化，压缩图片
     *
     * @param listener 网络访问监听器
     */
    protected void asyncCompressImage(final BHCNetResponseListener listener) {
        // An empty path fails at once through the listener; with no listener the call just returns
        // and no request is made.
        if (TextUtils.isEmpty(filePath)) {
            if (listener != null) {
                listener.onFailed(new BHCImageCompressException("图片路径错误！"));
            }
            return;
        }

        ElvoNiaLog.e("asyncCompressImage", "before compress the file size is:" + new File(filePath).length());

        // launch starts compression and reports through the listener below, where each branch
        // either schedules the base request or fails the listener.
        Luban.with(BHCAppHolder.getApp()).load(filePath).ignoreBy(imageCompressThreshold)
                .setFocusAlpha(true)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path);
                    }
                })
                .setTargetDir(ElvoniaStorageUtils.getDiskCachePath_Transfer(BHCAppHolder.getApp()))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file != null && file.exists()) {
                            ElvoNiaLog.e("asyncCompressImage", "after compress the file size is:" + file.length());
                            if (formatImage()) {
                                formatCompressImage(file);
                                return;
                            }
                            compressedImageFile = file;
                        }
                        BHCPHPFileRequest.super.schedule(listener);
                    }

                    // Runs formatJPGPicture through an observable from BHCRxJavaUtils for JPEG
                    // files only, emitting an empty path for anything else. onNext and onError
                    // each schedule the request. An empty path keeps compressedImageFile as it
                    // was, so in this branch the compressed file itself is not used.
                    private void formatCompressImage(final File file) {
                        BHCRxJavaUtils.<String>createObservable(new BHCRxJavaUtils.RxJavaCallback<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                if (BHCMimeTypeUtils.getMimeType(Uri.fromFile(file)).toLowerCase().equalsIgnoreCase("image/jpeg")) {
                                    e.onNext(BHCBitmapUtils.formatJPGPicture(file.getPath()));
                                } else {
                                    e.onNext("");
                                }
                                e.onComplete();
                            }

                            @Override
                            public void onNext(String path) {
                                if (!TextUtils.isEmpty(path)) {
                                    compressedImageFile = new File(path);
                                }

                                BHCPHPFileRequest.super.schedule(listener);
                            }

                            @Override
                            public void onError(Throwable e) {
                                BHCPHPFileRequest.super.schedule(listener);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailed(new BHCImageCompressException(e.getMessage()));
                        }
                    }
                }).launch();

    }

    /**
     * Builds the final okhttp Request as a POST to serverUrl plus url with the multipart body;
     * headers from getExtHeader, when present, replace the default charset header entirely.
     */
    @Override
    protected Request generalRequestByOption() throws Exception {
        final String method = defaultMethod();
        final String url = serverUrl() + url();

        final RequestBody body = buildBody();
        final CacheControl cacheControl = CacheControl.FORCE_NETWORK;//不使用okhttp的本地缓存功能

        final Headers mCurrentHeaders = getExtHeader();
        final Headers headers = (mCurrentHeaders != null)
                ? mCurrentHeaders
                : new Headers.Builder().add("charset", "UTF-8").build();


        Request request = new Request.Builder()
                .headers(headers)
                .method(method, body)
                .url(url)
                .cacheControl(cacheControl)
                .build();

        return request;
    }

    /**
     * Extra form fields for buildBody; null means the file part is sent alone.
     */
    protected JSONObject fromBody() {
        return null;
    }

    @Override
    final protected String defaultMethod() {
        return "POST";
    }

    /**
     * 是否需要对图片进行格式化处理
     */
    public boolean formatImage() {
        // Off by default; a subclass returning true sends JPEG results of either compress path
        // through formatJPGPicture.
        return false;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }
}
