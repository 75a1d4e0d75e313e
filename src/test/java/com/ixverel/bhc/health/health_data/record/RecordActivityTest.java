package com.ixverel.bhc.health.health_data.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixverel.bhc.health.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Health-data entry: the record screen that a health-data page opens with "manual record" saves
 * the typed heart rate to the backend and closes; a heart rate of 0 is turned down and nothing is
 * sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    private static final String SAVE = "/api/inspect/add-inspect";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        backend.answer(SAVE, "{\"code\":0,\"message\":\"ok\",\"data\":{}}");
    }

    private RecordActivity open(int inspectType) {
        Application app = RuntimeEnvironment.getApplication();
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, new Intent(app, RecordActivity.class)
                .putExtra("pid", "P1001").putExtra("inspect_type", inspectType)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aHeartRateIsSavedAndTheScreenCloses() throws Exception {
        RecordActivity activity = open(44);
        ((EditText) activity.findViewById(R.id.etHeartRate)).setText("72");
        activity.findViewById(R.id.btnFinish).performClick();
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        JsonObject sent = JsonParser.parseString(backend.received(SAVE).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("P1001", sent.get("pid").getAsString());
        assertEquals(44, sent.get("inspectType").getAsInt());
        assertEquals(72, sent.get("heartRate").getAsInt());
    }

    @Test
    public void aHeartRateOfZeroIsNotRecorded() throws Exception {
        RecordActivity activity = open(44);
        ((EditText) activity.findViewById(R.id.etHeartRate)).setText("0");
        activity.findViewById(R.id.btnFinish).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("心率值不能是0,请重新记录", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(SAVE).isEmpty());
    }
}
