/*
 * Tests IxveRelRegisterActivity reached as a user reaches it. setUp opens the login screen,
 * presses its register link and builds the registration screen from the intent that press started.
 * GeeTest is on and sendvcodeandgeetest answers true, so fillIn can request an SMS code and wait
 * for that single call. fillIn then types the code and a password, accepts the protocol and
 * presses register. Tests register answers for validcode and registerandlogin, then check which of
 * them the backend saw and which screen started next.
 */
package com.ixverel.bhc.user.uc;

import static com.ixverel.bhc.user.SignInServer.answer;
import static com.ixverel.bhc.user.SignInServer.calls;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.health.FieldHints;
import com.ixverel.bhc.user.R;
import com.ixverel.bhc.user.SignInServer;
import com.ixverel.bhc.user.widget.WYInputPasswordViewWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Registration as the login screen opens it: the code by SMS, its check, then register-and-login; its back control leaves it. */
@RunWith(RobolectricTestRunner.class)
public class IxveRelRegisterActivityTest {
    private BackendServer backend;
    private Application app;
    /**
     * Built from the intent the login screen's register link started, so any extras the login
     * screen adds are kept.
     */
    private IxveRelRegisterActivity activity;

    @Before
    public void setUp() {
        backend = SignInServer.backend();
        app = RuntimeEnvironment.getApplication();
        // With GeeTest on, the SMS code request goes out as sendvcodeandgeetest, which is answered
        // with true right after.
        SignInServer.geeTestOn(backend);
        answer(backend, "sendvcodeandgeetest", "0", "true");
        IxveRelLoginActivity login = Robolectric.buildActivity(IxveRelLoginActivity.class,
                new Intent(app, IxveRelLoginActivity.class)).setup().get();
        Press.on(login.findViewById(R.id.login_tv_register));
        // getNextStartedActivity consumes the login's intent, so later checks on the application
        // see only what registration starts.
        activity = Robolectric.buildActivity(IxveRelRegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /**
     * Types a fixed phone, presses get-code and waits for exactly one sendvcodeandgeetest call.
     * Only then does it type the code and password, toggle the protocol box with a press and press
     * register.
     */
    private void fillIn(String code) {
        ((EditText) activity.findViewById(talriro.com.login.R.id.phone_login_et_phonenum)).setText("13800000000");
        Press.on(activity.findViewById(talriro.com.login.R.id.phone_login_tv_verifytext));
        settle(() -> calls(backend, "sendvcodeandgeetest") == 1);
        ((EditText) activity.findViewById(talriro.com.login.R.id.phone_login_et_verifycode)).setText(code);
        ((WYInputPasswordViewWrap) activity.findViewById(R.id.register_password_input)).getWyInputPasswordView().setText("secret123");
        Press.on(activity.findViewById(R.id.iv_accept_register_protocol));
        Press.on(activity.findViewById(R.id.phone_register_btn));
    }

    /**
     * The title, field hints and a full registration are checked in one pass. validcode and
     * registerandlogin succeed, and doctor(backend, 0, 0) sets the profile.
     */
    @Test
    public void aNewDoctorRegistersAndGoesToAuthentication() {
        TitleBar.heads(activity.findViewById(R.id.head_view), "注册");
        answer(backend, "validcode", "0", "{}");
        answer(backend, "registerandlogin", "0", SignInServer.TOKEN);
        SignInServer.doctor(backend, 0, 0);
        FieldHints.hinted(activity.findViewById(talriro.com.login.R.id.phone_login_et_phonenum), "请输入手机号");
        FieldHints.hinted(activity.findViewById(talriro.com.login.R.id.phone_login_et_verifycode), "请输入验证码");
        fillIn("123456");
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(1, calls(backend, "validcode"));
        assertEquals(1, calls(backend, "registerandlogin"));
        Intent next = shadowOf(app).getNextStartedActivity();
        // In this test the doctor set up with (0, 0) is sent to MyAuthStatusActivity rather than
        // the home screen.
        assertEquals("com.ixverel.bhc.my.auth_status.MyAuthStatusActivity", next.getComponent().getClassName());
    }

    @Test
    public void theRegistrationAgreementOpensFromTheSettingsServer() {
        android.widget.TextView protocol = activity.findViewById(R.id.tv_register_protocol);
        Press.shown(protocol);
        android.text.Spanned text = (android.text.Spanned) protocol.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // links[2] is the third clickable span; its URL is ConfigServiceManager's server URL
        // followed by /agreement/useragreement.
        links[2].onClick(protocol);
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtocolWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ConfigServiceManager.getInstance().getServerUrl() + "/agreement/useragreement", next.getStringExtra("loading_weburl"));
        ProtocolWebActivity page = Robolectric.buildActivity(ProtocolWebActivity.class, next).setup().get();
        assertEquals(next.getStringExtra("loading_weburl"), shadowOf((android.webkit.WebView) page.findViewById(R.id.BHC_web_view)).getLastLoadedUrl());
    }

    @Test
    public void aNumberThatIsRegisteredAlreadyIsToldSo() {
        // Replaces the setUp answer: AC_201003 with body false on the code request must open a
        // notice dialog reading mobile_has_registered.
        answer(backend, "sendvcodeandgeetest", "AC_201003", "false");
        ((EditText) activity.findViewById(talriro.com.login.R.id.phone_login_et_phonenum)).setText("13800000000");
        Press.on(activity.findViewById(talriro.com.login.R.id.phone_login_tv_verifytext));
        settle(() -> SignInServer.inDialog(talriro.com.login.R.id.tvNotice) != null);

        android.widget.TextView notice = SignInServer.inDialog(talriro.com.login.R.id.tvNotice);
        assertEquals(activity.getString(R.string.mobile_has_registered), notice.getText().toString());
    }

    @Test
    public void aWrongCodeIsTurnedDown() {
        // AC_2001 on validcode stops the flow, so registerandlogin stays at 0 calls and no
        // get_info request follows.
        answer(backend, "validcode", "AC_2001", "{}");
        fillIn("654321");
        settle(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(1, calls(backend, "validcode"));
        assertEquals(0, calls(backend, "registerandlogin"));
        assertTrue(backend.received("/doctor/get_info").isEmpty());
    }

    @Test
    public void theBackControlLeavesRegistration() {
        // Asserted straight after the press with no settle, so the back control finishes the
        // screen synchronously.
        Press.on(activity.findViewById(R.id.layout_activity_headview_left));
        assertTrue(activity.isFinishing());
    }
}
