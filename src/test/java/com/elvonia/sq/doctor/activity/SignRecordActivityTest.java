package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The signing records, opened from the reminders: listed from the server; a family member's record opens its details by family id. */
@RunWith(RobolectricTestRunner.class)
public class SignRecordActivityTest {

    @Test
    public void theRecordsAreListedAndOneOpensThePatient() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/sign/getsignhistory/", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"content\":\"Zhao signed\","
                + "\"signtime\":\"2026-12-01\",\"uid\":\"31\",\"type\":\"1\"}]}");
        SignRecordActivity activity = Robolectric.buildActivity(SignRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignRecordActivity.class)).setup().get();
        XRecyclerView list = activity.findViewById(R.id.sign_record_list);
        // the refresh header comes first, then the footer until the items come; the list lays out on a frame
        for (int i = 0; i < 500 && Screens.row(list, 1) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        Press.shown(list);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Zhao signed", ((TextView) row.findViewById(R.id.item_waring_detail_more_tv)).getText().toString());

        Press.on(row.findViewById(R.id.item_detail_ll));
        Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent patient = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientDetailActivity.class.getName(), patient.getComponent().getClassName());
        assertEquals(31, patient.getIntExtra("patientFid", 0));
        assertFalse(patient.getBooleanExtra("isUid", true));
    }
}
