/*
 * Walks a patient's health data across its screens. The kinds list opens a kind's manager, which
 * shows the last record and the status counts. The manager's header opens the statistic list,
 * whose rows open a measurement's report. setUp() gives every test a freshly reset server and a
 * patient with fid 7, which is passed as patient_info. Each screen is built by hand from the
 * intent that the previous screen started. RecyclerViews are measured and laid out explicitly so
 * that their rows get view holders.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * A patient's health data, opened from the patient's page: the list of kinds opens a kind's
 * manager, which asks for the patient's last record, status counts and seven days; its detailed
 * data lists the statistic by day, and a row opens that measurement's report.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataManagerTest {
    /**
     * Set up again before every test. Each test registers its own replies on this server.
     */
    private BackendServer backend;
    private PatientInfo patient;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        // fid 7 is the value later expected, encrypted, in the request body.
        patient = new PatientInfo();
        patient.fid = 7;
        patient.realname = "Alice";
    }

    /**
     * Unlike the list replies in the other files, this encrypts the whole envelope. data is put in
     * as a JSON string, so the screens receive it as nested text and not as an object.
     */
    static String answer(String data) throws Exception {
        return Encryption.encrypt3DES(new JSONObject().put("status", 1).put("msg", "ok").put("data", data).toString());
    }

    /**
     * Same polling helper: up to 500 rounds of a 20 ms sleep plus a main-looper idle, then an
     * assert.
     */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Waits for the activity's next started intent and takes it off the shadow's queue.
     */
    private static Intent started(android.app.Activity activity) throws InterruptedException {
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Casts without checking, so an id that does not belong to a TextView throws
     * ClassCastException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bloodPressureShowsTheLastRecordAndTheStatusCounts() throws Exception {
        // sevenDayData ends with an empty object, so the manager must cope with a day that has no
        // readings. statusCount values are strings, but the placeholders below are formatted with
        // the ints 1 and 2.
        backend.answer("/healthdata/bloodPressureIndex", answer("{\"lastData\":{\"sbp_level\":\"130\",\"dbp_level\":\"85\",\"pr\":\"72\"},"
                + "\"statusCount\":{\"low\":\"1\",\"normal\":\"5\",\"height\":\"2\",\"serious\":\"0\"},"
                + "\"sevenDayData\":[{\"sbp_level\":\"130\",\"dbp_level\":\"85\"},{}]}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HealthDataListActivity.class).putExtra("patient_info", patient);
        HealthDataListActivity list = Robolectric.buildActivity(HealthDataListActivity.class, open).setup().get();
        RecyclerView kinds = list.findViewById(R.id.health_data_list_recycleView);
        // Measured with 0 specs (UNSPECIFIED in both directions) and laid out 480 by 4000 px, so
        // enough rows get view holders for position 3 to be pressed.
        kinds.measure(0, 0);
        kinds.layout(0, 0, 480, 4000);
        // Position 3 of the kinds list is expected to be blood pressure.
        Press.row(kinds, 3);
        Intent next = started(list);
        assertEquals(HealthDataType.BLOOD_PRESSURE, next.getSerializableExtra("healthDataType"));

        CommonHealthDataManagerActivity manager = Robolectric.buildActivity(CommonHealthDataManagerActivity.class, next).setup().get();
        // The last record shows as "sbp/dbp mmHg": 130 and 85 become "130/85 mmHg".
        until(() -> text(manager, R.id.data_manager1_other_tag1).equals("130/85 mmHg"));
        assertEquals(manager.getString(R.string.pulse_rate_unit_placeholder1, "72"), text(manager, R.id.data_manager1_other_tag3));
        // Only the low (1) and height (2) counts are checked. normal and serious are not checked.
        assertEquals(manager.getString(R.string.low_status_placeholder, 1), text(manager, R.id.data_manager1_status1_tv));
        assertEquals(manager.getString(R.string.height_status_placeholder, 2), text(manager, R.id.data_manager1_status3_tv));
        String body = backend.received("/healthdata/bloodPressureIndex").get(0).getBody().readUtf8();
        assertTrue(body, body.contains(java.net.URLEncoder.encode(Encryption.encrypt3DES("7"), "UTF-8")));
    }

    /**
     * Depth-first search that returns the view itself if it matches, otherwise the first match in
     * child order, or null if nothing matches.
     */
    private static <T extends android.view.View> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lays out the first RecyclerView under root the same way as the kinds list. If there is none,
     * find() returns null and the measure call throws.
     */
    private static RecyclerView laidOut(android.view.View root) {
        RecyclerView rows = find(root, RecyclerView.class);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        return rows;
    }

    @Test
    public void bloodSugarDetailsListTheMeasurementsAndOpenTheReport() throws Exception {
        // Two measurements are listed, and the second has an empty id and no time. The single row
        // expected below shows that an entry without an id is left out of the list.
        backend.answer("/healthdata/bloodSugarHistory", answer("{\"history\":[{\"date\":\"2026-12-14\","
                + "\"avaerage\":{\"amount\":\"6.0\"},\"multiData\":[{\"id\":\"41\",\"time\":\"07:30\",\"dateType\":\"fasting\","
                + "\"amount\":\"5.6\",\"status\":\"normal\",\"inspect_status\":\"0\"},{\"id\":\"\",\"amount\":\"9\"}]}]}"));
        // The report has one detail item, plus analysis and advice texts.
        backend.answer("/healthdata/bloodSugarDetail", answer("{\"detail\":[{\"key\":\"Blood sugar\",\"value\":\"5.6\",\"statusValue\":\"2\"}],"
                + "\"analysis\":\"within range\",\"advice\":\"keep on\",\"has_many_inspect_item\":false}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHealthDataManagerActivity.class)
                .putExtra("patient_info", patient).putExtra("healthDataType", HealthDataType.BLOOD_SUGAR);
        CommonHealthDataManagerActivity manager = Robolectric.buildActivity(CommonHealthDataManagerActivity.class, open).setup().get();
        // The header's right view opens the detailed statistic list for this kind.
        Press.on(manager.headerView.getView(com.elvonia.sq.doctor.widget.ActivityHeaderView.Component.RIGHT));
        Intent details = started(manager);

        HealthDataStatisticListActivity statistic = Robolectric.buildActivity(HealthDataStatisticListActivity.class, details).setup().get();
        // The statistic screen is expected to hold two fragments, and the one at index 0 is the
        // data list.
        until(() -> statistic.getSupportFragmentManager().getFragments().size() == 2);
        HealthDataStatisticDataListFragment dataList = (HealthDataStatisticDataListFragment) statistic.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = laidOut(dataList.getView());
        assertEquals(1, rows.getAdapter().getItemCount());
        android.view.View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The left text joins time and dateType, and the right text gives the amount with its unit
        // followed by the status.
        assertEquals("07:30 fasting", ((TextView) row.findViewById(R.id.item_health_data_statistic_data_list_tv_left)).getText().toString());
        assertEquals("5.6 mmol/L, normal", ((TextView) row.findViewById(R.id.item_health_data_statistic_data_list_tv_right)).getText().toString());
        String asked = backend.received("/healthdata/bloodSugarHistory").get(0).getBody().readUtf8();
        // Blood sugar is expected to be asked for with type=1.
        assertTrue(asked, asked.contains("type=1"));

        Press.on(row);
        Intent report = started(statistic);
        // The report is opened with the row's id as checkId.
        assertEquals("41", report.getStringExtra("checkId"));
        HealthDataReportDetailActivity detail = Robolectric.buildActivity(HealthDataReportDetailActivity.class, report).setup().get();
        // The report's list gets its adapter only once the detail reply is handled, so the test
        // waits for that first.
        until(() -> find(detail.getWindow().getDecorView(), RecyclerView.class).getAdapter() != null);
        RecyclerView items = laidOut(detail.getWindow().getDecorView());
        // Three items: the single detail entry, then analysis at position 1 and advice at position
        // 2.
        assertEquals(3, items.getAdapter().getItemCount());
        assertEquals("within range", ((TextView) items.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_health_data_report_detail_item_value)).getText().toString());
        assertEquals("keep on", ((TextView) items.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.item_health_data_report_detail_item_value)).getText().toString());
        String reportAsked = backend.received("/healthdata/bloodSugarDetail").get(0).getBody().readUtf8();
        // The report request must carry checkId "41", encrypted and URL-encoded.
        assertTrue(reportAsked, reportAsked.contains(java.net.URLEncoder.encode(Encryption.encrypt3DES("41"), "UTF-8")));
    }
}
