/*
 * Exercises the family performance list and detail screens, each opened through its route with
 * extras, against a stubbed backend. The list test answers get-list with two records, then checks
 * the pid sent, the title, the rows' layout, and that pressing a row starts the detail with type 1
 * and that record's id. The detail tests answer get and update, wait until the loaded name is
 * shown, edit a field or the medication rows, press save, and read the JSON body the update
 * request carried. Type 2 with only a pid opens a new record, and saving it is refused on the
 * screen with a toast.
 */
package com.ixverel.bhc.health.familyPerformance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import stubs.backend.BackendServer;

/**
 * Family performance: the follow-up list routes to a resident's performance records; each record
 * the backend gives is a row with its service date, and a row opens that record's detail, where the
 * record is loaded, edited and saved; a new record without its place is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyPerformanceServiceActivityTest {

    @Test
    public void theRecordsAreListedAndARecordOpensItsDetail() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Two records; the second one's id 12 and its date are what the later asserts look for.
        backend.answer("/api/family-doctor/performance-record/get-list", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"id\":\"11\",\"serviceTime\":\"2026-11-02\"},{\"id\":\"12\",\"serviceTime\":\"2026-12-01\"}]}");
        Bundle extras = new Bundle();
        extras.putString("pid", "P1001");
        FamilyPerformanceServiceActivity activity = HealthScreens.route("/health/FamilyPerformanceServiceActivity", extras);
        ViewGroup rows = activity.findViewById(R.id.ll_addview);
        // Rows are added to ll_addview after the reply arrives; two children means both records
        // were bound.
        HealthScreens.until(() -> rows.getChildCount() == 2);

        assertEquals("P1001", backend.received("/api/family-doctor/performance-record/get-list").get(0)
                .getRequestUrl().queryParameter("pid"));
        // Child 1 is the second record, so its date field shows that record's service time.
        assertEquals("2026-12-01", ((TextView) rows.getChildAt(1).findViewById(R.id.date)).getText().toString());
        // under the screen's title, the records one below the other in the scrolled list
        TitleBar.shows(activity, "履约记录");
        assertTrue(rows.getParent() instanceof ScrollView);
        // The first row's bottom at or above the second's top means they are stacked one below the
        // other without overlapping.
        assertTrue(rows.getChildAt(0).getBottom() <= rows.getChildAt(1).getTop());
        Press.on(rows.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FamilyPerformanceServiceDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Type 1 with an id opens an existing record, as the detail tests below also pass; a new
        // record uses type 2 with a pid.
        assertEquals("1", opened.getStringExtra("type"));
        assertEquals("12", opened.getStringExtra("id"));
    }

    /**
     * Shared reply body for the detail tests; its id 12 matches the id extra they pass, and its
     * medication arrays are empty, so medication rows come from the screen and the presses alone.
     */
    private static final String RECORD = "{\"id\":\"12\",\"pid\":\"P1001\",\"name\":\"张三\",\"serviceTime\":\"2026-12-01\","
            + "\"nextServiceTime\":\"2027-03-01\",\"serviceMethodPlace\":\"1\",\"serviceMethodForm\":\"1\",\"hypertension\":\"130\","
            + "\"hypotension\":\"85\",\"smoke\":\"0\",\"wine\":\"0\",\"exerciseNumber\":\"3\",\"exerciseMinutes\":\"30\",\"symptom\":\"无\","
            + "\"auxiliaryInspect\":\"无\",\"pe\":\"正常\",\"instructions\":\"低盐饮食\",\"nowMedication\":[],\"proposalMedication\":[],"
            + "\"performancePhotoUrl\":[]}";

    @Test
    public void aRecordIsLoadedEditedAndSaved() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/api/family-doctor/performance-record/get", "{\"code\":0,\"message\":\"ok\",\"data\":" + RECORD + "}");
        backend.answer("/api/family-doctor/performance-record/update", "{\"code\":0,\"message\":\"ok\",\"data\":{}}");
        Bundle extras = new Bundle();
        extras.putString("type", "1");
        extras.putString("id", "12");
        FamilyPerformanceServiceDetailActivity activity = HealthScreens.route("/health/FamilyPerformanceServiceDetailActivity", extras);
        TextView name = activity.findViewById(R.id.name);
        // The name field being filled means the get reply has been applied, so fields can now be
        // read and edited.
        HealthScreens.until(() -> "张三".equals(name.getText().toString()));

        assertEquals("12", backend.received("/api/family-doctor/performance-record/get").get(0).getRequestUrl().queryParameter("id"));
        TitleBar.shows(activity, "履约服务记录");
        // each number is shown beside the label that says what it is
        int[] numbers = {R.id.smoke, R.id.wine, R.id.exerciseNumber, R.id.exerciseMinutes, R.id.hypertension, R.id.hypotension};
        String[] labels = {"日吸烟量（支）", "日饮酒量（两）", "运动（次/周）", "运动（分钟/次）", "收缩压（mmHg）", "舒张压（mmHg）"};
        for (int i = 0; i < numbers.length; i++) {
            // Takes the first child of each value field's parent as its label, so the layout must
            // keep label and value in one group with the label first.
            TextView label = (TextView) ((ViewGroup) activity.findViewById(numbers[i]).getParent()).getChildAt(0);
            Press.shown(label);
            assertEquals(labels[i], label.getText().toString());
        }
        ((TextView) activity.findViewById(R.id.smoke)).setText("5");
        Press.on(activity.findViewById(R.id.btn_add_control_pre));
        // The screen finishes after saving, so waiting for isFinishing also ensures the update
        // request has been recorded.
        HealthScreens.until(activity::isFinishing);
        JsonObject saved = JsonParser.parseString(backend.received("/api/family-doctor/performance-record/update").get(0).getBody().readUtf8())
                .getAsJsonObject();
        assertEquals("12", saved.get("id").getAsString());
        assertEquals("5", saved.get("smoke").getAsString());
        assertEquals("低盐饮食", saved.get("instructions").getAsString());
    }

    @Test
    public void aMedicationAddedAfterOneIsRemovedIsSavedBesideTheOthers() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/api/family-doctor/performance-record/get", "{\"code\":0,\"message\":\"ok\",\"data\":" + RECORD + "}");
        backend.answer("/api/family-doctor/performance-record/update", "{\"code\":0,\"message\":\"ok\",\"data\":{}}");
        Bundle extras = new Bundle();
        extras.putString("type", "1");
        extras.putString("id", "12");
        FamilyPerformanceServiceDetailActivity activity = HealthScreens.route("/health/FamilyPerformanceServiceDetailActivity", extras);
        TextView name = activity.findViewById(R.id.name);
        HealthScreens.until(() -> "张三".equals(name.getText().toString()));
        ViewGroup rows = activity.findViewById(R.id.nowMedication);
        // After these two presses the list must hold three rows, because the loop below fills
        // indices 0 to 2, even though the loaded record has no medication.
        Press.on(activity.findViewById(R.id.btn_nowMedication));
        Press.on(activity.findViewById(R.id.btn_nowMedication));
        String[] medicines = {"硝苯地平", "二甲双胍", "阿司匹林"};
        for (int i = 0; i < medicines.length; i++) {
            ((TextView) rows.getChildAt(i).findViewById(R.id.name)).setText(medicines[i]);
        }
        // Removes the middle row, index 1, so the two rows left hold the first and third names.
        Press.on(rows.getChildAt(1).findViewById(R.id.img_close));
        // The row added after the removal lands at index 2, after the two kept rows.
        Press.on(activity.findViewById(R.id.btn_nowMedication));
        ((TextView) rows.getChildAt(2).findViewById(R.id.name)).setText("氨氯地平");
        Press.on(activity.findViewById(R.id.btn_add_control_pre));
        HealthScreens.until(activity::isFinishing);

        Set<String> saved = new HashSet<>();
        for (JsonElement medicine : JsonParser.parseString(backend.received("/api/family-doctor/performance-record/update").get(0)
                .getBody().readUtf8()).getAsJsonObject().getAsJsonArray("nowMedication")) {
            saved.add(medicine.getAsJsonObject().get("name").getAsString());
        }
        // Compared as sets, so order does not matter; the removed name must be absent and the name
        // added after the removal must be present.
        assertEquals(new HashSet<>(Arrays.asList("硝苯地平", "阿司匹林", "氨氯地平")), saved);
    }

    @Test
    public void aNewRecordWithoutItsPlaceIsNotSent() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        Bundle extras = new Bundle();
        // Type 2 with only a pid opens a new, empty record, so no visit place has been chosen.
        extras.putString("type", "2");
        extras.putString("pid", "P1001");
        FamilyPerformanceServiceDetailActivity activity = HealthScreens.route("/health/FamilyPerformanceServiceDetailActivity", extras);
        Press.on(activity.findViewById(R.id.btn_add_control_pre));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("随访地点不能为空", ShadowToast.getTextOfLatestToast());
        // No create request was received, so the empty place stopped the save before any network
        // call.
        assertTrue(backend.received("/api/family-doctor/performance-record/create").isEmpty());
    }
}
