package com.ixverel.bhc.user.uc;

import static com.ixverel.bhc.user.SignInServer.answer;
import static com.ixverel.bhc.user.SignInServer.calls;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import talriro.com.login.open.bean.WYErrorInfo;

/** Password reset as the login screen's "forgot password" opens it: the code by SMS and its check, then the new password. */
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
        settle(() -> !activity.findViewById(talriro.com.login.R.id.phone_login_tv_verifytext).isClickable());
        ((EditText) activity.findViewById(talriro.com.login.R.id.phone_login_et_verifycode)).setText("123456");
        activity.findViewById(R.id.reset_pwd_btn).performClick();
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(1, calls(backend, "validresetpwdvcode"));
        assertEquals(IxveRelResetPasswordActivityStep2.class.getName(),
                shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Step two: the SDK cannot encrypt the new password's request (its inline key; README),
        // so nothing is sent and the step stays with the SDK's network failure.
        IxveRelResetPasswordActivityStep2 step2 = Robolectric.buildActivity(IxveRelResetPasswordActivityStep2.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        int sent = backend.received(SignInServer.ROUTER).size();
        ((talriro.com.login.inputview.WYInputPasswordView) step2.findViewById(R.id.reset_pwd_input)).setText("newsecret1");
        step2.findViewById(R.id.reset_pwd_btn).performClick();
        settle(() -> WYErrorInfo.WYErrorInfo_netFailed.getMsg().equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(WYErrorInfo.WYErrorInfo_netFailed.getMsg(), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend.received(SignInServer.ROUTER).size());
        assertFalse(step2.isFinishing());
    }

    @Test
    public void anEmptyPhoneNumberGetsNoCode() {
        getCode("");
        settle(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(WYErrorInfo.WYErrorInfo_missPhoneNum.getMsg(), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(SignInServer.ROUTER).isEmpty());
    }
}
