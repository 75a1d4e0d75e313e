/*
 * Checks the signing-permission service found by its route, with one helper doing the whole
 * exchange for both tests. check() signs in a doctor, answers the permission path with the given
 * JSON passed through Encryption.encrypt3DES, calls the service, waits for either callback and
 * returns "granted" or the failure message. It also decrypts the doctor_id the request carried and
 * expects "1001".
 */
package com.ixverel.bhc.resident.module;

import static org.junit.Assert.assertEquals;

import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.ISignPermissionCheckCallBack;
import com.ixverel.bhc.base.router.router_service.ISignPermissionCheckService;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * The signing-permission check that the order page finds by its route: the signed-in doctor is
 * asked about; the server's yes grants, its no hands its message on.
 */
@RunWith(RobolectricTestRunner.class)
public class SignPermissionCheckServiceTest {

    private static String check(String answer) throws Exception {
        SignedInDoctor.signIn();
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/sign/permission/", Encryption.encrypt3DES(answer));
        ISignPermissionCheckService service = (ISignPermissionCheckService) RouterUtils.getInstance().navigationService("/resident/SignPermissionCheckService");
        // A one-element array, because the anonymous callback cannot assign a local variable.
        String[] result = new String[1];
        service.checkSignPermission(new ISignPermissionCheckCallBack() {
            @Override
            public void onHasSignPermission() {
                result[0] = "granted";
            }

            @Override
            public void onCheckFail(String error) {
                result[0] = error;
            }
        });
        // Waits for whichever callback arrives first.
        HealthScreens.until(() -> result[0] != null);
        String asked = backend.received("/sign/permission/").get(0).getBody().readUtf8();
        assertEquals("1001", Encryption.decrypt3DES(HttpUrl.get("http://x/?" + asked).queryParameter("doctor_id")));
        return result[0];
    }

    @Test
    public void theServersYesGrants() throws Exception {
        // status 1 leads to onHasSignPermission.
        assertEquals("granted", check("{\"code\":\"0\",\"status\":1,\"msg\":\"ok\",\"data\":\"\"}"));
    }

    @Test
    public void theServersNoHandsOnItsMessage() throws Exception {
        // status 0 leads to onCheckFail with the server's msg, "无签约权限", unchanged.
        assertEquals("无签约权限", check("{\"code\":\"1\",\"status\":0,\"msg\":\"无签约权限\",\"data\":\"\"}"));
    }
}
