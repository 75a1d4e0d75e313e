/*
 * Drives a paged health publicity list with delete support on a two-slot base view model. setParam
 * stores the page size used by every later page query. queryHealthPublicityList posts pages to
 * slot one, and deleteHealthPublicity posts its outcome to slot two, so list loads and deletes are
 * observed separately.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.DeleteHealthPublicityResponse;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.request.DeleteHealthPublicityListRequest;
import com.elvonia.sq.doctor.bizmodule.health_publicity.request.QueryHealthPublicityListRequest;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

import org.json.JSONObject;

public class HealthPublicityViewModel extends BaseMulti2ViewModel<List<HealthPublicityBean>, DeleteHealthPublicityResponse> {
    /**
     * Holds 0 until setParam is called. It is read afresh at each list query.
     */
    private int mPageSize;

    public HealthPublicityViewModel(@NonNull Application application) {
        super(application);
    }

    public void setParam(int pageSize) {
        mPageSize = pageSize;
    }

    public void queryHealthPublicityList(int pageNum) {
        QueryHealthPublicityListRequest queryHealthPublicityListRequest = new QueryHealthPublicityListRequest(pageNum, mPageSize);
        queryHealthPublicityListRequest.schedule(new BHCNetResponseListener<List<HealthPublicityBean>>() {
            @Override
            public void onSuccess(List<HealthPublicityBean> result) {
                postValue1(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue1(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    /**
     * Sends only the id to the server. The position stays local and is captured by the success
     * callback.
     */
    public void deleteHealthPublicity(String id, int position) {
        DeleteHealthPublicityListRequest deleteHealthPublicityListRequest = new DeleteHealthPublicityListRequest(id);
        deleteHealthPublicityListRequest.schedule(new BHCNetResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // The server's JSON body is ignored. Slot two gets a response built only from the
                // caller's position; for example, deleting id "a" at position 4 yields a response
                // holding 4.
                postValue2(new BaseSuccessResponse<>(new DeleteHealthPublicityResponse(position)));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                // The failure path carries the network info but not the position.
                postValue2(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
