/*
 * Opens TransferExpertActivity with patientuid 31, patientname Alice, problem_id 0 and
 * transferserver 5, then checks its two expert fragments. open resets the backend and answers
 * EXPERTS either with one default expert or with a caller's list. Both tabs ask that one path, so
 * they get the same answer. Tests check the row texts, the cost line built from the
 * transfer_doctor_cost string, the intent a row starts, tab switching through the header, and the
 * search request.
 */
package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.TransferExpertActivity;
import com.elvonia.sq.doctor.activity.TransferExpertDateActivity;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;
import stubs.backend.BackendServer;

/**
 * The transfer's experts, opened from a patient's chat: the local experts' tab lists the server's
 * experts and one opens its dates for the chat's patient; the special experts' tab asks for the
 * other hospitals' experts and shows in its place; a word typed in the search goes to the server
 * with the keyboard's action.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferExcepterFragmentTest {
    /**
     * Path both expert tabs ask, each with its own hospital_type.
     */
    private static final String EXPERTS = "/doctor/expertDoctor/";
    /**
     * Path the search field's keyboard action asks.
     */
    private static final String SEARCH = "/doctor/searchExpert/";

    @Test
    public void theLocalExpertsAreListedAndOneOpensItsDatesThenTheSpecialTabShows() throws Exception {
        BackendServer backend = BackendServer.start();
        TransferExpertActivity activity = open(backend);
        TransferExcepterFragment local = (TransferExcepterFragment) activity.getSupportFragmentManager().getFragments().get(0);
        XRecyclerView list = local.getView().findViewById(R.id.activity_transfer_expert_pulllist);
        // Position 1 holds the first expert; position 0 is the list's refresh header.
        Fragments.until(() -> Fragments.row(list, 1) != null);
        Press.shown(list);
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_transfer_doctor_listview_doctorname);
        assertEquals("Dr Wu", name.getText().toString());
        // both tabs ask at once, the local one for this hospital's experts, the special one for the others'
        Fragments.until(() -> backend.received(EXPERTS).size() == 2);
        // Joins the bodies one per line, so a single contains check covers both requests and the
        // failure message shows them all.
        String asked = "";
        for (RecordedRequest request : backend.received(EXPERTS)) {
            asked += Fragments.form(request) + "\n";
        }
        // server=5 comes from the transferserver extra.
        assertTrue(asked, asked.contains("server=5") && asked.contains("hospital_type=1") && asked.contains("hospital_type=2"));

        Press.row(list, 1);
        Fragments.idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransferExpertDateActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(77, opened.getIntExtra("doctoruid", 0));
        // patient_id is the intent's patientuid; cost is the string "30" from the expert's service
        // of type 5.
        assertEquals(31, opened.getIntExtra("patient_id", 0));
        assertEquals("30", opened.getStringExtra("cost"));

        TransferSpecialExcepterFragment special = (TransferSpecialExcepterFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // The special tab starts hidden until its header tab is pressed.
        assertTrue(special.isHidden());
        ActivityHeaderView header = activity.findViewById(R.id.activity_transfer_expert_headerView);
        Press.on(header.getView(ActivityHeaderView.Component.TAB_RIGHT));
        Fragments.idle();
        assertTrue(local.isHidden() && !special.isHidden());
    }

    @Test
    public void aWordTypedInTheSearchIsSentWithTheKeyboardsAction() throws Exception {
        BackendServer backend = BackendServer.start();
        TransferExpertActivity activity = open(backend);
        TransferExcepterFragment local = (TransferExcepterFragment) activity.getSupportFragmentManager().getFragments().get(0);
        SearchEditView search = local.getView().findViewById(R.id.transfer_expert_list_searchEditView);
        EditText field = search.getEditText();
        field.setText("Wu");
        // the keyboard's enter key sends the action the field declares
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        Fragments.until(() -> !backend.received(SEARCH).isEmpty());
        // The typed word reaches the server as search=Wu.
        assertTrue(Fragments.form(backend.received(SEARCH).get(0)).contains("search=Wu"));
    }

    @Test
    public void anExpertsOneRemoteServiceShowsItsCost() throws Exception {
        TransferExpertActivity activity = open(BackendServer.start());
        TransferExcepterFragment local = (TransferExcepterFragment) activity.getSupportFragmentManager().getFragments().get(0);
        XRecyclerView list = local.getView().findViewById(R.id.activity_transfer_expert_pulllist);
        Fragments.until(() -> Fragments.row(list, 1) != null);
        Press.shown(list);
        TextView cost = Fragments.row(list, 1).findViewById(R.id.item_transfer_doctor_remote_cost);
        // The expected text is built from the same string resource with "30", so it does not hang
        // on the resource's wording.
        assertEquals(activity.getString(R.string.transfer_doctor_cost, "30"), cost.getText().toString());
    }

    @Test
    public void aSpecialExpertWithoutServicesShowsNoCostAfterOneWithACost() throws Exception {
        // Dr Wu has a service costing 30; Dr Li has an empty service list.
        TransferExpertActivity activity = open(BackendServer.start(), "{\"status\":1,\"data\":["
                + "{\"doctoruid\":77,\"doctorname\":\"Dr Wu\",\"avatar\":\"\",\"service\":[{\"type\":5,\"cost\":\"30\",\"open\":1}]},"
                + "{\"doctoruid\":78,\"doctorname\":\"Dr Li\",\"avatar\":\"\",\"service\":[]}]}");
        ActivityHeaderView header = activity.findViewById(R.id.activity_transfer_expert_headerView);
        Press.on(header.getView(ActivityHeaderView.Component.TAB_RIGHT));
        TransferSpecialExcepterFragment special = (TransferSpecialExcepterFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // The special fragment uses the same list id as the local one.
        XRecyclerView list = special.getView().findViewById(R.id.activity_transfer_expert_pulllist);
        Fragments.until(() -> Fragments.row(list, 1) != null);
        // scrolled down to the second expert, as a user scrolls
        Fragments.until(() -> {
            list.scrollToPosition(2);
            return Fragments.row(list, 2) != null;
        });
        Press.shown(list);
        TextView cost = Fragments.row(list, 2).findViewById(R.id.item_transfer_doctor_remote_cost);
        // Dr Li's row must read the cost with the none string, not Dr Wu's 30.
        assertEquals(activity.getString(R.string.transfer_doctor_cost, activity.getString(R.string.none)), cost.getText().toString());
    }

    private static TransferExpertActivity open(BackendServer backend) {
        return open(backend, "{\"status\":1,\"data\":[{\"doctoruid\":77,\"doctorname\":\"Dr Wu\",\"avatar\":\"\","
                + "\"hospital_name\":\"City Hospital\",\"department_name\":\"Cardiology\",\"doctor_level\":\"Chief\","
                + "\"specialty\":\"Hearts\",\"service\":[{\"type\":5,\"cost\":\"30\",\"open\":1}]}]}");
    }

    /**
     * Resets the backend before answering EXPERTS, then builds and shows the screen with the chat
     * patient's extras.
     */
    private static TransferExpertActivity open(BackendServer backend, String experts) {
        backend.reset();
        backend.answer(EXPERTS, experts);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferExpertActivity.class)
                .putExtra("patientuid", 31).putExtra("patientname", "Alice").putExtra("problem_id", 0).putExtra("transferserver", 5);
        return Robolectric.buildActivity(TransferExpertActivity.class, intent).setup().visible().get();
    }
}
