/*
 * Shows a prescription the way the record list opens it, with string extras for the prescription
 * id, the patient id and the user type. The stub server answers the detail request with one
 * prescription, which has an empty allergy field, one drug and one picture. Because the answer
 * arrives after setup, the test first waits for the diagnosis text. It then checks the title, the
 * patient fields, the allergy fallback and the first drug row. Finally it presses the pictures
 * control and reads the viewer intent that the screen started.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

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
 * A prescription, as a patient's prescription record opens it (its id, the patient's id and type):
 * the prescription's fields and drugs show, and its pictures open in the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionInfoActivityTest {

    @Test
    public void thePrescriptionShowsAndItsPicturesOpen() throws Exception {
        BackendServer backend = BackendServer.start();
        // Reset comes before answer, so the detail answer the screen sees is the one set here.
        backend.reset();
        // The allergy is an empty string so that the assertion on the allergy field checks the
        // screen's fallback text instead of a server value.
        backend.answer("/userprescription/detail", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"number_id\":\"RX-9\",\"date\":\"2026-12-02\","
                + "\"realname\":\"Zhang San\",\"gender\":\"Male\",\"age\":\"60\",\"allergy\":\"\",\"diagnose\":\"Flu\","
                + "\"description\":\"Fever for two days\",\"image1\":\"http://127.0.0.1/rx.png\","
                + "\"drug\":[{\"prescription_id\":\"d1\",\"name\":\"Oseltamivir\",\"specifications\":\"75mg\",\"usage\":\"twice a day\",\"dose\":\"1 box\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrescriptionInfoActivity.class)
                .putExtra("id", "p2").putExtra("user_id", "52").putExtra("user_type", "1");
        PrescriptionInfoActivity prescription = Robolectric.buildActivity(PrescriptionInfoActivity.class, intent).setup().get();
        TextView diagnose = prescription.findViewById(R.id.prescription_diagnose_input);
        // The fields are filled once the detail answer arrives, so the other reads start only
        // after the diagnosis shows "Flu".
        Screens.until(() -> "Flu".contentEquals(diagnose.getText()));
        TitleBar.heads(prescription.findViewById(R.id.prescription_info_header), "处方详情");
        Press.shown(diagnose);
        assertEquals("Male", ((TextView) prescription.findViewById(R.id.prescription_sex_input)).getText().toString());
        assertEquals("60", ((TextView) prescription.findViewById(R.id.prescription_age_input)).getText().toString());
        assertEquals("无", ((TextView) prescription.findViewById(R.id.prescription_allergies_input)).getText().toString());
        ListView drugs = prescription.findViewById(R.id.drug_list_listview_prescription_info);
        Press.shown(drugs);
        // Row 0 of the drug list carries the single drug in the answer.
        assertEquals("Oseltamivir", ((TextView) drugs.getChildAt(0).findViewById(R.id.prescription_info_name)).getText().toString());

        Press.on(prescription.findViewById(R.id.prescription_info_pics));
        Screens.idle();
        // The viewer is only recorded as started, not built, so the test reads its intent from the
        // shadow.
        Intent viewer = shadowOf(prescription).getNextStartedActivity();
        assertEquals(PictureViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The image1 address from the answer becomes the first entry of the viewer's picture list.
        assertEquals("http://127.0.0.1/rx.png", viewer.getStringArrayListExtra("picture_viewer_pics").get(0));
    }
}
