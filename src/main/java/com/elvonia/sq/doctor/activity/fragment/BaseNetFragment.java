/*
 * Wraps a subclass's content in a full-size FrameLayout under an ErrorView, shows a loading state
 * and then starts the subclass's request once the activity is created. Every JSON response is
 * checked for its status. A status of 1 goes to the subclass's abstract onSuccess. Any other
 * status, or an exception while parsing or handling the result, becomes a RequestException passed
 * to onError. Errors and network failures are posted to the UI thread as ResponseErrorRunnable
 * tasks, and subclasses call onDataLoadFinish to swap the loading state for their content.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.widget.ErrorView;

import org.json.JSONObject;

public abstract class BaseNetFragment extends BasePermissionFragment implements ErrorView.ErrorViewEventListener {
    /**
     * 布局view
     * */
    protected View contentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ElvoNiaLog.e("--------onCreateView--------","--------onCreateView--------");
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Content comes from the layout resource when layoutResourceId is nonzero; with zero,
        // layoutCustomView supplies it, and if that also returns null, contentView stays null and
        // the frame holds only the error view. layoutCustomView is called twice, and the instance
        // from the second call is the one kept.
        if (layoutResourceId() == 0){
            if(layoutCustomView()!=null){
                contentView = layoutCustomView();
                frameLayout.addView(contentView);
            }
        }else{
            try{
                contentView = inflater.inflate(layoutResourceId(), container, false);
                frameLayout.addView(contentView);
            }catch (Exception e){
                e.printStackTrace();
                // An inflation failure is rethrown unchecked, so view creation fails instead of
                // returning a frame with no content.
                throw new RuntimeException(e);
            }
        }
        errorView = new ErrorView(activity);
        errorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added last, the error view is drawn above the content in the frame.
        frameLayout.addView(errorView);
        return frameLayout;
    }

    /**
     * 布局view
     * */
    protected View layoutCustomView(){
        return null;
    }

    /**
     * 布局文件
     * */
    protected abstract int layoutResourceId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ElvoNiaLog.e("--------onViewCreated--------","--------onViewCreated--------");

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ElvoNiaLog.e("--------onActivityCreated--------","--------onActivityCreated--------");
        // The loading state is set before the request starts, so content stays hidden until a
        // response arrives; listeners are attached only after the request is sent.
        onDataLoadStart();
        loadData();
        setListener();
    }

    protected abstract void loadData();
    /**
     * 设置监听器
     * */
    protected abstract void setListener();
    /**
     * 网络请求失败后，重新请求数据
     * */
    @Override
    public void onRetryRequest() {
        onDataLoadStart();
        loadData();
    }


    @Override
    protected void onSuccess(String url, String method, Object[] params, JSONObject response) {
        super.onSuccess(url, method, params, response);
        try {
            // Parsing errors and exceptions thrown by the subclass's onSuccess both land in the
            // catch below, so a subclass can turn a bad payload into an error by throwing.
            BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(response);
            if (baseParseResponse.getStatus() == 1){
                //正常的数据请求成功
                onSuccess(url, method, params, baseParseResponse);
            }else{
                //请求失败
                onError(url,method,params,new RequestException(ErrorCode.ERROR_RESPONSE, baseParseResponse.getMsg()));
            }
        }catch (Exception e){
            onError(url,method,params,new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage()));
        }
    }

    protected abstract void onSuccess(String url, String method, Object[] params, BaseParseResponse response) throws Exception ;

    /**
     * 数据更新开始，显示进度条
     * */
    protected void onDataLoadStart(){
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        // The null check covers the case where neither a layout resource nor a custom view
        // produced content.
        if (contentView != null) contentView.setVisibility(View.GONE);
    }

    /**
     * 数据更新结束，结束进度条
     * */
    protected void onDataLoadFinish(){
        if (contentView != null) contentView.setVisibility(View.VISIBLE);
        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
    }

    @Override
    protected void onError(String url, String method, Object[] params, RequestException exception) {
        super.onError(url, method, params, exception);
        // Posted through runOnUiThread so the error view is updated on the main thread whichever
        // thread delivers the callback.
        activity.runOnUiThread(new ResponseErrorRunnable(true,exception));
    }

    @Override
    protected void onNetworkError(String url, String method, Object[] params) {
        super.onNetworkError(url, method, params);
        activity.runOnUiThread(new ResponseErrorRunnable(true,true));
    }
}
