package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.backend.BackendServer;

/**
 * The new agreement, which the older home opens when the server says the doctor has not accepted
 * it: accepting sends the acceptance and closes it (a refused acceptance keeps it open), back does
 * not close it, and refusing signs the doctor out to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolDialogActivityTest {
    private static final String ACCEPT = "/doctoruser/acceptagreement";
    private BackendServer backend;
    private ActivityController<MainActivity> homeScreen;
    private MainActivity home;
    private ProtocolDialogActivity agreement;

    /** The next screen that the activity started of the given class, the others passed over. */
    private static Intent started(Activity from, Class<?> screen) {
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Before
    public void theHomeOpensTheAgreement() throws Exception {
        backend = BackendServer.start();
        backend.reset();
        backend.answer("/doctoruser/getagreementstatus", "{\"status\":1,\"data\":{\"status\":0}}");
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        Account account = new Account();
        account.doctoruid = 1001;
        account.doctorname = "Doctor Li";
        account.authentication_status = 1;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
        homeScreen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        home = homeScreen.get();
        Intent[] opened = new Intent[1];
        Screens.until(() -> opened[0] != null || (opened[0] = started(home, ProtocolDialogActivity.class)) != null);
        assertEquals(ProtocolDialogActivity.PROTOCOL_TYPE_NEVER_AUTHORIZE, opened[0].getIntExtra("dialog_type", 0));
        agreement = Robolectric.buildActivity(ProtocolDialogActivity.class, opened[0]).setup().get();
    }

    /** The home's message service goes with it, so that no socket of this test stays open. */
    @After
    public void closeTheHome() {
        homeScreen.pause().stop().destroy();
    }

    @Test
    public void acceptingSendsTheAcceptanceAndCloses() throws Exception {
        backend.answer(ACCEPT, "{\"status\":0,\"msg\":\"Try again later\"}");
        Press.on(agreement.findViewById(R.id.activity_protocol_dialog_agree_btn));
        // the home's own late answers may toast after it: look among all toasts shown
        Screens.until(() -> ShadowToast.showedToast("Try again later"));
        assertFalse(agreement.isFinishing());
        agreement.onBackPressed();
        assertFalse(agreement.isFinishing());

        backend.answer(ACCEPT, "{\"status\":1,\"msg\":\"ok\"}");
        // a while later (the screen passes over a second tap at once)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Press.on(agreement.findViewById(R.id.activity_protocol_dialog_agree_btn));
        Screens.until(() -> agreement.isFinishing());
        assertEquals(2, backend.received(ACCEPT).size());
        assertFalse(home.isFinishing());
    }

    @Test
    public void refusingSignsOutToTheLoginScreen() {
        Press.on(agreement.findViewById(R.id.activity_protocol_dialog_disagree_btn));
        Screens.idle();
        assertTrue(agreement.isFinishing());
        assertTrue(home.isFinishing());
        assertEquals(IxveRelLoginActivity.class.getName(), shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.received(ACCEPT).isEmpty());
    }
}
