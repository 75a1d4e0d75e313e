/*
 * Supports creating a publicity notice through a three-slot base view model. getSendTypeBeanList
 * loads the send types into slot one, queryDoctorArea loads the doctor's area into slot two, and
 * commitCreate submits the filled bean and posts the server's JSON reply to slot three. The
 * methods share no fields, so the two lookups can run in either order. Nothing here checks that
 * they finished before a commit.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.CreatePublicityBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.DoctorAreaBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.SendTypeBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.request.CommitCreateRequest;
import com.elvonia.sq.doctor.bizmodule.health_publicity.request.QueryDoctorareaRequest;
import com.elvonia.sq.doctor.bizmodule.health_publicity.request.SendTypeBeanListRequest;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti3ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

import org.json.JSONObject;

public class NewCreatePublicityViewModel extends BaseMulti3ViewModel<List<SendTypeBean>, DoctorAreaBean, JSONObject> {
    public NewCreatePublicityViewModel(@NonNull Application application) {
        super(application);
    }

    public void getSendTypeBeanList() {
        SendTypeBeanListRequest sendTypeBeanListRequest = new SendTypeBeanListRequest();
        sendTypeBeanListRequest.schedule(new BHCNetResponseListener<List<SendTypeBean>>() {
            @Override
            public void onSuccess(List<SendTypeBean> result) {
                postValue1(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue1(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    /**
     * Uses the same area request as the group-send area model, but here its outcome goes to slot
     * two instead of slot one, so observers must read the second slot.
     */
    public void queryDoctorArea() {
        QueryDoctorareaRequest queryDoctorareaRequest = new QueryDoctorareaRequest();
        queryDoctorareaRequest.schedule(new BHCNetResponseListener<DoctorAreaBean>() {
            @Override
            public void onSuccess(DoctorAreaBean result) {
                postValue2(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue2(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    /**
     * The bean is passed to the request as given, with no checks here. On success the raw
     * JSONObject from the server is posted unchanged to slot three; on failure the network info is
     * posted to the same slot.
     */
    public void commitCreate(CreatePublicityBean creatPublicityBean) {
        CommitCreateRequest commitCreateRequest = new CommitCreateRequest(creatPublicityBean);
        commitCreateRequest.schedule(new BHCNetResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                postValue3(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue3(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
