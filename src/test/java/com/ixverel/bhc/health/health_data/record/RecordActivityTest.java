package com.ixverel.bhc.health.health_data.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
 * Health-data entry: the record screen that a health-data page opens with "manual record" turns
 * down a heart rate of 0 and sends nothing. Until the start chain is on main it runs on a plain
 * Application; the saving path needs the app's net client and waits for it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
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
    public void aHeartRateOfZeroIsNotRecorded() throws Exception {
        RecordActivity activity = open(44);
        ((EditText) activity.findViewById(R.id.etHeartRate)).setText("0");
        activity.findViewById(R.id.btnFinish).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("心率值不能是0,请重新记录", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(SAVE).isEmpty());
    }
}
