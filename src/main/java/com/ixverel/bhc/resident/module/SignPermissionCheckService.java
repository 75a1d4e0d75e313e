/*
 * ARouter-registered service that fulfils ISignPermissionCheckService by passing the callback
 * straight on to CheckSignPermissionUtils.checkSignPermission.
 */
package com.ixverel.bhc.resident.module;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.router.router_service.ISignPermissionCheckCallBack;
import com.ixverel.bhc.base.router.router_service.ISignPermissionCheckService;
import com.ixverel.bhc.resident.CheckSignPermissionUtils;

/**
 * Callers look this service up by the route string, so renaming it breaks any lookup that still
 * uses the old path.
 */
@Route(path = "/resident/SignPermissionCheckService")
public class SignPermissionCheckService implements ISignPermissionCheckService {
    @Override
    public void checkSignPermission(ISignPermissionCheckCallBack callBack) {
        CheckSignPermissionUtils.checkSignPermission(callBack);
    }

    @Override
    public void init(Context context) {

    }
}
