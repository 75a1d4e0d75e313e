/*
 * Robolectric tests of the read-only consultation screen, run on a 360 by 1200 dp screen. The stub
 * backend answers the chat path with a question and a history object. Each history value is a
 * message's JSON held as a string and keyed by its dateline. shows() finds a TextView with the
 * given text that is actually shown, so the tests wait on visible bubbles. The retry test serves a
 * broken history first and a whole one after the retry button is pressed, then counts how often
 * the first message appears.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.Contrast;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.elvonia.sq.doctor.widget.ErrorView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.ArrayList;

import stubs.backend.BackendServer;

/**
 * A consultation that another doctor answered, which the patient's consult history opens: its
 * messages are shown read-only from the server's history; a refused load shows the error view, and
 * a retried load shows each message once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ConsultMessageActivityTest {
    private static final String CHAT = "/chat/";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = Fragments.signIn();
    }

    /** Opened as PatientConsultHistoryActivity opens a problem another doctor replied to. */
    private ConsultMessageActivity open() {
        // Extras as the consult history passes them: problem 12 of patient 31 and the patient's
        // name.
        Intent intent = new Intent(app, ConsultMessageActivity.class).putExtra("problem_id", 12).putExtra("patientuid", 31)
                .putExtra("patientname", "Zhang San");
        return Robolectric.buildActivity(ConsultMessageActivity.class, intent).setup().visible().get();
    }

    /**
     * Like a depth-first text search, but it also requires isShown(), so a view that is hidden or
     * sits inside a hidden parent does not match.
     */
    private static TextView shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shows(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheConsultationsMessages() throws Exception {
        // A type 1 message carries the patient's uid and name; the type 2 reply below carries
        // neither.
        JSONObject asked = new JSONObject().put("method", 1).put("message", "My chest hurts").put("type", 1).put("uid", 31)
                .put("username", "Zhang San").put("dateline", 17658000000000L);
        JSONObject answered = new JSONObject().put("method", 1).put("message", "Come in tomorrow").put("type", 2)
                .put("dateline", 17658001000000L);
        // Keys are the datelines as strings, and each value is the message's JSON as a string, not
        // a nested object.
        JSONObject history = new JSONObject().put("17658000000000", asked.toString()).put("17658001000000", answered.toString());
        backend.answer(CHAT, new JSONObject().put("status", 1).put("msg", "ok").put("data", new JSONObject()
                .put("question", new JSONObject().put("doctoruid", 2002)).put("history", history)).toString());
        ConsultMessageActivity consult = open();
        View root = consult.getWindow().getDecorView();
        Screens.until(() -> shows(root, "My chest hurts") != null && shows(root, "Come in tomorrow") != null);
        // each bubble's text reads on it, the patient's and the doctor's
        assertTrue(Contrast.of(shows(root, "My chest hurts")) >= 4.5);
        assertTrue(Contrast.of(shows(root, "Come in tomorrow")) >= 4.5);
        String form = URLDecoder.decode(backend.received(CHAT).get(0).getBody().readUtf8(), "UTF-8");
        // The request must carry the problem_id from the extras and people=3.
        assertTrue(form, form.contains("problem_id=12") && form.contains("people=3"));
    }

    @Test
    public void aRefusedLoadShowsTheErrorView() throws InterruptedException {
        backend.answer(CHAT, "{\"status\":0,\"msg\":\"No such consultation\"}");
        ConsultMessageActivity consult = open();
        ErrorView errorView = consult.findViewById(R.id.question_chat_errorview);
        Screens.until(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_ERROR);
    }
    @Test
    public void aRetriedLoadShowsEachMessageOnce() throws Exception {
        JSONObject asked = new JSONObject().put("method", 1).put("message", "My chest hurts").put("type", 1).put("uid", 31)
                .put("username", "Zhang San").put("dateline", 17658000000000L);
        JSONObject answered = new JSONObject().put("method", 1).put("message", "Come in tomorrow").put("type", 2)
                .put("dateline", 17658001000000L);
        // the first answer breaks off inside its second message
        JSONObject broken = new JSONObject().put("17658000000000", asked.toString())
                .put("17658001000000", answered.toString().substring(0, 20));
        backend.answer(CHAT, new JSONObject().put("status", 1).put("msg", "ok").put("data", new JSONObject()
                .put("question", new JSONObject().put("doctoruid", 2002)).put("history", broken)).toString());
        ConsultMessageActivity consult = open();
        View retry = consult.findViewById(R.id.layout_exception_error_retry);
        // The shown retry button is the sign that the broken load failed.
        Screens.until(retry::isShown);

        // The whole history must be in place before retry is pressed, since the retried request is
        // served this answer.
        JSONObject history = new JSONObject().put("17658000000000", asked.toString()).put("17658001000000", answered.toString());
        backend.answer(CHAT, new JSONObject().put("status", 1).put("msg", "ok").put("data", new JSONObject()
                .put("question", new JSONObject().put("doctoruid", 2002)).put("history", history)).toString());
        Press.on(retry);
        View root = consult.getWindow().getDecorView();
        Screens.until(() -> shows(root, "Come in tomorrow") != null);

        ArrayList<View> asks = new ArrayList<>();
        // findViewsWithText matches by substring without regard to case. Exactly one match means
        // the first message appears once after the failed load and the retry together.
        root.findViewsWithText(asks, "My chest hurts", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, asks.size());
    }
}
