/*
 * Fluent base for HTTP requests on a shared OkHttpClient: setters collect method, URL, params,
 * headers, tag and markers, builder() turns them into an OkHttp Call, and enqueue or execute runs
 * it and routes results to a WrapsRequestCallback. Subclasses decide through onResponse how a
 * response body is read. Calls go in that order: configure, then builder(), then enqueue or
 * execute; without builder() the call stays null. GET params go into the URL query and POST params
 * into a form body, and both get platform and version unless that is turned off.
 */
package com.elvonia.sq.doctor.okhttputils.request;

import android.text.TextUtils;

import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.WrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.progress.ProgressRequestBody;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.SysUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * RequestBody(POST PUT PATCH)
 * content-type
 * Application(以application开始的媒体格式类型)：
 * -application/x-www-form-urlencoded：数据会被编码成以'&'分隔的键-值对
 * -application/json：
 * -application/xml：
 * -application/javascript
 * -application/octet-stream：File/Bytes类型的Body时使用
 * -application/x-protobuf:
 * -application/vnd.android.package-archive: android 安装包类型
 * Multipart(以multipart开始的媒体格式类型)：文件类型
 * -multipart/form-data
 * Text(以text开始的媒体格式类型)
 * -text/html
 * -text/xml
 * -text/plain
 *
 */
public abstract class BaseRequest<T extends BaseRequest, V> {

    /**
     * Charset used by URLEncoder for keys and values, and sent as the value of the charset header.
     */
    private static final String CHARSET_NAME = "UTF-8";
    //请求id
    protected long requestId;
    //请求方式
    protected RequestMethod method = RequestMethod.POST;
    //请求地址
    protected String url = "";
    //标识
    protected String flag;
    //用于标记请求,会设置为OkHttp请求的tag
    protected Object tag;
    //用于标记请求,在回调中返回
    //如果不需要，应该为null
    protected Object[] wraps;
    //是否使用OkHttp默认的进度监听
    protected boolean enableProgress = false;
    //是否在参数中对中文进行编码
    protected boolean URLEncode = false;
    //请求头
    protected Map<String, String> headers;
    //参数
    protected Map<String, String> params;
    //是否对返回的结果进行解析,通常是对UnicodeString进行解析成明文
    protected boolean needDecode = false;
    //针对返回jeson对象中的data进行解析
    protected boolean needDecodeData = false;
    //自动追加请求平台和版本号
    protected boolean appendPlatformAndVersion = true;
    //标记框架内的返回回调
    protected WrapsRequestCallback<V> wrapsRequestCallback;
    //标记RequestBody
    protected ProgressRequestBody requestBody;
    //对call的包装，可以在客户端取消联网请求
    protected Call call;
    // Why builder() could not make the call; reported to the callback by enqueue and execute.
    protected IOException buildException;

    /**
     * Each method setter only records the choice; builder() handles GET and POST, and for the
     * other methods no URL is set on the Request.Builder, so building fails and the error ends up
     * in buildException.
     */
    public T get() {
        this.method = RequestMethod.GET;
        return (T) this;
    }

    public T post() {
        this.method = RequestMethod.POST;
        return (T) this;
    }

    public T head() {
        this.method = RequestMethod.HEAD;
        return (T) this;
    }

    public T put() {
        this.method = RequestMethod.PUT;
        return (T) this;
    }

    public T delete() { // 暂时不支持
        this.method = RequestMethod.DELETE;
        return (T) this;
    }

    public T patch() { // 支持的方法中不包含
        this.method = RequestMethod.PATCH;
        return (T) this;
    }

    /**
     * An empty or null URL is ignored and the previous value, initially empty, is kept.
     */
    public T url(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
        return (T) this;
    }

    public T enableProgress(boolean enableProgress) {
        this.enableProgress = enableProgress;
        return (T) this;
    }

    //是否追加平台类型和客户端版本号
    public T appendPlatformAndVersion(boolean appendPlatformAndVersion) {
        this.appendPlatformAndVersion = appendPlatformAndVersion;
        return (T) this;
    }

    public T URLEncode(boolean URLEncode) {
        this.URLEncode = URLEncode;
        return (T) this;
    }


    //是否对返回的结果进行解析,通常是对UnicodeString进行解析成明文
    public T needDecode(boolean needDecode) {
        this.needDecode = needDecode;
        return (T) this;
    }

    //针对返回jeson对象中的data进行解析
    public T needDecodeData(boolean needDecodeData) {
        this.needDecodeData = needDecodeData;
        return (T) this;
    }

    /**
     * A null or empty map is ignored; otherwise the caller's map itself is kept, so later
     * addParams calls write into it.
     */
    public T params(Map<String, String> params) {
        if (params != null && params.size() != 0) {
            this.params = params;
        }
        return (T) this;
    }

    /**
     * Null keys or values are dropped, and a repeated key replaces the earlier value; the map is
     * created on first use.
     */
    public T addParams(String key, String value) {
        if (key != null && value != null) {
            if (params == null) this.params = new HashMap<>();
            params.put(key, value);
        }
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        if (headers != null && headers.size() != 0) {
            this.headers = headers;
        }
        return (T) this;
    }

