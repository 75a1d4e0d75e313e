package com.ixverel.bhc.my.setting;

import static com.ixverel.bhc.user.SignInServer.answer;
import static com.ixverel.bhc.user.SignInServer.calls;
import static com.ixverel.bhc.user.SignInServer.inDialog;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.ixverel.bhc.my.R;
import com.ixverel.bhc.user.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;
import talriro.com.login.facade.UserDataStore;

/** Account deletion: the code that the sign-in server sends, then the deletion with it. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {

    @Test
    public void theCodeIsSentAndTheAccountDeletedWithIt() {
        BackendServer backend = SignInServer.backend();
        answer(backend, "sendlogoutcode", "0", "{}");
        answer(backend, "reallogout", "0", "{}");
        SignedInDoctor.signIn();
        Application app = RuntimeEnvironment.getApplication();
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class,
                new Intent(app, DeleteAccountActivity.class).putExtra("key_is_check_account", true)).setup().get();

        activity.findViewById(R.id.btn_apply_delete_account).performClick();
        settle(() -> inDialog(com.ixverel.bhc.base.R.id.cancel_btn) != null);
        inDialog(com.ixverel.bhc.base.R.id.cancel_btn).performClick();
        settle(() -> inDialog(R.id.et_code) != null);
        assertEquals(1, calls(backend, "sendlogoutcode"));

        ((EditText) inDialog(R.id.et_code)).setText("123456");
        inDialog(R.id.btn_apply_delete_account).performClick();
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(1, calls(backend, "reallogout"));
        assertNull(UserDataStore.getInstance().getAccessToken());
        assertEquals("com.ixverel.bhc.user.uc.IxveRelLoginActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
