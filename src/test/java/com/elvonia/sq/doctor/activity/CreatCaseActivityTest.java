/*
 * Robolectric tests of the new-case screen, opened for patient 31 with an account. The stub
 * backend answers the create path with a case id. One test picks a visit time on the picker's year
 * wheel, creates the case and expects the case detail to open with that id while this screen
 * finishes with RESULT_OK. The other presses create with no visit time and expects a toast and no
 * request.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.activity.fragment.Fragments;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * A new case of a patient, which the patient's case list opens: a visit time is required; with
 * one picked (a past year on the picker's wheel), the first visit's case is created and opens
 * its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatCaseActivityTest {
    /**
     * This path has no trailing slash, unlike the other paths these tests stub.
     */
    private static final String CREATE = "/Newcase/createUserCase";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = Fragments.signIn();
    }

    /** Opened as PatientCaseListActivity's header button opens it for a patient with an account. */
    private CreatCaseActivity open() {
        // isUid true with patientuid 31 is how an account holder is passed; the create form must
        // then carry uid=31.
        Intent intent = new Intent(app, CreatCaseActivity.class).putExtra("isUid", true).putExtra("patientuid", 31);
        return Robolectric.buildActivity(CreatCaseActivity.class, intent).setup().visible().get();
    }

    @Test
    public void aPickedVisitCreatesTheCaseAndOpensIt() throws Exception {
        backend.answer(CREATE, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"caseid\":88}}");
        CreatCaseActivity screen = open();
        // The header must read this title before the visit row is used.
        TitleBar.heads(screen, "添加病历");
        Press.on(screen.findViewById(R.id.ll_creat_case_visit_time));
        Screens.idle();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Dragging the year wheel down moves it to an earlier year. The check below reads the
        // first four characters of the visit text as the year and needs it to be below the current
        // year.
        Press.dragDown(picker.getContentView().findViewById(R.id.datetime_picker_loop_year));
        Press.on(picker.getContentView().findViewById(R.id.layout_common_menu_ok));
        TextView visit = screen.findViewById(R.id.tv_creat_case_visit_time);
        int thisYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        assertTrue(visit.getText().toString(), visit.getText().length() > 0
                && Integer.parseInt(visit.getText().toString().substring(0, 4)) < thisYear);

        Press.on(screen.findViewById(R.id.bt_creat_case));
        Intent[] detail = new Intent[1];
        // Same capture as for a result intent: the array keeps the first started activity so that
        // later polls do not take another one.
        Screens.until(() -> detail[0] != null || (detail[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(PatientCaseDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        // The caseid 88 from the server's answer must reach the detail screen as an int extra.
        assertEquals(88, detail[0].getIntExtra("caseid", 0));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String sent = URLDecoder.decode(backend.received(CREATE).get(0).getBody().readUtf8(), "UTF-8");
        // The decoded form must carry the patient's uid with status=1 and type=1, which the
        // overview ties to the first visit's case.
        assertTrue(sent, sent.contains("uid=31") && sent.contains("status=1") && sent.contains("type=1"));
    }

    @Test
    public void noVisitTimeIsRefused() {
        CreatCaseActivity screen = open();
        Press.on(screen.findViewById(R.id.bt_creat_case));
        Screens.idle();
        assertEquals(screen.getString(R.string.visit_time_can_not_be_bull), ShadowToast.getTextOfLatestToast());
        // No request may reach the create path when the visit time is empty.
        assertEquals(0, backend.received(CREATE).size());
    }
}
