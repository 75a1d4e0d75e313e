/*
 * Walks the forgotten-password path, starting from a stored account with a mobile and a set pay
 * password. The manager's find row starts the code screen, which masks the phone, sends a code and
 * refuses to go on without one. After the verify answer, the code screen finishes and starts the
 * password setting screen with type 3. The request counts on the two encrypted endpoints show
 * which call each step made.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.encryption.Encryption;
import com.elvonia.sq.doctor.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * A forgotten payment password, from the password manager: the phone's code is sent, a step
 * without the code is refused, and a verified code goes on to setting the password in find mode.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentAboutPasswordActivityTest {
    private static final String SEND = "/mobile/securityagainsendsms/";
    private static final String VERIFY = "/mobile/againverifysms/";

    @Test
    public void aVerifiedCodeGoesOnToSettingThePassword() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(SEND, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"code sent\"}"));
        backend.answer(VERIFY, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\"}"));
        // The account is saved through the app's account keeper, after initPref, so the screens
        // read this uid, mobile and set_paypass of 1.
        DoctorApplication app = DoctorApplication.getApp();
        Account account = new Account();
        account.doctoruid = 1001;
        account.mobile = "13812345678";
        account.set_paypass = 1;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
        PayPasswordManagerActivity manager = Robolectric.buildActivity(PayPasswordManagerActivity.class,
                new Intent(app, PayPasswordManagerActivity.class)).setup().get();
        Press.on(manager.findViewById(R.id.password_manager_rl_find));
        // A one-slot array lets the lambda keep the intent it found, and once it is found the
        // condition asks for no further intents. The app's started activities are read here, not
        // the manager's.
        Intent[] started = new Intent[1];
        Screens.until(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent find = started[0];
        assertEquals(PaymentAboutPasswordActivity.class.getName(), find.getComponent().getClassName());

        PaymentAboutPasswordActivity screen = Robolectric.buildActivity(PaymentAboutPasswordActivity.class, find).setup().get();
        // The mobile 13812345678 is shown as 138****5678: its first three and last four digits are
        // kept and the middle four masked.
        assertEquals("138****5678", ((TextView) screen.findViewById(R.id.et_updatepassword_phone)).getText().toString());
        Press.on(screen.findViewById(R.id.btn_paypassword_ensure));
        Screens.until(() -> "code sent".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one send request, so the ensure button sent the code once.
        assertEquals(1, backend.received(SEND).size());

        TextView next = screen.findViewById(R.id.btn_paypassword_next_tep);
        Press.on(next);
        Screens.idle();
        assertEquals(screen.getString(R.string.password_manager_input_verify_code), ShadowToast.getTextOfLatestToast());
        // No verify request went out for the step taken without a code.
        assertTrue(backend.received(VERIFY).isEmpty());

        ((EditText) screen.findViewById(R.id.et_password_code)).setText("4321");
        Press.on(next);
        // The screen finishing is the sign that the verify answer was taken as a success.
        Screens.until(screen::isFinishing);
        assertTrue(backend.received(VERIFY).get(0).getBody().readUtf8().contains("code=4321"));
        Intent[] setting = new Intent[1];
        Screens.until(() -> {
            // Intents for other screens are taken and dropped until one for SettingPaywordActivity
            // comes, or until none are left for this round.
            for (Intent each; setting[0] == null && (each = shadowOf(app).getNextStartedActivity()) != null; ) {
                setting[0] = SettingPaywordActivity.class.getName().equals(each.getComponent().getClassName()) ? each : null;
            }
            return setting[0] != null;
        });
        // The default of 0 makes a missing extra fail the check instead of passing it.
        assertEquals(3, setting[0].getIntExtra("password_manager_type", 0));
    }
}
