/*
 * Robolectric tests for the complaint form, which posts to the feedback path of a BackendServer
 * answering plain JSON. The form is reached either through the suggestion page's complaint row, or
 * built directly with a catgoryid extra of 1. Pressing the header's right button sends a
 * form-encoded request. The form finishes on status 1, and on status 0 it stays open with what was
 * typed.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Feedback: the suggestion page's complaint row opens the complaint form with its category; an
 * empty form is refused, a filled one is sent and the form closes when the server accepts it and
 * stays open with what was typed when it refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class ThrowExitActivityTest {

    @Test
    public void anEmptyComplaintIsRefusedAndAFilledOneIsSent() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/feedback/index/", "{\"status\":1,\"msg\":\"thanks\"}");
        SuggestionFadeBack suggestions = Robolectric.buildActivity(SuggestionFadeBack.class,
                new Intent(RuntimeEnvironment.getApplication(), SuggestionFadeBack.class)).setup().get();
        TitleBar.heads(suggestions, "意见反馈");
        Press.on(suggestions.findViewById(R.id.rlThrowExit));
        Screens.idle();
        // The form is built from the row's own start intent, so it gets whatever category extra
        // the row adds.
        Intent open = shadowOf(suggestions).getNextStartedActivity();
        assertEquals(ThrowExitActivity.class.getName(), open.getComponent().getClassName());

        ThrowExitActivity form = Robolectric.buildActivity(ThrowExitActivity.class, open).setup().get();
        TitleBar.heads(form, "闪退");
        Press.on(form.findViewById(R.id.layout_activity_headview_right));
        Screens.idle();
        // With nothing ticked or typed, the press gives the empty-field toast and sends no
        // request.
        assertEquals(form.getString(R.string.no_can_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.received("/feedback/index/").size());

        // Ticking one row and typing extra text makes the form sendable.
        Press.on(form.findViewById(R.id.rlAskDoctor));
        ((EditText) form.findViewById(R.id.et_ifNoProblem)).setText("slow to open");
        Press.on(form.findViewById(R.id.layout_activity_headview_right));
        Screens.until(form::isFinishing);
        RecordedRequest sent = backend.received("/feedback/index/").get(0);
        String body = sent.getBody().readUtf8();
        // type=1 is the category. The typed text may be encoded with %20 or with +, so either form
        // is accepted.
        assertTrue(body, body.contains("type=1"));
        assertTrue(body, body.contains("additional=slow%20to%20open") || body.contains("additional=slow+to+open"));
    }

    @Test
    public void onlyTheCheckedRowIsDescribed() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/feedback/index/", "{\"status\":1,\"msg\":\"thanks\"}");
        ThrowExitActivity form = Robolectric.buildActivity(ThrowExitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThrowExitActivity.class).putExtra("catgoryid", 1)).setup().get();
        // Only the ask-doctor row is ticked and nothing is typed, which is still enough to send.
        Press.on(form.findViewById(R.id.rlAskDoctor));
        Press.on(form.findViewById(R.id.layout_activity_headview_right));
        Screens.until(form::isFinishing);
        String body = URLDecoder.decode(backend.received("/feedback/index/").get(0).getBody().readUtf8(), "UTF-8");
        String asked = ((TextView) form.findViewById(R.id.tvAskDoctor)).getText().toString();
        // The description has six comma-separated slots. The ticked row's text is in the second
        // slot, with one empty slot before it and four after. The check accepts it either followed
        // by another field or at the very end of the body.
        assertTrue(body, body.contains("description=," + asked + ",,,,&") || body.endsWith("description=," + asked + ",,,,"));
    }

    @Test
    public void aRefusedComplaintKeepsTheFormOpen() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/feedback/index/", "{\"status\":0,\"msg\":\"try later\"}");
        ThrowExitActivity form = Robolectric.buildActivity(ThrowExitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThrowExitActivity.class).putExtra("catgoryid", 1)).setup().get();
        ((EditText) form.findViewById(R.id.et_ifNoProblem)).setText("slow to open");
        Press.on(form.findViewById(R.id.layout_activity_headview_right));
        // Status 0 shows the server's msg as the toast. After idle, the form must still be open
        // with the typed text kept.
        Screens.until(() -> "try later".equals(ShadowToast.getTextOfLatestToast()));
        Screens.idle();
        assertFalse(form.isFinishing());
        assertEquals("slow to open", ((EditText) form.findViewById(R.id.et_ifNoProblem)).getText().toString());
    }
}
