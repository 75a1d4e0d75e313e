/*
 * Opens a patient's heart-rate screen with uid 12 and signstatus 1. The test registers the
 * /heartrate/index/ reply first and waits for the screen to react. A refused reply must replace
 * the loading layout with the error layout. A reply with one reading timed now must give the chart
 * a single data set on an hourly x axis, with the reading at its amount.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * A patient's heart rate, opened with the patient's uid: the screen asks for today's readings; a
 * reply the server refuses ends the loading with the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHeartDataActivityTest {

    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aRefusedReplyEndsTheLoading() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // A status other than 1 counts as refused, and no data field is sent with it.
        backend.answer("/heartrate/index/", "{\"status\":2,\"msg\":\"busy\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewHeartDataActivity.class)
                .putExtra("uid", 12).putExtra("signstatus", 1);
        NewHeartDataActivity activity = Robolectric.buildActivity(NewHeartDataActivity.class, open).setup().get();
        View errorView = activity.findViewById(R.id.error_view);
        // The error layout is expected here, not the no-data layout that the warning details show
        // for a refused reply.
        until(errorView.findViewById(R.id.layout_exception_error)::isShown);
        assertFalse(errorView.findViewById(R.id.layout_exception_loading).isShown());
    }

    @Test
    public void todaysReadingsAreChartedOnTheHourlyAxis() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // A single node whose dateline is the current Unix second, so the reading falls within
        // today's readings.
        backend.answer("/heartrate/index/", "{\"status\":1,\"data\":{\"node\":[{\"dateline\":\""
                + System.currentTimeMillis() / 1000 + "\",\"amount\":\"72\"}],"
                + "\"status_data\":{\"avg\":72,\"max\":72,\"min\":72},\"list\":[]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewHeartDataActivity.class)
                .putExtra("uid", 12).putExtra("signstatus", 1);
        NewHeartDataActivity activity = Robolectric.buildActivity(NewHeartDataActivity.class, open).setup().get();
        LineChart chart = activity.findViewById(R.id.health_data_chartView).findViewById(R.id.chart);
        // The chart's data is set once the reply has been handled, so the test waits for it before
        // inspecting it.
        until(() -> chart.getData() != null);
        assertEquals(1, chart.getData().getDataSetCount());
        // x values are hours of the day, and the formatter zero-pads them: 4 becomes "04:00".
        assertEquals("04:00", chart.getXAxis().getValueFormatter().getFormattedValue(4f, chart.getXAxis()));
    }

    @Test
    public void aReadingIsDrawnAtItsValue() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/heartrate/index/", "{\"status\":1,\"data\":{\"node\":[{\"dateline\":\""
                + System.currentTimeMillis() / 1000 + "\",\"amount\":\"72\"}],"
                + "\"status_data\":{\"avg\":72,\"max\":72,\"min\":72},\"list\":[]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewHeartDataActivity.class)
                .putExtra("uid", 12).putExtra("signstatus", 1);
        NewHeartDataActivity activity = Robolectric.buildActivity(NewHeartDataActivity.class, open).setup().get();
        LineChart chart = activity.findViewById(R.id.health_data_chartView).findViewById(R.id.chart);
        until(() -> chart.getData() != null);
        // The reading's 72 is expected at entry index 1, not 0, so the set holds at least one
        // entry before it.
        assertEquals(72f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
    }
}
