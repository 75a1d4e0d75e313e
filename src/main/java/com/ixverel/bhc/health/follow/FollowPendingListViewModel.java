/*
 * Sends a keyword search as a POST with page and page size to a URL fixed at construction, then
 * posts the parsed JSON reply to observers as a success or failure response. Before each request,
 * cancelAllCall runs, and cancel-coded errors are not posted. Instances come only from the nested
 * factory, which supplies the URL and page size.
 */
package com.ixverel.bhc.health.follow;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.SimpleWrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.net.NetResponseExceptionHelper;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.health.follow.bean.FollowPendingListBean;

import org.json.JSONException;
import org.json.JSONObject;

class FollowPendingListViewModel extends BaseDefaultViewModel<FollowPendingListBean> {

    /**
     * Set once by the constructor; every searchFollowList call reuses them.
     */
    private String mUrl;
    private int mPageSize;

    /**
     * Private, so only FollowPendingSearchViewModelFactory can create instances.
     */
    private FollowPendingListViewModel(Application application, String url, int pageSize) {
        super(application);
        mUrl = url;
        mPageSize = pageSize;
    }

    void searchFollowList(final int pageNum, String keyword) {
        cancelAllCall();
        BaseRequest request = OkHttpController.getJsonObjectRequest().post().url(mUrl);
        // The keyword is sent as given, so an empty string goes out as an empty parameter.
        request.addParams("keyword", keyword);
        request.addParams("page", String.valueOf(pageNum));
        request.addParams("pageSize", String.valueOf(mPageSize));
        // addCall registers the call, so the next searchFollowList can cancel it through
        // cancelAllCall.
        addCall(request.builder().needDecode(true).enqueue(new SimpleWrapsRequestCallback<JSONObject>() {

            @Override
            public void onSuccess(String url, String requestId, Object[] params, JSONObject jsonObject) {
                try {
                    // The status is read first; "data" is parsed only when it will be posted. If a
                    // needed field is missing, a JSONException is thrown and turned into a fail response.
                    int status = jsonObject.getInt("status");
                    // For a status other than 1, page 1 still posts the parsed bean as success so
                    // the list and counts update. Later pages post a failure carrying the server's
                    // "msg".
                    //第一页不论状态都按成功处理
                    if (status == 1 || pageNum == 1) {
                        // If "data" is missing or is not an object, getJSONObject throws and the
                        // catch posts a failure instead.
                        FollowPendingListBean bean = JsonUtils.parseJson2Bean(jsonObject.getJSONObject("data").toString(), FollowPendingListBean.class);
                        postValue(new BaseSuccessResponse<>(bean));
                    } else {
                        // Example: status 0 on page 2 posts a failure with code "1" and the
                        // server's "msg"; status 0 on page 1 would have gone to the success
                        // branch.
                        postValue(new BaseFailResponse<FollowPendingListBean>(new NetResponseInfo("1", jsonObject.getString("msg"))));
                    }
                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                    // identifyNetException turns the parse exception into the NetResponseInfo
                    // handed to observers.
                    postValue(new BaseFailResponse<FollowPendingListBean>(NetResponseExceptionHelper.identifyNetException(e)));
                }
            }

            @Override
            public void onError(String url, String requestId, Object[] params, RequestException e) {
                // A request cancelled by the next search posts nothing, so observers see only
                // replies and errors from calls that were not cancelled.
                if (e.getErrorCode() != ErrorCode.ERROR_OPTION_CANCEL) {
                    postValue(new BaseFailResponse<FollowPendingListBean>(new NetResponseInfo("1", e.getErrorMsg())));
                }
            }

            @Override
            public void onNetworkError(String url, String requestId, Object[] params) {
                // Network failures carry only the code "3000"; no message is set here.
                postValue(new BaseFailResponse<FollowPendingListBean>(new NetResponseInfo("3000")));
            }
        }));
    }

    /**
     * Keeps the application, URL and page size so the provider can build the view model through
     * its private constructor.
     */
    public static class FollowPendingSearchViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application mApplication;
        private final String mUrl;
        private final int mPageSize;

        FollowPendingSearchViewModelFactory(@NonNull Application application, String url, int pageSize) {
            mApplication = application;
            mUrl = url;
            mPageSize = pageSize;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored and a FollowPendingListViewModel is always returned through an
            // unchecked cast.
            return (T) new FollowPendingListViewModel(mApplication, mUrl, mPageSize);
        }
    }
}
