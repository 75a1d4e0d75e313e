/*
 * Robolectric tests that drive the suggestion form against a stub backend and check what reaches
 * it. setUp starts and clears the stub and gives the feedback path a success answer; a test may
 * replace that answer, but only before it presses send. open() builds the activity with the extras
 * that make it a suggestion form with a send button and category 2. Each test types into the
 * content field, presses the header's right button, then runs the main looper until the outcome
 * shows as a toast, a finishing activity, or both.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.ButtonType;
import com.elvonia.sq.doctor.contants.SubmitType;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The suggestion form that the feedback screen opens: what was typed goes to the server with its
 * category, a blank suggestion is refused, and one the server refuses stays in the form.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonInputActivityTest {
    /**
     * Path that the stub's answers and recorded requests are keyed by; the first test reads the
     * form body it received.
     */
    private static final String FEEDBACK = "/feedback/index/";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        // Success answer used by the first two tests; aRefusedSuggestionStaysInTheForm replaces it
        // before open(), because the answer in place when send is pressed is the one served.
        backend.answer(FEEDBACK, "{\"status\":1,\"msg\":\"Thanks\"}");
    }

    /** Opened as SuggestionFadeBack opens it for "login is slow" (category 2). */
    private CommonInputActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putSerializable("buttonType", ButtonType.BTN_TYPE_SEND);
        bundle.putBoolean("needSubmit", true);
        bundle.putSerializable("submitType", SubmitType.Submit_Suggestion);
        bundle.putString("activity_title", app.getString(R.string.title_activity_login_slowly));
        bundle.putString("activity_hint", app.getString(R.string.hint_login_slowly));
        // The category travels under the key "catgoryid"; the first test expects it back in the
        // form as type=2.
        bundle.putInt("catgoryid", 2);
        return Robolectric.buildActivity(CommonInputActivity.class,
                new Intent(app, CommonInputActivity.class).putExtras(bundle)).setup().get();
    }

    @Test
    public void sendsTheSuggestionWithItsCategory() throws Exception {
        CommonInputActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_activity_commmom_input_content)).setText("  Login takes a minute ");
        Press.on(activity.findViewById(R.id.layout_activity_headview_right));
        // At most 500 rounds of a 20 ms real sleep plus 100 ms of looper time, ending early once
        // the activity is finishing. The sleep gives the request's own thread time to finish, and
        // the idle runs the callbacks it posts to the main thread.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        String body = backend.received(FEEDBACK).get(0).getBody().readUtf8();
        // The match starts right after "description=", so the two leading spaces typed must not be
        // sent. The form must also carry people=3, which the test never sets.
        assertTrue(body, body.contains("type=2") && body.contains("description=Login%20takes%20a%20minute") && body.contains("people=3"));
        assertEquals("Thanks", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBlankSuggestionIsNotSent() {
        CommonInputActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_activity_commmom_input_content)).setText("   ");
        Press.on(activity.findViewById(R.id.layout_activity_headview_right));
        // No request is expected, so one idle of the main looper is enough to post the refusal
        // toast.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.text_null), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(FEEDBACK).isEmpty());
    }

    @Test
    public void aRefusedSuggestionStaysInTheForm() throws Exception {
        backend.answer(FEEDBACK, "{\"status\":0,\"msg\":\"try later\"}");
        CommonInputActivity activity = open();
        EditText content = activity.findViewById(R.id.et_activity_commmom_input_content);
        content.setText("Login takes a minute");
        Press.on(activity.findViewById(R.id.layout_activity_headview_right));
        // Waits for the server's refusal message as a toast, then idles once more so anything
        // posted after it runs before the form is checked.
        Screens.until(() -> "try later".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertEquals("Login takes a minute", content.getText().toString());
    }
}
