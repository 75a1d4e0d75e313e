/*
 * Uploads one file as a multipart form request. Subclasses supply the file through body(), and
 * buildBody puts it in a part named by uploadFileKey(), plus an optional text part keyed by
 * uploadDataKey(). buildHeader passes the same file and the URL to the client option to build the
 * headers. With the defaults the file part is named "upload" and a "bizcode" field carries
 * getBizcode() as text, which is "0".
 */
package com.ixverel.bhc.base.net.feature;

import android.net.Uri;
import android.text.TextUtils;

import com.talvetor.talriro.common.server.okhttp.BaseFileRequest;
import com.talvetor.talriro.common.server.okhttp.WYHttpClientOption;
import com.ixverel.bhc.base.utils.BHCMimeTypeUtils;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;

public abstract class BHCBaseFileRequest<R> extends BHCBaseRequest<R> {

    protected String uploadFileKey() {
        return "upload";
    }

    protected String uploadDataKey() {
        return "bizcode";
    }

    protected String uploadData() throws JSONException {
        return String.valueOf(getBizcode());
    }

    protected int getBizcode() {
        return 0;
    }

    /**
     * Both buildHeader and buildBody call this, so it can run more than once for one request and
     * should return the same file each time.
     */
    protected abstract File body() throws JSONException;

    @Override
    protected Headers buildHeader(WYHttpClientOption option) throws Exception {
        return option.headers(body(), url());
    }

    @Override
    protected String info() throws Exception {
        // With the defaults this gives "bizcode:0".
        return uploadDataKey() + ":" + uploadData();
    }

    @Override
    protected RequestBody buildBody() throws Exception {
        File postBody = body();
        String base64Key = BaseFileRequest.replaceNonPrintable(postBody.getName());
        String disposition = "form-data; name=\"" + uploadFileKey() + "\"; filename=\"" + base64Key + "\"";

        String mime = BHCMimeTypeUtils.getMimeType(Uri.fromFile(postBody));
        String mimeType = TextUtils.isEmpty(mime) ? "image/*" : mime;
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(
                        Headers.of("Content-Disposition", disposition),
                        RequestBody.create(MediaType.parse(mimeType), postBody)
                );
        // The text part is added only when both the key and the value are non-empty. With the
        // defaults ("bizcode", "0") it is present, and returning an empty string from either
        // method drops it. uploadData() is evaluated twice here.
        if (!TextUtils.isEmpty(uploadDataKey()) && !TextUtils.isEmpty(uploadData())) {
            builder.addPart(
                    Headers.of("Content-Disposition", "form-data; name=\"" + uploadDataKey() + "\""),
                    RequestBody.create(null, uploadData())
            );
        }
        return builder.build();
    }
}
