/*
 * Opens the colleagues list with a stubbed page of two colleagues and waits until both are stored.
 * It then searches through the search fragment and opens a result's detail. Focusing the list's
 * search field brings up the fragment tagged peerSearchFragment. That fragment's own field takes
 * the query and the IME search action, and pressing a result row starts the detail screen with the
 * colleague's globalId.
 */
package com.ixverel.bhc.peer;

import static com.ixverel.bhc.peer.Peers.ok;
import static com.ixverel.bhc.peer.Peers.peer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.base.db.BHCDatabaseManager;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.peer.doctor_detail.DoctorDetailActivity;
import com.ixverel.bhc.peer.my_peer.MyPeerActivity;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The colleagues list's search: the search field opens the search screen, which finds stored colleagues by name. */
@RunWith(RobolectricTestRunner.class)
public class PeerSearchTest {

    @Test
    public void aSearchFindsTheStoredColleagueAndOpensItsDetail() throws InterruptedException {
        String page = "{\"ifNextPageExisted\":0,\"totalCount\":2,\"result\":["
                + peer("g-1", "Zhang Wei", "zhangwei", "2") + "," + peer("g-2", "Li Na", "lina", "1") + "]}";
        BackendServer.start().answer("/friend/relation/list", ok(page));
        RuntimeEnvironment.getApplication();
        // The store is emptied before opening, so the count of 2 waited for below comes only from
        // this load.
        BHCDatabaseManager.getInstance().peerBeanBox.removeAll();
        MyPeerActivity activity = Peers.open("/peer/MyPeerActivity", new Bundle(), MyPeerActivity.class);
        // Both must hold at once: Li Na's row is shown and exactly two colleagues are stored.
        Peers.until(() -> Peers.row(activity, "Li Na") != null && BHCDatabaseManager.getInstance().peerBeanBox.count() == 2);

        // The first visible BHCSearchEditView on the screen, matched by type alone because the
        // text is null.
        BHCSearchEditView listField = Peers.find(activity.getWindow().getDecorView(), BHCSearchEditView.class, null);
        // Requesting focus on its edit text is the step after which the test waits for the
        // peerSearchFragment.
        listField.getEditText().requestFocus();
        Peers.until(() -> activity.getSupportFragmentManager().findFragmentByTag("peerSearchFragment") != null);
        EditText searchField = activity.getSupportFragmentManager().findFragmentByTag("peerSearchFragment").getView()
                .findViewById(R.id.peer_et_search).findViewById(com.ixverel.bhc.base.R.id.et_search);
        // "zh" matches Zhang Wei but not Li Na, so one result is waited for and the other is
        // checked absent.
        searchField.setText("zh");
        searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        android.view.View results = activity.getSupportFragmentManager().findFragmentByTag("peerSearchFragment").getView();
        TitleBar.shows((BHCToolbar) results.findViewById(R.id.BHC_toolbar), "搜索");
        Peers.until(() -> Peers.find(results, android.widget.TextView.class, "Zhang Wei") != null);
        assertNull(Peers.find(results, android.widget.TextView.class, "Li Na"));

        // Runs a layout pass through Peers.texts before the press, so the result row has its size.
        Peers.texts(activity);
        Press.on(Peers.row(results, "Zhang Wei"));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the colleague's globalId, g-1, as an extra.
        assertEquals("g-1", detail.getStringExtra("globalId"));
    }
}
