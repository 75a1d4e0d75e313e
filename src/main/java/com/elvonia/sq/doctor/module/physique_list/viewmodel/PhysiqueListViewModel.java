/*
 * Fetches one page of physique records for a fixed fid and URL and delivers the outcome through a
 * LiveDataComponent. init() must run before queryPhysiqueList, because the callbacks post into
 * liveData, which stays null until init creates it. Each init call replaces the component, so
 * observers of an earlier one stop receiving results. Each outcome except a cancelled request is
 * posted as a BaseResponse that wraps either the parsed list or a message string.
 */
package com.elvonia.sq.doctor.module.physique_list.viewmodel;

import com.elvonia.sq.doctor.bean.Physique;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.SimpleWrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.common.base.bean.BaseResponse;
import com.ixverel.common.base.jetpack.LiveDataComponent;
import com.ixverel.common.base.viewmodel.BaseViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PhysiqueListViewModel extends BaseViewModel {

    /**
     * The URL, fid and page size are fixed at construction; only the page number changes from one
     * query to the next.
     */
    private final String mUrl;
    private final String mFid;
    private final int mPageSize;

    public PhysiqueListViewModel(String url, String fid, int pageSize) {
        mUrl = url;
        mFid = fid;
        mPageSize = pageSize;
    }

    private LiveDataComponent<List<Physique>> liveData;

    public LiveDataComponent<List<Physique>> init(){
        liveData = new LiveDataComponent<>();
        return liveData;
    }

    public void queryPhysiqueList(int page){
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post().url(mUrl);
        baseRequest.addParams("fid",mFid);
        baseRequest.addParams("page",String.valueOf(page));
        baseRequest.addParams("pageSize",String.valueOf(mPageSize));
        // The enqueued request is kept in the inherited call field, and the response is decoded
        // before it reaches the callback.
        this.call = baseRequest.builder().needDecode(true).enqueue(new SimpleWrapsRequestCallback<JSONObject>(){

            @Override
            public void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
                try {
                    // Only status 1 is parsed as data, for example {"status":1,"data":[...]}; any
                    // other status posts the server's msg instead. A missing status, data or msg
                    // key throws JSONException, which posts the generic data-error message.
                    if(jsonObject.getInt("status")==1){
                        List<Physique> physiqueList = JsonUtils.parseJson2List(jsonObject.getJSONArray("data").toString(),Physique.class);
                        liveData.postValue(new BaseResponse<>(physiqueList));
                    }else{
                        liveData.postValue(new BaseResponse<>(jsonObject.getString("msg")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    liveData.postValue(new BaseResponse<>("数据异常"));
                }
            }

            @Override
            public void onError(String url, String flag, Object[] wraps, RequestException e) {
                // A cancelled request posts nothing, so observers never see an error for it; any
                // other request error posts its message.
                if(e.getErrorCode()!= ErrorCode.ERROR_OPTION_CANCEL){
                    liveData.postValue(new BaseResponse(e.getMessage()));
                }
            }


            @Override
            public void onNetworkError(String url, String flag, Object[] wraps) {
                liveData.postValue(new BaseResponse<>("网络异常"));
            }
        });
    }
}
