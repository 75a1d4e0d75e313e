/*
 * Drives SigningRecordActivity against the stub backend's "/api/im/query" endpoint. Each test
 * resets the stub, signs a doctor in, starts the activity with "im_msg_type" 3 and waits through
 * HealthScreens.until for the first page. It then parses the JSON bodies the activity posted, read
 * back in order from backend.received, to check the type and page number asked for. The first test
 * checks a row's text and that pressing it opens ResidentDetailActivity with that row's pid. The
 * second checks that reload after a failed load-more asks for page 1 again, and the third that an
 * empty later page leaves the list as it is and ends paging.
 */
package com.elvonia.sq.doctor.signingRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.WySmartRefreshLayout;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;
import com.elvonia.sq.doctor.Press;

/** The signing record: the messages of the asked type listed from the server; a row opens its resident. */
@RunWith(RobolectricTestRunner.class)
public class SigningRecordActivityTest {

    @Test
    public void theRecordIsListedAndARowOpensItsResident() throws Exception {
        BackendServer backend = BackendServer.start();
        // Recorded requests are read by index and counted below, so the stub starts from a reset
        // state.
        backend.reset();
        // One page holding both results (totalPages 1); the rows differ only in content and in the
        // pid under data.
        backend.answer("/api/im/query", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pageNumber\":1,\"pageSize\":20,"
                + "\"totalCount\":2,\"totalPages\":1,\"results\":["
                + "{\"title\":\"签约\",\"content\":\"张三 与您签约\",\"time\":\"1765000000000\",\"data\":{\"pid\":\"P1001\"}},"
                + "{\"title\":\"签约\",\"content\":\"李四 与您签约\",\"time\":\"1765000000000\",\"data\":{\"pid\":\"P1002\"}}]}}");
        SignedInDoctor.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SigningRecordActivity.class);
        // This value must come back as "type" in the request body.
        intent.putExtra("im_msg_type", 3);
        SigningRecordActivity activity = Robolectric.buildActivity(SigningRecordActivity.class, intent).setup().visible().get();
        // Waits until the response has been parsed into the adapter, which then holds both rows.
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 2);

        assertEquals(3, new JSONObject(backend.received("/api/im/query").get(0).getBody().readUtf8()).getInt("type"));
        // Runs the main-looper work posted after the data arrived so the rows are laid out before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        Press.shown(list);
        // Row 1 is the second result, so its pid is P1002.
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 1)).contains("李四 与您签约"));

        Press.row(list, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the row must have started the detail screen, carrying the row's pid as the
        // "pid" extra.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResidentDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P1002", opened.getStringExtra("pid"));
    }

    @Test
    public void reloadAfterAFailedLoadMoreAsksForTheFirstPage() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Twenty rows with a comma before each but the first, giving pids P0 to P19.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"title\":\"签约\",\"content\":\"居民").append(i)
                    .append(" 与您签约\",\"time\":\"1765000000000\",\"data\":{\"pid\":\"P").append(i).append("\"}}");
        }
        // Page 1 of 2 with totalCount 40, so a further page remains and load-more is allowed.
        String page = "{\"code\":0,\"message\":\"ok\",\"data\":{\"pageNumber\":1,\"pageSize\":20,"
                + "\"totalCount\":40,\"totalPages\":2,\"results\":[" + rows + "]}}";
        backend.answer("/api/im/query", page);
        SignedInDoctor.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SigningRecordActivity.class);
        intent.putExtra("im_msg_type", 3);
        SigningRecordActivity activity = Robolectric.buildActivity(SigningRecordActivity.class, intent).setup().visible().get();
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 20);

        // The next query fails with 500, so the load-more below fails.
        backend.answer("/api/im/query", 500, "");
        // Asks for the next page as if the list had been scrolled to its end.
        activity.getListHolderView().getSmartRecyclerView().getWySmartRefreshLayout().autoLoadMore();
        View reload = activity.findViewById(R.id.bhc_cm_widget_id_fail_btn);
        // The failure view's reload button only appears once the failed response has been handled.
        HealthScreens.until(reload::isShown);
        // The failed request was for page 2.
        assertEquals(2, new JSONObject(backend.received("/api/im/query").get(1).getBody().readUtf8()).getInt("pageNumber"));

        // Page 1 is served again so the reload succeeds.
        backend.answer("/api/im/query", page);
        Press.on(reload);
        // Waits for the third request, the one sent by reload.
        HealthScreens.until(() -> backend.received("/api/im/query").size() == 3);
        // The reload restarts from page 1 rather than retrying page 2.
        assertEquals(1, new JSONObject(backend.received("/api/im/query").get(2).getBody().readUtf8()).getInt("pageNumber"));
    }

    @Test
    public void aLoadMorePageWithoutResultsKeepsTheListAndEndsPaging() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"title\":\"签约\",\"content\":\"居民").append(i)
                    .append(" 与您签约\",\"time\":\"1765000000000\",\"data\":{\"pid\":\"P").append(i).append("\"}}");
        }
        backend.answer("/api/im/query", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pageNumber\":1,\"pageSize\":20,"
                + "\"totalCount\":40,\"totalPages\":2,\"results\":[" + rows + "]}}");
        SignedInDoctor.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SigningRecordActivity.class);
        intent.putExtra("im_msg_type", 3);
        SigningRecordActivity activity = Robolectric.buildActivity(SigningRecordActivity.class, intent).setup().visible().get();
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 20);

        // A page 2 answer whose results are null.
        backend.answer("/api/im/query", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pageNumber\":2,\"pageSize\":20,"
                + "\"totalCount\":20,\"totalPages\":1,\"results\":null}}");
        WySmartRefreshLayout paging = activity.getListHolderView().getSmartRecyclerView().getWySmartRefreshLayout();
        // True means a load-more was started.
        assertTrue(paging.autoLoadMore());
        HealthScreens.until(() -> backend.received("/api/im/query").size() == 2);
        // The state going back to None shows that this load-more has finished.
        HealthScreens.until(() -> paging.getState() == RefreshState.None);
        assertEquals(2, new JSONObject(backend.received("/api/im/query").get(1).getBody().readUtf8()).getInt("pageNumber"));
        // Null results added no rows and kept the twenty already shown.
        assertEquals(20, activity.getAdapter().getItemCount());
        // After the empty page no further load-more starts.
        assertFalse(paging.autoLoadMore());
    }
}
