/*
 * Uploads the file at filePath as a multipart POST, compressing it first with Luban unless
 * isCompressImage() is overridden to return false. execute() and schedule() compress first and
 * then hand over to the parent's execute or schedule. The output, or a reformatted JPEG copy when
 * formatImage() is true, is kept in compressedImageFile, which body() prefers over filePath.
 * buildBody wraps the file part in ProgressRequestBody so uploadFileProgressListener sees bytes as
 * they are written, and generalRequestByOption builds the OkHttp request itself. When compression
 * throws or yields no file, the original file is uploaded, except that a Luban error reported to
 * the async listener fails the request instead.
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
import java.io.IOException;
import java.util.Iterator;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public abstract class BHCFileRequest<R> extends BHCPhpBaseRequest<R> {

    /**
     * This class has no setter; a subclass turns compression off by overriding isCompressImage().
     */
    private boolean compressImage = true;
    /**
     * Only the compression paths set this, and it is not cleared between calls, so a reused
     * request keeps the last output until a later run replaces it.
     */
    private File compressedImageFile;
    /**
     * Source path. When compression is on, an empty value makes execute() throw and makes
     * schedule() fail the listener.
     */
    protected String filePath;
    /**
     * ProgressRequestBody reads this at write time, so setting it any time before the body is
     * written takes effect.
     */
    private UploadFileProgressListener uploadFileProgressListener;

    public void setUploadFileProgressListener(UploadFileProgressListener uploadFileProgressListener) {
        this.uploadFileProgressListener = uploadFileProgressListener;
    }

    /**
     * Each key of the returned object becomes a text form part with its value read by getString;
     * null adds no fields.
     */
    protected JSONObject fromBody() {
        return null;
    }

    public boolean isCompressImage() {
        return compressImage;
    }

    public boolean formatImage() {
        return false;
    }

    /**
     * Passed to Luban's ignoreBy: images smaller than this many KB are left uncompressed.
     */
    protected int imageCompressThreshold = 100;//图片压缩的阈值

    public void setImageCompressThreshold(int imageCompressThreshold) {
        this.imageCompressThreshold = imageCompressThreshold;
    }

    @Override
    protected final String defaultMethod() {
        return "POST";
    }

    @Override
    protected File body() throws JSONException {
        if (isCompressImage() && compressedImageFile != null && compressedImageFile.exists()) {
            return compressedImageFile;
        }
        // Falls back to the original path when compression is off or produced no existing file.
        return new File(TextUtils.isEmpty(filePath) ? "" : filePath);
    }

    @Override
    protected RequestBody buildBody() throws Exception {
        File postBody = body();
        String base64Key = BaseFileRequest.replaceNonPrintable(postBody.getName());

        // The MIME type is taken from the original filePath, not from the file actually sent, so a
        // compressed copy carries the source's type.
        String mime = BHCMimeTypeUtils.getMimeType(Uri.fromFile(new File(filePath)));

        String mimeType = TextUtils.isEmpty(mime) ? "image/*" : mime;
        RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), postBody);
        // Only the file part is wrapped, so progress counts file bytes alone and not the other
        // form fields.
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", base64Key, progressRequestBody);
        JSONObject bodyJSON = fromBody();
        if (bodyJSON != null) {
            Iterator<String> keys = bodyJSON.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values are added as strings, in the order the JSONObject's keys iterate.
                builder.addFormDataPart(key, bodyJSON.getString(key));
            }
        }
        if (isElvoniaProtocol()) {
            RequestTemplateOption option = customRequestTemplateOption();
            // platform and version are added only for the elvonia protocol and only if the template
            // option asks for them.
            if (option != null && option.isAppendPlatformAndVersion()) {
                builder.addFormDataPart("platform", "android");
                builder.addFormDataPart("version", BHCAppUtils.getAppVersion());
            }
        }

        return builder.build();
    }

    @Override
    public R execute() throws Exception {
        // This branch calls super.execute() itself once compression has finished.
        if (isCompressImage()) {
            return syncCompressImage();
        }
        return super.execute();
    }

    /**
     * Blocks on Luban.get(filePath), may reformat a JPEG, stores the output in compressedImageFile
     * and then runs the parent execute(). Compression errors are only logged, so the original file
     * is uploaded.
     */
    protected R syncCompressImage() throws Exception {
        // An empty path throws before any compression or network call.
        if (TextUtils.isEmpty(filePath)) {
            throw new BHCImageCompressException("图片路径错误!");
        }
        File grailFile = null;
        try {
            grailFile = Luban.with(BHCAppHolder.getApp())
                    .ignoreBy(imageCompressThreshold)
                    .setFocusAlpha(true)
                    .filter(new CompressionPredicate() { // 只压缩路径非空的图片
                        @Override
                        public boolean apply(String path) {
                            return !TextUtils.isEmpty(path);
                        }
                    })
                    .setTargetDir(ElvoniaStorageUtils.getDiskCachePath_Transfer(BHCAppHolder.getApp())).get(filePath);
            if (formatImage()) {
                String originalFilePath = this.filePath;
                String mimeType = BHCMimeTypeUtils.getMimeType(Uri.fromFile(new File(originalFilePath)));
                // The check uses the MIME type of the original file.
                if (mimeType.equalsIgnoreCase("image/jpeg")) {
                    String path = BHCBitmapUtils.formatJPGPicture(grailFile.getPath());
                    // An empty result from the formatter keeps the compressed file.
                    if (!TextUtils.isEmpty(path)) {
                        grailFile = new File(path);
                    }
                }
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
        // Only an existing output replaces compressedImageFile; otherwise any earlier value stays
        // and body() decides.
        if (grailFile != null && grailFile.exists()) {
            compressedImageFile = grailFile;
        }

        return super.execute();
    }

    @Override
    public void schedule(BHCNetResponseListener<R> listener) {
        if (isCompressImage()) {
            asyncCompressImage(listener);
        } else {
            super.schedule(listener);
        }
    }

    /**
     * Starts Luban asynchronously. A missing path or a Luban error reports a
     * BHCImageCompressException to the listener and sends nothing; the other branches below end in
     * the parent schedule(listener).
     */
    protected void asyncCompressImage(final BHCNetResponseListener listener) {
        if (TextUtils.isEmpty(filePath)) {
            if (listener != null) {
                listener.onFailed(new BHCImageCompressException("图片路径错误！"));
            }
            return;
        }
        // File.length() returns 0 when the file does not exist.
        ElvoNiaLog.e("asyncCompressImage", "before compress the file size is:" + new File(filePath).length());
        Luban.with(BHCAppHolder.getApp())
                .load(filePath)
                .ignoreBy(imageCompressThreshold)
                .setFocusAlpha(true)
                .filter(new CompressionPredicate() { // 只压缩路径非空的图片
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path);
                    }
                })
                .setTargetDir(ElvoniaStorageUtils.getDiskCachePath_Transfer(BHCAppHolder.getApp()))
                .setCompressListener(
                        new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                if (file != null && file.exists()) {
                                    ElvoNiaLog.e("asyncCompressImage", "after compress the file size is:" + file.length());
                                    if (formatImage()) {
                                        formatCompressImage(file);
                                    } else {
                                        compressedImageFile = file;
                                        //这儿调用自己schedule方法的话会陷入死循环
                                        BHCFileRequest.super.schedule(listener);
                                    }
                                } else {
                                    // With no usable output the original file is sent, and
                                    // compressedImageFile keeps whatever it held.
                                    BHCFileRequest.super.schedule(listener);
                                }
                            }


                            @Override
                            public void onError(Throwable e) {
                                // A Luban failure ends here without sending the request.
                                if (listener != null) {
                                    listener.onFailed(new BHCImageCompressException(e.getMessage()));
                                }
                            }

                            // compressedImageFile is first set to Luban's output and replaced by
                            // the reformatted path when one is produced.
                            private void formatCompressImage(final File file) {
                                compressedImageFile = file;
                                // The JPEG check and the reformat run inside the observable, and
                                // both callbacks then schedule the request.
                                BHCRxJavaUtils.createObservable(new BHCRxJavaUtils.RxJavaCallback<String>() {
                                    @Override
                                    public void onNext(String path) {
                                        if (!TextUtils.isEmpty(path)) {
                                            compressedImageFile = new File(path);
                                        }
                                        BHCFileRequest.super.schedule(listener);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed reformat still uploads the Luban output set
                                        // above.
                                        BHCFileRequest.super.schedule(listener);
                                    }

                                    @Override
                                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                                        // Here the type is taken from the compressed file, while
                                        // the synchronous path checks the original.
                                        if (BHCMimeTypeUtils.getMimeType(Uri.fromFile(file)).toLowerCase().equalsIgnoreCase("image/jpeg")) {
                                            e.onNext(BHCBitmapUtils.formatJPGPicture(file.getPath()));
                                        } else {
                                            // An empty path tells onNext to keep the Luban output.
                                            e.onNext("");
                                        }
                                        e.onComplete();
                                    }
                                });
                            }
                        }).launch();

    }

    @Override
    protected Request generalRequestByOption() throws Exception {
        final Request request;
        String httpMethod = defaultMethod();
        // serverUrl() and url() are joined directly, with no separator added.
        String fullUrl = serverUrl() + url();
        RequestBody formBody = buildBody();
        Headers headers = getExtHeader();
        // The charset header is used only when getExtHeader() returns null; custom headers replace
        // it entirely.
        if (headers == null) {
            headers = new Headers.Builder()
                    .add("charset", "UTF-8")
                    .build();
        }
        request = new Request.Builder()
                .headers(headers)
                .method(httpMethod, formBody)
                .url(fullUrl)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        return request;
    }


    /**
     * An inner, non-static class, so it can read the enclosing request's
     * uploadFileProgressListener. It passes type and length through from the wrapped body and
     * counts bytes as they go to the sink.
     */
    class ProgressRequestBody extends RequestBody {
        //实际的待包装请求体
        private final RequestBody mRequestBody;
        /**
         * Reset at the start of each writeTo call.
         */
        private long mCurrentLength;

        public ProgressRequestBody(RequestBody requestBody) {
            super();
            this.mRequestBody = requestBody;
        }

        @Override
        public MediaType contentType() {
            return mRequestBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mRequestBody.contentLength();
        }

        private BufferedSink bufferedSink;

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Reset so a second write of the same body, such as a retry, counts from zero again.
            mCurrentLength = 0;
            ForwardingSink forwardingSink = new ForwardingSink(sink) {

                // Computed once per write; for a file body it is the file's length.
                final long totalLength = contentLength();

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    mCurrentLength += byteCount;
                    if (uploadFileProgressListener != null) {
                        // For example, 512 of 2048 bytes reports 0.25. uploadFinish becomes true
                        // only when the counted bytes equal the total. The callback runs on
                        // whatever thread writes the body, before the bytes are passed on.
                        uploadFileProgressListener.onProgress(((double) mCurrentLength) / ((double) totalLength), mCurrentLength, totalLength, mCurrentLength == totalLength);
                    }
                    super.write(source, byteCount);
                }
            };
            bufferedSink = Okio.buffer(forwardingSink);
            mRequestBody.writeTo(bufferedSink);
            // Without this flush the last buffered chunk would not reach forwardingSink, and the
            // final callback at full length would not fire.
            bufferedSink.flush();
        }
    }

    /**
     * Callers implement this and set it with setUploadFileProgressListener; ProgressRequestBody
     * calls it once for each chunk written.
     */
    public interface UploadFileProgressListener {
        /**
         * @param progress     当前进度
         * @param readByte     当前已读字节
         * @param totalByte    总字节长度
         * @param uploadFinish 上传是否完成
         */
        void onProgress(double progress, long readByte, long totalByte, boolean uploadFinish);
    }
}
