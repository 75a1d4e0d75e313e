/*
 * Runs the sign-permission request and turns its outcome into callback calls. A successful
 * response counts as permission granted, and a failure passes the response message to onCheckFail.
 */
package com.ixverel.bhc.resident;

import com.ixverel.bhc.base.ahnet.parse.BaseParseResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.router.router_service.ISignPermissionCheckCallBack;
import com.ixverel.bhc.resident.sign.SignPermissionRequest;

public class CheckSignPermissionUtils {

    public static void checkSignPermission(ISignPermissionCheckCallBack checkSignPermissionCallback) {

        new SignPermissionRequest().schedule(new BHCNetResponseListener<BaseParseResponse>() {
            @Override
            public void onSuccess(BaseParseResponse response) {
                // The response body is not inspected, so reaching onSuccess is enough to count as
                // having permission.
                checkSignPermissionCallback.onHasSignPermission();
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                // Only the failure's message text is passed on to the callback.
                checkSignPermissionCallback.onCheckFail(responseInfo.getMessage());
            }
        });

    }
}
