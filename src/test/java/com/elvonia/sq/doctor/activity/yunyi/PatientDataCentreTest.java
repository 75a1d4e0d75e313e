/*
 * Walks the resident data centre flow against a stubbed backend whose answers carry their data
 * string encrypted with Encryption.encrypt3DES. open() starts the centre through the router with
 * an id card and name. One test follows a record kind to its list and a record to its detail,
 * checking at each hop the intent started and the encrypted parameter sent. The other test checks
 * that an empty patient answer stops any kind from opening. until, withText and laidOut are the
 * polling and view-search helpers both tests use.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * A resident's data centre, opened from the resident's page with the id card and name:
 * it asks for the patient's base information and offers the kinds of records; a kind lists the
 * patient's records of that kind as the server gives them, and a record opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientDataCentreTest {
    /**
     * Both tests answer this base-information path, and the first checks its request body for the
     * encrypted card number.
     */
    private static final String INFO = "/yunyi/querypatientinfobycardid/";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
    }

    private static String answer(String data) throws Exception {
        // Only the data value is encrypted; status and msg stay plain in the envelope.
        return new JSONObject().put("status", 1).put("msg", "ok").put("data", Encryption.encrypt3DES(data)).toString();
    }

    /**
     * Polls up to 500 times with a 20 ms sleep, about ten seconds in all. The sleep lets work off
     * the main thread progress, and the idle runs what that work posted back. The final assertTrue
     * fails the test if the condition never held.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Searches depth-first and returns the first TextView whose whole text equals the given
     * string. It returns null when nothing matches, so partial text never matches.
     */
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

    private static RecyclerView laidOut(android.app.Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Idling after the lookup runs pending layout, so the list's children are current when the
        // caller searches them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Opens the centre as a resident's page does: by its route, with the resident's id card and name. */
    private PatientDataCentre open() {
        Bundle bundle = new Bundle();
        bundle.putString("card_num", "110101199001011234");
        bundle.putString("patientname", "Alice");
        // The intent the router records is taken from the shadow application, so the extras reach
        // the activity exactly as the route builds them.
        RouterUtils.getInstance().navigationWithBundle("/app/PatientDataCentre", bundle);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PatientDataCentre.class, intent).setup().get();
    }

    @Test
    public void aKindListsThePatientsRecords() throws Exception {
        backend.answer(INFO, answer("[{\"NAME\":\"Alice\",\"AGE\":\"36\"}]"));
        backend.answer("/yunyi/queryoutpatientregisterbycardid/", answer("[{\"REG_DOCT_NAME\":\"Dr Wang\",\"REG_DEPT_NAME\":\"Cardiology\","
                + "\"ORG_NAME\":\"City Hospital\",\"REG_DATE\":\"2026-12-01\",\"REG_FEE\":\"12\",\"VISI_STATE\":\"seen\",\"REG_NUMBER\":\"G-1\"}]"));
        backend.answer("/yunyi/queryoutpatientregister/", answer("[{\"REG_NUMBER\":\"G-1\",\"ORG_NAME\":\"City Hospital\",\"REG_DEPT_NAME\":\"Cardiology\"}]"));
        PatientDataCentre centre = open();
        until(() -> {
            // The header is looked up under the recycler view and stays null until that row is
            // bound.
            TextView header = laidOut(centre, R.id.patient_data_centre_recycler_view).findViewById(R.id.activity_medical_data_center_header_content);
            // The format is filled with the name and empty values, then cut at its first newline.
            // Only that leading line is compared, so values on later lines, which the answer
            // leaves out, cannot affect the match.
            return header != null && header.getText().toString().startsWith(centre.getString(R.string.user_medical_data_center_base_info_detail, "Alice", "", "", "", "", "", "", "").split("\n")[0]);
        });
        String askedInfo = backend.received(INFO).get(0).getBody().readUtf8();
        // The card number is sent 3DES-encrypted and URL-encoded in the form body, so the expected
        // fragment is produced the same way.
        assertTrue(askedInfo, askedInfo.contains(java.net.URLEncoder.encode(Encryption.encrypt3DES("110101199001011234"), "UTF-8")));

        RecyclerView kinds = laidOut(centre, R.id.patient_data_centre_recycler_view);
        Press.on(withText(kinds, centre.getString(R.string.medical_data_center_registration_information)));
        // peek leaves the intent in place so getNextStartedActivity can take it on the next line.
        until(() -> shadowOf(centre).peekNextStartedActivity() != null);
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(MedicalDataCenterListActivity.class.getName(), next.getComponent().getClassName());

        MedicalDataCenterListActivity list = Robolectric.buildActivity(MedicalDataCenterListActivity.class, next).setup().get();
        until(() -> withText(laidOut(list, R.id.activity_medical_data_center_list_recycler_view), "Dr Wang") != null);
        RecyclerView rows = laidOut(list, R.id.activity_medical_data_center_list_recycler_view);
        assertTrue(withText(rows, list.getString(R.string.registration_date_holder, "2026-12-01")) != null);
        assertTrue(withText(rows, "City Hospital") != null);

        View row = withText(rows, "Dr Wang");
        // Climbs from the matched TextView up to the recycler view's direct child, the row that
        // receives the press.
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        Press.on(row);
        until(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        // The list passes the row's register number on as regnumber; the detail then sends it
        // encrypted to queryoutpatientregister.
        assertEquals("G-1", detailIntent.getStringExtra("regnumber"));
        MedicalDataCenterDetailActivity detail = Robolectric.buildActivity(MedicalDataCenterDetailActivity.class, detailIntent).setup().get();
        until(() -> withText(detail.getWindow().getDecorView(), "Cardiology") != null);
        assertTrue(withText(detail.getWindow().getDecorView(), "G-1") != null);
        String asked = backend.received("/yunyi/queryoutpatientregister/").get(0).getBody().readUtf8();
        assertTrue(asked, asked.contains(java.net.URLEncoder.encode(Encryption.encrypt3DES("G-1"), "UTF-8")));
    }

    @Test
    public void withoutThePatientsInformationNoKindOpens() throws Exception {
        // An empty array is the case where the server has no base information for the patient.
        backend.answer(INFO, answer("[]"));
        PatientDataCentre centre = open();
        // The kinds list turning visible marks that the empty answer has been handled.
        until(() -> centre.findViewById(R.id.patient_data_centre_recycler_view).getVisibility() == View.VISIBLE);
        RecyclerView kinds = laidOut(centre, R.id.patient_data_centre_recycler_view);
        Press.on(withText(kinds, centre.getString(R.string.medical_data_center_outpatients)));
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing a kind starts no activity and shows the no_data toast instead.
        assertNull(shadowOf(centre).getNextStartedActivity());
        assertEquals(centre.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
    }
}
