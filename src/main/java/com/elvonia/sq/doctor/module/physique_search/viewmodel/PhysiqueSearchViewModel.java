/*
 * Runs a paged, name-filtered search against one fixed endpoint and delivers every outcome through
 * a single LiveDataComponent. The caller must call init first and observe the component it
 * returns, because every callback in searchPhysiques posts to mLiveData and nothing else sets that
 * field. Each search first cancels the call still stored from the previous search. It then posts a
 * JSON request, and the response arrives as a BaseResponse built either from the parsed
 * PhysiqueResponse or from a message string.
 */
package com.elvonia.sq.doctor.module.physique_search.viewmodel;

import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.SimpleWrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.response.PhysiqueResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.common.base.bean.BaseResponse;
import com.ixverel.common.base.jetpack.LiveDataComponent;
import com.ixverel.common.base.viewmodel.BaseViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhysiqueSearchViewModel extends BaseViewModel {
    private static final String TAG = "PhysiqueSearchViewModel";
    /**
     * Created by init. Calling init again replaces it, so observers of the earlier component get
     * no further results.
     */
    private LiveDataComponent<PhysiqueResponse> mLiveData;
    private final String mUrl;
    private final int mPhysiqueType;
    private final int mPageSize;

    /**
     * The URL, type and page size stay fixed for the ViewModel's life; only page and name change
     * from one search to the next.
     */
    public PhysiqueSearchViewModel(String url, int physiqueType, int pageSize) {
        mUrl = url;
        mPhysiqueType = physiqueType;
        mPageSize = pageSize;
    }

    public LiveDataComponent<PhysiqueResponse> init() {
        mLiveData = new LiveDataComponent<>();
        return mLiveData;
    }

    public void searchPhysiques(int page, String name) {
        // Cancel the previous call so a slower, older search cannot post over a newer one. The
        // cancelled call comes back through onError with ERROR_OPTION_CANCEL, which is ignored
        // below.
        cancelCallRequest();
        ElvoNiaLog.i(TAG, "搜索体质用户姓名:" + name);
        JSONObjectRequest jsonObjectRequest = OkHttpController.getJsonObjectRequest().post();
        BaseRequest baseRequest = jsonObjectRequest.url(mUrl);
        // Every value is sent as a string. With type 3 and page size 20, searchPhysiques(2, name)
        // sends type=3, the name, page=2 and pageSize=20.
        baseRequest.addParams("type", String.valueOf(mPhysiqueType));
        baseRequest.addParams("name", name);
        baseRequest.addParams("page", String.valueOf(page));
        baseRequest.addParams("pageSize", String.valueOf(mPageSize));

        call = baseRequest.builder().needDecode(true).enqueue(new SimpleWrapsRequestCallback<JSONObject>() {
            @Override
            public void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
                try {
                    // getInt, getJSONObject and getString throw JSONException when their key is
                    // missing or has the wrong type, and that exception lands in the catch below.
                    int status = jsonObject.getInt("status");
                    // This is the same success value that successStatus returns in
                    // DefaultGlobalStatusProcessor.
                    if (status == 1) {
                        PhysiqueResponse response = JsonUtils.parseJson2Bean(jsonObject.getJSONObject("data").toString(), PhysiqueResponse.class);
                        mLiveData.postValue(new BaseResponse<>(response));
                    } else {
                        mLiveData.postValue(new BaseResponse<PhysiqueResponse>(jsonObject.getString("msg")));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mLiveData.postValue(new BaseResponse<PhysiqueResponse>("数据异常"));
                }
            }

            @Override
            public void onError(String url, String flag, Object[] wraps, RequestException e) {

                if (e.getErrorCode() != ErrorCode.ERROR_OPTION_CANCEL) {
                    mLiveData.postValue(new BaseResponse<PhysiqueResponse>(e.getMessage()));
                }
            }

            @Override
            public void onNetworkError(String url, String flag, Object[] wraps) {
                mLiveData.postValue(new BaseResponse<PhysiqueResponse>("网络异常"));
            }
        });

    }
}
