/*
 * Walks from a booking to the expert picker and back through Robolectric's activity-result calls.
 * setUp opens the booking with a patient, presses its exclusive-doctor row, captures the
 * for-result intent and builds the picker from it over a two-doctor list from the local
 * BackendServer. The tests then choose in a doctor's popup window, search, page, or type a name in
 * a dialog. bookingsExpert() hands the picker's result to the booking as the real round trip
 * would, and reads the expert the booking now shows.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The expert of a booking, chosen from the booking: a signed doctor is chosen in his window (an
 * unsigned one can't be), or a name is typed by hand; either comes back to the booking.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertSelectExpertActivityTest {
    /**
     * The booking stays alive through each test, so the picker's result can be delivered to it.
     */
    private ExpertBookingInforActivity booking;
    /**
     * The request the booking made; its intent is both the picker's opening intent and the key the
     * result is returned under.
     */
    private ShadowActivity.IntentForResult asked;
    private ExpertSelectExpertActivity select;
    private XRecyclerView list;

    @Before
    public void setUp() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/service/getserviceuser/", "{\"status\":1,\"msg\":\"ok\",\"data\":"
                + "[{\"uid\":7,\"realname\":\"Bob\",\"gender\":\"1\",\"age\":40,\"idcardtype\":0}]}");
        // Two doctors: the first is unsigned (is_sign 0) and the second signed (is_sign 1).
        backend.answer("/kzjdoctoruser/index/", "{\"status\":1,\"msg\":\"ok\",\"data\":["
                + "{\"doctoruid\":\"d1\",\"doctorname\":\"Dr. Ma\",\"doctor_level_name\":\"Resident\",\"hospital_name\":\"North\",\"is_sign\":\"0\"},"
                + "{\"doctoruid\":\"d2\",\"doctorname\":\"Dr. Li\",\"doctor_level_name\":\"Chief\",\"hospital_name\":\"City\",\"is_sign\":\"1\"}]}");
        booking = Robolectric.buildActivity(ExpertBookingInforActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ExpertBookingInforActivity.class).putExtra("patientuid", "7").putExtra("patientname", "Bob")).setup().get();
        TextView patient = booking.findViewById(R.id.look_expert_patient_name_value);
        Screens.until(() -> patient.getText().toString().contains("Bob"));
        // Pressing the exclusive-doctor row starts the picker for a result.
        Press.on(booking.findViewById(R.id.ll_look_expert_exclusive_doctor));
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        Screens.until(() -> started[0] != null || (started[0] = shadowOf(booking).getNextStartedActivityForResult()) != null);
        asked = started[0];
        assertEquals(ExpertSelectExpertActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Built from the captured intent, so the picker sees the booking's extras.
        select = Robolectric.buildActivity(ExpertSelectExpertActivity.class, asked.intent).setup().get();
        list = select.findViewById(R.id.select_expert_pullListView);
        // Row 1 is the first doctor.
        Screens.until(() -> Screens.row(list, 1) != null);
    }

    /** Opens the doctor's window from his row; its choose button. */
    private TextView chooseButtonOf(int row, String name) throws InterruptedException {
        list.scrollToPosition(row);
        Screens.until(() -> Screens.row(list, row) != null);
        Press.on(Screens.row(list, row));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(name, ((TextView) window.getContentView().findViewById(R.id.tv_doctor_name)).getText().toString());
        return window.getContentView().findViewById(R.id.tv_select_doctor_detail_select);
    }

    /**
     * Asserts that the picker set RESULT_OK, replays its result into the booking through
     * receiveResult with the original intent, and reads the booking's expert text.
     */
    private String bookingsExpert() {
        ShadowActivity shadowSelect = shadowOf(select);
        assertEquals(Activity.RESULT_OK, shadowSelect.getResultCode());
        shadowOf(booking).receiveResult(asked.intent, shadowSelect.getResultCode(), shadowSelect.getResultIntent());
        return ((TextView) booking.findViewById(R.id.tv_look_expert_exclusive_doctor)).getText().toString();
    }

    @Test
    public void aSignedDoctorChosenInHisWindowIsTheBookingsExpert() throws Exception {
        // The unsigned doctor's choose button is disabled.
        assertFalse(chooseButtonOf(1, "Dr. Ma").isEnabled());
        TextView choose = chooseButtonOf(2, "Dr. Li");
        assertTrue(choose.isEnabled());
        Press.on(choose);
        assertTrue(select.isFinishing());
        // The booking shows the name with the level, through the parentheses placeholder.
        assertEquals(booking.getString(R.string.parentheses_placeholder, "Dr. Li", "Chief"), bookingsExpert());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aLetterTypedInTheSearchShowsTheMatchingExpertsOnlyAndOneIsChosen() throws Exception {
        // start() is called again in this test without a reset, so setUp's list request stays at
        // index 0.
        BackendServer backend = BackendServer.start();
        // The search answer holds only the signed doctor.
        backend.answer("/kzjdoctoruser/index/", "{\"status\":1,\"msg\":\"ok\",\"data\":["
                + "{\"doctoruid\":\"d2\",\"doctorname\":\"Dr. Li\",\"doctor_level_name\":\"Chief\",\"hospital_name\":\"City\",\"is_sign\":\"1\"}]}");
        EditText field = select.findViewById(R.id.select_expert_search_view).findViewById(R.id.et_search);
        Press.shown(field);
        field.requestFocus();
        // A phone's screen shows both experts and the list's end. The answer is read off the screen's
        // thread, which refills the list before the notice it posts; a layout of the list already
        // due (here: scrolled back to its first expert) runs in between.
        list.scrollToPosition(1);
        // Types "L" through the input connection, as a keyboard would commit it.
        field.onCreateInputConnection(new EditorInfo()).commitText("L", 1);
        // Waits up to 250 × 20 ms, that is 5 seconds, for the found doctor to be in row 1.
        for (int i = 0; i < 250 && !Screens.texts(list, 1).contains("Dr. Li"); i++) {
            Thread.sleep(20);
        }
        // After that only one row is left, so row 2 is gone.
        Screens.until(() -> Screens.row(list, 1) != null && Screens.row(list, 2) == null);
        // Index 1 is the search, after setUp's first load.
        assertTrue(backend.received("/kzjdoctoruser/index/").get(1).getBody().readUtf8().contains("keywords=L"));
        Press.on(chooseButtonOf(1, "Dr. Li"));
        assertEquals(booking.getString(R.string.parentheses_placeholder, "Dr. Li", "Chief"), bookingsExpert());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPageThatFailedIsAskedAgain() throws Exception {
        BackendServer backend = BackendServer.start();
        // Makes the next page fail with a 500.
        backend.answer("/kzjdoctoruser/index/", 500, "{}");
        Press.shown(list);
        // Scrolling to the end asks for the next page.
        Screens.toEnd(list);
        Screens.until(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));

        backend.answer("/kzjdoctoruser/index/", "{\"status\":1,\"msg\":\"ok\",\"data\":["
                + "{\"doctoruid\":\"d3\",\"doctorname\":\"Dr. Wu\",\"doctor_level_name\":\"Chief\",\"hospital_name\":\"City\",\"is_sign\":\"1\"}]}");
        Screens.toEnd(list);
        // setUp's page 1, the failed page 2 and the retry.
        Screens.until(() -> backend.received("/kzjdoctoruser/index/").size() == 3);
        String asked = backend.received("/kzjdoctoruser/index/").get(2).getBody().readUtf8();
        // The failure left the page at 2, so the retry asks for it again.
        assertTrue(asked, asked.contains("page=2"));
    }

    @Test
    public void aNameTypedByHandIsTheBookingsExpert() {
        TitleBar.heads(select, "选择专家");
        // The header's right button opens the dialog for typing a name.
        Press.on(select.headerView.getView(ActivityHeaderView.Component.RIGHT));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edit)).setText("Dr. Zhang");
        // btn_1 confirms the typed name and finishes the picker.
        Press.on(dialog.findViewById(R.id.btn_1));
        assertTrue(select.isFinishing());
        // A typed name is shown through select_expert_placeholder, not the parentheses placeholder
        // a chosen doctor gets.
        assertEquals(booking.getString(R.string.select_expert_placeholder, "Dr. Zhang"), bookingsExpert());
    }
}
