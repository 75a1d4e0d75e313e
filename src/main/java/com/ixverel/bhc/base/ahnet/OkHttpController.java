/*
 * Owns one lazily built, process-wide OkHttpClient and a process-wide IGlobalStatusProcessor, and
 * hands out new request objects. getOkHttpClient builds the client under the class lock with
 * timeouts, a small disk cache, the shared cookie jar and, when logging is on, a logger
 * interceptor. cancelRequestByTag and cancelAllRequest act on that client's dispatcher, and
 * onDestroy tears it down so the next getOkHttpClient builds a fresh one. Cancel calls made before
 * any client exists do nothing.
 */
package com.ixverel.bhc.base.ahnet;

import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahnet.request.BitmapRequest;
import com.ixverel.bhc.base.ahnet.request.ByteRequest;
import com.ixverel.bhc.base.ahnet.request.DownloadFileRequest;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.request.StringRequest;
import com.ixverel.bhc.base.ahnet.request.UploadFileRequest;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.net.interceptor.ElvoniaCookieJar;
import com.ixverel.bhc.base.net.interceptor.BHCLoggerInterceptor;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCUIExecutor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class OkHttpController {

    /**
     * Volatile for the double-checked locking in getOkHttpClient, and so that the null written by
     * onDestroy is seen by unsynchronized readers.
     */
    private static volatile OkHttpClient mOkHttpClient;

    private static BHCUIExecutor mExecutor;

    /**
     * Not volatile; it is set by setGlobalStatusProcessor or lazily by getGlobalStatusProcessor.
     */
    protected static IGlobalStatusProcessor mGlobalStatusProcessor;

    public static OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            synchronized (OkHttpController.class) {
                if (mOkHttpClient == null) {
                    // Connect and read time out after 30 seconds, writes after 300. OkHttp's Cache
                    // size is in bytes, so the disk cache holds at most 10240 bytes.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(300,TimeUnit.SECONDS)
                            .cache(new Cache(new File(ElvoniaStorageUtils.getDiskCachePath_OkHttpCache(BHCAppHolder.getApp())), 10240))
                            .cookieJar(ElvoniaCookieJar.getInstance());
                    if (ConfigServiceManager.getInstance().isLogOpen()){
                        //打开日志的时候，启用日志拦截器
                        builder.addInterceptor(new BHCLoggerInterceptor(null));
                    }
                    // The executor is set only here, so getUIExecutor returns null until
                    // getOkHttpClient has run once. It is set before the client is published.
                    mExecutor = BHCUIExecutor.getExecutor();
                    mOkHttpClient = builder.retryOnConnectionFailure(true).build();
                }
            }
        }
        return mOkHttpClient;
    }

    public static BHCUIExecutor getUIExecutor() {
        return mExecutor;
    }

    public static void setGlobalStatusProcessor(IGlobalStatusProcessor processor) {
        mGlobalStatusProcessor = processor;
    }

    public static IGlobalStatusProcessor getGlobalStatusProcessor() {
        // Installs a default whenever none is set, including after setGlobalStatusProcessor(null).
        // The default treats 1 as success and returns 0 for both fail and no-data, so a status of
        // 0 matches both; its onProcessor does nothing.
        if (mGlobalStatusProcessor == null) {
            mGlobalStatusProcessor = new IGlobalStatusProcessor() {
                @Override
                public int successStatus() {
                    return 1;
                }

                @Override
                public int failStatus() {
                    return 0;
                }

                @Override
                public int noDataStatus() {
                    return 0;
                }

                @Override
                public void onProcessor(int status, JSONObject result) {
                    //empty
                }

            };
        }
        return mGlobalStatusProcessor;
    }

    /**
     * Each factory returns a new request object per call; none is shared or cached.
     */
    public static BitmapRequest getBitmapRequest() {
        return new BitmapRequest();
    }

    public static ByteRequest getBytesRequest() {
        return new ByteRequest();
    }

    public static JSONObjectRequest getJsonObjectRequest() {
        return new JSONObjectRequest();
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

    /**
     * 取消指定tag的请求
     */
    public static void cancelRequestByTag(Object tag) {
        // Read once into a local, so an onDestroy that nulls the field concurrently cannot cause a
        // null dereference partway through.
        OkHttpClient client = mOkHttpClient;
        if (client == null || tag == null) {
            return;
        }
        Dispatcher dispatcher = client.dispatcher();
        //先取消准备执行的队列任务
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        //再取消正在执行的队列任务
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 取消所有的请求
     */
    public static void cancelAllRequest() {
        OkHttpClient client = mOkHttpClient;
        if (client != null) {
            // Cancels every queued and running call but keeps the client usable for new requests,
            // unlike onDestroy.
            client.dispatcher().cancelAll();
        }
    }

    /**
     * Cancels calls already made and releases the client's threads, connections and cache. The
     * next getOkHttpClient builds a fresh client.
     */
    public static void onDestroy() {
        synchronized (OkHttpController.class) {
            OkHttpClient client = mOkHttpClient;
            // Cleared under the same lock that getOkHttpClient builds under, so the two never
            // interleave and the next get builds a fresh client; the steps below work on the
            // detached reference.
            mOkHttpClient = null;
            if (client == null) {
                return;
            }
            client.dispatcher().cancelAll();
            // After the executor shuts down, the old client can no longer run enqueued calls;
            // evictAll then closes its pooled idle connections.
            client.dispatcher().executorService().shutdown();
            client.connectionPool().evictAll();
            Cache cache = client.cache();
            if (cache != null) {
                try {
                    // Closing releases the cache's files; a failure is ignored because the client
                    // is already detached.
                    cache.close();
                } catch (IOException ignored) {
                    // nothing more to release
                }
            }
        }
    }

}
