package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.DoctorDetailActivity;
import com.elvonia.sq.doctor.activity.MyPeerActivity;
import com.elvonia.sq.doctor.activity.PeerAddRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

/**
 * The doctor's peers (the credit help page's peer task opens them): the server's peers are stored
 * and listed, the unread requests are counted on the requests row, a peer opens their details and
 * the row opens the requests.
 */
@RunWith(RobolectricTestRunner.class)
public class PeerFragmentTest {

    @Test
    public void theServersPeersAreListedAndOneOpensTheirDetails() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/doctoruser/mutualfollowdoctors/", "{\"status\":1,\"data\":{"
                + "\"mutualdoctoruserlist\":[{\"doctoruid\":77,\"doctorname\":\"Wu\",\"hospital_name\":\"City Hospital\",\"department_name\":\"Cardiology\"}],"
                + "\"nomutualdoctoruserlist\":[{\"doctoruid\":78,\"doctorname\":\"Zhao\"}]}}");
        DoctorApplication app = Fragments.signIn();
        ActivityController<MyPeerActivity> tab = Robolectric.buildActivity(MyPeerActivity.class, new Intent(app, MyPeerActivity.class)).setup().visible();
        MyPeerActivity screen = tab.get();
        PeerFragment peers = (PeerFragment) screen.getSupportFragmentManager().getFragments().get(0);
        ListView list = peers.getView().findViewById(R.id.lv_my_peer);
        // the server's peer, reloaded from the database
        Fragments.until(() -> shown(list) == 1);
        Press.shown(list);
        TextView requests = peers.getView().findViewById(R.id.peer_fragment_add_peer_tips);
        assertEquals("1", requests.getText().toString());
        TitleBar.heads(peers.getView(), "同行");

        Press.row(list, 1);
        Intent opened = started(screen, DoctorDetailActivity.class);
        assertEquals(77, opened.getIntExtra("doctoruid", 0));

        // back at the top of the list, where its header is, as a user scrolls
        list.setSelection(0);
        Press.on(peers.getView().findViewById(R.id.layout_my_peer_head_add_peer_request));
        started(screen, PeerAddRequestActivity.class);
        // back from the requests, they are no longer counted as unread
        tab.pause().resume();
        Fragments.until(() -> requests.getVisibility() == View.GONE);
    }

    @Test
    public void aSearchListsTheMatchingPeersAndTheirRowsOpenTheirOwnDetails() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/doctoruser/mutualfollowdoctors/", "{\"status\":1,\"data\":{\"mutualdoctoruserlist\":["
                + "{\"doctoruid\":77,\"doctorname\":\"Wu Fang\"},{\"doctoruid\":79,\"doctorname\":\"Wu Lan\"},{\"doctoruid\":80,\"doctorname\":\"Li Ming\"}],"
                + "\"nomutualdoctoruserlist\":[]}}");
        DoctorApplication app = Fragments.signIn();
        MyPeerActivity screen = Robolectric.buildActivity(MyPeerActivity.class, new Intent(app, MyPeerActivity.class)).setup().visible().get();
        PeerFragment peers = (PeerFragment) screen.getSupportFragmentManager().getFragments().get(0);
        ListView list = peers.getView().findViewById(R.id.lv_my_peer);
        Fragments.until(() -> shown(list) == 3);

        ((EditText) peers.getView().findViewById(R.id.et_search)).setText("Wu");
        Fragments.until(() -> shown(list) == 2);
        // no header while searching: the second row is the second match
        Press.row(list, 1);
        assertEquals(79, started(screen, DoctorDetailActivity.class).getIntExtra("doctoruid", 0));
    }

    @Test
    public void spacesTypedInTheSearchLeaveEachRowOpeningItsOwnPeer() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/doctoruser/mutualfollowdoctors/", "{\"status\":1,\"data\":{\"mutualdoctoruserlist\":["
                + "{\"doctoruid\":77,\"doctorname\":\"Wu Fang\"},{\"doctoruid\":80,\"doctorname\":\"Li Ming\"}],"
                + "\"nomutualdoctoruserlist\":[]}}");
        DoctorApplication app = Fragments.signIn();
        MyPeerActivity screen = Robolectric.buildActivity(MyPeerActivity.class, new Intent(app, MyPeerActivity.class)).setup().visible().get();
        PeerFragment peers = (PeerFragment) screen.getSupportFragmentManager().getFragments().get(0);
        ListView list = peers.getView().findViewById(R.id.lv_my_peer);
        Fragments.until(() -> shown(list) == 2);

        ((EditText) peers.getView().findViewById(R.id.et_search)).setText("  ");
        Fragments.idle();
        // nothing to search: the header stays first and the first peer's row comes after it
        Press.row(list, 1);
        assertEquals(80, started(screen, DoctorDetailActivity.class).getIntExtra("doctoruid", 0));
    }

    /** The peers the list shows (its header and count row aside). */
    private static int shown(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : -1;
    }

    /** Waits for the screen to start the given class, past any other screen that the app started first. */
    private static Intent started(Activity screen, Class<?> expected) throws InterruptedException {
        Intent[] found = new Intent[1];
        Fragments.until(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && expected.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
