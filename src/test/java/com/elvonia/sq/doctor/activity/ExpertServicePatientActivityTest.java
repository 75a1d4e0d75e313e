/*
 * Drives the patient picker under Robolectric against a stubbed backend. setUp starts the stub,
 * resets it and signs in before each test. open() builds the activity with an already chosen
 * patient in its intent. Each test stubs the user-list endpoint before opening the screen, and
 * Screens.until polls until the answer has reached the views before anything is checked.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.elvonia.sq.doctor.bean.ServicePatientVo;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * Who an expert booking is for, which the booking's patient row opens with the current patient:
 * the patient's family is listed and the tapped one is handed back; a patient without family
 * shows the no-data view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ExpertServicePatientActivityTest {
    /**
     * Path the stub answers on, and also the key under which the test reads back the request the
     * screen sent.
     */
    private static final String USERS = "/service/getserviceuser/";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = Fragments.signIn();
    }

    /** Opened as ExpertBookingInforActivity's patient row opens it, with the patient chosen so far. */
    private ExpertServicePatientActivity open() {
        ServicePatientVo chosen = new ServicePatientVo();
        // This uid is what the request must carry; the first test expects user_id=31 in the posted
        // body.
        chosen.uid = 31;
        chosen.realname = "Zhang San";
        Intent intent = new Intent(app, ExpertServicePatientActivity.class).putExtra("patient_info", chosen);
        return Robolectric.buildActivity(ExpertServicePatientActivity.class, intent).setup().visible().get();
    }

    @Test
    public void theTappedFamilyMemberIsHandedBack() throws Exception {
        // Two entries: the patient himself (uid 31) and a son who has only a family id, 77. The
        // test looks for the son's row at adapter position 2.
        backend.answer(USERS, "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"uid\":31,\"fid\":0,\"realname\":\"Zhang San\",\"type\":\"self\"},"
                + "{\"uid\":0,\"fid\":77,\"realname\":\"Zhang Wei\",\"type\":\"son\"}]}");
        ExpertServicePatientActivity screen = open();
        XRecyclerView list = screen.findViewById(R.id.activity_expert_service_patient_listview);
        // The answer comes back asynchronously, so the test waits until the row is bound and holds
        // its name view before reading it.
        Screens.until(() -> list.findViewHolderForAdapterPosition(2) != null
                && list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_expert_service_patient_name) != null);
        Press.shown(list);
        View son = list.findViewHolderForAdapterPosition(2).itemView;
        TitleBar.heads(screen, "选择就诊人");
        assertEquals("Zhang Wei", ((TextView) son.findViewById(R.id.tv_expert_service_patient_name)).getText().toString());
        // The body of the first recorded request is form-encoded. Decoding it lets the check match
        // plain key=value pairs.
        String asked = URLDecoder.decode(backend.received(USERS).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(asked, asked.contains("user_id=31") && asked.contains("user_type=0"));

        // The tap must finish the screen with RESULT_OK and return the tapped entry under
        // "patient_info", the same key the opening intent used. A fid of 77 proves it was the son.
        Press.on(son);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(77, ((ServicePatientVo) shadowOf(screen).getResultIntent().getSerializableExtra("patient_info")).fid);
    }

    @Test
    public void aPatientWithoutFamilyShowsNoData() throws InterruptedException {
        // A status of 0 with no data array is the case where the patient has no family, and the
        // error view is polled until it switches mode.
        backend.answer(USERS, "{\"status\":0,\"msg\":\"none\"}");
        ExpertServicePatientActivity screen = open();
        ErrorView errorView = screen.findViewById(R.id.activity_expert_service_patient_errorview);
        Screens.until(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_NO_DATA);
    }
}
