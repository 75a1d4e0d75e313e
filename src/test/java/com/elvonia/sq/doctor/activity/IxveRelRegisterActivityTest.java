/*
 * Reaches the older registration screen the way a user does: the sign-in screen's register link,
 * then the agreement dialog, then registration built from the intent the dialog starts. fillIn
 * enters the phone number and asks for an SMS code. It waits for the code button to lock before
 * entering the code and password and submitting. Each test first scripts validcode and, when it
 * should succeed, registerandlogin, then checks which calls reached the backend and where the
 * screen went.
 */
package com.elvonia.sq.doctor.activity;

import static com.ixverel.bhc.user.SignInServer.answer;
import static com.ixverel.bhc.user.SignInServer.calls;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.user.SignInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import talriro.com.login.inputview.WYInputPasswordView;

/**
 * Registration on the older screens as the older sign-in screen opens it: the agreement, then the
 * code by SMS, its check, and register-and-login, which goes on to the authentication.
 */
@RunWith(RobolectricTestRunner.class)
public class IxveRelRegisterActivityTest {
    private BackendServer backend;
    private IxveRelRegisterActivity activity;

    @Before
    public void setUp() {
        backend = SignInServer.backend();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // This puts the stubbed SDK on its GeeTest path. The "true" send-code answer lets the code
        // request succeed, so the countdown starts.
        SignInServer.geeTestOn(backend);
        answer(backend, "sendvcodeandgeetest", "0", "true");
        IxveRelLoginActivity login = Robolectric.buildActivity(IxveRelLoginActivity.class,
                new Intent(app, IxveRelLoginActivity.class)).setup().get();
        Press.on(login.findViewById(R.id.login_tv_register));
        settle(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent agreement = shadowOf(login).getNextStartedActivity();
        // The register link does not open registration directly; the agreement has to be accepted
        // first.
        assertEquals(ProtocolDialogActivity.class.getName(), agreement.getComponent().getClassName());
        ProtocolDialogActivity dialog = Robolectric.buildActivity(ProtocolDialogActivity.class, agreement).setup().get();
        Press.on(dialog.findViewById(R.id.activity_protocol_dialog_agree_btn));
        settle(() -> shadowOf(dialog).peekNextStartedActivity() != null);
        activity = Robolectric.buildActivity(IxveRelRegisterActivity.class,
                shadowOf(dialog).getNextStartedActivity()).setup().get();
    }

    private void fillIn(String code) {
        ((EditText) activity.findViewById(talriro.com.login.R.id.phone_login_et_phonenum)).setText("13800000000");
        Press.on(activity.findViewById(talriro.com.login.R.id.phone_login_tv_verifytext));
        // The code button stops being clickable only once the send request has succeeded. Waiting
        // for that keeps the submit below from racing the send request.
        settle(() -> !activity.findViewById(talriro.com.login.R.id.phone_login_tv_verifytext).isClickable());
        ((EditText) activity.findViewById(talriro.com.login.R.id.phone_login_et_verifycode)).setText(code);
        ((WYInputPasswordView) activity.findViewById(R.id.register_password_input)).setText("secret123");
        // Submitting checks the code with validcode first. registerandlogin is called only after a
        // successful check, as the two tests' call counts show.
        Press.on(activity.findViewById(R.id.phone_register_btn));
    }

    @Test
    public void aNewDoctorRegistersAndGoesToAuthentication() {
        TitleBar.heads(activity, "注册");
        answer(backend, "validcode", "0", "{}");
        answer(backend, "registerandlogin", "0", SignInServer.TOKEN);
        fillIn("123456");
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(1, calls(backend, "validcode"));
        assertEquals(1, calls(backend, "registerandlogin"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("mobile"));
        // The auth_type extra tells the authentication screen that the doctor arrived from
        // registration, and the registration screen finishes behind it.
        assertEquals(AuthActivity.AUTHTYPE.REGISTER, next.getSerializableExtra("auth_type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongCodeIsTurnedDownAndCleared() {
        // The non-zero code AC_2001 makes the check fail. Registration then never calls
        // registerandlogin and empties the code field, so a fresh code has to be typed.
        answer(backend, "validcode", "AC_2001", "{}");
        fillIn("654321");
        settle(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(1, calls(backend, "validcode"));
        assertEquals(0, calls(backend, "registerandlogin"));
        assertEquals("", ((EditText) activity.findViewById(talriro.com.login.R.id.phone_login_et_verifycode)).getText().toString());
    }
}
