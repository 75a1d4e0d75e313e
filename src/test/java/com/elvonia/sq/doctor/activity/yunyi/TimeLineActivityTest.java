/*
 * Walks a resident's visits from the data-centre list screen through the time line to one
 * section's detail. The backend stub answers the patient query with a one-visit array, encrypted
 * with 3DES. After each press, the test reads the started intent off that activity's shadow and
 * builds the next screen from it, so the extras travel along the real path. until and click both
 * idle the main looper, so asynchronous loading and click handlers have run before anything is
 * checked.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.yunyi.bean.MedicalDataRecordInfo;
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
 * A resident's time line, opened from the data centre's header with the id card and name: the
 * visits are listed; an outpatient visit opens its record's sections, and a section opens its
 * detail for that visit.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeLineActivityTest {

    /**
     * Polls at most 500 times with 20 ms sleeps, about ten seconds in all. After each sleep it
     * idles the main looper so callbacks posted by the network answer get to run. The final assert
     * fails the test if the condition never came true.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Precondition: the view must sit somewhere inside a RecyclerView row.
     */
    private static void click(View inRow) {
        View row = inRow;
        // Climbs from the matched text up to the RecyclerView's direct child, which is the row
        // itself, so the press lands on the row rather than on an inner view.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Press.on(row);
        // Idling lets work posted by the press, such as starting the next screen, run before the
        // caller reads the started intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVisitOpensItsSectionsAndASectionItsDetail() throws Exception {
        BackendServer backend = BackendServer.start();
        // reset comes before answer so the answer registered next is not cleared.
        backend.reset();
        // The data field holds the encrypted array with one visit of PATIENT_TYPE "1". Its
        // REG_NUMBER "G-1" is checked later, both on the time line and in the detail intent.
        backend.answer("/yunyi/querypatientsbyid/", new JSONObject().put("status", 1).put("msg", "ok").put("data", Encryption.encrypt3DES(
                "[{\"ORG_NAME\":\"City Hospital\",\"REG_NUMBER\":\"G-1\",\"PATIENT_TYPE\":\"1\",\"VISI_DATE\":\"2026-12-01\"}]")).toString());
        // The list gets the time-line title resource plus the id card and name; a row press on it
        // is then expected to start TimeLineActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicalDataCenterListActivity.class)
                .putExtra("titleRsid", R.string.timer_shaft).putExtra("id_no", "110101199001011234").putExtra("patient_name", "Alice");
        MedicalDataCenterListActivity visits = Robolectric.buildActivity(MedicalDataCenterListActivity.class, intent).setup().visible().get();
        // Waits until the hospital name is shown, which means the answer was decrypted and listed.
        until(() -> PrescribeActivityTest.shown(visits, "City Hospital") != null);
        click(PrescribeActivityTest.shown(visits, "City Hospital"));
        // getNextStartedActivity consumes the intent, so a later call only sees newer starts.
        Intent opened = shadowOf(visits).getNextStartedActivity();
        assertEquals(TimeLineActivity.class.getName(), opened.getComponent().getClassName());

        // The started intent is passed unchanged, so the time line receives the visit exactly as
        // the list put it in the extras.
        TimeLineActivity timeLine = Robolectric.buildActivity(TimeLineActivity.class, opened).setup().visible().get();
        assertEquals("G-1", timeLine.medicalDataCenterUserInfo.getREG_NUMBER());
        String registration = timeLine.getString(R.string.medical_data_center_clinic_registration_information);
        // The sections appear only after loading, so the test waits on the registration section
        // before checking its sibling, the analysis report.
        until(() -> PrescribeActivityTest.shown(timeLine, registration) != null);
        assertNotNull(PrescribeActivityTest.shown(timeLine, timeLine.getString(R.string.medical_data_center_analysis_report)));
        click(PrescribeActivityTest.shown(timeLine, registration));
        Intent detail = shadowOf(timeLine).getNextStartedActivity();
        assertEquals(MedicalDataCenterDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the pressed section's title resource, the visit's regnumber, and a
        // serialized MedicalDataRecordInfo keyed by its canonical class name.
        assertEquals(R.string.medical_data_center_clinic_registration_information, detail.getIntExtra("titleRsid", 0));
        assertEquals("G-1", detail.getStringExtra("regnumber"));
        assertNotNull(detail.getSerializableExtra(MedicalDataRecordInfo.class.getCanonicalName()));
    }
}
