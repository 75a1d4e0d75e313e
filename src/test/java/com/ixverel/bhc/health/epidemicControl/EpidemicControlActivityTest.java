/*
 * Runs the epidemic control screen against the stub backend, with one scripted answer for the list
 * path. The tabs are told apart by their fragment's epidemic_is_relieve argument and by the
 * isRelieve field in each request body. The test counts list requests to know when both tabs, or
 * both reloads, have asked.
 */
package com.ixverel.bhc.health.epidemicControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * Epidemic control, opened from the home menu: the observed and the released residents are two
 * tabs, each asking the backend for its own list; a resident opens his detail page, and a record
 * a report made on its page reloads both lists.
 */
@RunWith(RobolectricTestRunner.class)
public class EpidemicControlActivityTest {
    /**
     * Both tabs post to this one path, so the count of received requests tracks them: two when the
     * screen opens, four after a reload.
     */
    private static final String LIST = "/api/epidemic/epidemic-list";

    @Test
    public void eachTabListsItsResidentsAndAResidentOpensHisPage() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(LIST, "{\"code\":0,\"message\":\"ok\",\"data\":{\"totalCount\":1,\"pageNumber\":1,\"pageSize\":20,"
                + "\"url\":\"/epidemic/create\",\"list\":[{\"name\":\"张三\",\"isImportant\":1,"
                + "\"startObserveDate\":\"2026-12-01\",\"epidemicDetailUrl\":\"/epidemic/detail?id=9\"}]}}");
        Application app = RuntimeEnvironment.getApplication();
        EpidemicControlActivity activity = Robolectric.buildActivity(EpidemicControlActivity.class,
                new Intent(app, EpidemicControlActivity.class)).setup().visible().get();
        // Two list requests mean both tab fragments have asked the backend.
        HealthScreens.until(() -> backend.received(LIST).size() == 2);
        TitleBar.shows(activity, "疫情防控");

        List<String> asked = new ArrayList<>();
        for (RecordedRequest request : backend.received(LIST)) {
            // Pulls out the single digit after "isRelieve": in each body, so a body holding
            // "isRelieve":1 gives "1". A body without that field would stay whole and match
            // neither value.
            asked.add(request.getBody().readUtf8().replaceAll(".*\"isRelieve\":(\\d).*", "$1"));
        }
        assertTrue(asked.contains("0") && asked.contains("1"));
        EpidemicControlListFragment observed = null;
        // The observed tab is the fragment created with epidemic_is_relieve 0. If several match,
        // the last one wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("epidemic_is_relieve") == 0) {
                observed = (EpidemicControlListFragment) fragment;
            }
        }
        // Copied into an effectively final local so the lambda below can capture it.
        EpidemicControlListFragment tab = observed;
        HealthScreens.until(() -> tab.getAdapter().getItemCount() == 1);

        RecyclerView list = tab.getListHolderView().getSmartRecyclerView().getRecyclerView();
        // The search field's bottom must sit at or above the list's top in the window.
        assertTrue("the search's field is not above the list", HealthScreens.above(tab.getView().findViewById(R.id.mEpidemicControlSearchEditView), list));
        list.measure(0, 0);
        // A fixed layout gives the list a size, so row 0 is bound and can be pressed.
        list.layout(0, 0, 1080, 1920);
        Press.row(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(EpidemicControlWebActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("loading_weburl").endsWith("/epidemic/detail?id=9"));
    }

    @Test
    public void aReportSavedOnItsPageReloadsTheLists() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(LIST, "{\"code\":0,\"message\":\"ok\",\"data\":{\"totalCount\":0,\"pageNumber\":1,\"pageSize\":20,"
                + "\"url\":\"/epidemic/create\",\"list\":[]}}");
        Application app = RuntimeEnvironment.getApplication();
        EpidemicControlActivity activity = Robolectric.buildActivity(EpidemicControlActivity.class,
                new Intent(app, EpidemicControlActivity.class)).setup().visible().get();
        View report = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("epidemic_is_relieve") == 0) {
                report = fragment.getView().findViewById(R.id.btnEpidemicObserversReport);
            }
        }
        // Final copy for the lambda. until() then waits for the report button to be made visible.
        View button = report;
        HealthScreens.until(() -> button.getVisibility() == View.VISIBLE);

        Press.on(button);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(EpidemicControlWebActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("loading_weburl").endsWith("/epidemic/create"));
        EpidemicControlWebActivity page = Robolectric.buildActivity(EpidemicControlWebActivity.class, opened).setup().get();
        // Saving on the page calls the epidemic_control_save_complete handler with empty data. Two
        // more list requests, four in all, show that both tabs reloaded.
        HealthScreens.callFromPage(page.findViewById(R.id.BHC_web_view), "epidemic_control_save_complete", "");
        HealthScreens.until(() -> backend.received(LIST).size() == 4);
    }
}
