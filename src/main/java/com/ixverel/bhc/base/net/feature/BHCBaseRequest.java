/*
 * Base for the app's requests on top of the shared BaseRequest. It picks the host, turns SSL
 * handshake failures into a certificate check plus a wrapped error, and converts the response JSON
 * into R. result() takes R from the first type argument of the subclass's direct generic
 * superclass, wraps the JSON in BHCBaseResponse, checks success and parses the data string with
 * the shared Gson instance. Failures inside the Gson step surface as BHCServiceException with code
 * "6000".
 */
package com.ixverel.bhc.base.net.feature;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.talvetor.talriro.common.server.okhttp.BaseRequest;
import com.talvetor.talriro.common.server.okhttp.NetClient;
import com.talvetor.talriro.common.server.okhttp.SimplifyJSONListener;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.exception.BHCSSLHandshakeException;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.ssl.SSLManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

public abstract class BHCBaseRequest<R> extends BaseRequest<R> {

    @Override
    public String getDomain() {
        // When usePhpDomain() is true the configured server URL is used; otherwise the value
        // stored by BHCNetClient.domainBHC.
        return usePhpDomain() ? ConfigServiceManager.getInstance().getServerUrl() : BHCRuntimeHelper.DOMAIN;
    }

    @Override
    public void schedule(SimplifyJSONListener<R> listener) {
        super.schedule(listener);
    }

    /**
     * A separate overload for BHCNetResponseListener, so subclasses can intercept it;
     * BHCFileRequest overrides this one to compress before sending.
     */
    public void schedule(BHCNetResponseListener<R> listener) {
        super.schedule(listener);
    }

    @Override
    public void onError(Throwable exception) {
        if (exception instanceof SSLHandshakeException) {
            ElvoNiaLog.e("BHCBaseRequest", "onError:SSLHandshakeException");
            // A certificate check starts with the client's current certificate before the error is
            // reported, and the base handling receives the wrapped BHCSSLHandshakeException
            // instead of the raw one.
            SSLManager.INSTANCE.startCheckCer(NetClient.getCer());
            super.onError(new BHCSSLHandshakeException(exception));
        } else {
            super.onError(exception);
        }
    }

    @Override
    protected R result(JSONObject json) throws Exception {
        //1.获取到子类泛型
        final Type superClass = getClass().getGenericSuperclass();
        //2.如果没有泛型直接提交JsonObject返回
        if (!(superClass instanceof ParameterizedType)) {
            // Reached when the direct superclass is a plain class, for example a class extending a
            // non-generic subclass of BHCJSONRequest<Foo>; the unchecked cast only fails later, at
            // the caller, if R is not JSONObject.
            return (R) json;
        }
        //3.获取所有的泛型
        final ParameterizedType parameterized = (ParameterizedType) superClass;
        //4.获取类对应的类型
        final Type resultType = parameterized.getActualTypeArguments()[0];
        //5.解析Json返回的消息类
        final BHCBaseResponse base = new BHCBaseResponse(json);
        //判断子类泛型是否要求解析json消息（判断参数BaseResponse调用原始json参数的方法是否一致）
        if (BHCBaseResponse.class.toString().equalsIgnoreCase(resultType.toString())) {
            // The match is on toString, ignoring case, so only the plain class matches; such
            // callers get the wrapper even for failed responses, because the success check below
            // is skipped.
            return (R) base;
        }
        //判断返回结果是否成功，如果不成功直接抛出异常
        if (!base.isSuccess()) {
            // A failed response never reaches Gson, and its message becomes the exception text.
            throw new BHCServiceException(base.getMessage());
        }
        Gson gson = JsonUtils.getGson();
        //创建Json读取类，辅助解析Json串，最终生成对象
        final JsonReader reader = gson.newJsonReader(new StringReader(base.getData()));
        try {
            //创建类型适配器对象
            final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(resultType));
            //读取Json并且解析为对应的对象
            Object result = adapter.read(reader);
            //判断Json是否读取完毕
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                // Extra content after the first value, such as "{}{}", ends up here or in the
                // catch below; both give code 6000.
                throw new BHCServiceException("6000", null);
            }
            return (R) result;
        } catch (Exception e) {
            // The cause is logged only when logging is enabled in config, and it is not passed on
            // in the thrown exception.
            if (ConfigServiceManager.getInstance().isLogOpen()) {
                ElvoNiaLog.logException(e);
            }
            throw new BHCServiceException("6000", null);
        }
    }

    /**
     * Subclasses return true to use the configured server URL (see getDomain).
     */
    protected boolean usePhpDomain() {
        return false;
    }
}
