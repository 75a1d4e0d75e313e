/*
 * Opens a blood-pressure warning with fid, uid, signstatus and id extras and waits for the appoint
 * reply to fill in the value. It then submits the advice form twice. The first, empty submit must
 * show the must-not-empty toast and send nothing. The second, with text, must post the advice with
 * is_answer 1 and close the screen. Replies on these paths are plain JSON, not encrypted.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * A blood pressure warning, opened from the health warnings with the record's id: the screen asks
 * for the record and shows it; the doctor's advice is refused while empty, and sent otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class NewBloodPresureDetailActivityTest {

    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theDoctorAnswersAWarning() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // is_answer 3 is the state in which the doctor's advice form is expected to be visible, as
        // asserted below.
        backend.answer("/bloodpressuresr/appoint/", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"55\",\"sbp_level\":\"150\","
                + "\"dbp_level\":\"95\",\"measure\":\"2026-12-14 08:00\",\"is_answer\":\"3\",\"symptom\":\"\",\"cause\":\"\"}]}");
        backend.answer("/bloodpressuresr/add_advice/", "{\"status\":1,\"msg\":\"sent\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewBloodPresureDetailActivity.class)
                .putExtra("fid", 7).putExtra("uid", 12).putExtra("signstatus", 1).putExtra("id", 55);
        NewBloodPresureDetailActivity activity = Robolectric.buildActivity(NewBloodPresureDetailActivity.class, open).setup().get();
        TextView value = activity.findViewById(R.id.tv_value);
        // The value shows sbp_level and dbp_level joined by a slash: 150 and 95 become "150/95".
        until(() -> "150/95".equals(value.getText().toString()));
        String asked = backend.received("/bloodpressuresr/appoint/").get(0).getBody().readUtf8();
        // These are plain substring checks. Any key ending in id with the value 55 would also
        // satisfy "id=55", but fid is 7 here.
        assertTrue(asked, asked.contains("uid=12") && asked.contains("id=55"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_doctor_suggest).getVisibility());

        Press.on(activity.findViewById(R.id.tv_submit_doctor_suggest));
        // A single idle replaces until() here, because the empty check is expected to toast
        // without any network round trip.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.doctor_suggest_must_not_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received("/bloodpressuresr/add_advice/").isEmpty());

        ((EditText) activity.findViewById(R.id.et_suggest)).setText("rest and re-measure");
        Press.on(activity.findViewById(R.id.tv_submit_doctor_suggest));
        until(activity::isFinishing);
        String sent = backend.received("/bloodpressuresr/add_advice/").get(0).getBody().readUtf8();
        // The space may be encoded as %20 or as +, since form encoders differ, so either form is
        // accepted.
        assertTrue(sent, sent.contains("advice=rest%20and%20re-measure") || sent.contains("advice=rest+and+re-measure"));
        assertTrue(sent, sent.contains("is_answer=1"));
    }
}
