/*
 * Drives the case detail into the visibility chooser, picks the private option and confirms
 * through the header's right view, then checks both answers the server can give to the edit
 * request. The shared helper privateChosen stubs the case detail with power 1, opens the detail as
 * the patient's own case, and builds the chooser from the intent the detail started. Each test
 * stubs the edit answer before calling the helper, because the helper's last press sends that
 * request. On success the chooser's result, chooseId 2, is passed to the detail with
 * receiveResult, and the detail's row text is checked.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * Who may see a case, which the case's detail opens with its current choice: another choice is
 * sent for the case and handed back to the detail's row; a refused change keeps the screen open and says why.
 */
@RunWith(RobolectricTestRunner.class)
public class HasAccessToCaseActivityTest {
    /**
     * Path of the edit request, looked up among recorded requests to read the form body that was
     * sent.
     */
    private static final String EDIT = "/Newcase/editVisit";
    private BackendServer backend;
    private DoctorApplication app;
    /**
     * Set by privateChosen and read afterwards to deliver the chooser's result; it stays null
     * until that helper runs.
     */
    private PatientCaseDetailActivity detail;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = Fragments.signIn();
    }

    /** A public case opened as the patient's case list opens its author's case; its who-can-see row opens the choice. */
    private HasAccessToCaseActivity privateChosen() throws InterruptedException {
        // Power 1 is the starting level, and the wait below looks for the text the detail shows
        // for it.
        backend.answer("/Newcase/getUserCaseDetail", "{\"status\":1,\"data\":{\"power\":1}}");
        // caseid 71 must match the caseid=71 that the success test looks for in the edit request
        // body.
        Intent intent = new Intent(app, PatientCaseDetailActivity.class).putExtra("caseid", 71).putExtra("isme", 1).putExtra("patientSign", 1);
        detail = Robolectric.buildActivity(PatientCaseDetailActivity.class, intent).setup().get();
        TextView level = detail.findViewById(R.id.tv_case_detail_who_can_see);
        // The row is pressed only after the detail has bound the stubbed level.
        Screens.until(() -> "所有人可见".equals(level.getText().toString()));
        TitleBar.heads(detail, "病历详情");
        Press.on(detail.findViewById(R.id.ll_who_can_see));
        Screens.idle();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(HasAccessToCaseActivity.class.getName(), opened.getComponent().getClassName());
        // The chooser is built from the exact intent the detail started, so it receives the same
        // extras.
        HasAccessToCaseActivity screen = Robolectric.buildActivity(HasAccessToCaseActivity.class, opened).setup().get();
        Press.on(screen.findViewById(R.id.ll_private_container));
        // Neither press waits for the server, so each test polls for the outcome afterwards.
        Press.on(screen.findViewById(R.id.layout_activity_headview_right));
        return screen;
    }

    @Test
    public void anotherChoiceIsSentAndHandedBack() throws Exception {
        backend.answer(EDIT, "{\"status\":1,\"msg\":\"ok\"}");
        HasAccessToCaseActivity screen = privateChosen();
        Screens.until(screen::isFinishing);
        // The chooser answers RESULT_OK, and its chooseId of 2 matches the power=2 sent in the
        // request.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("chooseId", 0));
        // The form body is URL-decoded before it is searched for the key=value pairs.
        String sent = URLDecoder.decode(backend.received(EDIT).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("power=2") && sent.contains("caseid=71"));
        // receiveResult matches the chooser's starting intent to the detail's pending request,
        // then delivers RESULT_OK with the chooser's data, as an activity result would arrive.
        shadowOf(detail).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("仅自己可见", ((TextView) detail.findViewById(R.id.tv_case_detail_who_can_see)).getText().toString());
    }

    @Test
    public void aRefusedChangeKeepsTheScreenOpen() throws InterruptedException {
        backend.answer(EDIT, "{\"status\":0,\"msg\":\"Case is locked\"}");
        HasAccessToCaseActivity screen = privateChosen();
        // On a status 0 answer, its msg is the toast text the test waits for.
        Screens.until(() -> "Case is locked".equals(ShadowToast.getTextOfLatestToast()));
        TitleBar.heads(screen, "可见范围");
        assertFalse(screen.isFinishing());
    }
}
