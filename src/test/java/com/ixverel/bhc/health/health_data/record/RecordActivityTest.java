/*
 * Checks the manual record screen that saves one health reading and closes. setUp scripts a
 * successful save answer. Each test opens the screen for one inspect type, sets the typed field or
 * rulers, presses finish, then polls the main looper until the activity is finishing and parses
 * the recorded save body. Each type must send its values under its own JSON keys. A heart rate of
 * 0 must give a toast and send nothing.
 */
package com.ixverel.bhc.health.health_data.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.widget.RulerRecorder;

import java.util.List;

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
 * Health-data entry: the record screen that a health-data page opens with "manual record" saves
 * the typed heart rate (or the value of any other type set on its rulers) to the backend and
 * closes; a heart rate of 0 is turned down and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    /**
     * Save endpoint, the only one these tests script.
     */
    private static final String SAVE = "/api/inspect/add-inspect";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        // Every test gets the same successful save reply, so a finish always has an answer to wait
        // for.
        backend.answer(SAVE, "{\"code\":0,\"message\":\"ok\",\"data\":{}}");
    }

    /**
     * Opens the screen for resident P1001 with the given type. The main looper is idled so startup
     * work runs before fields are set.
     */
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
        Press.on(activity.findViewById(R.id.btnFinish));
        // Polls up to 500 times at 20 ms, about 10 seconds, idling the main looper each time so
        // the save reply's handling and the finish can run.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        JsonObject sent = JsonParser.parseString(backend.received(SAVE).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("P1001", sent.get("pid").getAsString());
        assertEquals(44, sent.get("inspectType").getAsInt());
        // The typed text "72" is sent as the number 72 under heartRate.
        assertEquals(72, sent.get("heartRate").getAsInt());
    }

    @Test
    public void aHeartRateOfZeroIsNotRecorded() throws Exception {
        RecordActivity activity = open(44);
        ((EditText) activity.findViewById(R.id.etHeartRate)).setText("0");
        Press.on(activity.findViewById(R.id.btnFinish));
        // A single idle is enough here: the rejection shows a toast and the stub records no save.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("心率值不能是0,请重新记录", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(SAVE).isEmpty());
    }

    /**
     * Presses finish, waits as in the heart-rate test, and asserts the screen closed. It parses
     * the last recorded save rather than the first, because one test saves several times without a
     * reset between.
     */
    private JsonObject finishAndSend(RecordActivity activity) throws Exception {
        Press.on(activity.findViewById(R.id.btnFinish));
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        List<RecordedRequest> sent = backend.received(SAVE);
        return JsonParser.parseString(sent.get(sent.size() - 1).getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void aBloodPressureIsSavedWithBothLevels() throws Exception {
        // Blood pressure, type 8, takes its two levels from two rulers.
        RecordActivity activity = open(8);
        ((RulerRecorder) activity.findViewById(R.id.rulerRecorderSbp)).setCurrentValue(128);
        ((RulerRecorder) activity.findViewById(R.id.rulerRecorderDbp)).setCurrentValue(84);

        JsonObject sent = finishAndSend(activity);
        assertEquals(8, sent.get("inspectType").getAsInt());
        assertEquals(128f, sent.get("sbpLevel").getAsFloat(), 0f);
        assertEquals(84f, sent.get("dbpLevel").getAsFloat(), 0f);
    }

    @Test
    public void theBmiFollowsHeightAndWeightAndIsSavedWithThem() throws Exception {
        RecordActivity activity = open(42);
        ((RulerRecorder) activity.findViewById(R.id.rulerRecorderHeight)).setCurrentValue(170);
        ((RulerRecorder) activity.findViewById(R.id.rulerRecorderWeight)).setCurrentValue(65);
        // 65 kg / 1.70² m is about 22.49, so matching 22.5 within 0.001 means the BMI ruler holds
        // one decimal.
        assertEquals(22.5f, ((RulerRecorder) activity.findViewById(R.id.rulerRecorderBmi)).getCurrentValue4Float(), 0.001f);

        JsonObject sent = finishAndSend(activity);
        assertEquals(170f, sent.get("height").getAsFloat(), 0f);
        assertEquals(22.5f, sent.get("bmi").getAsFloat(), 0.001f);
    }

    @Test
    public void aGlucoseReadingIsSavedWithItsMealTime() throws Exception {
        // Glucose, type 10, uses one ruler.
        RecordActivity activity = open(10);
        ((RulerRecorder) activity.findViewById(R.id.rulerRecorderGLU)).setCurrentValue(6.1f);

        JsonObject sent = finishAndSend(activity);
        assertEquals(6.1f, sent.get("sugarAmount").getAsFloat(), 0.001f);
        // The test picks no meal time, so 1 is the value the screen sends by default.
        assertEquals(1, sent.get("sugarType").getAsInt());
    }

    @Test
    public void eachOtherTypeSavesItsRulerUnderItsOwnName() throws Exception {
        // Each row lists an inspect type, its ruler id, the value to set and the JSON key it must
        // be saved under.
        Object[][] types = {
                {12, R.id.rulerRecorderHbAlc, 6.5f, "hbalc"},
                {52, R.id.rulerRecorderBreathe, 18f, "breathe"},
                {20, R.id.rulerRecorderOxyphorase, 97f, "oxyphorase"},
                {60, R.id.rulerRecorderWaistline, 85f, "perimeter"},
                {40, R.id.rulerRecorderTemperature, 36.8f, "temperature"}};
        for (Object[] type : types) {
            // A fresh screen for each type, while the backend keeps every earlier save;
            // finishAndSend reads only the newest.
            RecordActivity activity = open((int) type[0]);
            ((RulerRecorder) activity.findViewById((int) type[1])).setCurrentValue((float) type[2]);

            JsonObject sent = finishAndSend(activity);
            // The key name is the assertion message, so a failure names the type that broke.
            assertEquals(type[3].toString(), (int) type[0], sent.get("inspectType").getAsInt());
            assertEquals(type[3].toString(), (float) type[2], sent.get(type[3].toString()).getAsFloat(), 0.001f);
        }
    }
}
