/*
 * Tests IxveRelResetInitialPasswordActivity built directly with access_token AT2, the extra the
 * login screen sends when an initial password must change. submit types both password fields and
 * presses the change button. The tests check the firstmodifypassword call and the return to
 * IxveRelLoginActivity. They also check the title and hints, and that mismatched entries are
 * refused before any request is sent.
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

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.health.FieldHints;
import com.ixverel.bhc.user.R;
import com.ixverel.bhc.user.SignInServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.open.bean.WYErrorInfo;

/** The first change of an initial password, as the login screen opens it with the login's token. */
@RunWith(RobolectricTestRunner.class)
public class IxveRelResetInitialPasswordActivityTest {
    private BackendServer backend;
    private IxveRelResetInitialPasswordActivity activity;

    @Before
    public void setUp() {
        backend = SignInServer.backend();
        Application app = RuntimeEnvironment.getApplication();
        // AT2 matches the token the login test hands over for a password that must be changed.
        activity = Robolectric.buildActivity(IxveRelResetInitialPasswordActivity.class,
                new Intent(app, IxveRelResetInitialPasswordActivity.class).putExtra("access_token", "AT2")).setup().get();
    }

    /**
     * Fills the new-password and repeat fields of the two WYInputPasswordView widgets, then
     * presses change_pwd_btn.
     */
    private void submit(String password, String repeat) {
        ((WYInputPasswordView) activity.findViewById(R.id.change_pwd)).setText(password);
        ((WYInputPasswordView) activity.findViewById(R.id.change_pwd_repeat)).setText(repeat);
        Press.on(activity.findViewById(R.id.change_pwd_btn));
    }

    @Test
    public void theNewPasswordIsSetAndLoginOpensAgain() {
        // A successful firstmodifypassword answer must lead to one call, the login screen starting
        // again, and this screen finishing.
        answer(backend, "firstmodifypassword", "0", "{}");
        submit("newSecret1", "newSecret1");
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        // Runs main-looper tasks posted up to one second ahead, after the success toast and before
        // the start and finish are asserted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, calls(backend, "firstmodifypassword"));
        assertEquals(IxveRelLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTitleAndTheTwoFieldsSayWhatToTypeAndBackCloses() {
        TitleBar.shows(activity, "重置密码");
        // Each hint is read from the login_et_pwd field inside its WYInputPasswordView, not from
        // the wrapper view.
        FieldHints.hinted(activity.findViewById(R.id.change_pwd).findViewById(talriro.com.login.R.id.login_et_pwd), "请输入新密码");
        FieldHints.hinted(activity.findViewById(R.id.change_pwd_repeat).findViewById(talriro.com.login.R.id.login_et_pwd), "请再次输入新密码");
        Press.on(((BHCToolbar) activity.findViewById(R.id.BHC_toolbar)).getBHCLeftImageView());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoDifferentPasswordsAreTurnedDown() {
        // Mismatched passwords must show WYErrorInfo_DifferentNewPassword's message and send
        // nothing to SignInServer.ROUTER.
        submit("newSecret1", "newSecret2");
        settle(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(WYErrorInfo.WYErrorInfo_DifferentNewPassword.getMsg(), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(SignInServer.ROUTER).isEmpty());
    }
}
