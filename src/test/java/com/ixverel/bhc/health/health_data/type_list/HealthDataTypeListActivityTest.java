/*
 * Checks the health-data type list end to end against the stub backend. The type-list endpoint is
 * answered with two types, and the screen is routed with a pid. The test waits for both rows
 * before checking the title. It then lays out the list by hand, reads the second row's name and
 * presses it. Last, it inspects the started intent for the target screen, the same pid and that
 * row's inspectType.
 */
package com.ixverel.bhc.health.health_data.type_list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.health_data.home.HealthDataHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * Health data of a resident: the resident's page routes to the type list with the resident's pid;
 * the list shows the types the backend gives, and a type opens its data page for that resident.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataTypeListActivityTest {

    @Test
    public void theTypesAreListedAndATypeOpensItsDataPage() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Both entries give an empty icon. The second, inspectType 10, is the one pressed later,
        // so the intent must carry 10 and not 8.
        backend.answer("/api/inspect/type-list", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"inspectType\":8,\"inspectName\":\"血压\",\"icon\":\"\"},"
                + "{\"inspectType\":10,\"inspectName\":\"血糖\",\"icon\":\"\"}]}");
        Bundle extras = new Bundle();
        extras.putString("pid", "P1001");
        HealthDataTypeListActivity activity = HealthScreens.route("/health/HealthDataTypeListActivity", extras);
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 2);
        TitleBar.shows(activity, "健康数据");

        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        // findViewHolderForAdapterPosition only finds rows that have been laid out. The list is
        // therefore measured with unspecified specs (0) and laid out over a 1080 by 1920 frame
        // before position 1 is asked for.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("血糖", ((TextView) second.itemView.findViewById(R.id.tvHealthDataName)).getText().toString());
        Press.on(second.itemView);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HealthDataHomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P1001", opened.getStringExtra("pid"));
        // getIntExtra falls back to 0, which neither answered type uses, so a missing extra fails
        // here.
        assertEquals(10, opened.getIntExtra("inspect_type", 0));
    }
}
