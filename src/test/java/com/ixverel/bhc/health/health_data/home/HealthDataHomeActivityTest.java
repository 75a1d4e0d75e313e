/*
 * Drives the per-type health-data screen with a stub backend and checks the screens it starts.
 * Opening with an inspect type sends either an indicator request or a report-list request,
 * depending on the type, and the tests wait on the rendered views. Pressing a control records the
 * next started intent through the application shadow. Some tests then build that screen from the
 * captured intent, so the extras it carries are exercised end to end. The last test opens without
 * a type and expects a toast, a finish and no request.
 */
package com.ixverel.bhc.health.health_data.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListFragment;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.health_data.detail.HealthDataDetailActivity;
import com.ixverel.bhc.health.health_data.history.HealthDataHistoryActivity;
import com.ixverel.bhc.health.health_data.record.RecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * A resident's health data of one type, as the type list opens it: a body indicator shows its last
 * readings and its week on the chart, leads to the detailed history and to a manual record whose save
 * reloads it; a report type lists its
 * reports, and a report opens its detail (or its web page, for type 4). A page without its type
 * says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataHomeActivityTest {
    private BackendServer backend;
    /**
     * Application used both to build intents and to read the started-activity queue through its
     * shadow.
     */
    private Application app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Opens the screen for resident P1001 with a type and the INSPECT_NAME extra, then idles the
     * main looper so posted startup work runs.
     */
    private HealthDataHomeActivity open(int inspectType, String name) {
        HealthDataHomeActivity activity = Robolectric.buildActivity(HealthDataHomeActivity.class,
                new Intent(app, HealthDataHomeActivity.class).putExtra("pid", "P1001")
                        .putExtra("inspect_type", inspectType).putExtra("INSPECT_NAME", name)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * One date of the week as year, month and day strings; only the day varies here.
     */
    private static String day(int d) {
        return "{\"year\":\"2026\",\"month\":\"12\",\"day\":\"" + d + "\"}";
    }

    @Test
    public void aBodyIndicatorShowsItsLastReadingsAndWeekAndLeadsToItsHistory() throws Exception {
        // Indicator payload: two last readings, one status count, two series of four points, four
        // dates, four range labels, and canEdit 1.
        backend.answer("/api/inspect/index", "{\"code\":0,\"message\":\"ok\",\"data\":{"
                + "\"lastData\":[{\"name\":\"收缩压\",\"unit\":\"mmHg\",\"value\":\"128\"},{\"name\":\"舒张压\",\"unit\":\"mmHg\",\"value\":\"84\"}],"
                + "\"statusCount\":[{\"count\":4,\"description\":\"正常\",\"inspectStatus\":1}],"
                + "\"sevenDayData\":[[120,128,131,128],[80,82,85,84]],"
                + "\"sevenDay\":[" + day(11) + "," + day(12) + "," + day(13) + "," + day(14) + "],"
                + "\"range\":[\"≥200\",\"150\",\"100\",\"≤50\"],\"canEdit\":1}}");
        HealthDataHomeActivity activity = open(8, "血压");
        TextView firstValue = activity.findViewById(R.id.tvValue1);
        // The first value is filled only after the reply is handled, so the test waits for
        // non-empty text.
        HealthScreens.until(() -> firstValue.getText().length() > 0);

        String body = backend.received("/api/inspect/index").get(0).getBody().readUtf8();
        JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
        assertEquals("P1001", sent.get("pid").getAsString());
        assertEquals(8, sent.get("inspectType").getAsInt());
        // Value and unit share one text, separated by a newline.
        assertEquals("128\nmmHg", firstValue.getText().toString());
        // With canEdit 1 in the reply, the manual record button is enabled.
        assertTrue(activity.findViewById(R.id.btnManualRecord).isEnabled());
        assertEquals("舒张压", ((TextView) activity.findViewById(R.id.tvLabel2)).getText().toString());
        // Only two readings came, so the third last-record slot is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.llLastRecord3).getVisibility());
        // Four days of a week: the chart's points sit on the last four of seven days.
        ILineDataSet systolic = ((LineChart) activity.findViewById(R.id.chart)).getData().getDataSetByIndex(0);
        assertEquals(4, systolic.getEntryCount());
        // Four dates on a seven-slot axis indexed 0 to 6 fill the last four slots, so the first
        // point sits at x = 7 − 4 = 3.
        assertEquals(3f, systolic.getEntryForIndex(0).getX(), 0f);
        // Entry 2 of the first series is its third value, 131.
        assertEquals(131f, systolic.getEntryForIndex(2).getY(), 0f);

        // The toolbar's right text starts the history screen.
        Press.on(activity.findViewById(R.id.bhc_cm_toolbar_right_tv));
        Intent history = shadowOf(app).getNextStartedActivity();
        assertEquals(HealthDataHistoryActivity.class.getName(), history.getComponent().getClassName());
        // The history title arrives as "血压管理", not the "血压" name the page was opened with.
        assertEquals("血压管理", history.getStringExtra("health_data_title"));

        backend.answer("/api/inspect/index-history", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pageNumber\":1,\"totalPages\":1,"
                + "\"results\":[{\"time\":\"2026-12-14\",\"data\":[{\"color\":\"#79C438\",\"id\":\"7\",\"labelValue\":\"128/84\",\"status\":0,\"time\":\"08:10\"}]},"
                + "{\"time\":\"2026-12-13\",\"data\":[{\"color\":\"#E64340\",\"id\":\"6\",\"labelValue\":\"131/85\",\"status\":1,\"time\":\"08:05\"}]}]}}");
        // Builds the history screen from the captured intent, so the pid and type it received are
        // the ones the home screen sent.
        HealthDataHistoryActivity historyScreen = Robolectric.buildActivity(HealthDataHistoryActivity.class, history).setup().visible().get();
        HealthScreens.until(() -> historyScreen.getAdapter().getItemCount() == 2);
        JsonObject asked = JsonParser.parseString(backend.received("/api/inspect/index-history").get(0).getBody().readUtf8()).getAsJsonObject();
        // The indicator type 8 reaches the history request unchanged.
        assertEquals(8, asked.get("inspectType").getAsInt());
        View first = HealthScreens.row(historyScreen.getListHolderView().getSmartRecyclerView().getRecyclerView(), 0);
        assertEquals("2026-12-14", ((TextView) first.findViewById(R.id.tvTime)).getText().toString());
    }

    @Test
    public void aReportTypeListsItsReportsAndAReportOpensItsDetail() throws Exception {
        backend.answer("/api/inspect/list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pageNumber\":1,\"totalPages\":1,\"results\":["
                + "{\"id\":\"31\",\"inspectType\":2,\"inspectName\":\"血常规\",\"inspectTime\":\"2026-12-01\"}]}}");
        HealthDataHomeActivity activity = open(2, "血常规");
        RecyclerView list = listOf(activity);
        HealthScreens.until(() -> list.getAdapter().getItemCount() == 1);

        View row = HealthScreens.row(list, 0);
        // A report row shows its inspectTime in the value field.
        assertEquals("2026-12-01", ((TextView) row.findViewById(R.id.tvLabelValue)).getText().toString());
        Press.on(row);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HealthDataDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("31", opened.getStringExtra("health_data_id"));
        // The detail intent carries the report id and the report's type.
        assertEquals(2, opened.getIntExtra("inspect_type", 0));
    }

    @Test
    public void aType4ReportOpensItsWebPage() throws Exception {
        // A type-4 report carries an h5Url, which becomes the web screen's loading_weburl.
        backend.answer("/api/inspect/list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pageNumber\":1,\"totalPages\":1,\"results\":["
                + "{\"id\":\"41\",\"inspectType\":4,\"inspectName\":\"体检报告\",\"inspectTime\":\"2026-11-20\",\"h5Url\":\"http://127.0.0.1/r/41\"}]}}");
        HealthDataHomeActivity activity = open(4, "体检");
        RecyclerView list = listOf(activity);
        HealthScreens.until(() -> list.getAdapter().getItemCount() == 1);

        Press.row(list, 0);
        // Idles after the press so any work it posted has run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The web screen is matched by the suffix of its class name.
        assertTrue(opened.getComponent().getClassName().endsWith("HealthDataReportWebActivity"));
        assertEquals("http://127.0.0.1/r/41", opened.getStringExtra("loading_weburl"));
    }

    /**
     * The report list lives in the fragment placed in the page's container, so the RecyclerView is
     * reached through that fragment's list holder.
     */
    private static RecyclerView listOf(HealthDataHomeActivity activity) {
        BaseBindingListFragment<?, ?> fragment = (BaseBindingListFragment<?, ?>) activity.getSupportFragmentManager()
                .findFragmentById(R.id.common_health_data_manager_container);
        return fragment.getListHolderView().getSmartRecyclerView().getRecyclerView();
    }

    @Test
    public void aManualRecordOpensTheRecordScreenAndItsSaveReloadsThePage() throws Exception {
        // Heart-rate type 44 with one last reading and empty chart arrays.
        backend.answer("/api/inspect/index", "{\"code\":0,\"message\":\"ok\",\"data\":{\"lastData\":[{\"name\":\"心率\",\"unit\":\"次/分\",\"value\":\"70\"}],"
                + "\"statusCount\":[],\"sevenDayData\":[],\"sevenDay\":[],\"range\":[],\"canEdit\":1}}");
        // The save answer is scripted before opening, because the record screen built later posts
        // to it.
        backend.answer("/api/inspect/add-inspect", "{\"code\":0,\"message\":\"ok\",\"data\":{}}");
        HealthDataHomeActivity activity = open(44, "心率");
        TextView firstValue = activity.findViewById(R.id.tvValue1);
        HealthScreens.until(() -> firstValue.getText().length() > 0);

        Press.on(activity.findViewById(R.id.btnManualRecord));
        Intent record = shadowOf(app).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(44, record.getIntExtra("inspect_type", 0));
        // The record screen is built from the intent the home screen started, so it gets pid and
        // type 44 from there.
        RecordActivity recordScreen = Robolectric.buildActivity(RecordActivity.class, record).setup().get();
        ((EditText) recordScreen.findViewById(R.id.etHeartRate)).setText("75");
        Press.on(recordScreen.findViewById(R.id.btnFinish));
        // The first index request came on open; a second one means the save reloaded the page.
        HealthScreens.until(() -> backend.received("/api/inspect/index").size() == 2);
        assertTrue(recordScreen.isFinishing());
    }

    @Test
    public void aPageWithoutItsTypeSaysSoAndCloses() {
        // No inspect_type extra is given.
        HealthDataHomeActivity activity = Robolectric.buildActivity(HealthDataHomeActivity.class,
                new Intent(app, HealthDataHomeActivity.class).putExtra("pid", "P1001")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("检测类型错误", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The screen closes before asking the backend anything.
        assertTrue(backend.received("/api/inspect/index").isEmpty());
    }
}
