/*
 * Router-registered account service that other modules reach through the path below, as the code
 * checker does when it shows the offline dialog. Each call is forwarded to a singleton store or
 * utility. Frozen and kick flags go to their own managers. Refreshed profile and authentication
 * fields are copied into AccountServiceManager. The offline dialog is handed to BHCKickUtils4java.
 */
package com.elvonia.sq.doctor.module;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.utils.BHCKickUtils4java;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.account.FrozenStatusManager;
import com.ixverel.bhc.base.ahstore.account.KickStatusManager;
import com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth;
import com.ixverel.bhc.base.router.router_service.IAccountStateService;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;

@Route(path = "/app/AccountStateService")
public class AccountStateService implements IAccountStateService {


    @Override
    public void setFrozenStatus(int mFrozenStatus) {
        FrozenStatusManager.getInstance().setFrozenStatus(mFrozenStatus);
    }

    @Override
    public void setKickStatus() {
        // The kick flag is only ever set to true; this service offers no call that clears it.
        KickStatusManager.getInstance().setKickStatus(true);
    }

    @Override
    public void saveAccountByRefreshAuth(RefreshAuth refreshAuth) {
        // refreshAuth must be non-null, since every line reads a field from it; the frozen status
        // copied here goes to AccountServiceManager, not to the FrozenStatusManager that
        // setFrozenStatus writes.
        AccountServiceManager.getInstance().setAuthenticationStatus(refreshAuth.authenticationStatus);
        AccountServiceManager.getInstance().setModifyAuthenticationStatus(refreshAuth.modifyAuthenticationStatus);
        AccountServiceManager.getInstance().setSpecialSigned(refreshAuth.specialSigned);
        AccountServiceManager.getInstance().setEleSignImg(refreshAuth.isElesignImgPass);
        AccountServiceManager.getInstance().setDoctorName(refreshAuth.getDoctorName());
        AccountServiceManager.getInstance().setAvatar(refreshAuth.getAvatar());
        // The level arrives as a string and is converted to an int before it is stored.
        AccountServiceManager.getInstance().setDoctorLevel(BHCNumberConvertUtils.String2Int(refreshAuth.doctorLevel));
        AccountServiceManager.getInstance().setDepartmentName(refreshAuth.departmentName);
        AccountServiceManager.getInstance().setHospitalName(refreshAuth.hospitalName);
        AccountServiceManager.getInstance().setInspectStatus(refreshAuth.inspectStatus);
        AccountServiceManager.getInstance().setFrozenStatus(refreshAuth.frozenStatus);
    }

    @Override
    public void gotoOffLineDialogActivity() {
        BHCKickUtils4java.disposeKick();
    }

    @Override
    public void init(Context context) {

    }
}
