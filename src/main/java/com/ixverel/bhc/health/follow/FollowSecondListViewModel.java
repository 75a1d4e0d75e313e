/*
 * Requests one page of the waiting follow-up category list and publishes either the parsed
 * FollowSecondListBeanContainer or a failure through the single value slot of
 * BaseDefaultViewModel. A caller invokes getFollowSecondList with paging and filter values. The
 * callbacks run later, and each posts at most one result. The enqueued call is registered through
 * addCall.
 */
package com.ixverel.bhc.health.follow;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.SimpleWrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetResponseExceptionHelper;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowSecondListViewModel extends BaseDefaultViewModel<FollowSecondListBeanContainer> {
    public FollowSecondListViewModel(Application application) {
        super(application);
    }

    /**
     * All five values are sent as form parameters, with page and pagesize turned into strings;
     * page 2 with pagesize 20 sends "2" and "20". The page value is also captured by the success
     * callback to decide how a non-success status is handled.
     */
    void getFollowSecondList(int pagesize, int page, String pid, String visitsType, String source) {
        BaseRequest request = OkHttpController.getJsonObjectRequest().post();
        request = request.url(UrlManager.getGeneralUrl("/followUp/waitingfollowuplistcategory"));
        request.addParams("pagesize", String.valueOf(pagesize));
        request.addParams("page", String.valueOf(page));
        request.addParams("pid", pid);
        request.addParams("visitsType", visitsType);
        request.addParams("source", source);

        addCall(request.builder()
                .needDecode(true)
                .enqueue(new SimpleWrapsRequestCallback<JSONObject>() {
                    @Override
                    public void onSuccess(String url, String requestId, Object[] params, JSONObject jsonObject) {

                        try {
                            // Status 1 is success. On page 1 the data object is parsed whatever
                            // the status, so status 0 on page 1 still posts success, while status
                            // 0 on page 3 posts a failure carrying msg. A missing data object or
                            // missing msg throws JSONException and ends in the catch below.
                            int status = jsonObject.getInt("status");

                            //success, or the first page whatever its status
                            if (status == 1 || page == 1) {
                                FollowSecondListBeanContainer secondListBeanContainer = JsonUtils.parseJson2Bean(jsonObject.getJSONObject("data").toString(), FollowSecondListBeanContainer.class);
                                postValue(new BaseSuccessResponse<>(secondListBeanContainer));
                            } else {
                                postValue(new BaseFailResponse<>(new NetResponseInfo("1", jsonObject.getString("msg"))));
                            }
                        } catch (JSONException e) {
                            ElvoNiaLog.logException(e);
                            // After logging, the JSON error is mapped to a NetResponseInfo, so
                            // observers get a failure instead of no value.
                            postValue(new BaseFailResponse<>(NetResponseExceptionHelper.identifyNetException(e)));
                        }
                    }

                    @Override
                    public void onError(String url, String requestId, Object[] params, RequestException exception) {
                        //取消操作不算
                        if (ErrorCode.ERROR_OPTION_CANCEL != exception.getErrorCode()) {
                            // A cancelled request posts nothing, so observers see no change. Every
                            // other request error posts code "1" with the exception message.
                            postValue(new BaseFailResponse<>(new NetResponseInfo("1", exception.getMessage())));
                        }
                    }

                    @Override
                    public void onNetworkError(String url, String requestId, Object[] params) {
                        // A connectivity failure posts code "3000" with no message.
                        postValue(new BaseFailResponse<>(new NetResponseInfo("3000")));
                    }
                })
        );
    }
}
