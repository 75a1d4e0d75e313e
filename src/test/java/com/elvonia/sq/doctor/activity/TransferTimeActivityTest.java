/*
 * Exercises booking an out-patient visit time. Setup signs a doctor in, stubs the date and
 * time-slot answers and a chat websocket, opens the expert's dates screen, presses its single date
 * and builds the time screen from the intent that press started. Each test then waits on that
 * shared controller for the slot views and presses slots, the commit button or the expert row. The
 * slot views carry ids 0 upward in the order the server listed the times. The booking form is read
 * back through form(), the socket's tip through DoctorSocket.next, and tearDown ends the activity
 * after each test.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.ListView;
import android.widget.TextView;


import com.elvonia.sq.doctor.Contrast;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.Map;

import stubs.backend.BackendServer;

/**
 * An out-patient visit's time, opened from the expert's dates: the server's times of the day are
 * shown (a booked one can't be picked), the visit is booked at the picked time, the patient gets
 * the booking's tip on the chat socket and the visit's detail opens; a refused booking shows the
 * server's word; the expert's row opens the expert's page.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTimeActivityTest {
    /** This test's doctor, whose socket alone this test reads. */
    private static final int DOCTOR = 3002;
    /**
     * Booking request path; each test sets its own answer here before pressing commit, and that
     * answer decides whether the visit is booked or refused.
     */
    private static final String SUBMIT = "/appointment/submitGuidance/";
    /**
     * Registered on the backend's websocket in setup; the booking test polls it for the tip the
     * app sends.
     */
    private final DoctorSocket doctorSocket = new DoctorSocket(DOCTOR);
    private BackendServer backend;
    /**
     * Kept across setup, the test and tearDown so the same activity's lifecycle can be ended after
     * each test.
     */
    private ActivityController<TransferTimeActivity> screen;

    @Before
    public void theDatesOpenTheTimes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The signed-in account gets DOCTOR's uid and name and is saved, so the socket the app
        // opens is the one doctorSocket reads.
        SignedInDoctor.signIn();
        Account account = AccountServiceManager.getInstance().getAccount();
        account.doctoruid = DOCTOR;
        account.doctorname = "Doctor Li";
        AccountServiceManager.getInstance().saveAccount(account);
        // A session cookie is stored in the cookie preferences before any request is made.
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        backend = BackendServer.start();
        backend.reset();
        backend.answerWebSocket("/websocket", doctorSocket);
        // A single date is answered, so the date list has exactly one row, and that row is pressed
        // below.
        backend.answer("/appointment/getHasNumberDate/", "{\"status\":1,\"data\":{\"patient_info\":{\"realname\":\"Alice\",\"head_pic\":\"\"},"
                + "\"number_data\":[{\"status\":\"1\",\"date\":\"2026-12-20\",\"week\":\"Sun\",\"department_name\":\"Cardiology\"}]}}");
        // Five slots; the ones at indexes 1 and 4 have status 1 and count as booked, so view 1
        // must be disabled while views 0 and 3 can be picked.
        backend.answer("/appointment/getAppointmentInterval/", "{\"status\":1,\"data\":[{\"time\":\"09:00-10:00\",\"status\":0},"
                + "{\"time\":\"10:00-11:00\",\"status\":1},{\"time\":\"11:00-12:00\",\"status\":0},{\"time\":\"14:00-15:00\",\"status\":0},"
                + "{\"time\":\"15:00-16:00\",\"status\":1}]}");
        // These extras travel on to the time screen: the booking form must carry doctor 77, uid 31
        // and qid 51, and the detail must get transferserver 6 back, while the form's server field
        // is checked as 7.
        TransferExpertDateActivity dates = Robolectric.buildActivity(TransferExpertDateActivity.class, new Intent(app, TransferExpertDateActivity.class)
                .putExtra("transferserver", 6).putExtra("doctoruid", 77).putExtra("patient_id", 31).putExtra("problem_id", 51)
                .putExtra("doctorname", "Dr Wu").putExtra("cost", "30")).setup().visible().get();
        ListView days = dates.findViewById(R.id.transfer_date_listview);
        // Waits for the adapter to show exactly the one answered date before its row is pressed.
        Screens.until(() -> days.getAdapter() != null && days.getAdapter().getCount() == 1);
        Press.row(days, 0);
        Screens.idle();
        Intent times = shadowOf(dates).getNextStartedActivity();
        assertEquals(TransferTimeActivity.class.getName(), times.getComponent().getClassName());
        // Made visible so the slot views are attached to a window before the tests press them and
        // read their colours.
        screen = Robolectric.buildActivity(TransferTimeActivity.class, times).setup().visible();
    }

    @After
    public void tearDown() {
        // Ends each test's activity before the next setup opens a new one on the same backend and
        // socket.
        screen.pause().stop().destroy();
    }

    @Test
    public void theVisitIsBookedAtThePickedTimeAndThePatientToldOfIt() throws Exception {
        TransferTimeActivity times = screen.get();
        // Waiting for view 1 means at least two slots are built, so view 0 can be read as the
        // first one.
        Screens.until(() -> times.findViewById(1) != null);
        TextView morning = times.findViewById(0);
        assertEquals("09:00-10:00", morning.getText().toString());
        assertFalse(((TextView) times.findViewById(1)).isEnabled());
        TextView book = times.findViewById(R.id.tv_transfer_time_commit);
        assertFalse(book.isEnabled());
        // The date pressed on the dates screen must reach the interval request as date=2026-12-20.
        assertTrue(form("/appointment/getAppointmentInterval/").contains("date=2026-12-20"));
        // the socket is open before the booking's tip goes out on it
        Screens.until(() -> doctorSocket.signedIn());

        // a free time, a booked one and the picked one each read on their squares and look apart; so does 下一步
        TextView booked = times.findViewById(1);
        // The free fill is read before any pick, so the next checks can tell that picking changes
        // the square's colour.
        int free = square(morning);
        assertTrue(Contrast.of(morning) >= 4.5 && Contrast.of(booked) >= 4.5 && Contrast.of(book) >= 4.5 && free != square(booked));
        // The answer with id 88 is set before commit is pressed, because pressing commit sends the
        // request.
        backend.answer(SUBMIT, "{\"status\":1,\"data\":{\"id\":88}}");
        Press.on(morning);
        // The commit button was disabled until a time was picked.
        assertTrue(book.isEnabled());
        assertTrue(Contrast.of(morning) >= 4.5 && Contrast.of(book) >= 4.5 && square(morning) != free && square(morning) != square(booked));
        Press.on(book);
        // Waits for the detail screen to start, which comes after the submit answer is handled;
        // peek leaves the intent in place for getNextStartedActivity below.
        Screens.until(() -> shadowOf(times).peekNextStartedActivity() != null);
        String asked = form(SUBMIT);
        assertTrue(asked, asked.contains("uid=31") && asked.contains("doctor=77") && asked.contains("date=2026-12-20")
                && asked.contains("time=09:00-10:00") && asked.contains("qid=51") && asked.contains("server=7"));
        Intent detail = shadowOf(times).getNextStartedActivity();
        assertEquals(OutPatientDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(88, detail.getIntExtra("id", 0));
        assertEquals(6, detail.getIntExtra("transferserver", 0));

        // The tip sent after booking must be method 25, addressed to patient 31 for question 51,
        // with appointment id 88 inside its JSON message field.
        Map<String, String> tip = doctorSocket.next();
        assertEquals("25", tip.get("method"));
        assertEquals("31", tip.get("to_uid"));
        assertEquals("51", tip.get("qid"));
        assertEquals(88, new JSONObject(tip.get("message")).getInt("appointment_id"));
    }

    @Test
    public void aFourthTimeShowsOnTheNextRowAndIsBooked() throws Exception {
        TransferTimeActivity times = screen.get();
        // Waiting for view 4 means all five slots are built; view 3 is the fourth, 14:00-15:00.
        Screens.until(() -> times.findViewById(4) != null);
        TextView fourth = times.findViewById(3);
        assertEquals("14:00-15:00", fourth.getText().toString());
        backend.answer(SUBMIT, "{\"status\":1,\"data\":{\"id\":89}}");
        Press.on(fourth);
        Press.on(times.findViewById(R.id.tv_transfer_time_commit));
        Screens.until(() -> !backend.received(SUBMIT).isEmpty());
        assertTrue(form(SUBMIT).contains("time=14:00-15:00"));
    }

    @Test
    public void aRefusedBookingShowsTheServersWord() throws Exception {
        TransferTimeActivity times = screen.get();
        Screens.until(() -> times.findViewById(0) != null);
        // Status 0 with a msg is the refusal, and its msg must be what the toast shows.
        backend.answer(SUBMIT, "{\"status\":0,\"msg\":\"The time is taken\"}");
        Press.on(times.findViewById(0));
        Press.on(times.findViewById(R.id.tv_transfer_time_commit));
        Screens.until(() -> "The time is taken".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refused booking must not open the detail.
        assertEquals(null, shadowOf(times).getNextStartedActivity());
    }

    @Test
    public void theExpertsRowOpensTheExpertsPage() throws Exception {
        TransferTimeActivity times = screen.get();
        Screens.until(() -> times.findViewById(0) != null);
        Press.on(times.findViewById(R.id.ll_doc_info));
        Screens.idle();
        Intent expert = shadowOf(times).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals(77, expert.getIntExtra("doctoruid", 0));
    }

    private static int square(TextView slot) {
        // Expects the slot's background to be a GradientDrawable and returns the default colour of
        // its fill, so two slots are compared by fill.
        return ((GradientDrawable) slot.getBackground()).getColor().getDefaultColor();
    }

    private String form(String path) throws Exception {
        // Decodes the first request on the path twice, so values that were encoded twice read as
        // plain text, e.g. time=09:00-10:00.
        return URLDecoder.decode(URLDecoder.decode(backend.received(path).get(0).getBody().readUtf8(), "UTF-8"), "UTF-8");
    }

}
