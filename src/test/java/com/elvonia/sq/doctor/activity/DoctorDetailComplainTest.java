/*
 * Runs DoctorDetailActivity and ComplainActivity against a local BackendServer, with a logged-in,
 * authenticated account of uid 1001 saved in setUp. The first test loads peer 2002's profile and
 * checks that the request named that uid. It then follows the header's right button to a
 * ComplainActivity intent that carries the report extras. The second test opens ComplainActivity
 * with those extras directly and submits with no reason chosen, expecting a toast and nothing
 * sent. It then picks the harass reason and expects the posted form, the screen finishing and the
 * server's msg as a toast.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import java.net.URLDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * A peer's detail page, opened from the peer list with the peer's uid, shows the server's profile;
 * its header complains about the peer, and the complaint is refused until a reason is ticked, then
 * posted and closed.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorDetailComplainTest {
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        RuntimeEnvironment.getApplication();
        app = DoctorApplication.getApp();
        Account account = new Account();
        account.doctoruid = 1001;
        account.authentication_status = 1;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
    }

    @Test
    public void theProfileLoadsAndTheHeaderOpensTheComplaint() throws InterruptedException {
        // With followstatus 3 in the profile, the complaint intent below is expected to carry
        // report_type 3.
        backend.answer("/doctoruser/getProFile/", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"doctoruid\":2002,"
                + "\"doctorname\":\"Doctor Wang\",\"hospital_name\":\"City Hospital\",\"followstatus\":3,\"tag\":[]}}");
        Intent intent = new Intent(app, DoctorDetailActivity.class).putExtra("doctoruid", 2002);
        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.tv_doctor_detail_doctor_name);
        Screens.until(() -> "Doctor Wang".contentEquals(name.getText()));
        // The body is read raw, not URL-decoded. That is enough here because "doctoruid=2002"
        // holds no character that form encoding changes.
        assertTrue(backend.received("/doctoruser/getProFile/").get(0).getBody().readUtf8().contains("doctoruid=2002"));

        Press.on(detail.headerView.getView(ActivityHeaderView.Component.RIGHT));
        Screens.idle();
        // The first intent the detail started is taken as the complaint. If none was started it is
        // null and the next line fails.
        Intent complaint = shadowOf(detail).getNextStartedActivity();
        assertEquals(ComplainActivity.class.getName(), complaint.getComponent().getClassName());
        // The default of 0 makes a missing extra fail rather than pass.
        assertEquals(2002, complaint.getIntExtra("report_uid", 0));
        assertEquals(3, complaint.getIntExtra("report_type", 0));
    }

    @Test
    public void aComplaintNeedsAReasonThenIsPosted() throws Exception {
        backend.answer("/report/index/", "{\"status\":1,\"msg\":\"Reported\"}");
        Intent intent = new Intent(app, ComplainActivity.class).putExtra("report_uid", 2002).putExtra("report_type", 3)
                .putExtra("report_username", "Doctor Wang");
        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class, intent).setup().get();

        Press.on(complain.headerView.getView(ActivityHeaderView.Component.RIGHT));
        Screens.idle();
        assertEquals(complain.getString(R.string.please_choose_type), ShadowToast.getTextOfLatestToast());
        // An empty record shows the missing reason was caught before anything was posted.
        assertTrue(backend.received("/report/index/").isEmpty());

        // The harass row is the ticked reason, and the posted body is expected to carry it as
        // type=4.
        Press.on(complain.findViewById(R.id.ll_harass));
        Press.on(complain.headerView.getView(ActivityHeaderView.Component.RIGHT));
        // The screen finishing marks the post as done, after which the recorded request is read.
        Screens.until(complain::isFinishing);
        String body = URLDecoder.decode(backend.received("/report/index/").get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("type=4") && body.contains("report_uid=2002") && body.contains("report_type=3"));
        // The toast shows the server's msg, not a local string.
        assertEquals("Reported", ShadowToast.getTextOfLatestToast());
    }
}
