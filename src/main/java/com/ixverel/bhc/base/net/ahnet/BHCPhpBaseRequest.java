/*
 * Sends a form or query-string request and parses the server's status envelope when
 * isElvoniaProtocol() is true; otherwise execute, schedule and cancel defer to the superclass. On
 * that path, generalRequestByOption turns body() into query parameters or form fields under the
 * method chosen by customRequestTemplateOption(). The shared OkHttp client sends the request, and
 * convertResponseAndParse optionally decrypts the reply, checks its status and deserializes the
 * data into the subclass's generic type. schedule stores the listener in mConvertListener for the
 * callback thread; execute clears it and returns or throws directly. mCall keeps the latest call
 * so cancel can stop it.
 */
package com.ixverel.bhc.base.net.ahnet;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.talvetor.talriro.common.server.okhttp.WYHttpClientOption;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.parse.BaseParseResponse;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetCodeConstant;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCBaseRequest;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppUtils;
import com.ixverel.bhc.encryption.Encryption;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ProtocolException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BHCPhpBaseRequest<R> extends BHCBaseRequest<R> {

    /**
     * On the protocol path, toString() must be JSON object text; each top-level key becomes one
     * parameter, read as a string. Text that fails to parse is logged and yields no parameters.
     */
    protected abstract Object body() throws JSONException;

    protected String defaultMethod() {
        return "POST";
    }

    protected boolean headerAppendCustomAccept() {
        return true;
    }

    /**
     * @return "v1"
     */
    protected String getApiVersion() {
        return "v1";
    }

    /**
     * @return 是否使用安好协议，默认不是
     */
    protected boolean isElvoniaProtocol() {
        return false;
    }

    /**
     * Set each time the protocol path creates a call; cancel reads it, and it is never reset to
     * null.
     */
    private Call mCall;

    /**
     * Only the protocol path uses this; callSuccess and callFailed do nothing while it is null.
     */
    protected BHCNetResponseListener<R> mConvertListener;

    /**
     * Prefix joined to url() with plain string concatenation on the protocol path.
     */
    protected String serverUrl() {
        return UrlManager.getGeneralUrl(null);
    }

    /**
     * A null return means defaultMethod() is used, no platform or version parameters are added,
     * and convertResponseAndParse goes straight to envelope parsing with no decryption.
     */
    protected RequestTemplateOption customRequestTemplateOption() {
        return null;
    }

    @Override
    protected RequestBody buildBody() throws Exception {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body() != null && !TextUtils.isEmpty(body().toString()) ? body().toString() : "{}");
    }

    @Override
    protected Headers buildHeader(WYHttpClientOption option) throws Exception {
        return option.headers(body(), url());
    }

    @Override
    protected String info() throws Exception {
        return body() != null && !TextUtils.isEmpty(body().toString()) ? body().toString() : "{}";
    }

    @Override
    public Headers getExtHeader() {
        Headers.Builder header = new Headers.Builder();
        String version = getApiVersion();
        if (TextUtils.isEmpty(version)) {
            version = "v1";
        }
        if (headerAppendCustomAccept()) {
            header.add("Doctor-Accept", String.format("application/vnd.myapp.%1$s+json", version));
        }
        if (isElvoniaProtocol()) {
            header.add("charset", "UTF-8");
        }
        return header.build();
    }

    /**
     * The synchronous path returns the result or throws, so any listener left over from an earlier
     * schedule is dropped to keep it from being told about this call.
     */
    @Override
    public R execute() throws Exception {
        if (isElvoniaProtocol()) {
            mConvertListener = null;
            return executeElvoNiaRequest();
        }
        return super.execute();
    }

    @Override
    public void schedule(BHCNetResponseListener<R> listener) {
        if (isElvoniaProtocol()) {
            mConvertListener = listener;
            scheduleElvoNiaRequest();
        } else {
            super.schedule(listener);
        }
    }

    /**
     * A non-2xx reply becomes a ProtocolException carrying the status code and the raw body text;
     * a 2xx reply goes to parsing.
     */
    private R executeElvoNiaRequest() throws Exception {
        Request request = generalRequestByOption();
        OkHttpClient client = generalOKHttpClient();
        mCall = client.newCall(request);
        Response response = mCall.execute();
        if (!response.isSuccessful()) {
            throw new ProtocolException(
                    "Server service is down, status code is:" + response.code() + " Message is: "
                            + response.body().string());
        }
        return convertResponseAndParse(response.newBuilder().build());
    }

    /**
     * Reports through both channels: callFailed or callSuccess for the listener, then onError or
     * onComplete. onSubscribe runs before the request is built. A parse error that is not already
     * a BHCServiceException is reported as code "6000". An HTTP error status is mapped by
     * NetCodeConstant.formatNetCode. An exception while setting up the call gives the listener
     * code "1" but passes the original exception to onError.
     */
    private void scheduleElvoNiaRequest() {
        try {
            onSubscribe(null);
            Request request = generalRequestByOption();
            OkHttpClient client = generalOKHttpClient();
            mCall = client.newCall(request);
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callFailed(e);
                    onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        try {
                            R r = convertResponseAndParse(response);
                            callSuccess(r);
                            onComplete();
                        } catch (Exception e) {
                            ElvoNiaLog.logException(e);
                            BHCServiceException exception;
                            if (e instanceof BHCServiceException) {
                                exception = (BHCServiceException) e;
                            } else {
                                exception = new BHCServiceException("6000", null);
                            }
                            callFailed(exception);
                            onError(exception);
                        }
                    } else {
                        // The body is not read on this branch, so it is closed here;
                        // response.code() is still readable after closing.
                        response.close();
                        String errorCode = NetCodeConstant.formatNetCode(String.valueOf(response.code()));
                        BHCServiceException exception = new BHCServiceException(errorCode, null);
                        callFailed(exception);
                        onError(exception);
                    }
                }
            });
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            BHCServiceException exception = new BHCServiceException("1", null);
            callFailed(exception);
            onError(e);
        }
    }

    protected OkHttpClient generalOKHttpClient() {
        return OkHttpController.getOkHttpClient();
    }

    /**
     * Example with body {"a":"1 2"} as GET and platform/version appended: the query is
     * "?a=1+2&platform=android&version=V&". The trailing '&' is then removed, because URLEncoder
     * encodes the space as '+'. With no parameters the buffer is just "?", which the delete
     * empties, so the URL is left unchanged. Any method other than GET sends a form-encoded body
     * built from the same pairs.
     */
    protected Request generalRequestByOption() throws Exception {
        RequestTemplateOption option = customRequestTemplateOption();
        String method;
        if (option == null) {
            method = defaultMethod();
        } else {
            method = option.getMethod();
        }
        String url = serverUrl() + url();
        Headers headers = getExtHeader();
        // Fallback for a subclass whose getExtHeader() returns null, so at least a charset header
        // is sent.
        if (headers == null)
            headers = new Headers.Builder().add("charset", "UTF-8").build();
        RequestBody body = null;

        JSONObject jsonObject = null;
        try {
            // A null body() throws here; the exception is caught and logged, leaving jsonObject
            // null and the request without body parameters.
            jsonObject = new JSONObject(body().toString());
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
        if ("GET".equalsIgnoreCase(method)) {
            StringBuffer stringBuffer = new StringBuffer("?");
            if (jsonObject != null && jsonObject.length() > 0) {
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    stringBuffer.append(URLEncoder.encode(key, "UTF-8")).append("=")
                            .append(URLEncoder.encode(jsonObject.optString(key), "UTF-8")).append("&");
                }
            }
            if (option != null && option.isAppendPlatformAndVersion()) {
                stringBuffer.append("platform").append("=").append("android").append("&");
                stringBuffer.append("version").append("=").append(BHCAppUtils.getAppVersion()).append("&");
            }
            // Removes the last character, which is either the trailing '&' or, when nothing was
            // appended, the lone '?'.
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            if (stringBuffer.length() > 0)
                url += stringBuffer.toString();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            if (jsonObject != null) {
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    builder.add(key, jsonObject.optString(key));
                }
            }
            if (option != null && option.isAppendPlatformAndVersion()) {
                builder.add("platform", "android");
                builder.add("version", BHCAppUtils.getAppVersion());
            }
            body = builder.build();
        }
        return new Request.Builder()
                .headers(headers)
                .method(method, body)
                .url(url)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();
    }

    /**
     * Reads the body string once, so the response cannot be read again afterwards. An option with
     * the protocol flag off bypasses the envelope and is parsed directly into R. Otherwise the
     * text is optionally 3DES-decrypted, and the status is mapped: -10, -11 or -14 notify the
     * global processor and throw "AUTH_16"; -13 notifies it and throws "BHC_DAPI_4"; any other
     * value not equal to the processor's success status throws "-200". Only after all these checks
     * is the data field optionally decoded and parsed.
     */
    protected R convertResponseAndParse(Response response) throws Exception {
        String responseStr = response.body().string();
        RequestTemplateOption option = customRequestTemplateOption();
        if (option != null && !option.isElvoniaProtocol()) { //不是安好老协议，自己解析
            return parseData(responseStr);
        }
        if (option != null && option.isDecryptResponse()) { //需要解密
            responseStr = Encryption.decrypt3DES(responseStr);
            ElvoNiaLog.e("OkHttp", "<<--------   OKHttp decode log    -------->>\n" + responseStr);
        }
        JSONObject jsonObject = new JSONObject(responseStr);
        BaseParseResponse parseResponse = new BaseParseResponse().fromJSONObject(jsonObject);
        if (parseResponse.getStatus() == -10 || parseResponse.getStatus() == -11 || parseResponse.getStatus() == -14) {
            OkHttpController.getGlobalStatusProcessor().onProcessor(parseResponse.getStatus(), jsonObject);
            throw new BHCServiceException("AUTH_16", parseResponse.getMsg(), jsonObject);
        }
        if (parseResponse.getStatus() == -13) {
            OkHttpController.getGlobalStatusProcessor().onProcessor(parseResponse.getStatus(), jsonObject);
            throw new BHCServiceException("BHC_DAPI_4", parseResponse.getMsg(), jsonObject);
        }
        if (parseResponse.getStatus() != OkHttpController.getGlobalStatusProcessor().successStatus()) {
            throw new BHCServiceException("-200", parseResponse.getMsg(), jsonObject);
        }
        if (option != null && option.isDecryptResponseData()) { //需要解密data
            parseResponse.decodeData();
        }
        return parseData(parseResponse, jsonObject);
    }

    /**
     * Reads R from the generic superclass of the runtime class. If that superclass is not
     * parameterized, the whole JSON object is returned cast to R. If R is BaseParseResponse, the
     * envelope itself is returned. Otherwise Gson reads the data field as R; trailing tokens after
     * the value, or any read error, become code "6000".
     */
    protected R parseData(BaseParseResponse parseResponse, JSONObject response) throws BHCServiceException {
        Type superClazz = this.getClass().getGenericSuperclass();
        R execute;
        if (!(superClazz instanceof ParameterizedType)) {
            return (R) response;
        }

        Type listType = ((ParameterizedType) superClazz).getActualTypeArguments()[0];

        if (BaseParseResponse.class.toString().equalsIgnoreCase(listType.toString())) { //http协议抽出来的数据
            return (R) parseResponse;
        }

        if (parseResponse.getStatus() != OkHttpController.getGlobalStatusProcessor().successStatus()) {
            throw new BHCServiceException(parseResponse.getMsg());
        }
        Gson gson = JsonUtils.getGson();
        JsonReader jsonReader = gson.newJsonReader(new StringReader(parseResponse.getData()));
        try {
            execute = (R) gson.getAdapter(TypeToken.get(listType)).read(jsonReader);
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new BHCServiceException("6000", null);
            }
        } catch (Exception e) {
            throw new BHCServiceException("6000", null);
        }
        return execute;
    }

    /**
     * Takes the last type argument of the direct generic superclass. A parameterized List type or
     * a raw List class is parsed as a list, and any other class as a single bean.
     */
    protected R parseData(String response) throws JSONException {
        Type[] clazzes = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments();
        Type lastType = clazzes[clazzes.length - 1];
        if (lastType instanceof ParameterizedType
                && List.class.isAssignableFrom((Class<?>) ((ParameterizedType) lastType).getRawType())) {
            return (R) JsonUtils.parseJson2List(response, lastType);
        }
        Class<?> last = (Class<?>) lastType;
        if (List.class.isAssignableFrom(last)) {
            return (R) JsonUtils.parseJson2List(response, (Type) last);
        } else {
            return (R) JsonUtils.parseJson2Bean(response, last);
        }
    }

    protected void callSuccess(R response) {
        if (mConvertListener != null)
            mConvertListener.onSuccess(response);
    }

    protected void callFailed(Throwable e) {
        if (mConvertListener != null)
            mConvertListener.onFailed(e);
    }

    /**
     * Cancels only a call that exists and is not already cancelled, and drops the listener so
     * later failure callbacks from that call reach no one; onError is still invoked.
     */
    @Override
    public void cancel() {
        if (isElvoniaProtocol()) {
            if (mCall != null && !mCall.isCanceled()) {
                mCall.cancel();
                mConvertListener = null;
            }
        } else {
            super.cancel();
        }
    }
}
