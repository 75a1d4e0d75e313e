/*
 * Fetches the first-level follow-up list with a POST request to the endpoint the activity passes
 * in. It parses the "data" object into a FollowFirstBeanContainer and posts either a success or a
 * failure to the activity's observer. For some accounts it also appends a locally built item that
 * leads to the family performance service page.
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
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetResponseExceptionHelper;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.health.follow.bean.FollowFirstBean;
import com.ixverel.bhc.health.follow.bean.FollowFirstBeanContainer;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowFirstListViewModel extends BaseDefaultViewModel<FollowFirstBeanContainer> {

    public FollowFirstListViewModel(Application application) {
        super(application);
    }

    /**
     * 首次随访列表
     */
    void getFollowFirstList(int fromType, String url, String pid, String visitType) {
        BaseRequest request = OkHttpController.getJsonObjectRequest()
              .post()
              .url(UrlManager.getGeneralUrl(url));
        request.addParams("pid", pid);

        if (fromType == 1) {
            request.addParams("visitType", visitType);
        }

        // The call is registered with addCall and the response is decoded before the callbacks
        // run.
        addCall(request.builder().needDecode(true).enqueue(new SimpleWrapsRequestCallback<JSONObject>() {
            @Override
            public void onSuccess(String url, String requestId, Object[] params, JSONObject response) {

                try {
                    int status = response.getInt("status");
                    // With status 1, a missing "data" throws JSONException and ends in the failure
                    // branch; otherwise a missing "data" just gives a null container.
                    JSONObject data = status == 1 ? response.getJSONObject("data") : response.optJSONObject("data");
                    FollowFirstBeanContainer container = data == null ? null : JsonUtils.parseJson2Bean(data.toString(), FollowFirstBeanContainer.class);
                    // 这里前端自己加一个数据项
                    String hospitalName = AccountServiceManager.getInstance().getAccount().hospital_name;
                    // The check runs on the account's hospital name; the added item uses visit
                    // type 2024 and next 1, so the activity can open it.
                    if (container != null && hospitalName.contains("定陶")) {
                        FollowFirstBean bean = new FollowFirstBean();
                        bean.visitsTypeName = "国家基本公共卫生服务项目家庭医生签约履约服务记录";
                        bean.visitType = 2024;
                        bean.next = 1;
                        bean.detectDate = "暂无";
                        bean.nextDate = "暂无";
                        // The item is appended before the status check, so for a matched account
                        // the list is never empty when the empty-list rule below is checked.
                        container.list.add(bean);
                    }

                    if (status == 1) {
                        postValue(new BaseSuccessResponse<>(container));
                    } else {
                        // A non-success status still counts as success when it carries an empty
                        // list; for example, status 0 with "data" holding an empty list shows an
                        // empty page and no error toast.
                        if (container != null && container.list.size() == 0) {
                            postValue(new BaseSuccessResponse<>(container));
                        } else {
                            // Any other non-success status reports the server's "msg" under code
                            // "1".
                            postValue(new BaseFailResponse<>(new NetResponseInfo("1", response.getString("msg"))));
                        }
                    }
                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                    postValue(new BaseFailResponse<>(NetResponseExceptionHelper.identifyNetException(e)));
                }

            }

            @Override
            public void onError(String url, String requestId, Object[] params, RequestException exception) {
                // Cancelled requests post nothing, so leaving or reloading does not show a cancel
                // error.
                if (exception.getErrorCode() != ErrorCode.ERROR_OPTION_CANCEL) {
                    postValue(new BaseFailResponse<>(new NetResponseInfo("1", exception.getMessage())));
                }
            }


            @Override
            public void onNetworkError(String url, String requestId, Object[] params) {
                // A network failure is reported with code "3000" and no message.
                postValue(new BaseFailResponse<>(new NetResponseInfo("3000")));
            }

        }));
    }
}
