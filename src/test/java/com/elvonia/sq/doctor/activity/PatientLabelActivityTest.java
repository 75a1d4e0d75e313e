/*
 * Starts the label list with a sealed answer holding one label and waits until its adapter has one
 * entry. It then checks the row text and taps the row. The tap must start the label's patient list
 * for result, with the label's name, code and type taken from the answer.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;

/** The patients' labels, opened from the patient tab: listed with their counts, and one opens its patients. */
@RunWith(RobolectricTestRunner.class)
public class PatientLabelActivityTest {

    @Test
    public void theLabelsAreListedWithTheirCountsAndOneOpensItsPatients() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // count is a string while code and type are numbers; the row shows count in brackets after
        // the name, and the intent carries code and type as ints.
        backend.answer("/tags/getlistforuser", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"isHide\":0,"
                + "\"list\":[{\"code\":4,\"count\":\"12\",\"name\":\"Diabetes\",\"type\":2}]}}"));
        PatientLabelActivity activity = Robolectric.buildActivity(PatientLabelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientLabelActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.activity_patient_label_listView);
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        Press.shown(list);
        // The adapter holds only the label, so it sits at index 0.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Diabetes (12)", ((TextView) row.findViewById(R.id.tv_label_name)).getText().toString());

        Press.row(list, 0);
        Screens.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult patients = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PatientLabelItemListActivity.class.getName(), patients.intent.getComponent().getClassName());
        assertEquals("Diabetes", patients.intent.getStringExtra("label_name"));
        // The ints 4 and 2 come from the answer's code and type.
        assertEquals(4, patients.intent.getIntExtra("label_code", 0));
        assertEquals(2, patients.intent.getIntExtra("label_type", 0));
    }
}
