/*
 * Checks the waiting visits screen of one kind, started with a signed patient's extras. It must
 * send the idcard, kind and source to the server and list the sealed answer's visit with its
 * doctor and department. A tapped row must open a web page, and the send button must start the
 * plan list with the kind and fid passed along. Each start is taken off the shadow's queue as it
 * is checked, so the second wait only sees the send button's start.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * A patient's waiting follow-ups of one kind, opened from the waiting list: the server's visits
 * are listed with their doctor, one opens its page, and a signed patient can be sent a plan.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientFollowWaitItemListActivityTest {
    private static final String VISITS = "/healthfollow/waitingfollowuplistcategory";

    @Test
    public void theVisitsAreListedOneOpensItsPageAndAPlanCanBeSent() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The url is relative; the page the row opens is expected to end with it.
        backend.answer(VISITS, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":[{\"visitsTypeName\":\"Blood pressure visit\","
                + "\"detectDate\":\"2026-12-01\",\"doctorname\":\"Dr Lin\",\"department_name\":\"Cardiology\",\"avatar_url\":\"\","
                + "\"visitsType\":\"3\",\"doctoruid\":\"11\",\"url\":\"healthfollow/visitdetail?id=4\"}]}"));
        // as the waiting list opens it for a signed patient's visit of kind 3
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientFollowWaitItemListActivity.class)
                .putExtra("birth_number", "").putExtra("idcard", "110101199001010000").putExtra("visitsType", "3")
                .putExtra("source", "2").putExtra("fid", "7").putExtra("sign", 1);
        PatientFollowWaitItemListActivity visits = Robolectric.buildActivity(PatientFollowWaitItemListActivity.class, intent).setup().visible().get();
        XRecyclerView list = visits.findViewById(R.id.patient_follow_wait_item_list);
        Screens.until(() -> Screens.row(list, 1) != null);
        Press.shown(list);
        View row = Screens.row(list, 1);
        assertEquals("Blood pressure visit", ((TextView) row.findViewById(R.id.item_follow_list_detail_item_name)).getText().toString());
        // Doctor name and department are joined with " | " into one text.
        assertEquals("Dr Lin | Cardiology", ((TextView) row.findViewById(R.id.tv_follow_list_detail_item_doctor_department)).getText().toString());
        String asked = backend.received(VISITS).get(0).getBody().readUtf8();
        assertTrue(asked, asked.contains("idcard=110101199001010000") && asked.contains("visitsType=3") && asked.contains("source=2"));

        Press.on(row);
        // A row tap is a plain start, not a start for result, so the plain queue is polled.
        Screens.until(() -> shadowOf(visits).peekNextStartedActivity() != null);
        Intent page = shadowOf(visits).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Blood pressure visit", page.getStringExtra("activity_title"));
        // Only the end is compared, since the screen puts its own address in front of the relative
        // url.
        assertTrue(page.getStringExtra("loading_weburl"), page.getStringExtra("loading_weburl").endsWith("/healthfollow/visitdetail?id=4"));

        View send = visits.findViewById(R.id.tv_send_follow);
        // With the sign extra set to 1 the send button is visible.
        assertEquals(View.VISIBLE, send.getVisibility());
        Press.on(send);
        Screens.until(() -> shadowOf(visits).peekNextStartedActivity() != null);
        Intent plans = shadowOf(visits).getNextStartedActivity();
        assertEquals(PatientFollowPlanListActivity.class.getName(), plans.getComponent().getClassName());
        // The plan list gets from as the int 2 and visitsType and fid as strings, the same extras
        // the plan list test starts its screen with.
        assertEquals(2, plans.getIntExtra("from", 0));
        assertEquals("3", plans.getStringExtra("visitsType"));
        assertEquals("7", plans.getStringExtra("fid"));
    }
}
