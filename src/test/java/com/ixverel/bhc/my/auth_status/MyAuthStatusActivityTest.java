/*
 * Drives MyAuthStatusActivity against the backend stub from SignInServer. The first test lets
 * AccountStatusHelper.skipByAccountStatus choose the screen for the signed-in account and opens
 * the intent it started. It then checks that the status fetched from /doctor/get_doctor_status
 * replaces the launch extra and is written to the account, and that the operation button calls
 * /doctor/inspect_status, failing once and then succeeding. The second test opens the screen
 * directly and follows its privacy link. Answering a path again replaces its reply for later
 * requests, which is how the button's two presses get different results.
 */
package com.ixverel.bhc.my.auth_status;

import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.account.AccountStatusHelper;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.user.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The status screen as the login's routing opens it: the server's status replaces the launch's, and its button acts on it. */
@RunWith(RobolectricTestRunner.class)
public class MyAuthStatusActivityTest {

    @Test
    public void theServersStatusIsShownAndASuccessGoesHomeAfterTheInspectUpdate() {
        BackendServer backend = SignInServer.backend();
        backend.answer("/doctor/get_doctor_status", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"authenticationStatus\":1,"
                + "\"modifyAuthenticationStatus\":0,\"frozenStatus\":1,\"inspectStatus\":0}}");
        backend.answer("/doctor/inspect_status", "{\"code\":\"1\",\"message\":\"服务繁忙\"}");
        SignedInDoctor.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Routing reads the stored account, which has not yet seen the server's status of 1, so
        // the screen is launched with has_never_auth and must correct this from its own fetch.
        AccountStatusHelper.skipByAccountStatus(AccountServiceManager.getInstance().getAccount(), null);
        // getNextStartedActivity removes the intent it returns, so the later call returns the home
        // intent and not this one.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAuthStatusActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("has_never_auth", opened.getStringExtra("AUTH_STATUS"));

        MyAuthStatusActivity activity = Robolectric.buildActivity(MyAuthStatusActivity.class, opened).setup().get();
        TextView status = activity.findViewById(R.id.tv_my_auth_status);
        String success = app.getString(R.string.auth_status_auth_success);
        // The fetched status reaches the view after setup, so its text is awaited before it is
        // asserted.
        settle(() -> success.contentEquals(status.getText()));
        assertEquals(success, status.getText().toString());
        TextView tip = activity.findViewById(R.id.tv_my_auth_status_tips);
        Press.shown(tip);
        assertEquals("如对认证状态有疑问，请联系客服", tip.getText().toString());
        // The fetched status is also stored in the account, not only shown on screen.
        assertEquals(1, AccountServiceManager.getInstance().getAccount().authenticationStatus);

        // a failed update closes its loading dialog, and the button is pressed again
        Press.on(activity.findViewById(R.id.btn_my_auth_status_operation));
        // The first inspect_status reply has code "1", so the server's message is shown as a
        // toast.
        settle(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        // Every dialog shown so far is checked, so a loading dialog left open by the failure is
        // caught whatever its position.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("the loading dialog still covers the screen", dialog.isShowing());
        }
        // The new reply has code "0" and inspectStatus 1, so the second press succeeds.
        backend.answer("/doctor/inspect_status", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"inspectStatus\":1}}");
        Press.on(activity.findViewById(R.id.btn_my_auth_status_operation));
        settle(activity::isFinishing);
        // Two requests in all, one per press, so the failure did not stop the retry from reaching
        // the server.
        assertEquals(2, backend.received("/doctor/inspect_status").size());
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals("com.elvonia.sq.doctor.activity.main.HomeActivity", home.getComponent().getClassName());
        // The home screen is started with need_show_banner set to true.
        assertTrue(home.getBooleanExtra("need_show_banner", false));
    }

    @Test
    public void thePrivacyLinkOpensThePageUnderItsTitle() {
        BackendServer backend = SignInServer.backend();
        backend.answer("/doctor/get_doctor_status", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"authenticationStatus\":0,"
                + "\"modifyAuthenticationStatus\":0,\"frozenStatus\":1,\"inspectStatus\":0}}");
        SignedInDoctor.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Opened with the extra given by hand, not through the routing helper; the server's status
        // here is 0.
        MyAuthStatusActivity activity = Robolectric.buildActivity(MyAuthStatusActivity.class,
                new Intent(app, MyAuthStatusActivity.class).putExtra("AUTH_STATUS", "has_never_auth")).setup().get();
        TextView privacy = activity.findViewById(R.id.tvPrivacy);
        // The link is pressed only once it is shown.
        settle(privacy::isShown);
        Press.on(privacy);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ixverel.bhc.user.uc.ProtocolWebActivity", page.getComponent().getClassName());
        // The web page takes the link's own text as its title, and its URL ends with the privacy
        // agreement path.
        assertEquals(privacy.getText().toString(), page.getStringExtra("loading_web_title"));
        assertTrue(page.getStringExtra("loading_weburl").endsWith("/agreement/privacy"));
    }
}