    /**
     * Same rules as addParams; since the map holds one value per key, one name cannot carry two
     * header values from here.
     */
    public T addHeaders(String hKey, String hValue) {
        if (hKey != null && hValue != null) {
            if (headers == null) this.headers = new HashMap<>();
            headers.put(hKey, hValue);
        }
        return (T) this;
    }

    public T id(long id) {
        requestId = id;
        return (T) this;
    }

    /**
     * A null tag leaves the previous one in place; flag and wraps below follow the same rule.
     */
    public T tag(Object tag) {
        if (tag == null)return (T) this;
        this.tag = tag;
        return (T) this;
    }

    public T flag(String flag){
        if (flag == null)return (T) this;
        this.flag = flag;
        return (T) this;
    }

    public T wraps(Object... wraps){
        if (wraps == null)return (T) this;
        this.wraps = wraps;
        return (T) this;
    }

    /**
     * 补充get类型的参数
     */
    protected void getAppendParams() {
        StringBuilder urlB = new StringBuilder().append(this.url);
        try {
            StringBuilder cacheBuild = new StringBuilder();
            //append ?
            if (this.appendPlatformAndVersion || (params != null && params.size() != 0))
                cacheBuild.append("?");
            //append params
            if (params != null && params.size() != 0) {
                // With URLEncode on, keys and values go through URLEncoder, so a space becomes +
                // and Chinese text becomes percent-encoded UTF-8 bytes.
                if (this.URLEncode) {
                    for (String key : params.keySet()) {
                        cacheBuild.append(URLEncoder.encode(key, CHARSET_NAME))
                                .append("=")
                                .append(URLEncoder.encode(params.get(key), CHARSET_NAME))
                                .append("&");
                    }
                } else {
                    for (String key : params.keySet()) {
                        cacheBuild.append(key)
                                .append("=")
                                .append(params.get(key))
                                .append("&");
                    }
                }
            }
            if (this.appendPlatformAndVersion) {
                //append platform=android&version=xx
                cacheBuild.append("platform")
                        .append("=")
                        .append("android")
                        .append("&")
                        .append("version")
                        .append("=")
                        .append(SysUtils.getAppVersion());//版本号
            }
            urlB.append(cacheBuild.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // url is overwritten in place, so each GET builder() call on the same object adds the
        // query again; if encoding throws, url is reassigned unchanged.
        this.url = urlB.toString();
    }

    /**
     * Post 参数配置
     * @return RequestBody
     */
    protected RequestBody generalParams() {
        // With URLEncode on, pairs are encoded here and passed to addEncoded so FormBody does not
        // encode them again; add() instead lets FormBody encode them itself.
        FormBody.Builder builder = new FormBody.Builder();
        try {
            // If encoding throws partway, pairs added before the failure stay in the body and the
            // rest are lost.
            if (this.params != null && this.params.size() != 0) {
                if (this.URLEncode) {
                    for (String key : this.params.keySet()) {
                        builder.addEncoded(URLEncoder.encode(key, CHARSET_NAME),
                                URLEncoder.encode(this.params.get(key), CHARSET_NAME));
                    }
                } else {
                    for (String key : this.params.keySet()) {
                        builder.add(key, this.params.get(key));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // platform and version are added even when there are no params, so with this flag on a
        // POST body is never empty.
        if (this.appendPlatformAndVersion) {
            //append platform android
            builder.addEncoded("platform", "android");
            //append version
            builder.addEncoded("version", SysUtils.getAppVersion());
        }
        return builder.build();
    }

    /**
     * 生成Header,糅合配置的Header和默认的Header
     * @return headers
     */
    protected Headers generalHeader(){
        // Configured headers come first, then a fixed charset header; the result is never null, so
        // the null check in builder() always passes.
        Headers.Builder headerBuilder = new Headers.Builder();
        if (this.headers != null && this.headers.size() != 0){
            for (String key : this.headers.keySet()){
                headerBuilder.add(key,this.headers.get(key));
            }
        }
        // 完成默认的类型配置
        headerBuilder.add("charset", CHARSET_NAME);
        return headerBuilder.build();
    }

    /**
     * Does nothing when url is empty, leaving call null. Any exception while building, such as an
     * illegal header name or a malformed URL, is stored in buildException instead of being thrown.
     */
    public T builder() {
        if (!TextUtils.isEmpty(url)) {
            try {
                Request.Builder requestBuilder = new Request.Builder();
                // Overwrites any value given through id().
                requestId = System.currentTimeMillis();
                //配置 header
                Headers headers = generalHeader();
                if (headers != null) requestBuilder.headers(headers);
                //配置 tag
                if (tag != null) requestBuilder.tag(tag);
                switch (method) {
                    case GET:
                        //配置 params,需在build(url)之前
                        getAppendParams();
                        //配置URL
                        requestBuilder.url(url);
                        //配置RequestMethod
                        requestBuilder.get();
                        break;
                    case POST:
                        //配置URL
                        requestBuilder.url(url);
                        // The progress body is kept in a field so enqueue can hand it the
                        // callback; execute does not do this, so upload progress is only reported
                        // for enqueued calls.
                        if (this.enableProgress) {
                            //自定进度监听的body
                            requestBody = new ProgressRequestBody(generalParams());
                            requestBuilder.post(requestBody);
                        } else {
                            //配置RequestBody
                            requestBuilder.post(generalParams());
                        }
                        break;
                }
                //配置
                requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
                //创建
                call = OkHttpController.getOkHttpClient().newCall(requestBuilder.build());
            }catch (Exception e){
                e.printStackTrace();
                buildException = new IOException(e.getMessage(), e);
            }
        }
        return (T) this;
    }

    /**
     * Runs on OkHttp's worker thread for enqueue, for any response code, and on the caller's
     * thread for execute, only for a 2xx response; the subclasses shown close the body here.
     */
    protected abstract void onResponse(Call call, Response response) throws IOException;

    /**
     * Call builder() first. With call null, this still fires onBefore, then returns null; a call
     * that failed to build also goes to onError.
     */
    public Call enqueue(final WrapsRequestCallback wrapsRequestCallback) {
        // The callback is stored first because onFailure and the subclass onResponse read it from
        // this field.
        this.wrapsRequestCallback = wrapsRequestCallback;
        if (requestBody != null){
            requestBody.setRequestCallback(wrapsRequestCallback);
        }
        if (wrapsRequestCallback != null){
            //在请求开始之前调用
            if (SysUtils.isUIThread()){
                wrapsRequestCallback.onBefore(url,call);
            }else {
                OkHttpController.getUIExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        wrapsRequestCallback.onBefore(url,call);
                    }
                });
            }
        }
        // With an empty url and no build error nothing else is reported; the caller only sees the
        // null return.
        if (call == null){
            if (buildException != null) onFailure(null, buildException);
            return null;
        }
        // OkHttp invokes these on its own thread and nothing here moves them to the UI thread;
        // non-2xx responses reach onResponse as well.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BaseRequest.this.onFailure(call, e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BaseRequest.this.onResponse(call, response);
            }
        });
        return call;
    }

