package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.DoctorDetailActivity;
import com.elvonia.sq.doctor.activity.MyPeerActivity;
import com.elvonia.sq.doctor.activity.PeerAddRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        Account account = new Account();
        account.doctoruid = 1001;
        account.authentication_status = 1;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
        MyPeerActivity screen = Robolectric.buildActivity(MyPeerActivity.class, new Intent(app, MyPeerActivity.class)).setup().visible().get();
        PeerFragment peers = (PeerFragment) screen.getSupportFragmentManager().getFragments().get(0);
        ListView list = peers.getView().findViewById(R.id.lv_my_peer);
        // the header, the peer and the count below them
        Fragments.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // the screen's resume and the fragment's both ask: both answers are in before the test goes on
        Fragments.until(() -> backend.received("/doctoruser/mutualfollowdoctors/").size() == 2);
        TextView requests = peers.getView().findViewById(R.id.peer_fragment_add_peer_tips);
        assertEquals("1", requests.getText().toString());

        list.performItemClick(null, 1, 0);
        Fragments.idle();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(77, opened.getIntExtra("doctoruid", 0));

        peers.getView().findViewById(R.id.layout_my_peer_head_add_peer_request).performClick();
        Fragments.idle();
        assertEquals(PeerAddRequestActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
