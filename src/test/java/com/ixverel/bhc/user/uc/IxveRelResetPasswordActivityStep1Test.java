package com.ixverel.bhc.user.uc;

import static com.ixverel.bhc.user.SignInServer.answer;
import static com.ixverel.bhc.user.SignInServer.calls;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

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

/** Password reset as the login screen's "forgot password" opens it: the code by SMS, then its check. */
@RunWith(RobolectricTestRunner.class)
public class IxveRelResetPasswordActivityStep1Test {
    private BackendServer backend;
    private IxveRelResetPasswordActivityStep1 activity;

    @Before
    public void setUp() {
        backend = SignInServer.backend();
        Application app = RuntimeEnvironment.getApplication();
        SignInServer.geeTestOn(backend);
        answer(backend, "sendvcodeandgeetest", "0", "true");
        IxveRelLoginActivity login = Robolectric.buildActivity(IxveRelLoginActivity.class,
                new Intent(app, IxveRelLoginActivity.class)).setup().get();
        login.findViewById(R.id.login_tv_forget_password).performClick();
        settle(() -> shadowOf(login).peekNextStartedActivity() != null);
        activity = Robolectric.buildActivity(IxveRelResetPasswordActivityStep1.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private void getCode(String phone) {
        ((EditText) activity.findViewById(talriro.com.login.R.id.phone_login_et_phonenum)).setText(phone);
        activity.findViewById(talriro.com.login.R.id.phone_login_tv_verifytext).performClick();
    }

    @Test
    public void theCheckedCodeLeadsToTheNewPassword() {
        answer(backend, "validresetpwdvcode", "0", "{}");
        getCode("13800000000");
        settle(() -> calls(backend, "sendvcodeandgeetest") == 1);
        ((EditText) activity.findViewById(talriro.com.login.R.id.phone_login_et_verifycode)).setText("123456");
        activity.findViewById(R.id.reset_pwd_btn).performClick();
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(1, calls(backend, "validresetpwdvcode"));
        assertEquals(IxveRelResetPasswordActivityStep2.class.getName(),
                shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyPhoneNumberGetsNoCode() {
        getCode("");
        settle(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(talriro.com.login.open.bean.WYErrorInfo.WYErrorInfo_missPhoneNum.getMsg(), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received().isEmpty());
    }
}