    /**
     * 使用execute的方式，此方式会阻塞请求完成，只有请求完成后，在返回数据和call
     * 回调在调用者线程中执行
     */
    public Call execute(WrapsRequestCallback wrapsRequestCallback) throws IOException {
        // Needs a call from builder(), which an empty url leaves null; a call that failed to
        // build goes to onFailure and null is returned. It blocks, and onBefore, onResponse and
        // onFailure all run on the calling thread. A non-2xx response goes to onFailure with the
        // code and message in the IOException text.
        this.wrapsRequestCallback = wrapsRequestCallback;
        if (wrapsRequestCallback != null){
            wrapsRequestCallback.onBefore(url,call);
        }
        if (call == null && buildException != null){
            onFailure(null, buildException);
            return null;
        }
        // Blocks until the response headers arrive; an IOException from OkHttp propagates to the
        // caller instead of going to onFailure.
        Response response = call.execute();
        if (response.isSuccessful()){
            BaseRequest.this.onResponse(call,response);
        }else {
            // The body is closed here because onFailure never reads it.
            response.close();
            onFailure(call,new IOException("response error errorcode:"+response.code()+" message:"+response.message()));
        }
        return call;
    }

    /**
     * Failures are sorted by message text. "Unable to resolve host" goes to onNetworkError.
     * "Socket closed" is only logged and no callback is made. "Canceled" gives
     * ERROR_OPTION_CANCEL. Anything else, including a null or empty message, gives ERROR_UNKNOWN.
     */
    protected void onFailure(Call call, IOException e) {
        // With no callback stored, every failure is dropped without notice. Matching uses
        // contains, so each phrase may appear anywhere in the message.
        if (wrapsRequestCallback != null){
            if (!TextUtils.isEmpty(e.getMessage())){
                if (e.getMessage().contains("Unable to resolve host")){
                    wrapsRequestCallback.onNetworkError(url,flag,wraps);
                }else if (e.getMessage().contains("Socket closed")){
                    ElvoNiaLog.e("OkHttp","request onFailure:"+e.getMessage());
                }else if (e.getMessage().contains("Canceled")) {
                    ElvoNiaLog.e("OkHttp", "request onFailure:" + e.getMessage());
                    //操作取消的回调
                    wrapsRequestCallback.onError(url,flag,wraps,new RequestException(ErrorCode.ERROR_OPTION_CANCEL,"请求取消"));
                }else {
                    wrapsRequestCallback.onError(url,flag,wraps,new RequestException(ErrorCode.ERROR_UNKNOWN,e.getMessage()));
                }
            }else {
                wrapsRequestCallback.onError(url,flag,wraps,new RequestException(ErrorCode.ERROR_UNKNOWN,e.getMessage()));
            }
        }
    }

    public boolean isEnableProgress() {
        return enableProgress;
    }

    public boolean isAppendPlatformAndVersion() {
        return appendPlatformAndVersion;
    }

    /**
     * Null until builder() succeeds.
     */
    public Call getCall() {
        return call;
    }
}
