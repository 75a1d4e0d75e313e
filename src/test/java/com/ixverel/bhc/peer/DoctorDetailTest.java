/*
 * Opens a colleague's detail page by its route with a globalId extra, after answering the detail
 * endpoint with an isFriend flag of "1" or "0". The open helper waits until the name appears,
 * returns every text on the page, and keeps the activity in a field for the tests to press on. A
 * colleague is checked for the chat and delete actions, and for a confirmed delete that clears the
 * stored colleague. A stranger is checked for the add action, which posts a friend request.
 */
package com.ixverel.bhc.peer;

import static com.ixverel.bhc.user.SignInServer.inDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.base.db.BHCDatabaseManager;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.doctor_detail.DoctorDetailActivity;

import io.objectbox.Box;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** A colleague's detail, opened by its route: a colleague offers a chat and the delete, a stranger an add. */
@RunWith(RobolectricTestRunner.class)
public class DoctorDetailTest {

    /**
     * Set by open and used by each test afterwards.
     */
    private DoctorDetailActivity activity;

    /**
     * isFriend is placed as a string in the detail reply; the tests use "1" for a colleague and
     * "0" for a stranger.
     */
    private List<String> open(String isFriend) throws InterruptedException {
        String detail = "{\"globalId\":\"g-7\",\"doctorName\":\"Wang Fang\",\"weiyiRegisterId\":77,"
                + "\"personalGoodAt\":\"Cardiology\",\"isFriend\":\"" + isFriend + "\"}";
        BackendServer.start().answer("/friend/doctor/detail", Peers.ok(detail));
        Bundle extras = new Bundle();
        extras.putString("globalId", "g-7");
        activity = Peers.open("/peer/DoctorDetailActivity", extras, DoctorDetailActivity.class);
        // Waits for the name, so the texts returned below include the detail reply's content.
        Peers.until(() -> Peers.texts(activity).contains("Wang Fang"));
        return Peers.texts(activity);
    }

    @Test
    public void aColleagueShowsTheDetailWithChatAndDelete() throws InterruptedException {
        List<String> texts = open("1");
        TitleBar.shows(activity, "医生详情");
        assertTrue(texts.toString(), texts.contains("Cardiology"));
        // The reply fills only some fields, and the not-filled-in text is expected among the
        // page's texts.
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.peer_doctor_info_not_yet_filled_in)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.peer_doctor_info_launch_chat)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.bhc_cm_delete)));
    }

    @Test
    public void aDeletedColleagueLeavesTheStoredList() throws InterruptedException {
        RuntimeEnvironment.getApplication();
        Box<PeerBean> stored = BHCDatabaseManager.getInstance().peerBeanBox;
        // The box is emptied first, so the one seeded colleague is the only stored record and a
        // count of zero means it was removed.
        stored.removeAll();
        PeerBean colleague = new PeerBean();
        // The stored record has the same globalId as the detail being opened.
        colleague.globalId = "g-7";
        colleague.name = "Wang Fang";
        stored.put(colleague);
        BackendServer backend = BackendServer.start().answer("/friend/relation/delete", Peers.ok("{}"));
        // Requests already recorded on this path are counted first, so the check below looks only
        // for the one the delete adds.
        int before = backend.received("/friend/relation/delete").size();
        open("1");

        Press.on(Peers.find(activity.getWindow().getDecorView(), TextView.class, activity.getString(R.string.bhc_cm_delete)));
        Peers.until(() -> inDialog(com.ixverel.bhc.base.R.id.confirm_btn) != null);
        Press.on(inDialog(com.ixverel.bhc.base.R.id.confirm_btn));
        // Waits for the success toast before counting the delete request.
        Peers.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(before + 1, backend.received("/friend/relation/delete").size());
        // The stored count is waited on rather than asserted at once.
        Peers.until(() -> stored.count() == 0);
    }

    @Test
    public void aStrangerIsOfferedTheAddWhichSendsTheRequest() throws InterruptedException {
        List<String> texts = open("0");
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.peer_doctor_info_add_peer)));
        // A stranger gets the add action in place of chat.
        assertTrue(texts.toString(), !texts.contains(activity.getString(R.string.peer_doctor_info_launch_chat)));

        // The add endpoint is answered after the page is open, and it is called only by pressing
        // add.
        BackendServer backend = BackendServer.start().answer("/friend/apply/add", Peers.ok("{}"));
        int before = backend.received("/friend/apply/add").size();
        Press.on(Peers.find(activity.getWindow().getDecorView(), TextView.class, activity.getString(R.string.peer_doctor_info_add_peer)));
        Peers.until(() -> "请求已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, backend.received("/friend/apply/add").size());
        assertEquals("请求已发送", ShadowToast.getTextOfLatestToast());
    }
}
