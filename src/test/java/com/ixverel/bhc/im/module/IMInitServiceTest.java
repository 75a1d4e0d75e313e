package com.ixverel.bhc.im.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.event.LogoutEvent;
import com.ixverel.bhc.im.ImTestApp;
import com.ixverel.bhc.im.push.PushTokenStore;
import com.talriro.jupiter.client.WDManager;
import com.talriro.jupiter.core.WDService;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * The IM start as the app runs it: the routed IMInitService binds the IM service with the host and
 * port of the settings, a login event logs the account into IM and uploads the push token, a logout
 * event logs it out.
 */
@RunWith(RobolectricTestRunner.class)
public class IMInitServiceTest {

    @Test
    public void startBindsServiceOnSettingsHostAndLoginEventLogsIn() {
        ImTestApp.start();
        assertEquals("127.0.0.1", WDService.getInstance().getConfig().ip);
        assertEquals(18081, WDService.getInstance().getConfig().port);

        ImTestApp.logIn();
        assertEquals("1001", WDManager.getInstance().getCurrentUserId());

        RxBus.getInstance().post(new LogoutEvent(false));
        ImTestApp.idle();
        assertNull(WDManager.getInstance().getCurrentUserId());
    }

    @Test
    public void loginUploadsStoredPushToken() throws Exception {
        PushTokenStore.getInstance().saveHuaWeiPushToken("push-token-1");
        BackendServer backend = ImTestApp.startLoggedIn();

        RecordedRequest upload = null;
        for (int wait = 0; upload == null && wait < 200; wait++) {
            Thread.sleep(50);
            for (RecordedRequest request : backend.received()) {
                if ("talriro.user.sdk.savedeviceinfo".equals(request.getHeader("method"))) {
                    upload = request;
                }
            }
        }
        String body = upload.getBody().readUtf8();
        assertTrue(body, body.contains("deviceToken=push-token-1"));
        assertTrue(body, body.contains("userId=1001"));
        assertTrue(body, body.contains("isOnline=1"));
    }
}
