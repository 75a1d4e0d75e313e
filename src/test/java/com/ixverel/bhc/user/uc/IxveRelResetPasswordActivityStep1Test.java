/*
 * Tests the forgot-password flow from the login screen's link. setUp presses the link, waits for
 * the started intent and builds IxveRelResetPasswordActivityStep1 from it, with GeeTest on and
 * sendvcodeandgeetest answering true. getCode types a phone number and presses the get-code text
 * without waiting. The main test continues into IxveRelResetPasswordActivityStep2 with the intent
 * step one starts, so both steps run in order against the same backend.
 */
package com.ixverel.bhc.user.uc;

import static com.ixverel.bhc.user.SignInServer.answer;
import static com.ixverel.bhc.user.SignInServer.calls;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.ixverel.bhc.health.FieldHints;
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
        Press.on(login.findViewById(R.id.login_tv_forget_password));
        // The start happens after the press is handled, so it is awaited before the intent is
        // read.
        settle(() -> shadowOf(login).peekNextStartedActivity() != null);
        activity = Robolectric.buildActivity(IxveRelResetPasswordActivityStep1.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /**
     * Leaves waiting to the caller, which settles on the outcome it expects, whether a request or
     * a toast.
     */
    private void getCode(String phone) {
        ((EditText) activity.findViewById(talriro.com.login.R.id.phone_login_et_phonenum)).setText(phone);
        Press.on(activity.findViewById(talriro.com.login.R.id.phone_login_tv_verifytext));
    }

    @Test
    public void theCheckedCodeLeadsToTheNewPassword() {
        TitleBar.heads(activity.findViewById(R.id.head_view), "忘记密码");
        answer(backend, "validresetpwdvcode", "0", "{}");
        FieldHints.hinted(activity.findViewById(talriro.com.login.R.id.phone_login_et_phonenum), "请输入手机号");
        FieldHints.hinted(activity.findViewById(talriro.com.login.R.id.phone_login_et_verifycode), "请输入验证码");
        getCode("13800000000");
        // The get-code text turning unclickable is taken as the sign the code request was handled,
        // and the code is typed only after that.
        settle(() -> !activity.findViewById(talriro.com.login.R.id.phone_login_tv_verifytext).isClickable());
        ((EditText) activity.findViewById(talriro.com.login.R.id.phone_login_et_verifycode)).setText("123456");
        Press.on(activity.findViewById(R.id.reset_pwd_btn));
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(1, calls(backend, "validresetpwdvcode"));
        // peek leaves the intent queued so step two can be built from it below.
        assertEquals(IxveRelResetPasswordActivityStep2.class.getName(),
                shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        // Step one finishes itself once validresetpwdvcode succeeds.
        assertTrue(activity.isFinishing());

        // Step two: the new password goes to the server with the code, and the login page opens.
        answer(backend, "resetpassword", "0", "{}");
        // Built from the exact intent step one started, so the verified phone and code reach step
        // two unchanged.
        IxveRelResetPasswordActivityStep2 step2 = Robolectric.buildActivity(IxveRelResetPasswordActivityStep2.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TitleBar.heads(step2.findViewById(R.id.head_view), "重置密码");
        ((talriro.com.login.inputview.WYInputPasswordView) step2.findViewById(R.id.reset_pwd_input)).setText("newsecret1");
        Press.on(step2.findViewById(R.id.reset_pwd_btn));
        // Waits on step two's own finish, which follows the resetpassword answer.
        settle(step2::isFinishing);

        assertEquals(1, calls(backend, "resetpassword"));
        assertTrue(step2.isFinishing());
        // Step two hands over to the login screen as it closes.
        assertEquals(IxveRelLoginActivity.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSpaceTypedAfterTheFirstDigitIsDropped() {
        EditText phone = activity.findViewById(talriro.com.login.R.id.phone_login_et_phonenum);
        phone.setText("1");
        // Appended through the Editable, so the phone field's input handling sees the space as
        // typed text and removes it, leaving "1".
        phone.getText().append(" ");

        assertEquals("1", phone.getText().toString());
    }

    @Test
    public void anEmptyPhoneNumberGetsNoCode() {
        // An empty phone number must stop at the missPhoneNum toast with no request to
        // SignInServer.ROUTER.
        getCode("");
        settle(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(WYErrorInfo.WYErrorInfo_missPhoneNum.getMsg(), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(SignInServer.ROUTER).isEmpty());
    }
}
