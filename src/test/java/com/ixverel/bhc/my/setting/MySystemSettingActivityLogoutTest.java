/*
 * Stubs both logout endpoints, signs in, presses the logout entry on the settings screen and
 * confirms the dialog. It then checks three things: the sign-in SDK's access token is cleared, the
 * app's own logout endpoint was called exactly once, and the login screen was started on the
 * application. Both endpoints are answered before the screen is built.
 */
package com.ixverel.bhc.my.setting;

import static com.ixverel.bhc.my.MyScreens.withText;
import static com.ixverel.bhc.user.SignInServer.answer;
import static com.ixverel.bhc.user.SignInServer.calls;
import static com.ixverel.bhc.user.SignInServer.inDialog;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.app.Application;
import android.content.Intent;

import com.ixverel.bhc.my.R;
import com.ixverel.bhc.user.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;
import talriro.com.login.facade.UserDataStore;

/** Logout from the settings screen, through the user module's service and the sign-in SDK. */
@RunWith(RobolectricTestRunner.class)
public class MySystemSettingActivityLogoutTest {

    @Test
    public void logoutEndsBothSessionsAndOpensLogin() {
        BackendServer backend = SignInServer.backend();
        // The sign-in SDK's logout path is answered with code "0"; calls() counts requests to it
        // later.
        answer(backend, "logout", "0", "{}");
        backend.answer("/common/logout", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{}}");
        SignedInDoctor.signIn();
        Application app = RuntimeEnvironment.getApplication();
        MySystemSettingActivity activity = Robolectric.buildActivity(MySystemSettingActivity.class,
                new Intent(app, MySystemSettingActivity.class)).setup().get();

        Press.on(withText(activity.getWindow().getDecorView(), activity.getString(R.string.setting_logout)));
        // The logout entry opens a dialog first, and only pressing its confirm button carries on
        // with the logout.
        settle(() -> inDialog(com.ixverel.bhc.base.R.id.confirm_btn) != null);
        Press.on(inDialog(com.ixverel.bhc.base.R.id.confirm_btn));
        // Waits on two conditions together: an activity started on the application, and exactly
        // one SDK logout call.
        settle(() -> shadowOf(app).peekNextStartedActivity() != null && calls(backend, "logout") == 1);

        assertNull(UserDataStore.getInstance().getAccessToken());
        assertEquals(1, backend.received("/common/logout").size());
        assertEquals("com.ixverel.bhc.user.uc.IxveRelLoginActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
