/*
 * Lists a patient's prescriptions and opens one. The screen is opened by a numeric patient id with
 * isUid false. The stub server returns two prescriptions, and the test waits for the adapter to
 * hold a refresh header plus both rows. It then lays the list out by hand, reads and taps the
 * second prescription, and checks that the details screen was started with that prescription's id,
 * the patient id as a string and user type "1".
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * A patient's prescriptions, opened from the patient's details: the list shows the server's
 * prescriptions, and one opens its details for that patient.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionRecordActivityTest {

    @Test
    public void thePatientsPrescriptionsAreListedAndOneOpensItsDetails() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The data field is itself a string that holds an escaped array of two prescriptions, not
        // a nested JSON array.
        backend.answer("/userprescription/list", "{\"code\":\"0\",\"status\":1,\"msg\":\"ok\",\"data\":"
                + "\"[{\\\"id\\\":\\\"p1\\\",\\\"date\\\":\\\"2026-12-01\\\",\\\"doctorname\\\":\\\"Dr. Wang\\\",\\\"diagnose\\\":\\\"Cold\\\"},"
                + "{\\\"id\\\":\\\"p2\\\",\\\"date\\\":\\\"2026-12-02\\\",\\\"doctorname\\\":\\\"Dr. Li\\\",\\\"diagnose\\\":\\\"Flu\\\"}]\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrescriptionRecordActivity.class)
                .putExtra("isUid", false).putExtra("patientFid", 52);
        PrescriptionRecordActivity activity = Robolectric.buildActivity(PrescriptionRecordActivity.class, intent).setup().get();
        TitleBar.heads(activity.findViewById(R.id.prescription_record_header), "处方记录");

        RecyclerView list = activity.findViewById(R.id.prescription_record_list);
        // Three items means the header row plus both prescriptions.
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        // The activity was not made visible, so without this measure and layout no rows are bound
        // and findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the refresh header; the second prescription is row 2.
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(2);
        assertEquals("Dr. Li", ((TextView) second.itemView.findViewById(R.id.item_prescription_record_name)).getText().toString());
        Press.on(second.itemView);
        Screens.idle();

        // The details screen is only recorded as started, so its extras are read from the intent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrescriptionInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p2", opened.getStringExtra("id"));
        assertEquals("52", opened.getStringExtra("user_id"));
        assertEquals("1", opened.getStringExtra("user_type"));
    }
}
