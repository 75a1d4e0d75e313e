/*
 * Exercises the patient tab of MainActivity after sign-in, with rows put straight into the
 * signed-patient database. The shared setup, tabListing, waits for the adapter to hold the stored
 * rows plus 2, which the tests take to be a header at position 0, the patients, and a count row
 * last. The tests open details by the uid extra, open the team list from the header's team row,
 * search with and without matches, cancel a search, jump with the side bar, type only spaces, and
 * press the add button. The add button must start the signing screen with sign_type 1 once the
 * stub answers the permission request.
 */
package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.MainActivity;
import com.elvonia.sq.doctor.activity.PatientDetailActivity;
import com.elvonia.sq.doctor.activity.SignServiceUserIdCardInfoActivity;
import com.elvonia.sq.doctor.activity.TeamPatientListActivity;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.dao.imp.PatientSignDbOperator;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.SideBar;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.backend.BackendServer;

/**
 * The older home's patient tab: the signed patients stored when the list was last pulled are
 * listed, one opens their details, the team row opens the team's patients, a letter of the side
 * bar brings its patients to the top, and a search that finds nobody leaves its field above the
 * list to search again.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientFragmentTest {

    @Test
    public void theStoredPatientsAreListedAndOneOpensTheirDetails() throws Exception {
        // uid 31 is the value the detail screen must receive as patientuid.
        PatientInfo alice = new PatientInfo();
        alice.uid = 31;
        alice.fid = 9;
        alice.username = "alice";
        alice.realname = "Alice";
        PatientFragment patients = tabListing(alice);
        MainActivity home = (MainActivity) patients.requireActivity();
        ListView list = patients.getView().findViewById(R.id.fragment_patient_lv);
        // The tab's title bar must read 患者.
        TitleBar.heads(patients.getView(), "患者");

        // Row 0 is the header, so row 1 is Alice.
        Press.row(list, 1);
        Fragments.idle();
        // getNextStartedActivity removes the intent it returns, so the team check further down
        // reads the next screen started, not this one.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PatientDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(31, opened.getIntExtra("patientuid", 0));

        // back at the top of the list, where its header is, as a user scrolls
        list.setSelection(0);
        // The team row is part of the list's header, which is why the list is scrolled back to
        // position 0 before the press.
        Press.on(patients.getView().findViewById(R.id.patitent_team_ll));
        Fragments.idle();
        assertEquals(TeamPatientListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSearchThatFindsNobodyLeavesTheFieldToSearchAgain() throws Exception {
        PatientInfo zhou = new PatientInfo();
        zhou.uid = 32;
        zhou.username = "zhoumin";
        zhou.realname = "周敏";
        PatientFragment patients = tabListing(zhou);
        ListView list = patients.getView().findViewById(R.id.fragment_patient_lv);
        SearchEditView search = patients.getView().findViewById(R.id.fragment_patient_searchEditView);
        EditText field = search.getEditText();

        // Searches for a name that no stored patient has.
        Press.on(field);
        field.setText("李四");
        Fragments.idle();
        // nobody found: the field is still there to change the name
        Press.on(field);
        field.setText("周敏");
        Fragments.idle();
        // The first shown child holds the match's name, and the search field must lie above the
        // list.
        Press.shown(list);
        assertEquals("周敏", ((TextView) list.getChildAt(0).findViewById(R.id.add_patitent_name)).getText().toString());
        assertTrue("the search's field is not above the list", HealthScreens.above(search, list));
    }

    @Test
    public void theCancelBesideTheFieldClearsTheSearchAndTheVoiceButtonShows() throws Exception {
        PatientInfo zhou = new PatientInfo();
        zhou.uid = 33;
        zhou.realname = "周敏";
        PatientFragment patients = tabListing(zhou);
        ListView list = patients.getView().findViewById(R.id.fragment_patient_lv);
        SearchEditView search = patients.getView().findViewById(R.id.fragment_patient_searchEditView);
        EditText field = search.getEditText();
        // The cancel view's id is search_cancle, as the layout names it.
        TextView cancel = search.findViewById(R.id.search_cancle);

        Press.on(field);
        field.setText("李四");
        Fragments.idle();
        Press.shown(cancel);
        assertEquals("取消", cancel.getText().toString());
        // Neither view lies above the other, so the cancel text sits on the field's row.
        assertTrue("取消 is not in the field's row", !HealthScreens.above(field, cancel) && !HealthScreens.above(cancel, field));
        Press.on(cancel);
        Fragments.idle();
        // Cancel empties the field, after which the header, the one patient and the count row come
        // back, 3 adapter items in all.
        assertEquals("", field.getText().toString());
        // the header, the patient and the count below them again
        Fragments.until(() -> list.isShown() && list.getAdapter().getCount() == 3);
        // With the field empty, the voice icon must be shown again.
        Press.shown(search.findViewById(R.id.iv_voice));
    }

    @Test
    public void aLetterTouchedInTheSideBarShowsItsPatientsAtTheTop() throws Exception {
        // Twelve names, each starting with a different letter from A to L, so each letter's first
        // patient is a distinct row.
        String[] names = {"Anna", "Bob", "Carl", "Dora", "Emma", "Fred", "Gina", "Hugo", "Ivy", "Jack", "Kate", "Leo"};
        PatientInfo[] stored = new PatientInfo[names.length];
        for (int i = 0; i < names.length; i++) {
            stored[i] = new PatientInfo();
            stored[i].uid = 40 + i;
            stored[i].realname = names[i];
        }
        PatientFragment patients = tabListing(stored);
        ListView list = patients.getView().findViewById(R.id.fragment_patient_lv);
        SideBar bar = patients.getView().findViewById(R.id.fragment_patient_sidrbar);
        Press.shown(bar);

        // C is the third of the bar's 27 letters
        float y = bar.getHeight() * 2.5f / SideBar.LETTERS.length;
        long t = SystemClock.uptimeMillis();
        // The touch falls in the middle of C's band: y is 2.5 bands from the top. With a bar 540
        // pixels high, each of the 27 bands is 20 pixels, y is 50, and C's band runs from 40 to
        // 60.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
        Press.shown(list);
        // After the jump, the list's first shown child must be Carl.
        assertEquals("Carl", ((TextView) list.getChildAt(0).findViewById(R.id.add_patitent_name)).getText().toString());
    }

    @Test
    public void spacesTypedInTheSearchLeaveTheRowOpeningItsOwnPatient() throws Exception {
        // Two patients, so a row that opened the wrong one would give uid 35 instead of 34.
        PatientInfo alice = new PatientInfo();
        alice.uid = 34;
        alice.realname = "Alice";
        PatientInfo bob = new PatientInfo();
        bob.uid = 35;
        bob.realname = "Bob";
        PatientFragment patients = tabListing(alice, bob);
        ListView list = patients.getView().findViewById(R.id.fragment_patient_lv);
        ((SearchEditView) patients.getView().findViewById(R.id.fragment_patient_searchEditView)).getEditText().setText("  ");
        Fragments.idle();
        // nothing to search: the header stays first and Alice's row comes after it
        Press.row(list, 1);
        Fragments.idle();
        // 34 is Alice's uid: a spaces-only search leaves the header at row 0 and Alice at row 1.
        assertEquals(34, shadowOf(patients.requireActivity()).getNextStartedActivity().getIntExtra("patientuid", 0));
    }

    @Test
    public void theAddButtonOpensTheSigningWithItsSignType() throws Exception {
        PatientInfo alice = new PatientInfo();
        alice.uid = 36;
        alice.realname = "Alice";
        PatientFragment patients = tabListing(alice);
        // tabListing reset the backend, so the permission answer must be registered after it and
        // before the press.
        BackendServer.start().answer("/sign/permission/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\"}"));
        // The add button is the header view's right image.
        Press.on(patients.getHeaderView().getView(ActivityHeaderView.Component.RIGHT_IMAGE));
        Intent[] opened = new Intent[1];
        // Only the first intent started after the press is kept in the array, so the signing
        // screen must be the first screen started.
        Fragments.until(() -> opened[0] != null || (opened[0] = shadowOf(patients.requireActivity()).getNextStartedActivity()) != null);
        assertEquals(SignServiceUserIdCardInfoActivity.class.getName(), opened[0].getComponent().getClassName());
        // The sign type must be 1.
        assertEquals(1, opened[0].getIntExtra("sign_type", 0));
    }

    /** Signs in with these signed patients stored, and opens the 患者 tab from the home's tabs until it lists them. */
    private static PatientFragment tabListing(PatientInfo... stored) throws Exception {
        // Reset before sign-in, so no answers from earlier tests reach this sign-in or the tab.
        BackendServer.start().reset();
        DoctorApplication app = Fragments.signIn();
        // This flag is cleared before the rows are inserted and the tab is opened; the wait below
        // expects exactly the inserted rows.
        app.getParamManager().setRequestSignPatientData(false);
        new PatientSignDbOperator(app).insertPatientSign(Arrays.asList(stored));
        MainActivity home = Fragments.home();
        Press.on(home.findViewById(R.id.main_rb_patient));
        Fragments.idle();
        // The tab's fragment is found by its tag, patientFragment, after the patient radio button
        // is pressed.
        PatientFragment patients = (PatientFragment) home.getSupportFragmentManager().findFragmentByTag("patientFragment");
        ListView list = patients.getView().findViewById(R.id.fragment_patient_lv);
        // the header, the patients and the count below them
        Fragments.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == stored.length + 2);
        // Returned only once the adapter count equals the stored rows plus 2, so callers can index
        // rows from 1.
        return patients;
    }
}
