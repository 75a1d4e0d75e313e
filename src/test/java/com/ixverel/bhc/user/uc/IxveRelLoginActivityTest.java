/*
 * Drives IxveRelLoginActivity under Robolectric against the BackendServer from SignInServer. Each
 * test registers answers per method name with answer(backend, method, code, body) before any
 * screen is built. setUp makes the server ask for a picture captcha. Most password logins
 * therefore run typeAndLogin, which fills the account, password and agreement box and presses
 * login, and then typeCaptcha, which waits for the captcha dialog and fills its cells. Each test
 * then polls with settle until a started activity, a toast or a backend call appears. It then
 * checks where the app went, what the backend received and which token the account store holds.
 */
package com.ixverel.bhc.user.uc;

import static com.ixverel.bhc.user.SignInServer.answer;
import static com.ixverel.bhc.user.SignInServer.inDialog;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.ixverel.bhc.user.R;
import com.ixverel.bhc.user.SignInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import talriro.com.login.facade.LoginSdk;
import talriro.com.login.inputview.WYInputAccountView;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.inputview.WYKeepPwdCheckBox;

/** The login screen as WelcomeActivity opens it with no account, against the sign-in server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IxveRelLoginActivityTest {
    /**
     * Embedded as the captcha field of the getCaptcha answer below; the tests only need the dialog
     * to open and read nothing back from this value.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    /**
     * Fresh for each test from SignInServer.backend(). The answers registered on it decide each
     * request's outcome, and calls and received count what actually arrived.
     */
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = SignInServer.backend();
        app = RuntimeEnvironment.getApplication();
        // The server asks for the picture captcha (GeeTest off).
        answer(backend, "preprocessgeetest", "0", "{\"success\":1,\"challenge\":\"c1\",\"geetestOnOff\":0}");
        // The captchaId K1 returned here is read back by the last test through ServerClient, which
        // shows that client reaches this same backend.
        answer(backend, "getCaptcha", "0", "{\"captchaId\":\"K1\",\"captcha\":\"" + PNG + "\"}");
    }

    /**
     * Builds a fresh login screen, types a fixed phone and password, and sets the agreement box to
     * agree before pressing login. The enabled check comes first so that a disabled button fails
     * here rather than as a missing login later. The activity is returned so callers can check
     * isFinishing.
     */
    private IxveRelLoginActivity typeAndLogin(boolean agree) {
        IxveRelLoginActivity activity = Robolectric.buildActivity(IxveRelLoginActivity.class,
                new Intent(app, IxveRelLoginActivity.class)).setup().get();
        ((WYInputAccountView) activity.findViewById(R.id.login_account_input)).setText("13800000000");
        ((WYInputPasswordView) activity.findViewById(R.id.login_password_input)).setText("secret123");
        ((WYKeepPwdCheckBox) activity.findViewById(R.id.cb_login_agree_statement)).setChecked(agree);
        assertTrue(activity.findViewById(R.id.login_btn_login).isEnabled());
        Press.on(activity.findViewById(R.id.login_btn_login));
        return activity;
    }

    private void typeCaptcha() {
        // The dialog opens only after the server's captcha answer is handled, so it must be
        // awaited before its views are read.
        settle(() -> inDialog(talriro.com.login.R.id.view_verification_code) != null);
        ViewGroup code = inDialog(talriro.com.login.R.id.view_verification_code);
        // Puts digits 1 to 4 into the first four children (i + 1 maps index 0..3 to "1".."4");
        // each child must be an EditText or the cast throws.
        for (int i = 0; i < 4; i++) {
            ((EditText) code.getChildAt(i)).setText(String.valueOf(i + 1));
        }
    }

    /**
     * A captcha login that succeeds: loginbycaptcha returns SignInServer.TOKEN and doctor(backend,
     * 1, 1) sets the profile. The app must then start HomeActivity, call get_info once and store
     * AT1 as the account token.
     */
    @Test
    public void passwordLoginHandsTheAccountToItsStatusPage() {
        answer(backend, "loginbycaptcha", "0", SignInServer.TOKEN);
        SignInServer.doctor(backend, 1, 1);
        typeAndLogin(true);
        typeCaptcha();
        // peek waits without consuming, so getNextStartedActivity below still returns the same
        // intent.
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.elvonia.sq.doctor.activity.main.HomeActivity", next.getComponent().getClassName());
        assertEquals(1, SignInServer.calls(backend, "loginbycaptcha"));
        assertEquals(1, backend.received("/doctor/get_info").size());
        assertEquals("AT1", com.ixverel.bhc.base.ahstore.account.AccountServiceManager.getInstance().getToken());
    }

    /** Signs in with 记住密码 ticked, signs out, and picks the kept account on a new login screen. */
    private IxveRelLoginActivity pickTheKeptAccountAfterASignOut() {
        // The token body is spelled out here with a secretKey rather than taken from
        // SignInServer.TOKEN.
        answer(backend, "loginbycaptcha", "0", "{\"accessToken\":\"AT1\",\"expiresIn\":2000000,\"secretKey\":\"SK1\"}");
        SignInServer.doctor(backend, 1, 1);
        IxveRelLoginActivity first = Robolectric.buildActivity(IxveRelLoginActivity.class, new Intent(app, IxveRelLoginActivity.class)).setup().get();
        ((WYInputAccountView) first.findViewById(R.id.login_account_input)).setText("13800000000");
        ((WYInputPasswordView) first.findViewById(R.id.login_password_input)).setText("secret123");
        // Keep-password is pressed rather than set, so its click handling runs as it would for a
        // tap.
        Press.on(first.findViewById(R.id.cb_login_keep_pwd));
        ((WYKeepPwdCheckBox) first.findViewById(R.id.cb_login_agree_statement)).setChecked(true);
        Press.on(first.findViewById(R.id.login_btn_login));
        typeCaptcha();
        // getNextStartedActivity consumes the HomeActivity intent from this first sign-in, so
        // later peeks in the callers see only what the second login starts.
        settle(() -> shadowOf(app).getNextStartedActivity() != null);
        // signed out as the settings' sign-out does, then back on the login screen
        LoginSdk.getInstance().logoutWithCallback(true, null);
        IxveRelLoginActivity again = Robolectric.buildActivity(IxveRelLoginActivity.class, new Intent(app, IxveRelLoginActivity.class)).setup().get();
        // Opens the account drop-down; row 0 of the popup's lv_account list is taken as the
        // account kept by the first sign-in.
        Press.on(again.findViewById(talriro.com.login.R.id.iv_pull_select));
        Press.row((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(talriro.com.login.R.id.lv_account), 0);
        // Choosing the kept account must tick keep-password again on the new screen, while the
        // agreement box has to be ticked by hand.
        assertTrue(((WYKeepPwdCheckBox) again.findViewById(R.id.cb_login_keep_pwd)).isChecked());
        ((WYKeepPwdCheckBox) again.findViewById(R.id.cb_login_agree_statement)).setChecked(true);
        return again;
    }

    @Test
    public void aKeptPasswordSignsInAgainAfterASignOut() {
        // Registered before the helper runs, so the answer is already in place when the
        // kept-account login fires.
        answer(backend, "secretloginandcaptcha", "0", SignInServer.TOKEN);
        IxveRelLoginActivity again = pickTheKeptAccountAfterASignOut();
        Press.on(again.findViewById(R.id.login_btn_login));
        typeCaptcha();
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);

        // Exactly one secretloginandcaptcha call, and no network-error toast, shows the kept
        // secret was used instead of a typed password.
        assertEquals(1, SignInServer.calls(backend, "secretloginandcaptcha"));
        assertFalse(ShadowToast.showedToast("网络异常"));
        assertEquals("com.elvonia.sq.doctor.activity.main.HomeActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTypedPasswordReplacesTheKeptOne() {
        // Typing over a kept password must switch the screen back to the plain loginbycaptcha
        // request.
        IxveRelLoginActivity again = pickTheKeptAccountAfterASignOut();
        EditText password = again.findViewById(talriro.com.login.R.id.login_et_pwd);
        // Empties the field one character at a time through its Editable until length is 0.
        while (password.length() > 0) {
            password.getText().delete(password.length() - 1, password.length());
        }
        password.append("pw0000zz");
        // The first retry gets AC_200002, so it must show the wrong-account-or-password toast and
        // start no activity.
        answer(backend, "loginbycaptcha", "AC_200002", "{}");
        Press.on(again.findViewById(R.id.login_btn_login));
        typeCaptcha();
        settle(() -> ShadowToast.showedToast("账号或密码错误，请重新输入"));

        assertTrue(ShadowToast.showedToast("账号或密码错误，请重新输入"));
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        answer(backend, "loginbycaptcha", "0", SignInServer.TOKEN);
        Press.on(again.findViewById(R.id.login_btn_login));
        typeCaptcha();
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(0, SignInServer.calls(backend, "secretloginandcaptcha"));
        // Three loginbycaptcha calls: the first sign-in inside the helper, the refused retry and
        // the accepted one. secretloginandcaptcha stays at 0.
        assertEquals(3, SignInServer.calls(backend, "loginbycaptcha"));
        assertEquals("com.elvonia.sq.doctor.activity.main.HomeActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withGeeTestOnThePasswordLoginIsSentAndSignsIn() {
        // With GeeTest on, the login goes through loginbygeetest, and no typeCaptcha step is
        // needed before HomeActivity starts.
        SignInServer.geeTestOn(backend);
        answer(backend, "loginbygeetest", "0", SignInServer.TOKEN);
        SignInServer.doctor(backend, 1, 1);
        typeAndLogin(true);
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(1, SignInServer.calls(backend, "loginbygeetest"));
        assertEquals("com.elvonia.sq.doctor.activity.main.HomeActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whenTheAppTurnsTheAccountDownTheSignInIsUndone() {
        answer(backend, "loginbycaptcha", "0", SignInServer.TOKEN);
        answer(backend, "logout", "0", "{}");
        // get_info answers code 1001 with a message, so the profile lookup fails after the token
        // has already arrived.
        backend.answer("/doctor/get_info", "{\"code\":\"1001\",\"message\":\"no such doctor\",\"data\":{}}");
        typeAndLogin(true);
        typeCaptcha();
        // The sign-in is undone by a logout call. UserDataStore then holds no access token, and no
        // activity is started.
        settle(() -> SignInServer.calls(backend, "logout") == 1);

        assertEquals(1, SignInServer.calls(backend, "logout"));
        assertEquals(null, talriro.com.login.facade.UserDataStore.getInstance().getAccessToken());
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServerMessageAndStaysHere() {
        // AC_1001 on the login call must produce a toast, no get_info request, and a screen that
        // stays open.
        answer(backend, "loginbycaptcha", "AC_1001", "{}");
        IxveRelLoginActivity activity = typeAndLogin(true);
        typeCaptcha();
        settle(() -> ShadowToast.getTextOfLatestToast() != null);

        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received("/doctor/get_info").isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutTheAgreementNoLoginStarts() {
        // With the agreement unticked, pressing login shows the "please read and tick the
        // agreement" toast and sends nothing to SignInServer.ROUTER.
        typeAndLogin(false);
        settle(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(SignInServer.ROUTER).isEmpty());
    }

    @Test
    public void anInitialPasswordLeadsToItsChange() {
        // pwdNeedChanged true makes the app show a confirm dialog instead of fetching the profile.
        // Confirming starts IxveRelResetInitialPasswordActivity with AT2 as its access_token
        // extra.
        answer(backend, "loginbycaptcha", "0", "{\"accessToken\":\"AT2\",\"expiresIn\":2000000,\"pwdNeedChanged\":true}");
        IxveRelLoginActivity activity = typeAndLogin(true);
        typeCaptcha();
        settle(() -> inDialog(com.ixverel.bhc.base.R.id.confirm_btn) != null);
        Press.on(inDialog(com.ixverel.bhc.base.R.id.confirm_btn));
        // This start is read from the activity's shadow, not the application's, since the login
        // screen itself launches the reset page.
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IxveRelResetInitialPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AT2", next.getStringExtra("access_token"));
        assertTrue(backend.received("/doctor/get_info").isEmpty());
    }

    @Test
    public void theStatementOpensTheLegalPage() {
        IxveRelLoginActivity activity = Robolectric.buildActivity(IxveRelLoginActivity.class,
                new Intent(app, IxveRelLoginActivity.class)).setup().get();
        android.text.Spanned statement = (android.text.Spanned) ((android.widget.TextView) activity.findViewById(R.id.login_tv_statement)).getText();
        // links[1] is the second clickable span of the statement; its URL must end in
        // /agreement/privacy.
        android.text.style.ClickableSpan[] links = statement.getSpans(0, statement.length(), android.text.style.ClickableSpan.class);
        Press.shown(activity.findViewById(R.id.login_tv_statement));
        links[1].onClick(activity.findViewById(R.id.login_tv_statement));
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtocolWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("loading_weburl").endsWith("/agreement/privacy"));
        // Builds ProtocolWebActivity from the same intent and checks that its WebView loaded
        // exactly the URL that was passed.
        ProtocolWebActivity page = Robolectric.buildActivity(ProtocolWebActivity.class, next).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.BHC_web_view);
        assertEquals(next.getStringExtra("loading_weburl"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aSignInClientBuiltWithItsConfigAsksTheSignInServer() throws Exception {
        // A ServerClient built only from a default ServerRequestConfig must reach the same
        // backend, returning K1 from setUp and counting one getCaptcha call.
        org.json.JSONObject answer = new talriro.com.login.net.ServerClient(new talriro.com.login.server.config.ServerRequestConfig())
                .execute(new talriro.com.login.server.request.CaptchaRequest());

        assertEquals("K1", answer.getJSONObject("data").getString("captchaId"));
        assertEquals(1, SignInServer.calls(backend, "getCaptcha"));
    }
}
