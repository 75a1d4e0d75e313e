/*
 * Runs the family-member lookup and reports its outcome through setValue of BaseDefaultViewModel.
 * getDeputyInfo builds an AddDeputyRequest from the identity card and the related pid, then
 * schedules it. When the reply comes, it wraps either the returned bean or the error info before
 * handing it to setValue.
 */
package com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.viewmodel;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.request.AddDeputyRequest;

public class AddDeputyViewModel extends BaseDefaultViewModel<ResidentDeputyInfoBean> {

    public AddDeputyViewModel(Application application) {
        super(application);
    }

    /**
     * 根据身份证号和关联居民ID获取家庭成员信息
     * @param identityCard 居民身份证号
     * @param relationPid 关联居民的人口学id
     */
    public void getDeputyInfo(String identityCard,String relationPid) {
        new AddDeputyRequest(identityCard,relationPid).schedule(new BHCNetResponseListener<ResidentDeputyInfoBean>() {
            @Override
            public void onSuccess(ResidentDeputyInfoBean bean) {
                setValue(new BaseSuccessResponse<>(bean));
            }

            @Override
            public void onFailed(NetResponseInfo errorInfo) {
                // Failures go through the same setValue as successes, so observers tell them apart
                // by the wrapper type, BaseFailResponse versus BaseSuccessResponse.
                setValue(new BaseFailResponse<>(errorInfo));
            }
        });
    }
}
