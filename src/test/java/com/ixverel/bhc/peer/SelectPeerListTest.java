/*
 * Seeds the colleague store directly, then opens the picker through its route with type 1 and a
 * limit of 10. It checks which stored colleagues it lists, how a row is laid out, and that the
 * back control finishes it. Only the colleagues with a nonzero ixveRelUserId are expected as rows.
 */
package com.ixverel.bhc.peer;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.db.BHCDatabaseManager;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.select_peer_list.SelectPeerListActivity;

import io.objectbox.Box;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The colleague picker for a new group chat, opened by its route with the bundle that the colleagues list gives. */
@RunWith(RobolectricTestRunner.class)
public class SelectPeerListTest {

    /**
     * Builds a stored colleague whose nameSpell is the lowercased name and whose sortLetter is its
     * first character: Zhang Wei gives "zhang wei" and "Z".
     */
    private static PeerBean colleague(String globalId, String name, long imUserId) {
        PeerBean peer = new PeerBean();
        peer.globalId = globalId;
        peer.name = name;
        peer.nameSpell = name.toLowerCase();
        peer.sortLetter = name.substring(0, 1);
        peer.ixveRelUserId = imUserId;
        return peer;
    }

    @Test
    public void theStoredColleaguesWithAnImAccountAreOffered() throws InterruptedException {
        RuntimeEnvironment.getApplication();
        Box<PeerBean> stored = BHCDatabaseManager.getInstance().peerBeanBox;
        // The store is emptied so the picker sees only these three colleagues.
        stored.removeAll();
        stored.put(colleague("g-1", "Zhang Wei", 11));
        stored.put(colleague("g-2", "Li Na", 12));
        // Sun Tao has ixveRelUserId 0 and must not get a row.
        stored.put(colleague("g-3", "Sun Tao", 0));
        Bundle extras = new Bundle();
        extras.putInt("select_peer_list_from_type", 1);
        extras.putInt("max_select_number", 10);

        SelectPeerListActivity activity = Peers.open("/peer/SelectPeerListActivity", extras, SelectPeerListActivity.class);
        Peers.until(() -> Peers.row(activity, "Zhang Wei") != null && Peers.row(activity, "Li Na") != null);
        assertNull(Peers.row(activity, "Sun Tao"));
        TitleBar.shows(activity, "选择同行");
        // a colleague's row: the choice box, then the name on its line; several rows to the window
        View row = Peers.row(activity, "Zhang Wei");
        Rect box = new Rect();
        Rect name = new Rect();
        row.findViewById(R.id.select_peer_img_choose).getGlobalVisibleRect(box);
        Peers.find(row, TextView.class, "Zhang Wei").getGlobalVisibleRect(name);
        // The box must end at or before the name's left edge, and the name's top must lie above
        // the box's bottom.
        assertTrue(box.right <= name.left && name.top < box.bottom);
        // Each row may take at most a quarter of the window: in a 1920-pixel window, for example,
        // at most 480 pixels.
        assertTrue(row.getHeight() * 4 <= activity.getWindow().getDecorView().getHeight());
        // Pressing the toolbar's left image must leave the picker finishing.
        Press.on(((BHCToolbar) activity.findViewById(R.id.BHC_toolbar)).getBHCLeftImageView());
        assertTrue(activity.isFinishing());
    }
}
