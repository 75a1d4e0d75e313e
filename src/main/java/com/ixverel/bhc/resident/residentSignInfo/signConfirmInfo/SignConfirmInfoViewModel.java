/*
 * Loads the details a resident signing needs confirmed and then submits that signing, reporting
 * each step to observers on a separate channel. getSignConfirmInfoBean sends the staff list and
 * doctor id and posts the result or failure to channel 1. commitSignInfo posts to channel 2. On
 * success it first raises bus events and may store a local reminder message, and only then
 * publishes the success. The isFromServicePackage flag must be set before a commit to control
 * whether the family-management refresh event is raised.
 */
package com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo;

import android.app.Application;

import com.ixverel.bhc.app.message.MessageDao;
import com.ixverel.bhc.app.message.MessageType;
import com.ixverel.bhc.app.message.MyMessageObjectBoxUtils;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.event.ResidentFamilyManageRefreshEvent;
import com.ixverel.bhc.resident.event.SignResidentEvent;

import java.util.ArrayList;

public class SignConfirmInfoViewModel extends BaseMulti2ViewModel<SignConfirmInfoBean, SignSuccessInfoBean> {

    /**
     * Set through setFromServicePackage. When true, a successful commit does not post
     * ResidentFamilyManageRefreshEvent.
     */
    private boolean isFromServicePackage;

    public SignConfirmInfoViewModel(Application application) {
        super(application);
    }

    public void setFromServicePackage(boolean fromServicePackage) {
        isFromServicePackage = fromServicePackage;
    }

    /**
     * Channel 1 carries confirmation data. A network failure is wrapped in BaseFailResponse on
     * that same channel rather than thrown.
     */
    public void getSignConfirmInfoBean(ArrayList<String> staffS, String doctorId) {
        new SignConfirmInfoRequest(staffS, doctorId).schedule(new BHCNetResponseListener<SignConfirmInfoBean>() {
            @Override
            public void onSuccess(SignConfirmInfoBean bean) {
                postValue1(new BaseSuccessResponse<>(bean));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue1(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    public void commitSignInfo(SignConfirmCommitInfoBean signConfirmCommitInfoBean){
        new SignConfirmInfoCommitRequest(signConfirmCommitInfoBean).schedule(new BHCNetResponseListener<SignSuccessInfoBean>() {
            @Override
            public void onSuccess(SignSuccessInfoBean signSuccessInfoBean) {
                // The comparison is against the uid of the currently logged-in account. Signings
                // made for another doctor skip both the bus event and the stored message.
                if (signConfirmCommitInfoBean.doctorId== AccountServiceManager.getInstance().getAccountUid()){//当前登录医生签约时需要新增推送消息
                   // Assumes signInfo is non-null and non-empty. With three entries, size is 3 and
                   // get(2) supplies the name, so the message names the last signed person.
                   int size = signSuccessInfoBean.signInfo.size();
                    RxBus.getInstance().post(new SignResidentEvent(signConfirmCommitInfoBean.pidS));
                    //增加推送消息记录
                    MyMessageObjectBoxUtils.getInstance().addMessage(new MessageDao(MessageType.SIGN_RECORD, String.format(BHCContextCompat.getString(R.string.remind_message_sign_content), signSuccessInfoBean.signInfo.get(size - 1).name), 1, signSuccessInfoBean.startTime));
                }

                // Entry from the service package flow skips the family list refresh.
                if (!isFromServicePackage) {
                    RxBus.getInstance().post(new ResidentFamilyManageRefreshEvent());
                }

                // Posted after the bus events and message storage, so observers reacting to
                // success run after those side effects have been queued.
                postValue2(new BaseSuccessResponse<>(signSuccessInfoBean));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue2(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
