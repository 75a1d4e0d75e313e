/*
 * Runs the two network calls behind the address screen and posts their results to two observable
 * channels: resident pages to the first, child-area lists to the second. Resident paging reuses
 * one ResidentRequest and carries the server's nextCursorCode from each successful reply into the
 * next query. Each address lookup builds a fresh request.
 */
package com.ixverel.bhc.resident.residentAddress;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.resident.bean.Resident;
import com.ixverel.bhc.resident.rebuild.ResidentRequest;
import com.ixverel.bhc.resident.response.ResidentResponse;

public class ResidentAddressViewModel extends BaseMulti2ViewModel<ResidentResponse, ResidentAddressBean> {

    private ResidentRequest mResidentRequest;
    /**
     * Starts empty and is overwritten only on success, so after a failed page the previous cursor
     * is sent again on retry.
     */
    private String nextCursorCode = "";

    public ResidentAddressViewModel(Application application) {
        super(application);
    }

    //请求列表数据
    private void loadDataFromNet(ResidentRequest residentRequest) {
        residentRequest.schedule(new BHCNetResponseListener<ResidentResponse>() {
            @Override
            public void onSuccess(ResidentResponse residentResponse) {
                nextCursorCode = residentResponse.nextCursorCode;
                postValue1(new BaseSuccessResponse<ResidentResponse>(residentResponse));
                // The shared request is reset after each reply, whether it succeeded or failed,
                // before the next loadMoreResidentList reuses it.
                residentRequest.reset();
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue1(new BaseFailResponse<ResidentResponse>(netResponseInfo));
                residentRequest.reset();
            }
        });
    }

    //加载更多
    public void loadMoreResidentList(Resident resident,int pageNumber,int areaId) {
        // Created once and reused; every field is set on each call, so nothing carries over from
        // the previous query, e.g. a null resident clears pkid and sets sort to 0.
        if (mResidentRequest == null) {
            mResidentRequest = new ResidentRequest();
        }
        mResidentRequest.setNextCursorCode(nextCursorCode);
        mResidentRequest.setPkid(resident != null ? resident.pkid : null);
        mResidentRequest.setSort(resident != null ? resident.sort : 0);
        mResidentRequest.setPageNumber(pageNumber);
        mResidentRequest.setAreaId(areaId);

        loadDataFromNet(mResidentRequest);
    }

    /**
     * Unlike the resident list, nothing is reused or reset here, and both outcomes go to the
     * second channel.
     */
    public void getResidentAddressList(int areaId){
        ResidentAddressRequest residentAddressRequest = new ResidentAddressRequest(areaId);
        residentAddressRequest.schedule(new BHCNetResponseListener<ResidentAddressBean>() {
            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue2(new BaseFailResponse<ResidentAddressBean>(netResponseInfo));

            }

            @Override
            public void onSuccess(ResidentAddressBean residentAddressBean) {

                postValue2(new BaseSuccessResponse<ResidentAddressBean>(residentAddressBean));

            }
        });
    }
}
