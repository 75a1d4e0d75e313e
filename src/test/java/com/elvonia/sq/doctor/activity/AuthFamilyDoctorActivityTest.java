/*
 * Tests of AuthFamilyDoctorActivity against a stub backend whose service list offers two services,
 * ids 5 and 7. setUp stores a session cookie and saves an account with authentication status 1
 * before any screen opens, and open() waits until the list is filled. One test ticks Night calls,
 * types a referrer padded with spaces and submits. It then waits for the signing tip dialog, reads
 * the recorded form and confirms the dialog, which finishes the screen. The other submits with
 * nothing ticked and expects a toast with no request recorded.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * The family doctor's VIP application, which the message tab's authentication tip opens: the
 * server's services are offered, the ticked ones are applied for with the referrer, and the sent
 * application is confirmed; with none ticked nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthFamilyDoctorActivityTest {
    /**
     * The same path is answered by the stub and read back from its recorded requests.
     */
    private static final String APPLY = "/doctoruser/submitdoctorvipapplyv2";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        backend.answer("/doctoruser/signservicelist", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"5\",\"name\":\"Home visits\",\"status\":\"0\"},"
                + "{\"id\":\"7\",\"name\":\"Night calls\",\"status\":\"0\"}]}");
        RuntimeEnvironment.getApplication();
        app = DoctorApplication.getApp();
        // commit() writes the preference at once, so the cookie is stored before the activity
        // makes its first request.
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        Account account = new Account();
        account.doctoruid = 1001;
        account.authentication_status = 1;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
    }

    /**
     * Returns only after the list adapter holds the two stub services plus a header and a footer,
     * so callers can look at rows straight away.
     */
    private AuthFamilyDoctorActivity open() throws InterruptedException {
        AuthFamilyDoctorActivity screen = Robolectric.buildActivity(AuthFamilyDoctorActivity.class,
                new Intent(app, AuthFamilyDoctorActivity.class)).setup().get();
        ListView list = screen.findViewById(R.id.lv_choose_service);
        // the services between the list's header and footer
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        return screen;
    }

    @Test
    public void theTickedServicesAreAppliedForWithTheReferrer() throws Exception {
        backend.answer(APPLY, "{\"status\":1,\"msg\":\"ok\"}");
        AuthFamilyDoctorActivity screen = open();
        ListView list = screen.findViewById(R.id.lv_choose_service);
        Press.shown(list);
        // A child index is the adapter position minus the first visible position; position 2 is
        // Night calls because the header takes 0 and Home visits takes 1.
        android.view.View row = list.getChildAt(2 - list.getFirstVisiblePosition());
        assertEquals("Night calls", ((TextView) row.findViewById(R.id.tv_item_service_name)).getText().toString());
        // Pressing the row's container is what ticks the service.
        Press.on(row.findViewById(R.id.ll_item_service));
        ((EditText) screen.findViewById(R.id.et_family_doctor_service_referral_introduce)).setText(" 2002 ");
        Press.on(screen.findViewById(R.id.btn_family_doctor_service));

        // The message view is checked for null before its text is read, so a latest dialog of
        // another layout only keeps the wait going.
        Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_msg_content) != null
                && screen.getString(R.string.family_doctor_service_signing_tip).contentEquals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_msg_content)).getText()));
        // The body is URL-decoded first so the service list can be matched as plain text.
        String sent = URLDecoder.decode(backend.received(APPLY).get(0).getBody().readUtf8(), "UTF-8");
        // The typed " 2002 " must arrive as 2002, and the list must hold only id 7, the one ticked
        // row.
        assertTrue(sent, sent.contains("service_list=[\"7\"]") && sent.contains("recommend_uid=2002"));
        Dialog confirmed = ShadowDialog.getLatestDialog();
        // Confirming the signing tip is what finishes the screen.
        Press.on(confirmed.findViewById(R.id.message_dialog_btn_ok));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noTickedServiceIsRefused() throws InterruptedException {
        AuthFamilyDoctorActivity screen = open();
        Press.on(screen.findViewById(R.id.btn_family_doctor_service));
        // The refusal is checked straight after the press, with no wait, and the stub must have no
        // request recorded at APPLY.
        assertEquals(screen.getString(R.string.choose_service_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.received(APPLY).size());
    }
}
