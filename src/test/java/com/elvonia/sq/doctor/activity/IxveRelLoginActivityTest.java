/*
 * Drives the older sign-in path end to end against a stubbed backend. setUp scripts the SDK's
 * captcha and captcha-login answers. signIn walks from the home to this screen and through the
 * four-digit captcha. Each test scripts the app's own login path before calling signIn, so the
 * screen's branches can be checked: an incomplete profile, a complete profile, an HTTP failure and
 * a refusal. Requests complete off the test thread, so every check first waits with settle on a
 * visible effect.
 */
package com.elvonia.sq.doctor.activity;

import static com.ixverel.bhc.user.SignInServer.answer;
import static com.ixverel.bhc.user.SignInServer.inDialog;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.user.SignInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import talriro.com.login.inputview.WYInputAccountView;
import talriro.com.login.inputview.WYInputPasswordView;

/**
 * The older sign-in screen as the older home opens it without a cookie: the SDK's password login
 * with the picture captcha, then the app's own login with the SDK's token.
 */
@RunWith(RobolectricTestRunner.class)
public class IxveRelLoginActivityTest {
    /**
     * The getCaptcha answer carries this constant as its picture, so the captcha dialog has an
     * image to show.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    /**
     * The app's own login path is answered with backend.answer directly, while the SDK steps go
     * through the SignInServer.answer helper.
     */
    private static final String SDK_LOGIN = "/ixverel/sdklogin";
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        // All SDK answers are registered here before any activity is built, so requests sent while
        // a screen is created already find them.
        backend = SignInServer.backend();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // These are the three SDK steps that signIn triggers. The loginbycaptcha answer is
        // SignInServer.TOKEN, and the first test checks that its access token is forwarded to the
        // app login.
        answer(backend, "preprocessgeetest", "0", "{\"success\":1,\"challenge\":\"c1\",\"geetestOnOff\":0}");
        answer(backend, "getCaptcha", "0", "{\"captchaId\":\"K1\",\"captcha\":\"" + PNG + "\"}");
        answer(backend, "loginbycaptcha", "0", SignInServer.TOKEN);
    }

    /** The older home finds no cookie and opens this screen; the doctor signs in on it. */
    private IxveRelLoginActivity signIn() {
        // Only create() is run, because the home leaves for sign-in while it is being created; the
        // test then waits for the intent it starts.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).create().get();
        settle(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(IxveRelLoginActivity.class.getName(), next.getComponent().getClassName());
        // The finishing home shows that it replaced itself with the sign-in screen instead of
        // staying beneath it.
        assertTrue(home.isFinishing());
        // The screen is built from the exact intent the home started, so any extras the home set
        // reach it.
        IxveRelLoginActivity activity = Robolectric.buildActivity(IxveRelLoginActivity.class, next).setup().get();
        ((WYInputAccountView) activity.findViewById(R.id.login_account_input)).setText("13800000000");
        ((WYInputPasswordView) activity.findViewById(R.id.login_password_input)).setText("secret123");
        // Pressing login makes the SDK fetch the captcha. The verification view shows only after
        // the getCaptcha answer arrives, which is why the next line waits for it.
        Press.on(activity.findViewById(R.id.login_btn_login));
        settle(() -> inDialog(talriro.com.login.R.id.view_verification_code) != null);
        ViewGroup code = inDialog(talriro.com.login.R.id.view_verification_code);
        // The verification view's first four children are the digit fields and are filled with 1
        // to 4. Nothing is pressed afterwards, yet the tests expect loginbycaptcha to be called
        // once, so completing the digits is what submits the code.
        for (int i = 0; i < 4; i++) {
            ((EditText) code.getChildAt(i)).setText(String.valueOf(i + 1));
        }
        return activity;
    }

    /**
     * Builds the app login's reply with status and msg in plain JSON and only data 3DES-encrypted.
     * For example, answerOf(1, "{}") gives status 1, msg "msg 1" and the encrypted "{}".
     */
    private static String answerOf(int status, String data) {
        return "{\"status\":" + status + ",\"msg\":\"msg " + status + "\",\"data\":\"" + Encryption.encrypt3DES(data) + "\"}";
    }

    @Test
    public void anUnfinishedProfileGoesOnToAuthentication() throws Exception {
        // An isperfect of "0" is the unfinished-profile case, which is expected to lead to the
        // authentication screen carrying the mobile number.
        backend.answer(SDK_LOGIN, answerOf(1, "{\"uid\":1001,\"username\":\"Dr Li\",\"mobile\":\"13800000000\",\"isperfect\":\"0\"}"));
        IxveRelLoginActivity activity = signIn();
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(1, SignInServer.calls(backend, "loginbycaptcha"));
        // The request body is form-encoded. After URL-decoding, the user field is itself
        // 3DES-encrypted JSON, which is decrypted to look for the SDK's access token.
        String sent = java.net.URLDecoder.decode(backend.received(SDK_LOGIN).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(sent, Encryption.decrypt3DES(sent.split("user=")[1].split("&")[0]).contains("\"accessToken\":\"AT1\""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("mobile"));
    }

    @Test
    public void aCompleteProfileIsKeptAndOpensTheHome() {
        backend.answer(SDK_LOGIN, answerOf(1, "{\"uid\":1001,\"username\":\"Dr Li\",\"mobile\":\"13800000000\",\"isperfect\":\"1\"}"));
        IxveRelLoginActivity activity = signIn();
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The complete-profile path opens the home with its banner dialog flag set, remembers uid
        // 1001 as the last user and stores the doctor's name in the account keeper.
        assertTrue(next.getBooleanExtra("showBannerDialog", false));
        com.elvonia.sq.doctor.DoctorApplication doctorApp = com.elvonia.sq.doctor.DoctorApplication.getApp();
        assertEquals(1001, doctorApp.getParamManager().getLastUser());
        assertEquals("Dr Li", doctorApp.getAccountKeeper().getAccount().doctorname);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void whenTheAppsLoginFailsTheSdkSignInIsUndone() {
        answer(backend, "logout", "0", "{}");
        // An HTTP 500 with an empty body makes the app login fail. The screen answers this by
        // signing out of the SDK, so the wait is on that logout call.
        backend.answer(SDK_LOGIN, 500, "");
        IxveRelLoginActivity activity = signIn();
        settle(() -> SignInServer.calls(backend, "logout") == 1);

        assertEquals(1, SignInServer.calls(backend, "logout"));
        // The SDK's stored access token is cleared and nothing is started, so a failed app login
        // leaves no half-signed-in state.
        assertEquals(null, talriro.com.login.facade.UserDataStore.getInstance().getAccessToken());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void theAppsRefusalIsShownAndNothingOpens() {
        // A status of 0 carries its msg in plain text and an empty data field, so nothing needs
        // decrypting; the msg itself is shown as the toast.
        backend.answer(SDK_LOGIN, "{\"status\":0,\"msg\":\"account frozen\",\"data\":\"\"}");
        IxveRelLoginActivity activity = signIn();
        settle(() -> "account frozen".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("account frozen", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }
}
