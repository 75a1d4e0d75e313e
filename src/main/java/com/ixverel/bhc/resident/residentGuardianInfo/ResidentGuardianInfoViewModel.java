/*
 * Runs the two network calls behind the guardian screen. The family list is delivered through the
 * first LiveData channel as a success or failure wrapper, for the activity's observe1 observer.
 * The ID check instead posts its answer to a Handler that the activity passes in, tagged with
 * HANDLER_WHAT.
 */
package com.ixverel.bhc.resident.residentGuardianInfo;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.resident.response.SaveResidentLabelResponse;
import com.ixverel.bhc.resident.widget.sign_resident_detail.ResidentCardCheckBean;
import com.ixverel.bhc.resident.widget.sign_resident_detail.ResidentIdCardCheckRequest;

import java.util.List;

public class ResidentGuardianInfoViewModel extends BaseMulti2ViewModel<List<ResidentGuardianInfoBean>, SaveResidentLabelResponse> {

    public ResidentGuardianInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public void getResidentGuardianInfoBean(String pid) {
        // Type "1,2" and empty content are fixed, so callers choose only the pid.
        ResidentGuardianInfoRequest residentGuardianInfoRequest = new ResidentGuardianInfoRequest(pid, "1,2", "");
        residentGuardianInfoRequest.schedule(new BHCNetResponseListener<List<ResidentGuardianInfoBean>>() {
            @Override
            public void onSuccess(List<ResidentGuardianInfoBean> res) {
                // Success and failure both go through postValue1, so one observer handles both
                // outcomes.
                postValue1(new BaseSuccessResponse<List<ResidentGuardianInfoBean>>(res));

            }

            @Override
            public void onFailed(NetResponseInfo info) {
                postValue1(new BaseFailResponse<List<ResidentGuardianInfoBean>>(info));
            }
        });
    }


    public void getResidentIdCardCheckRequest(String idCard, Handler handler) {
        ResidentIdCardCheckRequest residentIdCardCheckRequest = new ResidentIdCardCheckRequest(idCard);
        residentIdCardCheckRequest.schedule(new BHCNetResponseListener<ResidentCardCheckBean>() {
            @Override
            public void onSuccess(ResidentCardCheckBean res) {
                // A null answer is replaced by a bean with an empty name, so the handler still
                // gets a message and returns the typed number.
                if (res != null) {
                    Message msg = new Message();
                    msg.obj = res;
                    msg.what = ResidentGuardianInfoActivity.HANDLER_WHAT;
                    handler.sendMessage(msg);
                } else {
                    ResidentCardCheckBean residentIdCardCheckBean = new ResidentCardCheckBean();
                    residentIdCardCheckBean.setName("");
                    Message msg = new Message();
                    msg.obj = residentIdCardCheckBean;
                    msg.what = ResidentGuardianInfoActivity.HANDLER_WHAT;
                    handler.sendMessage(msg);
                }

            }

            @Override
            public void onFailed(NetResponseInfo info) {
                // Failure only shows the server message; no message reaches the handler, so the
                // screen stays open for another try.
                BHCToastUtils.popUpToast(info.getMessage());
            }
        });
    }

}
