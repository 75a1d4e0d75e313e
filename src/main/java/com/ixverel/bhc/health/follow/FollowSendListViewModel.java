/*
 * Runs two independent requests for the follow-up start screen and publishes each through its own
 * slot of BaseMulti2ViewModel: the form list through postValue1 and the face and ID card check
 * through postValue2. Both calls are registered with addCall and share one callback pattern.
 * Status 1 is success, JSON errors are mapped by NetResponseExceptionHelper, cancellations post
 * nothing, and network errors post code "3000". Only the list request treats a non-success status
 * with an empty data array as success.
 */
package com.ixverel.bhc.health.follow;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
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
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.follow.bean.FollowInviteAuthorityBean;
import com.ixverel.bhc.health.follow.bean.FollowSendListBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowSendListViewModel extends BaseMulti2ViewModel<List<FollowSendListBean>, FollowInviteAuthorityBean> {

    public FollowSendListViewModel(Application application) {
        super(application);
    }

    /**
     * 发起随访列表
     *
     */
    void getFollowPlanList(int fromType,String url, String pid,String visitType) {
        // url is a path that UrlManager makes absolute, for example the follow plan or patient and
        // talk list path chosen by the activity.
        BaseRequest request = OkHttpController.getJsonObjectRequest().post();
        request = request.url(UrlManager.getGeneralUrl(url));
        // For fromType 1, pid and visitType are sent. For fromType 2, the same pid value is sent
        // under the name uid. Any other fromType sends the request with no parameters.
        if (fromType == 1) {
            request.addParams("pid", pid);
            request.addParams("visitType", visitType);
        } else if (fromType == 2) {
            request.addParams("uid", pid);
        }

        addCall(request.builder()
                .needDecode(true)
                .enqueue(new SimpleWrapsRequestCallback<JSONObject>() {
                    @Override
                    public void onSuccess(String url, String requestId, Object[] params, JSONObject jsonObject) {
                        try {
                            int status = jsonObject.getInt("status");
                            // With status 1, a missing data array throws and ends in the catch.
                            // With any other status, optJSONArray returns null instead, so a
                            // missing array does not throw here.
                            JSONArray dataArray = status == 1 ? jsonObject.getJSONArray("data") : jsonObject.optJSONArray("data");
                           // A null array gives a null list, which the non-success branch below
                           // treats as a failure.
                           List<FollowSendListBean> followSendListBns = dataArray == null ? null : JsonUtils.parseJson2List(dataArray.toString(), FollowSendListBean.class);

                            //success
                            if (status == 1) {
                                postValue1(new BaseSuccessResponse<>(followSendListBns));
                            } else {
                                // With status 0 and data [], an empty list is posted as success.
                                // With status 0 and no data, or with rows, a failure carrying msg
                                // is posted, or a JSON failure if msg is absent.
                                if(followSendListBns != null && followSendListBns.size() == 0) {
                                    postValue1(new BaseSuccessResponse<>(followSendListBns));
                                } else {
                                    postValue1(new BaseFailResponse<>(new NetResponseInfo("1", jsonObject.getString("msg"))));
                                }
                            }
                        } catch (JSONException e) {
                            ElvoNiaLog.logException(e);
                            postValue1(new BaseFailResponse<>(NetResponseExceptionHelper.identifyNetException(e)));
                        }
                    }

                    @Override
                    public void onError(String url, String requestId, Object[] params, RequestException exception) {
                        //取消操作不算
                        if (ErrorCode.ERROR_OPTION_CANCEL != exception.getErrorCode()) {
                            // A cancelled request posts nothing; other errors post code "1" with
                            // the exception message.
                            postValue1(new BaseFailResponse<>(new NetResponseInfo("1", exception.getMessage())));
                        }
                    }

                    @Override
                    public void onNetworkError(String url, String requestId, Object[] params) {
                        // A connectivity failure posts code "3000" with no message.
                        postValue1(new BaseFailResponse<>(new NetResponseInfo("3000")));
                    }
                })
        );
    }

    /**
     * When isCollection is true, only pid and createType 1 go into the payload and id is ignored.
     * Otherwise createType 2, type 2 and id are added. The JSON text is encrypted with
     * Encryption.encrypt3DES and sent as the single form parameter param.
     */
    void isCollectionAndAuthority(boolean isCollection,String pid,String id) {
        BaseRequest request = OkHttpController.getJsonObjectRequest().post();
        request = request.url(UrlManager.getGeneralUrl("/facerecognition/isCollectionAndAuthority"));
        try {
            JSONObject object = new JSONObject();
            object.put("pid", pid);

            if (isCollection) {
                object.put("createType", "1");
            }
            else {
                object.put("createType", "2");
                object.put("type", "2");
                object.put("id", id);
            }

            request.addParams("param", Encryption.encrypt3DES(object.toString()));
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }

        addCall(request.builder()
                .needDecode(true)
                .enqueue(new SimpleWrapsRequestCallback<JSONObject>() {
                    @Override
                    public void onSuccess(String url, String requestId, Object[] params, JSONObject jsonObject) {
                        try {
                            //判断是否已采集人脸和身份证
                            if (jsonObject.getInt("status") == 1) {
                                // On status 1, data is parsed into FollowInviteAuthorityBean, and
                                // its isCollectionAndAuthority value picks which dialog the
                                // activity shows. A missing data object or msg ends in the catch
                                // below.
                                FollowInviteAuthorityBean inviteAuthorityBean = JsonUtils.parseJson2Bean(jsonObject.getJSONObject("data").toString(), FollowInviteAuthorityBean.class);
                                postValue2(new BaseSuccessResponse<>(inviteAuthorityBean));
                            } else {
                                postValue2(new BaseFailResponse<>(new NetResponseInfo("1", jsonObject.getString("msg"))));
                            }
                        } catch (JSONException e) {
                            ElvoNiaLog.logException(e);
                            postValue2(new BaseFailResponse<>(NetResponseExceptionHelper.identifyNetException(e)));
                        }
                    }

                    @Override
                    public void onError(String url, String requestId, Object[] params, RequestException exception) {
                        //取消操作不算
                        if (ErrorCode.ERROR_OPTION_CANCEL != exception.getErrorCode()) {
                            // A cancelled request posts nothing, so a loading dialog opened by the
                            // caller stays until another result arrives.
                            postValue2(new BaseFailResponse<>(new NetResponseInfo("1", exception.getMessage())));
                        }
                    }

                    @Override
                    public void onNetworkError(String url, String requestId, Object[] params) {
                        // A connectivity failure posts code "3000" with no message.
                        postValue2(new BaseFailResponse<>(new NetResponseInfo("3000")));
                    }
                })
        );
    }
}
