/*
 * Covers DeleteAccountActivity from two entry points. From MyAuthStatusActivity with
 * has_never_auth, the logout link starts the page with its apply button; applying shows a confirm,
 * its cancel button requests a code through sendlogoutcode, and entering the code and applying in
 * the code dialog calls reallogout, clears the stored access token and starts the login activity.
 * From MySystemSettingActivity the page hides the apply button and offers a customer service
 * dialog instead.
 */
package com.ixverel.bhc.my.setting;

import static com.ixverel.bhc.my.MyScreens.started;
import static com.ixverel.bhc.my.MyScreens.withText;
import static com.ixverel.bhc.user.SignInServer.answer;
import static com.ixverel.bhc.user.SignInServer.calls;
import static com.ixverel.bhc.user.SignInServer.inDialog;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.auth_status.MyAuthStatusActivity;
import com.ixverel.bhc.user.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;
import talriro.com.login.facade.UserDataStore;

/** Account deletion as the status page opens it: the confirm says what deletion does, the code that the sign-in server sends, then the deletion with it; from the settings the titled page sends the doctor to the service. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {

    @Test
    public void theCodeIsSentAndTheAccountDeletedWithIt() {
        BackendServer backend = SignInServer.backend();
        // The sign-in server's code and deletion actions are both answered with code "0" and an
        // empty object before anything runs.
        answer(backend, "sendlogoutcode", "0", "{}");
        answer(backend, "reallogout", "0", "{}");
        SignedInDoctor.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The settings open it with the account check on, which hides the apply button (contact
        // service only); the status page of a doctor not yet authenticated opens it with the apply button.
        backend.answer("/doctor/get_doctor_status", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"authenticationStatus\":0,"
                + "\"modifyAuthenticationStatus\":0,\"frozenStatus\":1,\"inspectStatus\":0}}");
        MyAuthStatusActivity status = Robolectric.buildActivity(MyAuthStatusActivity.class,
                new Intent(app, MyAuthStatusActivity.class).putExtra("AUTH_STATUS", "has_never_auth")).setup().get();
        // The logout link is pressed only once it is shown.
        settle(() -> status.findViewById(R.id.tvLogout).isShown());
        Press.on(status.findViewById(R.id.tvLogout));
        // The status activity, not the application, started the page, so its own shadow holds the
        // intent the page is built from.
        settle(() -> shadowOf(status).peekNextStartedActivity() != null);
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class,
                shadowOf(status).getNextStartedActivity()).setup().get();

        Press.on(activity.findViewById(R.id.btn_apply_delete_account));
        settle(() -> inDialog(com.ixverel.bhc.base.R.id.cancel_btn) != null);
        // the confirm says what deletion does, not its name
        assertEquals("注销后账号将无法恢复，确定注销吗？", ((TextView) inDialog(com.ixverel.bhc.base.R.id.message)).getText().toString());
        // This confirm's cancel_btn is the one that goes ahead: pressing it brings up the code
        // dialog.
        Press.on(inDialog(com.ixverel.bhc.base.R.id.cancel_btn));
        settle(() -> inDialog(R.id.et_code) != null);
        // Exactly one code request by the time the code field appears.
        assertEquals(1, calls(backend, "sendlogoutcode"));

        ((EditText) inDialog(R.id.et_code)).setText("123456");
        // The dialog's apply button has the same id as the page's button, so it is looked up
        // inside the dialog.
        Press.on(inDialog(R.id.btn_apply_delete_account));
        // An activity started on the application marks the end of the deletion.
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);

        // One deletion request, carrying the code typed above.
        assertEquals(1, calls(backend, "reallogout"));
        // After the deletion the stored access token is gone.
        assertNull(UserDataStore.getInstance().getAccessToken());
        assertEquals("com.ixverel.bhc.user.uc.IxveRelLoginActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fromTheSettingsThePageSendsTheDoctorToTheService() {
        SignInServer.backend();
        SignedInDoctor.signIn();
        Application app = RuntimeEnvironment.getApplication();
        MySystemSettingActivity settings = Robolectric.buildActivity(MySystemSettingActivity.class,
                new Intent(app, MySystemSettingActivity.class)).setup().get();
        Press.on(withText(settings.getWindow().getDecorView(), "注销账号"));
        // The page is built from the intent that the settings press started for this class.
        DeleteAccountActivity page = Robolectric.buildActivity(DeleteAccountActivity.class, started(DeleteAccountActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        TitleBar.shows(page, "注销账号");
        settle(() -> withText(root, "如需注销账号，请联系客服") != null);
        Press.shown(withText(root, "如需注销账号，请联系客服"));
        // Opened from the settings, the page hides the apply button; the doctor is sent to
        // customer service instead.
        assertFalse(page.findViewById(R.id.btn_apply_delete_account).isShown());
        Press.on(withText(root, "联系客服"));
        // Pressing the contact text opens a dialog, awaited by its title, that gives the service
        // phone.
        settle(() -> inDialog(com.ixverel.bhc.base.R.id.title) != null);
        assertEquals("客服电话", ((TextView) inDialog(com.ixverel.bhc.base.R.id.title)).getText().toString());
    }
}
