/*
 * Opens a due vaccine's detail for a signed patient and waits for the stubbed vaccineinfo answer
 * to fill the name and taboo. It then presses the status row to open the date picker and confirms
 * it. Confirming sends finishsub, after which the reminder status must show that the vaccine was
 * given and the setting row must be hidden.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * A vaccine of the patient's record, due and editable (a signed patient), as the record opens it:
 * its details are shown, and a date picked in the picker marks it given for the patient.
 */
@RunWith(RobolectricTestRunner.class)
public class VaccineRecordDetailActivityTest {

    @Test
    public void aPickedDateMarksTheVaccineGiven() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/newinoculation/vaccineinfo/", "{\"status\":1,\"data\":{\"id\":\"2\",\"vaccine_name\":\"Hepatitis B\",\"taboo\":\"fever\"}}");
        backend.answer("/newinoculation/finishsub/", "{\"status\":1,\"msg\":\"ok\"}");
        // vaccine_record_id 2 must be sent as vaccine_id in both requests, and vaccine_patient_id
        // 9 as vid; patientSign 1 is the signed patient for whom the status can be edited.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VaccineRecordDetailActivity.class)
                .putExtra("vaccine_record_id", 2).putExtra("vaccine_patient_id", 9).putExtra("vaccine_status", "待接种")
                .putExtra("except_time", "1700000000").putExtra("patientSign", 1);
        VaccineRecordDetailActivity screen = Robolectric.buildActivity(VaccineRecordDetailActivity.class, open).setup().get();
        TextView name = screen.findViewById(R.id.vaccine_detail_name);
        Screens.until(() -> "Hepatitis B".equals(name.getText().toString()));
        assertEquals("fever", ((TextView) screen.findViewById(R.id.tv_taboo)).getText().toString());
        assertTrue(backend.received("/newinoculation/vaccineinfo/").get(0).getBody().readUtf8().contains("vaccine_id=2"));

        Press.on(screen.findViewById(R.id.detail_rl_vaccine_status));
        // The picker is a popup window, so it is found as the application's latest popup rather
        // than among the activity's views.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirms without changing the picker, so whatever date it starts on is the one sent.
        Press.on(picker.getContentView().findViewById(R.id.dialog_date_picker_confirm));
        TextView given = screen.findViewById(R.id.vaccine_detail_reminder_status);
        // Waits for the finish answer to be handled, shown as the reminder status becoming visible
        // with its given text.
        Screens.until(() -> given.getVisibility() == View.VISIBLE && given.getText().toString().endsWith("完成接种"));

        String body = backend.received("/newinoculation/finishsub/").get(0).getBody().readUtf8();
        // The finish request must name patient 9 and vaccine 2 and must not carry date=-1.
        assertTrue(body, body.contains("vid=9") && body.contains("vaccine_id=2") && !body.contains("date=-1"));
        assertEquals(View.GONE, screen.findViewById(R.id.vaccine_detail_setting_status).getVisibility());
    }
}
