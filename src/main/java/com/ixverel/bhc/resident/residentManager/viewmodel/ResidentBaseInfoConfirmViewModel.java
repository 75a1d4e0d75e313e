/*
 * Loads the list of teams and submits a new resident's base info together with a chosen team.
 * getTeamList posts its list to channel 1, and addResidentBaseInfo posts the add result to channel
 * 2. Each result is wrapped as success or failure. The two calls share no state in this class; the
 * caller supplies the team passed to the add request.
 */
package com.ixverel.bhc.resident.residentManager.viewmodel;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoAddBean;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;
import com.ixverel.bhc.resident.residentManager.bean.TeamInfo;
import com.ixverel.bhc.resident.residentManager.request.ResidentBaseInfoAddRequest;
import com.ixverel.bhc.resident.residentManager.request.TeamListRequest;

import java.util.List;

/**
 * Channel 1 holds the team list and channel 2 holds the add result, so observers of each see only
 * one kind of response.
 */
public class ResidentBaseInfoConfirmViewModel extends BaseMulti2ViewModel<List<TeamInfo>, ResidentBaseInfoAddBean> {


    public ResidentBaseInfoConfirmViewModel(Application application) {
        super(application);
    }


    public void getTeamList() {
        // The list from the response is posted as it is, with no filtering. Failures also go to
        // channel 1, so the observer checks the wrapper type.
        new TeamListRequest().schedule(new BHCNetResponseListener<List<TeamInfo>>() {
            @Override
            public void onSuccess(List<TeamInfo> teamInfoList) {
                postValue1(new BaseSuccessResponse<>(teamInfoList));
            }

            @Override
            public void onFailed(NetResponseInfo failInfo) {
                postValue1(new BaseFailResponse<>(failInfo));
            }
        });
    }


    /**
     * 请求
     *
     * @param residentBaseInfoBean
     * @param teamInfo
     */
    public void addResidentBaseInfo(ResidentBaseInfoBean residentBaseInfoBean, TeamInfo teamInfo) {
        // The bean and the team go straight into the request with no validation here; run any
        // local checks before calling.
        new ResidentBaseInfoAddRequest(residentBaseInfoBean, teamInfo).schedule(new BHCNetResponseListener<ResidentBaseInfoAddBean>() {
            @Override
            public void onSuccess(ResidentBaseInfoAddBean residentBaseInfoAddBean) {
                postValue2(new BaseSuccessResponse<>(residentBaseInfoAddBean));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue2(new BaseFailResponse<>(netResponseInfo));
            }
        });

    }


}
