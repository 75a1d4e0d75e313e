/*
 * Walks the home screen's colleagues tab from a signed-in start to a group chat. The tab loads a
 * page of two colleagues, its toolbar menu starts the colleague picker, two picked rows are
 * confirmed, and the chat screen is expected along with its member count. Started intents are read
 * one at a time from the Robolectric application, so each getNextStartedActivity call takes the
 * intent that the step before it started.
 */
package com.ixverel.bhc.peer;

import static com.ixverel.bhc.peer.Peers.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.activity.main.HomeActivity;
import com.elvonia.sq.doctor.activity.main.SignedInHome;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.db.BHCDatabaseManager;
import com.ixverel.bhc.im.ImTestApp;
import com.ixverel.bhc.im.group.chat.GroupChatActivity;
import com.ixverel.bhc.peer.select_peer_list.SelectPeerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The colleagues tab of the home screen: its menu starts a group chat with colleagues picked from the list. */
@RunWith(RobolectricTestRunner.class)
public class PeerTabTest {

    /**
     * Adds an IM user id to a Peers.peer entry by cutting off its closing brace and appending
     * weiyiRegisterId as a number, for example 2001 for Zhang Wei.
     */
    private static String peer(String globalId, String name, String spell, String orderNo, long imUserId) {
        String peer = Peers.peer(globalId, name, spell, orderNo);
        return peer.substring(0, peer.length() - 1) + ",\"weiyiRegisterId\":" + imUserId + "}";
    }

    @Test
    public void theTabsMenuCreatesAGroupChatWithPickedColleagues() throws InterruptedException {
        String page = "{\"ifNextPageExisted\":0,\"totalCount\":2,\"result\":["
                + peer("g-1", "Zhang Wei", "zhangwei", "2", 2001) + "," + peer("g-2", "Li Na", "lina", "1", 2002) + "]}";
        // Reuses the signed-in home's backend and adds the list endpoint to it before the home
        // opens.
        BackendServer backend = SignedInHome.backend();
        backend.answer("/friend/relation/list", ok(page));
        RuntimeEnvironment.getApplication();
        // The store is cleared so that only this page's two colleagues are stored.
        BHCDatabaseManager.getInstance().peerBeanBox.removeAll();
        Intent started = SignedInHome.start();
        HomeActivity home = SignedInHome.open(started);
        Press.on(home.findViewById(com.elvonia.sq.doctor.R.id.app_home_tab_peer));
        // Idling the main looper lets the tab switch commit its fragment before the fragment is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.NAVIGATE_TAB_PEER);
        // If the fragment is not a PeerFragment, the message prints whatever was found, or null.
        assertTrue(String.valueOf(tab), tab instanceof PeerFragment);
        // a tab's root has no back control
        assertFalse(((BHCToolbar) tab.requireView().findViewById(R.id.BHC_toolbar)).getBHCLeftImageView().isShown());
        Peers.until(() -> Peers.row(home, "Zhang Wei") != null && Peers.row(home, "Li Na") != null);

        // The toolbar's right image opens the menu as a popup window, which is then taken as the
        // latest one from the shadow application.
        Press.on(((BHCToolbar) tab.requireView().findViewById(R.id.BHC_toolbar)).getBHCRightImageView());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Press.on(menu.getContentView().findViewById(R.id.peer_pop_group));

        Intent pickerIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectPeerListActivity.class.getName(), pickerIntent.getComponent().getClassName());
        // The picker must be started with type 1 and a limit of 200 picks.
        assertEquals(1, pickerIntent.getIntExtra("select_peer_list_from_type", 0));
        assertEquals(200, pickerIntent.getIntExtra("max_select_number", 0));

        // The picker is built from the very intent that was started, so its extras are the ones
        // just checked.
        SelectPeerListActivity picker = Robolectric.buildActivity(SelectPeerListActivity.class, pickerIntent).setup().get();
        RecyclerView rows = ((ListHolderView) picker.findViewById(R.id.bhc_cm_widget_id_holder_view))
                .getSmartRecyclerView().getRecyclerView();
        // Waits until the adapter holds both colleagues before pressing rows 0 and 1.
        Peers.until(() -> rows.getAdapter().getItemCount() == 2);
        Press.row(rows, 0);
        Press.row(rows, 1);
        Press.on(((BHCToolbar) picker.findViewById(R.id.BHC_toolbar)).getBHCRightTextView());

        // Peeks rather than takes, so the intent is still there for the next line to read.
        ImTestApp.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        // Two picked colleagues must give a member count of 3 in the chat intent.
        assertEquals(3, chat.getIntExtra("im_key_chat_group_member_count", 0));
        // The picker must be finishing once it has started the chat.
        assertTrue(picker.isFinishing());
    }
}
