/*
 * Opens SelectPatientPushActivity with from=patient_education and id=5 before each test. The group
 * tags, all patients, group members and push answers are scripted first, and setup waits until the
 * pager has two tabs. Tests find a tab's fragment by its pager position in the fragment manager
 * and its list by id. Row 0 of each list is the choose-all header and patients follow from row 1.
 * Pushes are checked through the form bodies the backend received.
 */
package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.SelectPatientPushActivity;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.ixverel.bhc.encryption.Encryption;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * An article pushed to patients (from=patient_education): the "all" tab's fragment lists the
 * doctor's patients from the server, its header chooses them all and "finish" pushes their uids;
 * a group's tab lists that group's members.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPatientPushFragmentTest {

    /**
     * Shared by the tests and set afresh by openTheScreen before each one.
     */
    private BackendServer backend;
    private SelectPatientPushActivity activity;
    private ViewPager pager;

    @Before
    public void openTheScreen() throws Exception {
        backend = BackendServer.start();
        backend.reset();
        // Tag tids are strings; num is the member count, 1 for tid 7 and 0 for tid 8.
        backend.answer("/tag/getGroupTag/", "{\"status\":1,\"data\":[{\"tid\":\"7\",\"name\":\"Hypertension\",\"num\":1},"
                + "{\"tid\":\"8\",\"name\":\"Empty\",\"num\":0}]}");
        // Uids 31 and 32 are the ones the push tests expect in uids.
        backend.answer("/doctoruser/getAllUsers/", patients("[{\"uid\":31,\"realname\":\"Alice\"},{\"uid\":32,\"realname\":\"Bob\"}]"));
        backend.answer("/tag/getGroupUser/", patients("[{\"uid\":33,\"realname\":\"Carol\"}]"));
        backend.answer("/education/pusheducation/", "{\"status\":1,\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPatientPushActivity.class)
                .putExtra("from", "patient_education").putExtra("id", "5");
        activity = Robolectric.buildActivity(SelectPatientPushActivity.class, intent).setup().get();
        pager = activity.findViewById(R.id.pager);
        // "all" and the group with members; the empty group gets no tab
        Fragments.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
    }

    /**
     * Puts the patient list into data as a string made by Encryption.encrypt3DES_NoWrap, not as a
     * JSON array.
     */
    private static String patients(String list) {
        return "{\"status\":1,\"data\":\"" + Encryption.encrypt3DES_NoWrap(list) + "\"}";
    }

    /** The list of the tab at the pager's position (its header, "choose all", comes first). */
    private ListView listOf(int position) throws Exception {
        // The pager must have built the page at this position first; position 1 needs two child
        // pages. This assumes the fragment manager's order matches the pager's.
        Fragments.until(() -> pager.getChildCount() > position);
        SelectPatientPushFragment tab = (SelectPatientPushFragment) activity.getSupportFragmentManager().getFragments().get(position);
        return tab.getView().findViewById(R.id.list_patient);
    }

    private static String nameAt(ListView list, int position) {
        // getView with a null convertView inflates a fresh row from the adapter, so this reads a
        // name even for rows not laid out on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.sele_patient_name)).getText().toString();
    }

    @Test
    public void allPatientsAreListedChosenTogetherAndPushed() throws Exception {
        ListView list = listOf(0);
        // Three rows: the choose-all header, Alice and Bob.
        Fragments.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        Press.shown(list);
        assertEquals("Alice", nameAt(list, 1));
        assertEquals("Bob", nameAt(list, 2));

        // Pressing row 0, the header, chooses every patient.
        Press.on(list.getAdapter().getView(0, null, list));
        ActivityHeaderView header = activity.findViewById(R.id.sele_patient_title);
        Press.on(header.getView(ActivityHeaderView.Component.RIGHT));
        Fragments.until(() -> activity.isFinishing());

        assertEquals(1, backend.received("/education/pusheducation/").size());
        String sent = Fragments.form(backend.received("/education/pusheducation/").get(0));
        // Chosen uids are joined each with a trailing comma, "31,32,"; the article id goes as
        // id=5.
        assertTrue(sent, sent.contains("uids=31,32,") && sent.contains("id=5"));
    }

    @Test
    public void aPatientUnchosenAfterAFailedPushIsNotSent() throws Exception {
        ListView list = listOf(0);
        Fragments.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        Press.on(list.getAdapter().getView(0, null, list));
        // A status of 2 answers the push as failed, so the screen stays open.
        backend.answer("/education/pusheducation/", "{\"status\":2,\"msg\":\"Busy\"}");
        ActivityHeaderView header = activity.findViewById(R.id.sele_patient_title);
        Press.on(header.getView(ActivityHeaderView.Component.RIGHT));
        Fragments.until(() -> backend.received("/education/pusheducation/").size() == 1);

        // Bob is unchosen, and a while later the push is sent again
        Press.on(list.getChildAt(2).findViewById(R.id.item_sele_patient_tabels_content));
        backend.answer("/education/pusheducation/", "{\"status\":1,\"msg\":\"ok\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Press.on(header.getView(ActivityHeaderView.Component.RIGHT));
        Fragments.until(() -> activity.isFinishing());
        String sent = Fragments.form(backend.received("/education/pusheducation/").get(1));
        // The second recorded push keeps Alice's 31, and 32 appears nowhere in its body.
        assertTrue(sent, sent.contains("uids=31,") && !sent.contains("32"));
    }

    @Test
    public void aGroupsTabListsItsMembers() throws Exception {
        // The pager builds the tab beside the shown one, which loads its members; shown, it loads
        // them again. The loads are waited for one after the other.
        ListView list = listOf(1);
        // Two rows: the header and Carol.
        Fragments.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        pager.setCurrentItem(1);
        Fragments.until(() -> backend.received("/tag/getGroupUser/").size() == 2
                && list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 2);
        assertEquals("Carol", nameAt(list, 1));
        // The first members request names tid 7, the tag that has members.
        assertTrue(Fragments.form(backend.received("/tag/getGroupUser/").get(0)).contains("tid=7"));
        ActivityHeaderView header = activity.findViewById(R.id.sele_patient_title);
        TextView title = (TextView) header.getView(ActivityHeaderView.Component.TITLE);
        Press.shown(title);
        assertEquals("我的患者", title.getText().toString());
        // The header's left view closes the screen.
        Press.on(header.getView(ActivityHeaderView.Component.LEFT));
        assertTrue(activity.isFinishing());
    }
}
