/*
 * Covers three warning screens that share NewBaseHealthDataDetailActivity: blood sugar, heart rate
 * and HbA1c. Each one is opened through open() with the same extras, and each asks its own appoint
 * path for the record built by record(). The tests check how the amount is formatted, how the
 * causes are listed, how the advice section looks for answered and unanswered records, and what
 * happens when add_advice or appoint is refused. Bodies are URL-decoded before matching so that
 * non-ASCII advice can be compared as written.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * The blood sugar, heart rate and HbA1c warnings, opened from the health warnings as the list opens
 * them (uid, fid, signstatus 1 and the warning's id): each asks its own path for the record; blood
 * sugar alone lists the causes; an answered warning shows the advice; a refused answer keeps the
 * screen open with the server's word.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHealthDataDetailsTest {

    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Every screen gets the extras that the warnings list gives it: fid 0, uid 12, signstatus 1
     * and id 55. The type bound lets this one helper build any of the three detail screens.
     */
    private static <T extends NewBaseHealthDataDetailActivity> T open(Class<T> screen) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("fid", 0).putExtra("uid", 12).putExtra("signstatus", 1).putExtra("id", 55);
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    /**
     * Puts the caller's fields after id and measure in a status-1 reply holding one record. The
     * fields must be non-empty JSON members, because a comma always comes before them.
     */
    private static String record(String fields) {
        return "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"55\",\"measure\":\"2026-12-14 08:00\"," + fields + "}]}";
    }

    @Test
    public void aBloodSugarWarningListsItsCausesAndIsIgnored() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // cause is one comma-separated string. The screen is expected to split it into one tag per
        // cause: two children, the second one being the text after the comma.
        backend.answer("/bloodsugarer/appoint/", record("\"amount\":\"11.50\",\"is_answer\":\"3\",\"symptom\":\"口渴\",\"cause\":\"饭后,少动\""));
        backend.answer("/bloodsugarer/add_advice/", "{\"status\":1,\"msg\":\"done\"}");
        NewBloodSugarDetailActivity activity = open(NewBloodSugarDetailActivity.class);
        TextView value = activity.findViewById(R.id.tv_value);
        // The amount "11.50" is expected to show as "11.5", with the trailing zero dropped.
        until(() -> "11.5".equals(value.getText().toString()));
        // the whole value reads at one size, not a small "11." and a big "5"
        for (AbsoluteSizeSpan size : ((Spanned) value.getText()).getSpans(0, value.length(), AbsoluteSizeSpan.class)) {
            assertEquals(value.getTextSize(), size.getSize(), 0.5f);
        }
        String asked = backend.received("/bloodsugarer/appoint/").get(0).getBody().readUtf8();
        assertTrue(asked, asked.contains("uid=12") && asked.contains("id=55"));
        ViewGroup causes = activity.findViewById(R.id.health_data_reasonsFlowLayout);
        assertEquals(2, causes.getChildCount());
        assertEquals("少动", ((TextView) causes.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_all_ll_reason).getVisibility());

        // Ignore is expected to post is_answer 2 with a fixed advice text, and then close the
        // screen.
        Press.on(activity.findViewById(R.id.tv_ignore));
        until(activity::isFinishing);
        String sent = URLDecoder.decode(backend.received("/bloodsugarer/add_advice/").get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("is_answer=2") && sent.contains("advice=已忽略"));
    }

    @Test
    public void anAnsweredHeartRateWarningShowsTheAdvice() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // is_answer 1 marks an answered warning, so the stored advice and information are shown in
        // place of the form.
        backend.answer("/heartrate/appoint/", record("\"amount\":\"118\",\"is_answer\":\"1\",\"cause\":\"运动\","
                + "\"advice\":\"rest\",\"information\":\"Dr Li\""));
        NewHeartDetailActivity activity = open(NewHeartDetailActivity.class);
        TextView advice = activity.findViewById(R.id.tv_suggest);
        until(() -> "rest".equals(advice.getText().toString()));
        assertEquals("118", ((TextView) activity.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("Dr Li", ((TextView) activity.findViewById(R.id.tv_suggest_doctor)).getText().toString());
        // Both the advice form and the cause section must be GONE, not merely hidden. The record
        // does carry a cause, so the heart-rate screen is expected not to list causes.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_doctor_suggest).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.detail_all_ll_reason).getVisibility());
    }

    @Test
    public void aRefusedAnswerKeepsTheHbA1cWarningOpen() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The amount "7" is expected to show with one decimal, as "7.0".
        backend.answer("/hemoglobin/appoint/", record("\"amount\":\"7\",\"is_answer\":\"3\""));
        backend.answer("/hemoglobin/add_advice/", "{\"status\":0,\"msg\":\"already handled\"}");
        NewCruorinDetailActivity activity = open(NewCruorinDetailActivity.class);
        TextView value = activity.findViewById(R.id.tv_value);
        until(() -> "7.0".equals(value.getText().toString()));

        ((EditText) activity.findViewById(R.id.et_suggest)).setText("diet");
        Press.on(activity.findViewById(R.id.tv_submit_doctor_suggest));
        // A status-0 reply to add_advice must show its msg as a toast and leave the screen open.
        until(() -> "already handled".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        String sent = URLDecoder.decode(backend.received("/hemoglobin/add_advice/").get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("advice=diet") && sent.contains("is_answer=1"));
    }

    @Test
    public void aRecordTheServerRefusesEndsTheLoading() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/heartrate/appoint/", "{\"status\":2,\"msg\":\"busy\"}");
        NewHeartDetailActivity activity = open(NewHeartDetailActivity.class);
        View errorView = activity.findViewById(R.id.error_view);
        // For this refused record the no-data layout is expected, whereas NewHeartDataActivity's
        // refused reply shows the error layout. In both cases the loading layout must be gone.
        until(errorView.findViewById(R.id.layout_exception_no_data)::isShown);
        assertFalse(errorView.findViewById(R.id.layout_exception_loading).isShown());
    }
}
