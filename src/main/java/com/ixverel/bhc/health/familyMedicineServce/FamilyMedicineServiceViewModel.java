/*
 * Fetches the service menu and publishes the outcome through the first of the two observable slots
 * of BaseMulti2ViewModel. The second slot, typed FamilyMedicineTeamIsOpenBean, is never posted
 * here. The activity observes slot one through observe1 and fills the account field itself.
 */
package com.ixverel.bhc.health.familyMedicineServce;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.bean.FamilyMedicineServiceBean;
import com.ixverel.bhc.health.bean.FamilyMedicineTeamIsOpenBean;

import java.util.List;

public class FamilyMedicineServiceViewModel extends BaseMulti2ViewModel<List<FamilyMedicineServiceBean>, FamilyMedicineTeamIsOpenBean> {

    /**
     * Filled in by the activity rather than loaded here; it stays null until then.
     */
    public Account account;

    public FamilyMedicineServiceViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 家庭服务列表
     */
    public void getFamilyMedicineServiceList() {
        // Each call schedules a new request; both outcomes are wrapped and posted to slot one, so
        // observers get either a success response or a fail response carrying the NetResponseInfo.
        new FamilyMedicineServiceRequest().schedule(new BHCNetResponseListener<List<FamilyMedicineServiceBean>>() {
            @Override
            public void onSuccess(List<FamilyMedicineServiceBean> familyMedicineServiceBeans) {
                postValue1(new BaseSuccessResponse<List<FamilyMedicineServiceBean>>(familyMedicineServiceBeans));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue1(new BaseFailResponse<List<FamilyMedicineServiceBean>>(netResponseInfo));
            }
        });

    }

}
