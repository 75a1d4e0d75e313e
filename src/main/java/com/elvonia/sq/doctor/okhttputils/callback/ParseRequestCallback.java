/*
 * Works out at construction which class a response should be parsed into, from the type argument
 * the concrete subclass passes to its generic superclass, and flags when that argument is a
 * java.util.List; getParseClass and isList expose the result. Lifecycle callbacks get empty
 * bodies, while onError, onNetworkError and the five-argument onSuccess, which also receives the
 * BaseResponse, are left to subclasses.
 */
package com.elvonia.sq.doctor.okhttputils.callback;

import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * <p>描述：被解析的请求接口</p>
 * 构造时从泛型参数中取出要解析的类(T 或 List 的元素类)<br>
 */
public abstract class ParseRequestCallback<T> implements WrapsRequestCallback<T> {
    /** 是否T是List<T> */
    private boolean isList = false;
    /** 泛型类T.class */
    private Class<T> parseClass;

    public ParseRequestCallback() {
        // getClass() is the runtime subclass, so that subclass must name the argument, as an
        // anonymous new ParseRequestCallback<Foo>(){} does; a raw subclass yields a plain Class
        // and is rejected below.
        Type genType = getClass().getGenericSuperclass();
        // 如果没有填写范型参数
        if (genType instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];

        if (type instanceof Class) {
            parseClass = (Class<T>) type;
        } else {
            ParameterizedType pt = (ParameterizedType) type;
            String clsPt = pt.getRawType().toString();
            // Only java.util.List matches this string: List<Foo> sets isList and parseClass Foo,
            // while ArrayList<Foo> falls through to the next branch and gives ArrayList.
            if ("interface java.util.List".equals(clsPt)) {
                isList = true;
                parseClass = (Class<T>) pt.getActualTypeArguments()[0];
            } else if (pt.getRawType() instanceof Class) {
                // For Foo<Bar>, parseClass is Foo, the class of T itself.
                parseClass = (Class<T>) pt.getRawType();
            } else {
                throw new RuntimeException("Cannot recognize the Type！");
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

    }

    @Override
    public void onProgress(double progress, long downloadNum, long totalNum,
                           boolean done) {
    }

    @Override
    public void onVerifyFail(String url, RequestException exception) {

    }

    @Override
    public void onCheckNewVersion(String url, JSONObject jo) {

    }

    @Override
    public void onSuccess(String url, String key, Object[] params, T t) {
    }

    public abstract void onSuccess(String url, String key, Object[] params,
                                   BaseResponse res, T t);
}
