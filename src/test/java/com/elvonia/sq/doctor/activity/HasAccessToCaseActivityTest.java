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
 * sent for the case and handed back; a refused change keeps the screen open and says why.
 */
@RunWith(RobolectricTestRunner.class)
public class HasAccessToCaseActivityTest {
    private static final String EDIT = "/Newcase/editVisit";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = Fragments.signIn();
    }

    /** Opened as PatientCaseDetailActivity's who-can-see row opens it for a public case. */
    private HasAccessToCaseActivity privateChosen() {
        Intent intent = new Intent(app, HasAccessToCaseActivity.class).putExtra("visit", 1).putExtra("caseid", 71);
        HasAccessToCaseActivity screen = Robolectric.buildActivity(HasAccessToCaseActivity.class, intent).setup().get();
        Press.on(screen.findViewById(R.id.ll_private_container));
        Press.on(screen.findViewById(R.id.layout_activity_headview_right));
        return screen;
    }

    @Test
    public void anotherChoiceIsSentAndHandedBack() throws Exception {
        backend.answer(EDIT, "{\"status\":1,\"msg\":\"ok\"}");
        HasAccessToCaseActivity screen = privateChosen();
        Screens.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("chooseId", 0));
        String sent = URLDecoder.decode(backend.received(EDIT).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("power=2") && sent.contains("caseid=71"));
    }

    @Test
    public void aRefusedChangeKeepsTheScreenOpen() throws InterruptedException {
        backend.answer(EDIT, "{\"status\":0,\"msg\":\"Case is locked\"}");
        HasAccessToCaseActivity screen = privateChosen();
        Screens.until(() -> "Case is locked".equals(ShadowToast.getTextOfLatestToast()));
        TextView title = screen.findViewById(R.id.layout_activity_headview_title);
        Press.shown(title);
        assertEquals("可见范围", title.getText().toString());
        assertFalse(screen.isFinishing());
    }
}
