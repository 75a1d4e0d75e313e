/*
 * Opens the ECG check screen with a service path and title, and has a stub backend answer that
 * path with one 3DES-sealed check. It waits for the row, checks the form field of the request, and
 * taps the row to reach its report address. until polls a condition while draining the main
 * looper, and withText searches a view tree depth-first for an exact text.
 */
package com.elvonia.sq.doctor.activity.medical_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * An ECG service of the medical centre, opened with the service's path and name: the screen asks
 * for this month's checks and lists them; a check opens its report page.
 */
@RunWith(RobolectricTestRunner.class)
public class EcgExaminationActivityTest {

    /**
     * Up to 500 rounds of a 20 ms sleep, about ten seconds. Each sleep gives background requests
     * time to finish, and each idle runs the callbacks they posted to the main thread. The
     * condition is tested first, so an already true condition costs no wait. The final assert
     * fails the test on timeout.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMonthsChecksAreListedAndOpenTheirReport() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // One check, placed in "data" as a JSON string rather than a nested object.
        String data = "{\"count\":\"1\",\"list\":[{\"checkreport_id\":\"R-88\",\"created_at\":\"2026-12-03\",\"patient_name\":\"Carol\","
                + "\"patient_idcard\":\"110101\",\"diagnosis_status\":\"done\",\"h5_url\":\"http://127.0.0.1/report/88\"}]}";
        // The whole envelope, status and message included, is 3DES-encrypted with encrypt3DES.
        backend.answer("/ecg/check_list", Encryption.encrypt3DES(new JSONObject().put("status", 1).put("msg", "ok").put("data", data).toString()));
        // con_url is the very path answered above, which is how the screen finds its list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EcgExaminationActivity.class)
                .putExtra("from", 1).putExtra("con_url", "/ecg/check_list").putExtra("activity_title", "ECG");
        EcgExaminationActivity activity = Robolectric.buildActivity(EcgExaminationActivity.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.ecg_examination_list);
        until(() -> withText(list, "Carol") != null);
        Press.shown(list);
        assertTrue(withText(list, "R-88") != null);
        // Reads the first request body sent to the path. Passing asked as the assertion message
        // shows the body when the check fails.
        String asked = backend.received("/ecg/check_list").get(0).getBody().readUtf8();
        assertTrue(asked, asked.startsWith("info="));

        // Presses the ll_item_content child of the row holding "Carol", not the row view itself.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), "Carol") != null) {
                Press.on(list.getChildAt(i).findViewById(R.id.ll_item_content));
            }
        }
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("http://127.0.0.1/report/88", shadowOf(activity).getNextStartedActivity().getStringExtra("loading_weburl"));
    }
}
