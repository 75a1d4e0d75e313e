package com.ixverel.bhc.peer;

import static com.ixverel.bhc.peer.Peers.ok;
import static com.ixverel.bhc.peer.Peers.peer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.db.BHCDatabaseManager;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.peer.select_peer_list.SelectPeerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The colleagues tab of the home screen (HomeActivity has ARouter make it from /peer/PeerFragment): its menu starts a group chat. */
@RunWith(RobolectricTestRunner.class)
public class PeerTabTest {

    @Test
    public void theTabsMenuOpensTheColleaguePickerForANewGroupChat() throws InterruptedException {
        String page = "{\"ifNextPageExisted\":0,\"totalCount\":2,\"result\":["
                + peer("g-1", "Zhang Wei", "zhangwei", "2") + "," + peer("g-2", "Li Na", "lina", "1") + "]}";
        BackendServer.start().answer("/friend/relation/list", ok(page));
        RuntimeEnvironment.getApplication();
        BHCDatabaseManager.getInstance().peerBeanBox.removeAll();
        // As HomeActivity.createFragment makes the tab (the home screen's own binding mapper is still staged).
        Fragment tab = RouterUtils.getInstance().getFragment("/peer/PeerFragment");
        assertTrue(String.valueOf(tab), tab instanceof PeerFragment);
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "navigate_tab_peer").commitNow();
        Peers.until(() -> Peers.row(home, "Zhang Wei") != null && Peers.row(home, "Li Na") != null);

        ((BHCToolbar) tab.requireView().findViewById(R.id.BHC_toolbar)).getBHCRightImageView().performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.peer_pop_group).performClick();

        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectPeerListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("select_peer_list_from_type", 0));
        assertEquals(200, picker.getIntExtra("max_select_number", 0));
    }
}
