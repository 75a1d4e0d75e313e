/*
 * Base callback that learns the class to parse from its own generic type argument at construction.
 * An anonymous subclass such as new ParseRequestCallback<User>() {...} records User, and one typed
 * List<User> records User with isList true. Apart from empty defaults for the other callbacks,
 * subclasses supply onError, onNetworkError and the five-argument onSuccess.
 */
package com.ixverel.bhc.base.ahnet.callback;

import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.parse.BaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 第一次封装自动解析成自定义泛型
 */
public abstract class ParseRequestCallback<T> implements WrapsRequestCallback<T> {
    private boolean isList = false;
    private Class<T> parseClass;

    public ParseRequestCallback() {
        //解析泛型，获取模板的真实类型
        //返回表示此 Class 所表示的实体（类、接口、基本类型或 void）的直接超类的 Type。
        Type superClass = getClass().getGenericSuperclass();
        boolean isClass = superClass instanceof Class;
        if (isClass) {
            throw new RuntimeException("Missing type parameter.");
        }
        //参数化类型
        ParameterizedType parameterizedType = (ParameterizedType) superClass;
        Type type = parameterizedType.getActualTypeArguments()[0];
        // A plain class argument such as User is used as is.
        if (type instanceof Class) {
            parseClass = (Class<T>) type;
        } else {
            ParameterizedType parameterizedArgument = (ParameterizedType) type;
            // Only java.util.List itself counts, so ArrayList<User> takes the else branch and
            // records ArrayList. The list element must be a plain class: List<List<User>> fails
            // the cast on the next line.
            boolean isList = "interface java.util.List".equals(parameterizedArgument.getRawType().toString());
            if (isList) {
                // The local isList shadows the field, hence this.
                this.isList = true;
                parseClass = (Class<T>) parameterizedArgument.getActualTypeArguments()[0];
            } else {
                // For Foo<Bar>, parseClass is Foo, the class of T itself.
                parseClass = (Class<T>) parameterizedArgument.getRawType();
            }
        }
        ElvoNiaLog.e("ParseRequestCallback", parseClass.toString());
    }

    public Class<T> getParseClass() {
        return parseClass;
    }

    public boolean isList() {
        return isList;
    }

    @Override
    public void onBefore(String url, Call call) {
        //empty
    }

    @Override
    public void onVerifyFail(String url, RequestException mRequestException) {
        //empty
    }

    @Override
    public void onSuccess(String url, String requestId, Object[] params, T result) {
        //empty
    }

    @Override
    public void onCheckNewVersion(String url, JSONObject jsonObject) {
        //empty
    }

    @Override
    public void onProgress(double progress, long downLoadNum, long total, boolean done) {
        //empty
    }

    /**
     * The interface's four-argument onSuccess is empty here; this overload also receives the
     * BaseResponse.
     */
    public abstract void onSuccess(String url, String requestId, Object[] params, BaseResponse mBaseResponse, T result);

}
