/*
 * Runs TeamPatientListActivity against stub answers whose status and msg are plain but whose data
 * is 3DES-encrypted. The tag endpoint gives two tags, types 3 and 4. The share endpoint gives the
 * patients, and the first tab's fragment must list them and open a patient's details with uid 31
 * and isUid set. Searching by typing in the field must show only the search answer's patients in
 * the screen's own list. A status 0 answer with empty data must put the error view in its no-data
 * picture mode with no patient names shown.
 */
package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.PatientDetailActivity;
import com.elvonia.sq.doctor.activity.TeamPatientListActivity;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.backend.BackendServer;

/**
 * The team's patients (the patient tab's team row): the server's tags become tabs, the first tab
 * lists the patients shared under its tag, and a patient opens their details; a search shows only the
 * patients it finds.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientTeamFragmentTest {

    /**
     * Encrypts only the data part and wraps it in plain JSON with status 1 and msg ok, unlike
     * answers that encrypt the whole body.
     */
    private static String answer(String data) throws Exception {
        return new JSONObject().put("status", 1).put("msg", "ok").put("data", Encryption.encrypt3DES(data)).toString();
    }

    /**
     * Every entry built here has uid 31 and fid 9, so only the name tells two entries apart.
     */
    private static String patient(String name) {
        return "{\"realname\":\"" + name + "\",\"fid\":9,\"uid\":31,\"red_status\":0,\"isElvonia\":1,\"time\":\"\",\"avatar\":\"\",\"doctorName\":\"Dr Wu\"}";
    }

    @Test
    public void aSearchShowsOnlyThePatientsItFinds() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Two tags, so the screen gets two tabs, and their lists each ask the share endpoint.
        backend.answer("/team/patient_tag/", answer("[{\"type\":3,\"name\":\"Shared\"},{\"type\":4,\"name\":\"Mine\"}]"));
        backend.answer("/team/share_patient/", answer("[" + patient("Alice") + "," + patient("Bob") + "]"));
        TeamPatientListActivity screen = Robolectric.buildActivity(TeamPatientListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamPatientListActivity.class)).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        // The expected text is formatted through the same string resource the rows use, so the
        // check follows whatever that format is.
        String alice = screen.getString(R.string.team_patient_name, "Alice");
        Fragments.until(() -> HealthScreens.shownTexts(root, R.id.item_team_patient_name).contains(alice));

        // The search answer is registered only after the tab list shows Alice, so the first
        // listing cannot receive it.
        backend.answer("/team/patient_search", answer("[" + patient("Alice") + "]"));
        SearchEditView search = screen.findViewById(R.id.activity_team_patient_list_search_view);
        // Text is set without pressing anything, so the search must start from the text change
        // alone.
        search.getEditText().setText("Alice");
        ListView found = screen.findViewById(R.id.activity_team_patient_list_listview);
        // The search list is the activity's own ListView; one item in the adapter and one child
        // shown mean Bob is gone.
        Fragments.until(() -> found.getCount() == 1 && found.getChildCount() == 1);
        assertEquals(Arrays.asList(alice), HealthScreens.shownTexts(root, R.id.item_team_patient_name));

        // Status 0 with an empty msg and an encrypted empty array stands for a search that finds
        // nobody.
        backend.answer("/team/patient_search", new JSONObject().put("status", 0).put("msg", "").put("data", Encryption.encrypt3DES("[]")).toString());
        search.getEditText().setText("Nobody");
        ErrorView error = screen.findViewById(R.id.patient_education_select_error);
        // Waits for the no-data picture mode, which is how this screen shows an empty result.
        Fragments.until(() -> error.getMode() == ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
        // No row anywhere in the window may show a name, including the tabs' lists behind the
        // search.
        assertEquals(new ArrayList<String>(), HealthScreens.shownTexts(root, R.id.item_team_patient_name));
    }

    @Test
    public void theFirstTagsPatientsAreListedAndOneOpensTheirDetails() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/team/patient_tag/", answer("[{\"type\":3,\"name\":\"Shared\"},{\"type\":4,\"name\":\"Mine\"}]"));
        backend.answer("/team/share_patient/", answer("[{\"realname\":\"Alice\",\"fid\":9,\"uid\":31,\"red_status\":1,"
                + "\"isElvonia\":1,\"time\":\"2026-12-01\",\"avatar\":\"\",\"doctorName\":\"Dr Wu\"}]"));
        TeamPatientListActivity screen = Robolectric.buildActivity(TeamPatientListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamPatientListActivity.class)).setup().visible().get();
        // Fragments are added after setup, so this waits for the first one and its view before
        // casting it.
        Fragments.until(() -> !screen.getSupportFragmentManager().getFragments().isEmpty()
                && screen.getSupportFragmentManager().getFragments().get(0).getView() != null);
        // Index 0 is taken to be the first tag's fragment.
        PatientTeamFragment first = (PatientTeamFragment) screen.getSupportFragmentManager().getFragments().get(0);
        ListView patients = first.getView().findViewById(R.id.fragment_patient_team_clv);
        Fragments.until(() -> patients.getAdapter() != null && patients.getAdapter().getCount() == 1);
        Press.shown(patients);
        // The adapter builds a fresh row for position 0 here, so the check does not depend on
        // which children are laid out.
        TextView name = patients.getAdapter().getView(0, null, patients).findViewById(R.id.item_team_patient_name);
        assertEquals(screen.getString(R.string.team_patient_name, "Alice"), name.getText().toString());
        // the next tab loads beside the first, in either order: one of the two asks for the first tag
        String type = "type=" + URLEncoder.encode(Encryption.encrypt3DES("3"), "UTF-8");
        // Reading the body consumes it, so a clone is read and the recorded request is left whole
        // for later reads. Either tab's request may be the one that carries the encrypted type 3.
        assertTrue(backend.received("/team/share_patient/").stream().anyMatch(asked -> asked.getBody().clone().readUtf8().contains(type)));

        // This list has no header, so row 0 is Alice.
        Press.row(patients, 0);
        Fragments.idle();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PatientDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(31, opened.getIntExtra("patientuid", 0));
        // isUid must be true, marking the extra patientuid as a uid.
        assertTrue(opened.getBooleanExtra("isUid", false));
    }
}
