/*
 * Holds the one shared OkHttpClient, a UI executor and the global status processor, and hands out
 * a new request builder of each kind on demand. getOkHttpClient builds the client lazily, using
 * double-checked locking on the volatile field. That same call also sets the executor, so
 * getUIExecutor returns null until getOkHttpClient has run once. The cancel methods act only on a
 * client that is already built, and they match calls by request tag. onDestory drops the client
 * reference, so the next getOkHttpClient call builds a fresh client.
 */
package com.elvonia.sq.doctor.okhttputils;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.okhttputils.interceptor.ElvoniaCookieJar;
import com.elvonia.sq.doctor.okhttputils.interceptor.LoggerInterceptor;
import com.elvonia.sq.doctor.okhttputils.request.BitmapRequest;
import com.elvonia.sq.doctor.okhttputils.request.ByteRequest;
import com.elvonia.sq.doctor.okhttputils.request.DownloadFileRequest;
import com.elvonia.sq.doctor.okhttputils.request.ExternalJSONObjectRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONArrayRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.okhttputils.request.StringRequest;
import com.elvonia.sq.doctor.okhttputils.request.UploadFileRequest;
import com.elvonia.sq.doctor.okhttputils.utils.ElvoniaStorageUtils;
import com.elvonia.sq.doctor.okhttputils.utils.UIExecutor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class OkHttpController {
    /**
     * Volatile, so any thread that sees a non-null value also sees the fully built client.
     */
    private static volatile OkHttpClient okHttpClient;
    private static UIExecutor executor;
    protected static IGlobalStatusProcessor globalStatusProcessor;

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (OkHttpController.class) {
                if (okHttpClient == null) {
                    OkHttpClient.Builder mOkHttpBuilder = new OkHttpClient.Builder();
                    mOkHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);
                    mOkHttpBuilder.readTimeout(30, TimeUnit.SECONDS);
                    // Writes may take 300 seconds (5 × 60), ten times the 30-second connect and
                    // read limits.
                    mOkHttpBuilder.writeTimeout(5 * 60, TimeUnit.SECONDS);
                    File cacheFile = new File(ElvoniaStorageUtils.getDiskCachePath_OkHttpCache(DoctorApplication.getApp()));
                    // The cache size is in bytes: 1024 * 10 = 10240, about 10 KiB.
                    Cache cache = new Cache(cacheFile, 1024 * 10);
                    mOkHttpBuilder.cache(cache);
                    mOkHttpBuilder.cookieJar(ElvoniaCookieJar.getInstance());
                    mOkHttpBuilder.addInterceptor(new LoggerInterceptor(null));
                    mOkHttpBuilder.retryOnConnectionFailure(true);
                    executor = UIExecutor.getExecutor();
                    okHttpClient = mOkHttpBuilder.build();
                }
            }
        }
        return okHttpClient;
    }

    public static UIExecutor getUIExecutor() {
        return executor;
    }

    public static void setGlobalStatusProcessor(IGlobalStatusProcessor globalStatusProcessor) {
        OkHttpController.globalStatusProcessor = globalStatusProcessor;
    }

    public static IGlobalStatusProcessor getGlobalStatusProcessor() {
        // When no processor has been set, this creates a default that treats 1 as success and
        // ignores every status.
        if (globalStatusProcessor == null) {
            globalStatusProcessor = new IGlobalStatusProcessor() {
                @Override
                public int successStatus() {
                    return 1;
                }

                @Override
                public void onProcessor(int status, JSONObject jsonObjectData) {

                }
            };
        }
        return globalStatusProcessor;
    }

    /**
     * Each factory returns a new builder, so parameters added for one request never carry into
     * another.
     */
    public static BitmapRequest getBitmapRequest() {
        return new BitmapRequest();
    }

    public static ByteRequest getBytesRequest() {
        return new ByteRequest();
    }

    public static JSONArrayRequest getJsonArrayRequest() {
        return new JSONArrayRequest();
    }

    public static JSONObjectRequest getJsonObjectRequest() {
        return new JSONObjectRequest();
    }

    public static ExternalJSONObjectRequest getExternalJSONObjectRequest() {
        return new ExternalJSONObjectRequest();
    }

    public static StringRequest getStringRequest() {
        return new StringRequest();
    }

    public static UploadFileRequest getUploadFileRequest() {
        return new UploadFileRequest();
    }

    public static DownloadFileRequest getDownloadFileRequest() {
        return new DownloadFileRequest();
    }

    public static void cancelRequestByTag(Object tag) {
        // Read into a local so that a concurrent onDestory cannot null the field between the check
        // and its use.
        OkHttpClient client = okHttpClient;
        if (client == null || tag == null) {
            return;
        }
        Dispatcher dispatcher = client.dispatcher();
        // Both queued and running calls are scanned, since a call that has not started yet sits
        // only in the queue. A null tag returns early above because equals is called on the tag.
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }

        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }

    public static void cancelAllRequest() {
        OkHttpClient client = okHttpClient;
        if (client == null) {
            return;
        }
        // Cancels every queued and running call on the client, whatever its tag.
        client.dispatcher().cancelAll();
    }

    public static void onDestory() {
        okHttpClient = null;
    }
}
