/*
 * Runs the three network calls of the family-management screen and publishes each result to its
 * own slot of BaseMulti3ViewModel: the family list to value 1, the ID card completion to value 2
 * and the relation deletion to value 3. Success wraps the response in BaseSuccessResponse and
 * failure wraps the NetResponseInfo in BaseFailResponse, so an observer tells the outcome apart by
 * wrapper type. The calls do not wait on one another, and each listener sets only its own slot.
 */
package com.ixverel.bhc.resident.residentFamilyManage;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti3ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.resident.bean.PrefectIdCardBean;
import com.ixverel.bhc.resident.bean.ResidentFamilyManageBean;

import java.util.ArrayList;

public class ResidentFamilyManageViewModel extends BaseMulti3ViewModel<ResidentFamilyManageBean, PrefectIdCardBean, BHCBaseResponse> {

    public ResidentFamilyManageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * pid goes unchanged to the request, and both outcomes land in value 1.
     */
    void getResidentFamilyList(String pid) {
        new ResidentFamilyManageRequest(pid).schedule(new BHCNetResponseListener<ResidentFamilyManageBean>() {
            @Override
            public void onSuccess(ResidentFamilyManageBean response) {
                setValue1(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                setValue1(new BaseFailResponse<ResidentFamilyManageBean>(info));
            }
        });
    }

    /**
     * pid and identityCard go unchanged into the request body built by
     * ResidentPrefectIdCardRequest.
     */
    void prefectIdCard(String pid, String identityCard) {
        new ResidentPrefectIdCardRequest(pid, identityCard).schedule(new BHCNetResponseListener<PrefectIdCardBean>() {
            @Override
            public void onSuccess(PrefectIdCardBean response) {
                setValue2(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                setValue2(new BaseFailResponse<PrefectIdCardBean>(info));
            }
        });
    }

    /**
     * cids is handed to the request as given; the published result carries only the base response
     * type.
     */
    void deletePopulationRelation(String pid, ArrayList<String> cids) {
        new ResidentDeletePopulationRelationRequest(pid, cids).schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse response) {
                setValue3(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                setValue3(new BaseFailResponse<BHCBaseResponse>(info));
            }
        });
    }
}
