/*
 * Stubs the medication detail and deal endpoints, opens the record screen with the extras the
 * warning list passes, and waits until the drug name from the detail answer is shown. One test
 * types a suggestion padded with spaces. It checks that the posted form carries the record id,
 * status 1 and the text without its leading space, and that the screen finishes. The other test
 * types only spaces; it checks that the must-not-be-empty toast shows and that no deal request is
 * made. The private settle loop pumps the main looper between short sleeps so that callbacks
 * posted to it can run.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The medication warning that the health-warning list opens (type 5): the record the server gives
 * is shown, and the doctor's suggestion is sent, unless it is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDrugRecordActivityTest {
    private static final String DETAIL = "/drug/medicationdetail";
    private static final String DEAL = "/drug/dealmedication";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        // frequency_num 2 and frequency_unit mg are expected to show joined as 2mg; the symptom
        // list and statuses are not asserted.
        backend.answer(DETAIL, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"drug_name\":\"Metformin\",\"frequency_num\":\"2\","
                + "\"frequency_unit\":\"mg\",\"deal_status\":\"0\",\"in_time\":\"0\",\"symptom_list\":[{\"id\":1,\"name\":\"Nausea\"}]}}");
        // Stubbed for both tests; the empty-suggestion test checks that this path is never called.
        backend.answer(DEAL, "{\"status\":1,\"msg\":\"done\"}");
    }

    /** Opened as HealthWarningListFragment opens it for a patient's medication warning. */
    private HealthDrugRecordActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle b = new Bundle();
        // id 42 is the record id, which shows up as medical_id=42 in both the detail and the deal
        // requests; fid, uid and signstatus are passed but not checked.
        b.putInt("fid", 0);
        b.putInt("uid", 7);
        b.putInt("signstatus", 1);
        b.putInt("id", 42);
        HealthDrugRecordActivity activity = Robolectric.buildActivity(HealthDrugRecordActivity.class,
                new Intent(app, HealthDrugRecordActivity.class).putExtras(b)).setup().get();
        final TextView name = activity.findViewById(R.id.health_drug_record_detail_name);
        // open returns only after the detail answer has been bound, so callers read loaded views.
        settle(() -> "Metformin".contentEquals(name.getText()));
        return activity;
    }

    /**
     * Polls done up to 500 times: each round sleeps 20 ms of real time, then advances the paused
     * main looper by 100 ms so its posted tasks run. It returns quietly when done holds or when
     * the rounds run out, at most about 500 × 20 ms = 10 s of sleep, so the callers' assertions
     * report a timeout.
     */
    private static void settle(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void showsTheRecordAndSendsTheSuggestion() {
        HealthDrugRecordActivity activity = open();
        assertEquals("Metformin", ((TextView) activity.findViewById(R.id.health_drug_record_detail_name)).getText().toString());
        assertEquals("2mg", ((TextView) activity.findViewById(R.id.health_drug_record_dosage)).getText().toString());
        // The detail request body must carry the record id passed in the extras.
        assertTrue(backend.received(DETAIL).get(0).getBody().readUtf8().contains("medical_id=42"));

        ((EditText) activity.findViewById(R.id.health_drug_suggest_et)).setText(" Halve the dose ");
        Press.on(activity.findViewById(R.id.health_drug_submit_doctor_suggest));
        // settle never fails by itself, which is why the last assertion checks isFinishing again.
        settle(activity::isFinishing);

        RecordedRequest sent = backend.received(DEAL).get(0);
        String body = sent.getBody().readUtf8();
        // The body is form-encoded, so " Halve the dose " must arrive as
        // content=Halve%20the%20dose, which also proves the leading space was dropped.
        assertTrue(body, body.contains("medical_id=42") && body.contains("status=1") && body.contains("content=Halve%20the%20dose"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptySuggestionIsNotSent() {
        HealthDrugRecordActivity activity = open();
        ((EditText) activity.findViewById(R.id.health_drug_suggest_et)).setText("   ");
        Press.on(activity.findViewById(R.id.health_drug_submit_doctor_suggest));
        // A single idle runs the tap's main-thread work; no polling is used because no answer is
        // awaited.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.doctor_suggest_must_not_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(DEAL).isEmpty());
    }
}
