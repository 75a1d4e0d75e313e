/*
 * Base fragment that gives subclasses two sets of host, application, header and error-view
 * references, so code using either widget family can share one base. Requests are tracked as
 * okhttp Calls, in `call` and `callList`, and cancelRequest cancels them all when the fragment
 * detaches. One shared callback forwards each network result to overridable hooks: onSuccess,
 * onError, onNetworkError, onVerifyFail and onCheckNewVersion. ResponseErrorRunnable turns a
 * request failure into either an error-view state or a toast. The base-module error view is
 * preferred over the app's own.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.baidu.mobstat.StatService;
import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahnet.callback.SimpleWrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.module.UrlManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseFragment extends Fragment {


    /**
     * Shows a failed request. On the initial load (init true) it sets whichever error view exists.
     * Otherwise it pops a toast. Network errors get the no-network mode; every other code shows
     * its message.
     */
    public class ResponseErrorRunnable implements Runnable {
        RequestException re;
        boolean init;

        public ResponseErrorRunnable(boolean init, RequestException re) {
            this.init = init;
            this.re = re;
        }

        /**
         * Builds the exception itself. Offline maps to ERROR_NETWORK with the offline text;
         * anything else maps to ERROR_UNKNOWN with a generic message.
         */
        public ResponseErrorRunnable(boolean init, boolean isOffline) {
            this.init = init;
            if (isOffline) {
                this.re = new RequestException(ErrorCode.ERROR_NETWORK,
                        BHCContextCompat.getString(R.string.offline_warn));
            } else {
                re = new RequestException(ErrorCode.ERROR_UNKNOWN,
                        BHCContextCompat.getString(R.string.unknown_error_no_code));
            }
        }

        @Override
        public void run() {
            if (re != null) {
                if (re.getErrorCode() == ErrorCode.ERROR_NETWORK) {

                    // mErrorView is checked first, so if both error views are set, only the
                    // base-module one changes.
                    if (init && (mErrorView != null)) {
                        mErrorView.setMode(ErrorView.ErrorMode.MODE_NO_NETWORK);
                    } else if (init && errorView != null) {
                        errorView.setMode(com.elvonia.sq.doctor.widget.ErrorView.ErrorMode.MODE_NO_NETWORK);
                    } else {
                        BHCToastUtils.popUpToast(R.string.offline_warn);
                    }
                } else {
                    if (init && (mErrorView != null)) {
                        mErrorView.setMode(ErrorView.ErrorMode.MODE_ERROR, re.getErrorMsg());
                    } else if (init && errorView != null) {
                        errorView.setMode(com.elvonia.sq.doctor.widget.ErrorView.ErrorMode.MODE_ERROR, re.getErrorMsg());
                    } else {
                        BHCToastUtils.popUpToast(re.getErrorMsg());
                    }
                }
            }
        }
    }

    protected boolean isInited = true;

    protected ActivityHeaderView mHeaderView;// 标题栏

    protected ErrorView mErrorView;// 错误显示视图

    public BaseActivity mActivity;

    protected DoctorApplication mApp;

    /**
     * The older fragments' names: their host (a BaseFragmentActivity), the app, their header and
     * error view (the app's own widgets) and the app's server address.
     */
    protected BaseFragmentActivity activity;

    protected DoctorApplication app;

    protected com.elvonia.sq.doctor.widget.ActivityHeaderView headerView;

    protected com.elvonia.sq.doctor.widget.ErrorView errorView;

    /**
     * Read once when the fragment object is built; a server change made later is not picked up by
     * this instance.
     */
    protected String commonServerUrl = ConfigServiceManager.getInstance().getServerUrl();

    /**
     * 当前请求
     */
    protected Call call;

    /**
     * 请求列表
     */
    List<Call> callList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts throw ClassCastException unless the host extends BaseActivity and
        // BaseFragmentActivity alike.
        mActivity = (BaseActivity) activity;
        mApp = DoctorApplication.getApp();
        this.activity = (BaseFragmentActivity) activity;
        app = mApp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes effect only if a subclass set mHeaderView before super.onCreate; onStart binds
        // both header kinds again anyway.
        if (mHeaderView != null) {
            mHeaderView.setActivity(mActivity);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mHeaderView != null) {
            mHeaderView.setActivity(mActivity);
        }
        if (headerView != null) {
            headerView.setActivity(activity);
        }
    }

    /** 接口地址：the configured server address in front of the interface path. */
    public String getGeneralUrl(String func) {
        return UrlManager.getGeneralUrl(func);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching cancels every tracked request, so no callback should reach a fragment whose
        // host is gone.
        cancelRequest();
    }

    /**
     * 类型转换，确保获取到的整数不是null或no data
     */
    public int convertJsonInt(JSONObject json, String key)
            throws JSONException {
        // Yields 0 when the key is absent, empty or the text "null". Otherwise getInt converts, so
        // "12" gives 12, 3.7 gives 3, and "abc" throws JSONException.
        int number = 0;
        if (!json.has(key)) {
            return number;
        }
        String tmpKey = json.optString(key);
        if (!TextUtils.isEmpty(tmpKey) && !"null".equals(tmpKey)) {
            number = json.getInt(key);
        }
        return number;
    }

    /**
     * 类型转换，确保获取到的整数不是null或no data
     */
    public long convertJsonLong(JSONObject json, String key)
            throws JSONException {
        // Same rules as convertJsonInt but through getLong. For example, a missing key or JSON
        // null gives 0L.
        long number = 0;
        if (!json.has(key)) {
            return number;
        }
        String tmpKey = json.optString(key);
        if (!TextUtils.isEmpty(tmpKey) && !"null".equals(tmpKey)) {
            number = json.getLong(key);
        }
        return number;
    }

    /**
     * Hooks below do nothing by default. simpleWrapsRequestCallback calls them, and subclasses
     * override the ones they need.
     */
    protected void onNetworkError(String requestTag, String errorTip, Object[] parmas) {
    }

    protected void onError(String requestTag, String errorId, Object[] parmas, RequestException e) {

    }

    protected void onCheckNewVersion(String requestTag, JSONObject data) {

    }

    protected void onSuccess(String requestTag, String msg, Object[] params, JSONObject data) {

    }

    protected void onVerifyFail(String requestTag, RequestException e) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics are recorded against the host activity, so onResume and onPause must
        // stay paired.
        StatService.onResume(mActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(mActivity);
    }

    /**
     * 把所有的请求撤回
     */
    protected void cancelRequest() {

        // Calls already cancelled are skipped. callList itself is not cleared, so cancelled calls
        // stay in it.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        List<Call> subCallList = callList;
        if (subCallList != null) {
            Call subCall;
            for (int i = 0; i < subCallList.size(); i++) {
                subCall = subCallList.get(i);
                if (subCall != null && !subCall.isCanceled()) {
                    subCall.cancel();
                }
            }
        }

    }

    protected void addCall(Call call) {
        // Created lazily on the first call; cancelRequest treats a null list as nothing to cancel.
        if (callList == null) {
            callList = new ArrayList<>();
        }
        callList.add(call);
    }

    /**
     * The shared callback serves both request stacks: the base module's and the app's okhttputils
     * (the older fragments' requests).
     */
    public abstract class WrapsCallback extends SimpleWrapsRequestCallback<JSONObject>
            implements com.elvonia.sq.doctor.okhttputils.callback.WrapsRequestCallback<JSONObject> {
    }

    /**
     * Shared by subclasses as the callback for their requests. Each result is passed to the
     * fragment hook with the same arguments.
     */
    protected WrapsCallback simpleWrapsRequestCallback = new WrapsCallback() {
        @Override
        public void onSuccess(String requestTag, String successCode, Object[] params,
                              JSONObject content) {
            BaseFragment.this.onSuccess(requestTag, successCode, params, content);
        }

        @Override
        public void onError(String requestTag, String errorId, Object[] params, RequestException e) {
            BaseFragment.this.onError(requestTag, errorId, params, e);
        }

        @Override
        public void onNetworkError(String requestId, String errorTip, Object[] params) {
            BaseFragment.this.onNetworkError(requestId, errorTip, params);

        }

        @Override
        public void onVerifyFail(String requestTag, RequestException e) {
            // The parent's handling runs first, and only then the fragment hook.
            super.onVerifyFail(requestTag, e);
            BaseFragment.this.onVerifyFail(requestTag, e);
        }


        @Override
        public void onCheckNewVersion(String requestTag, JSONObject data) {
            // Same order as onVerifyFail: the default handling first, then the fragment's own.
            super.onCheckNewVersion(requestTag, data);
            BaseFragment.this.onCheckNewVersion(requestTag, data);
        }
    };
}
