/*
 * Tests ParticipationPatientFragment, given a visit in its arguments and hosted in a plain
 * BaseFragmentActivity, against the stub backend's visitors list. The first test checks the
 * request's vid, the rows, the intent a row starts, and the records screen built from that intent,
 * whose tabs come from a second answer. The second test serves a picture for the first patient
 * only, then hands the adapter Alice's laid-out row to refill for Bob and checks the reused image
 * view is emptied.
 */
package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.ParticipationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * The patients taking part in a follow-up visit (its screen, PatientFollowedDetailActivity, is
 * still staged: a plain host shows the fragment): they are listed from the server for the visit,
 * and a patient opens their records of it, whose time tabs each show their record.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipationPatientFragmentTest {

    @Test
    public void theVisitsPatientsAreListedAndOneOpensTheirRecords() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // uid arrives as a string, and the two mytype values differ so the opened intent's patient
        // type can be traced to Bob.
        backend.answer("/newvisit/visitors", "{\"status\":1,\"data\":[{\"uid\":\"31\",\"name\":\"Alice\",\"age\":60,\"mytype\":1},"
                + "{\"uid\":\"32\",\"name\":\"Bob\",\"age\":70,\"mytype\":2}]}");
        ParticipationPatientFragment fragment = new ParticipationPatientFragment();
        Bundle args = new Bundle();
        args.putString("visitid", "41");
        args.putString("visitname", "Blood pressure");
        fragment.setArguments(args);
        BaseFragmentActivity host = Fragments.host(fragment);
        ListView list = fragment.getView().findViewById(R.id.lv_participation);
        Fragments.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The fragment sends its visitid argument as vid.
        assertTrue(Fragments.form(backend.received("/newvisit/visitors").get(0)).contains("vid=41"));
        Press.shown(list);
        // getView with no row to reuse builds Bob's row afresh, whatever the list has laid out.
        TextView second = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_visit_patient_name);
        assertEquals("Bob", second.getText().toString());

        // This list has no header, so position 1 is Bob.
        Press.row(list, 1);
        Fragments.idle();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ParticipationDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("32", opened.getStringExtra("uid"));
        assertEquals("41", opened.getStringExtra("visitid"));
        // Bob's mytype 2 becomes followed_patient_type; 0 would mean the extra is missing.
        assertEquals(2, opened.getIntExtra("followed_patient_type", 0));

        // the patient's records, a tab for each time: pressing the second tab shows its page
        backend.answer("/newvisit/visitanswertime", "{\"status\":1,\"data\":[{\"tid\":\"7\",\"uid\":\"32\",\"create_time\":\"1767225600\"},"
                + "{\"tid\":\"8\",\"uid\":\"32\",\"create_time\":\"1769904000\"}]}");
        // Two time records for uid 32 give the pager two pages.
        ParticipationDetailActivity records = Robolectric.buildActivity(ParticipationDetailActivity.class, opened).setup().visible().get();
        ViewPager pages = records.findViewById(R.id.vp);
        Fragments.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // The tabs are the children of hs_view's first child; the second tab's ll_view is pressed.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) records.findViewById(R.id.hs_view)).getChildAt(0);
        Press.on(tabs.getChildAt(1).findViewById(R.id.ll_view));
        Press.slid(pages);
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void aPatientWithoutAPictureDoesNotShowTheLastPatientsPictureInAReusedRow() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The bytes are served as image/png at Alice's avatar path.
        backend.answer("/avatar/31.png", "image/png", java.util.Base64.getDecoder()
                .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // Only Alice has an avatar, pointing at the stub server's own URL.
        backend.answer("/newvisit/visitors", "{\"status\":1,\"data\":[{\"uid\":\"31\",\"name\":\"Alice\",\"avatar\":\""
                + backend.url() + "/avatar/31.png\",\"age\":60,\"mytype\":1},{\"uid\":\"32\",\"name\":\"Bob\",\"age\":70,\"mytype\":2}]}");
        ParticipationPatientFragment fragment = new ParticipationPatientFragment();
        Bundle args = new Bundle();
        args.putString("visitid", "41");
        // Only visitid is set here; no visitname.
        fragment.setArguments(args);
        Fragments.host(fragment);
        ListView list = fragment.getView().findViewById(R.id.lv_participation);
        Fragments.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        Press.shown(list);
        View aliceRow = list.getChildAt(0);
        ImageView picture = aliceRow.findViewById(R.id.civ_visit_patient);
        // Waits for the download, so the row about to be reused really holds Alice's picture.
        Fragments.until(() -> picture.getDrawable() != null);

        // the list reuses Alice's row for Bob, who has no picture
        View bobRow = list.getAdapter().getView(1, aliceRow, list);
        assertEquals("Bob", ((TextView) bobRow.findViewById(R.id.tv_visit_patient_name)).getText().toString());
        // Bob has no avatar, so the reused image view must hold no drawable.
        assertNull(((ImageView) bobRow.findViewById(R.id.civ_visit_patient)).getDrawable());
    }
}
