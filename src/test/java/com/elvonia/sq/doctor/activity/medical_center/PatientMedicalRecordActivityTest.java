/*
 * Walks a resident's medical records from the list to a visit's detail, an item's detail and the
 * picture viewer. It also covers date filtering, empty and refused answers, and paging, each
 * against a backend reset before every test. answer seals data in an encrypted status-1 envelope,
 * and until polls while draining the main looper. withText, rowOf and clickRow find views by exact
 * text and press the row directly under a list. laidOut idles the looper before returning the
 * decor view, so searches see the latest layout. Request parameters are checked by comparing with
 * freshly encrypted JSON or by decrypting the param field.
 */
package com.elvonia.sq.doctor.activity.medical_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.base.ahbase.picture.viewer.PictureViewerActivity;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * A resident's medical records, opened from the resident's page by route with the resident's pid:
 * the visits as the server lists them; a visit opens its detail (diagnosis and its items), an item
 * opens its content and pictures, and a picture opens the picture viewer at that picture. The head's
 * date filter asks for the chosen range, and a range without visits shows the no-data picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientMedicalRecordActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // Clears whatever answers and recorded requests earlier tests left in the server.
        backend.reset();
    }

    /** These requests ask for the whole answer encrypted (needDecode). */
    private static String answer(String data) throws Exception {
        // data goes into the envelope as a string, and then the whole envelope is 3DES-encrypted.
        return Encryption.encrypt3DES(new JSONObject().put("status", 1).put("msg", "ok").put("data", data).toString());
    }

    /**
     * Up to 500 rounds of 20 ms, about ten seconds, idling the main looper after each sleep so
     * posted results are applied; fails the test if the condition is still false.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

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

    /**
     * Idling after taking the decor view runs pending layout and binding, so a search right after
     * sees rows bound from the newest answer.
     */
    private static View laidOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    /**
     * inList must lie inside list. The loop stops at the ancestor whose parent is exactly list,
     * which is the row the list holds.
     */
    private static View rowOf(View inList, ViewGroup list) {
        View row = inList;
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static void clickRow(View inList, ViewGroup list) {
        Press.on(rowOf(inList, list));
    }

    /**
     * Only the first request to the path is read. Later pages or retries need received(path) with
     * their own index.
     */
    private static String asked(BackendServer backend, String path) throws Exception {
        return backend.received(path).get(0).getBody().readUtf8();
    }

    @Test
    public void aVisitOpensItsDetailAndAnItemItsPictures() throws Exception {
        // Two visits: the first carries one content entry ("Checks", number "1") and the codes
        // later sent for its items; the second has empty content.
        backend.answer("/treatments", answer("{\"results\":[{\"date\":\"2026-12-01\",\"type\":1,\"orgCode\":\"H1\","
                + "\"orgName\":\"City Hospital\",\"deptName\":\"Cardiology\",\"diagnosis\":\"Hypertension\",\"eventNo\":\"E-7\","
                + "\"content\":[{\"title\":\"Checks\",\"number\":\"1\"}]},{\"date\":\"2026-11-02\",\"type\":1,\"orgName\":\"Town Clinic\","
                + "\"content\":[]}]}"));
        // The detail holds one item group of type 3 with a single entry numbered "S-1". That
        // number and type come back in the item request.
        backend.answer("/treatment/detail", answer("{\"date\":\"2026-12-01\",\"diagnosis\":\"Hypertension\",\"eventTypeName\":\"Outpatient\","
                + "\"orgName\":\"City Hospital\",\"deptName\":\"Cardiology\",\"doctorName\":\"Dr Wang\","
                + "\"content\":[{\"title\":\"Checks\",\"type\":3,\"content\":[{\"no\":\"S-1\",\"value\":\"Chest X-ray\"}]}]}"));
        // Two pictures, so the grid is expected to show two cells.
        backend.answer("/treatment/subdetail", answer("{\"content\":\"No findings\",\"pictures\":[\"http://127.0.0.1/a.png\",\"http://127.0.0.1/b.png\"]}"));

        Bundle bundle = new Bundle();
        bundle.putString("pid", "P-42");
        // Opens the records by route with the pid in a bundle. The route's intent is then taken
        // from the application's queue of started activities.
        RouterUtils.getInstance().navigationWithBundle("/app/PatientMedicalRecordActivity", bundle);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PatientMedicalRecordActivity records = Robolectric.buildActivity(PatientMedicalRecordActivity.class, intent).setup().get();
        until(() -> withText(laidOut(records), "City Hospital") != null);
        // The content entry shows as its title and number joined by a space.
        assertNotNull(withText(laidOut(records), "Checks 1"));
        // each visit's place beside its label; a visit without items shows no counts, as the code hides them
        XRecyclerView visits = records.findViewById(R.id.plv_medical_record);
        // Scrolls so the second visit's row is bound before it is searched.
        visits.scrollToPosition(2);
        TextView town = withText(laidOut(records), "Town Clinic");
        // The label text is the first child of the place text's parent, so label and value share
        // one layout.
        assertEquals("就诊机构", ((TextView) ((ViewGroup) town.getParent()).getChildAt(0)).getText().toString());
        // The second visit has empty content, and its count area is not shown.
        assertFalse(rowOf(town, visits).findViewById(R.id.fl_medical_count).isShown());
        // Scrolls back so the first visit's row is bound again for the click below.
        visits.scrollToPosition(1);
        String askedList = asked(backend, "/treatments");
        // The expected parameter is the exact request JSON, 3DES-encrypted and URL-encoded. It
        // carries eventType 0, page 1 and a page size of 20. The comparison matches only because
        // encrypting the same text gives the same output.
        assertTrue(askedList, askedList.contains(URLEncoder.encode(Encryption.encrypt3DES(
                "{\"pid\":\"P-42\",\"eventType\":0,\"pageNumber\":1,\"pageSize\":20}"), "UTF-8")));

        clickRow(withText(laidOut(records), "City Hospital"), visits);
        until(() -> shadowOf(records).peekNextStartedActivity() != null);
        Intent detailIntent = shadowOf(records).getNextStartedActivity();
        assertEquals(MedicalRecordDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        MedicalRecordDetailActivity detail = Robolectric.buildActivity(MedicalRecordDetailActivity.class, detailIntent).setup().get();
        until(() -> "Hypertension".equals(((TextView) detail.findViewById(R.id.tv_medical_diagnose_result_value)).getText().toString()));
        assertNotNull(withText(laidOut(detail), "Chest X-ray"));
        assertEquals("Dr Wang", ((TextView) detail.findViewById(R.id.tv_medical_diagnose_doctor_value)).getText().toString());
        // This visit has no discharge time, and its discharge row is gone.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_medical_out_hospital_time).getVisibility());

        clickRow(withText(laidOut(detail), "Chest X-ray"), detail.findViewById(R.id.xrv_medical_detail));
        until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent itemIntent = shadowOf(detail).getNextStartedActivity();
        // The extra key is read with its leading space, as written, and must match the key
        // exactly.
        assertEquals("S-1", itemIntent.getStringExtra(" subEventNo"));
        MedicalRecordItemDetailActivity item = Robolectric.buildActivity(MedicalRecordItemDetailActivity.class, itemIntent).setup().get();
        GridView pictures = item.findViewById(R.id.gv_medical_record_item_pictures);
        until(() -> pictures.getAdapter().getCount() == 2);
        assertNotNull(withText(laidOut(item), "No findings"));
        String askedItem = asked(backend, "/treatment/subdetail");
        // The item request combines orgCode and eventNo from the list, subEventNo "S-1" and
        // subEventType 3 from the detail, and the pid from the route, so values carried across
        // three screens are checked at once.
        assertTrue(askedItem, askedItem.contains(URLEncoder.encode(Encryption.encrypt3DES(
                "{\"orgCode\":\"H1\",\"eventNo\":\"E-7\",\"eventType\":1,\"subEventNo\":\"S-1\",\"subEventType\":3,\"pid\":\"P-42\"}"), "UTF-8")));

        // Lays out the grid so its second cell exists before it is pressed.
        laidOut(item);
        Press.on(pictures.getChildAt(1));
        until(() -> shadowOf(item).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(item).getNextStartedActivity();
        assertEquals(PictureViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // Tapping cell 1 opens the viewer at index 1, and the list passed holds the picture
        // addresses in answer order.
        assertEquals(1, viewer.getIntExtra("picture_viewer_index", -1));
        assertEquals("http://127.0.0.1/b.png", viewer.getStringArrayListExtra("picture_viewer_pics").get(1));
    }

    /** The head's date filter picks a start (in an earlier year) and an end (today); a range without visits shows the no-data picture. */
    @Test
    public void aDateRangeWithoutVisitsShowsNoData() throws Exception {
        // One visit for the first load, so the test can wait for a filled list before filtering.
        backend.answer("/treatments", answer("{\"results\":[{\"date\":\"2026-12-01\",\"type\":1,\"orgName\":\"City Hospital\",\"content\":[]}]}"));
        Bundle bundle = new Bundle();
        bundle.putString("pid", "P-42");
        RouterUtils.getInstance().navigationWithBundle("/app/PatientMedicalRecordActivity", bundle);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PatientMedicalRecordActivity records = Robolectric.buildActivity(PatientMedicalRecordActivity.class, intent).setup().get();
        until(() -> withText(laidOut(records), "City Hospital") != null);

        // The empty answer is registered before the filter, so only the filtered request gets it.
        backend.answer("/treatments", answer("{\"results\":[]}"));
        // The header's right view opens the start date picker as a popup window.
        Press.on(records.findViewById(R.id.layout_activity_headview_right));
        PopupWindow start = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Press.dragDown(start.getContentView().findViewById(R.id.datetime_picker_loop_year));
        Press.on(start.getContentView().findViewById(R.id.dialog_date_picker_confirm));
        // Confirming the start picker opens a second popup for the end date, which is confirmed
        // unchanged.
        PopupWindow end = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Press.on(end.getContentView().findViewById(R.id.dialog_date_picker_confirm));
        // The second request is the filtered one.
        until(() -> backend.received("/treatments").size() == 2);
        // Keeps only the param field's value from the form body. For example, "a=1&param=XYZ&b=2"
        // gives "XYZ".
        String param = backend.received("/treatments").get(1).getBody().readUtf8().replaceAll("(^|.*&)param=([^&]*).*", "$2");
        // Undoes the request's encoding: URL-decode first, then 3DES-decrypt to the JSON holding
        // the range.
        JSONObject range = new JSONObject(Encryption.decrypt3DES(URLDecoder.decode(param, "UTF-8")));
        String title = ((TextView) records.findViewById(R.id.layout_activity_headview_title)).getText().toString();
        // Comparing the dates as strings orders them correctly because both share one fixed
        // format. The title must end with the begin date, the separator and the end date.
        assertTrue(range + " / " + title, range.getString("beginTime").compareTo(range.getString("endTime")) < 0
                && title.endsWith(range.getString("beginTime") + "至" + range.getString("endTime")));

        TextView noData = records.findViewById(R.id.layout_no_data_specital);
        // An empty result list switches the error view to its no-data picture mode.
        until(() -> ((ErrorView) records.findViewById(R.id.ev_medical_record)).getMode() == ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
        // Press.shown is called on the no-data text view before its text and background are
        // checked.
        Press.shown(noData);
        assertEquals("暂无数据", noData.getText().toString());
        assertNotNull(noData.getBackground());
    }

    /** Scrolls up to the first visit, then down to the list's end. */
    private static void scrollToEnd(XRecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Targets the adapter's last position, whatever extra rows the adapter counts.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Advancing the clock two seconds lets the smooth scroll finish, so reaching the end can
        // trigger the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A next page that fails to come is asked for again when the user scrolls to the end once more. */
    @Test
    public void aFailedNextPageIsAskedForAgain() throws Exception {
        StringBuilder page = new StringBuilder();
        // Twenty visits, the page size sent in the first request, so the first page is full.
        for (int day = 1; day <= 20; day++) {
            page.append(day == 1 ? "" : ",").append("{\"date\":\"2026-12-").append(day).append("\",\"type\":1,\"orgName\":\"City Hospital\",\"content\":[]}");
        }
        backend.answer("/treatments", answer("{\"results\":[" + page + "]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientMedicalRecordActivity.class).putExtra("pid", "P-42");
        PatientMedicalRecordActivity records = Robolectric.buildActivity(PatientMedicalRecordActivity.class, intent).setup().get();
        until(() -> withText(laidOut(records), "City Hospital") != null);
        XRecyclerView visits = records.findViewById(R.id.plv_medical_record);

        // The next request gets an HTTP 500 with an empty body, so the second page fails.
        backend.answer("/treatments", 500, "");
        scrollToEnd(visits);
        // The second request is the failed attempt at the next page.
        until(() -> backend.received("/treatments").size() == 2);
        backend.answer("/treatments", answer("{\"results\":[{\"date\":\"2026-11-02\",\"type\":1,\"orgName\":\"Town Clinic\",\"content\":[]}]}"));
        // Scrolls again on each poll, since a single scroll may not trigger a retry, until a third
        // request arrives.
        until(() -> {
            scrollToEnd(visits);
            return backend.received("/treatments").size() >= 3;
        });
        String param = backend.received("/treatments").get(2).getBody().readUtf8().replaceAll("(^|.*&)param=([^&]*).*", "$2");
        // The retry asks for page 2 again, so the failed page was not counted as loaded.
        assertEquals(2, new JSONObject(Encryption.decrypt3DES(URLDecoder.decode(param, "UTF-8"))).getInt("pageNumber"));
    }

    /** A date range picked after more pages came asks for the range's first page. */
    @Test
    public void aDateRangeAfterMorePagesAsksForItsFirstPage() throws Exception {
        StringBuilder page = new StringBuilder();
        for (int day = 1; day <= 20; day++) {
            page.append(day == 1 ? "" : ",").append("{\"date\":\"2026-12-").append(day).append("\",\"type\":1,\"orgName\":\"City Hospital\",\"content\":[]}");
        }
        // A full first page of twenty visits, as in the failed-page test, so scrolling to the end
        // asks for page 2.
        backend.answer("/treatments", answer("{\"results\":[" + page + "]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientMedicalRecordActivity.class).putExtra("pid", "P-42");
        PatientMedicalRecordActivity records = Robolectric.buildActivity(PatientMedicalRecordActivity.class, intent).setup().get();
        until(() -> withText(laidOut(records), "City Hospital") != null);
        // This time the second page succeeds, with one visit.
        backend.answer("/treatments", answer("{\"results\":[{\"date\":\"2026-11-02\",\"type\":1,\"orgName\":\"Town Clinic\",\"content\":[]}]}"));
        scrollToEnd(records.findViewById(R.id.plv_medical_record));
        // Waits until page 2 has been asked for, so the filter below starts after more pages came.
        until(() -> backend.received("/treatments").size() == 2);

        Press.on(records.findViewById(R.id.layout_activity_headview_right));
        // The first confirm accepts the start picker and the second the end picker that follows
        // it, both with their shown dates.
        Press.on(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_date_picker_confirm));
        Press.on(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_date_picker_confirm));
        // Waits for the third request, the one the date range sends.
        until(() -> backend.received("/treatments").size() == 3);
        String param = backend.received("/treatments").get(2).getBody().readUtf8().replaceAll("(^|.*&)param=([^&]*).*", "$2");
        // The filtered request starts again at page 1, even though page 2 had been loaded.
        assertEquals(1, new JSONObject(Encryption.decrypt3DES(URLDecoder.decode(param, "UTF-8"))).getInt("pageNumber"));
    }

    /**
     * Builds the detail intent directly, with the space-prefixed keys the detail reads. Only
     * eventType differs between callers.
     */
    private static Intent visit(int eventType) {
        return new Intent(RuntimeEnvironment.getApplication(), MedicalRecordDetailActivity.class)
                .putExtra(" orgCode", "H1").putExtra(" eventNo", "E-8").putExtra(" eventType", eventType).putExtra("pid", "P-42");
    }

    @Test
    public void anInpatientStayShowsItsDischargeTime() throws Exception {
        // An answer with a discharge time and empty content.
        backend.answer("/treatment/detail", answer("{\"date\":\"2026-11-20\",\"diagnosis\":\"Pneumonia\",\"dischargeTime\":\"2026-11-28\",\"content\":[]}"));
        // With eventType 2 the discharge row is shown, and the time label uses the in-hospital
        // string.
        MedicalRecordDetailActivity detail = Robolectric.buildActivity(MedicalRecordDetailActivity.class, visit(2)).setup().get();
        until(() -> "2026-11-28".equals(((TextView) detail.findViewById(R.id.tv_medical_out_hospital_time_value)).getText().toString()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_medical_out_hospital_time).getVisibility());
        assertEquals(detail.getString(R.string.medical_in_hospital_time),
                ((TextView) detail.findViewById(R.id.tv_medical_time_name)).getText().toString());
    }

    @Test
    public void withoutVisitsTheRecordsShowNoData() throws Exception {
        // An empty first page.
        backend.answer("/treatments", answer("{\"results\":[]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientMedicalRecordActivity.class).putExtra("pid", "P-42");
        PatientMedicalRecordActivity records = Robolectric.buildActivity(PatientMedicalRecordActivity.class, intent).setup().get();
        ErrorView errorView = records.findViewById(R.id.ev_medical_record);
        until(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
        // With no visits the list itself is gone, and only the no-data picture shows.
        assertEquals(View.GONE, records.findViewById(R.id.plv_medical_record).getVisibility());
    }

    @Test
    public void aRefusedDetailShowsTheServersMessage() throws Exception {
        // Status 0 with empty data, the whole envelope encrypted. The detail should show the
        // message and hide its content.
        backend.answer("/treatment/detail", Encryption.encrypt3DES(
                new JSONObject().put("status", 0).put("msg", "No such visit").put("data", "").toString()));
        MedicalRecordDetailActivity detail = Robolectric.buildActivity(MedicalRecordDetailActivity.class, visit(1)).setup().get();
        ErrorView errorView = detail.findViewById(R.id.error_view_medical_detail);
        until(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_ERROR);
        assertNotNull(withText(errorView, "No such visit"));
        // The content layout is hidden while the error is shown.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_medical_record_detail_content).getVisibility());
    }
}
