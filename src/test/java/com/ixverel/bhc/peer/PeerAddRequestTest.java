/*
 * Drives the new-friends request screen under Robolectric against a stubbed backend. It checks
 * that a request can be accepted, refused with a long press or all cleared from the toolbar, and
 * that a pushed request lands first. Most tests start through open(), which stubs the list
 * endpoint with two requests and waits until both rows are laid out. The test then stubs the
 * endpoint its action calls, counts the requests already recorded there, acts, waits for the
 * matching toast, and checks that the count rose by one and how the rows look. Each test reassigns
 * the backend field, which open() shares.
 */
package com.ixverel.bhc.peer;

import static com.ixverel.bhc.peer.Peers.ok;
import static com.ixverel.bhc.user.SignInServer.inDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IPeerFragmentService;
import com.ixverel.bhc.peer.add_request.PeerAddBean;
import com.ixverel.bhc.peer.add_request.PeerAddRequestActivity;
import com.ixverel.bhc.peer.peer_state.PeerState1ViewModel;

import java.util.List;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The new-friends list, opened by the route that the colleagues list's head row takes: accept or refuse a request, or clear a long list from the toolbar above it; pushed requests come in on top. */
@RunWith(RobolectricTestRunner.class)
public class PeerAddRequestTest {

    /**
     * Set by open() or by the clear-all test; tests stub more endpoints on it after the screen is
     * open and read back the requests it received.
     */
    private BackendServer backend;

    /**
     * One pending request: String.format fills globalId, doctorName, englishDoctorName and orderNo
     * in that order, while the received time and the isReceived flag of 0 are the same for every
     * row.
     */
    private static final String REQUEST = "{\"globalId\":\"%s\",\"doctorName\":\"%s\",\"englishDoctorName\":\"%s\","
            + "\"orderNo\":\"%s\",\"receivedTime\":\"1765700000000\",\"isReceived\":\"0\"}";

    /**
     * Serves one page (ifNextPageExisted 0) of two requests, Zhang Wei with orderNo 2 and Li Na
     * with orderNo 1, and returns only once both rows are found, so callers can press them
     * straight away.
     */
    private PeerAddRequestActivity open() throws InterruptedException {
        String page = "{\"ifNextPageExisted\":0,\"totalCount\":2,\"result\":["
                + String.format(REQUEST, "g-1", "Zhang Wei", "zhangwei", "2") + ","
                + String.format(REQUEST, "g-2", "Li Na", "lina", "1") + "]}";
        // The list endpoint is stubbed before the route is opened, because the screen's first load
        // is what fills the rows.
        backend = BackendServer.start().answer("/friend/apply/list", ok(page));
        PeerAddRequestActivity activity = Peers.open("/peer/PeerAddRequestActivity", new Bundle(), PeerAddRequestActivity.class);
        // Peers.until polls up to 200 times, 50 ms apart, and fails the test if the rows never
        // appear.
        Peers.until(() -> Peers.row(activity, "Zhang Wei") != null && Peers.row(activity, "Li Na") != null);
        return activity;
    }

    @Test
    public void aLongListIsClearedFromTheTitledToolbarAboveIt() throws InterruptedException {
        StringBuilder requests = new StringBuilder();
        // Builds fifteen requests, Doctor 1 to Doctor 15 with orderNo 1 to 15, with a comma before
        // each but the first, sent as one page with totalCount 15.
        for (int i = 1; i <= 15; i++) {
            requests.append(i > 1 ? "," : "").append(String.format(REQUEST, "g-" + i, "Doctor " + i, "doctor", String.valueOf(i)));
        }
        backend = BackendServer.start().answer("/friend/apply/list", ok("{\"ifNextPageExisted\":0,\"totalCount\":15,\"result\":[" + requests + "]}"));
        // The delete endpoint is stubbed before opening, and the count taken next lets the last
        // assertion measure only the request that the clear-all sends.
        backend.answer("/friend/apply/delete", ok("{}"));
        int before = backend.received("/friend/apply/delete").size();
        PeerAddRequestActivity activity = Peers.open("/peer/PeerAddRequestActivity", new Bundle(), PeerAddRequestActivity.class);
        // Waiting for the first row is enough here, since only the toolbar is pressed afterwards.
        Peers.until(() -> Peers.row(activity, "Doctor 1") != null);
        BHCToolbar bar = activity.findViewById(R.id.BHC_toolbar);
        TitleBar.shows(activity, "同行申请");
        Press.shown(bar.getBHCLeftImageView());

        // The toolbar's right text starts the clear, but a confirm dialog must be accepted before
        // the delete goes out, so the test waits for its confirm button first.
        Press.on(bar.getBHCRightTextView());
        Peers.until(() -> inDialog(com.ixverel.bhc.base.R.id.confirm_btn) != null);
        Press.on(inDialog(com.ixverel.bhc.base.R.id.confirm_btn));
        // The delete count is read only after this toast, which marks the end of the clear.
        Peers.until(() -> "请求已全部清除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, backend.received("/friend/apply/delete").size());
    }

    @Test
    public void anAcceptedRequestShowsTheColleagueAsAdded() throws InterruptedException {
        PeerAddRequestActivity activity = open();
        // The add answer carries an orderNo and a time, and the test checks only how the row
        // changes, not those values.
        backend.answer("/friend/relation/add", ok("{\"orderNo\":\"9\",\"friendTime\":\"2026-12-15 10:00:00\"}"));
        int before = backend.received("/friend/relation/add").size();

        Press.on(Peers.find(Peers.row(activity, "Zhang Wei"), Button.class, activity.getString(R.string.peer_btn_accept)));
        Peers.until(() -> "请求已接受".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(before + 1, backend.received("/friend/relation/add").size());
        // After the accept, Zhang Wei's row shows the added label instead of an accept button,
        // while Li Na's untouched row keeps its button, so only the accepted row changes.
        assertNull(Peers.find(Peers.row(activity, "Zhang Wei"), Button.class, activity.getString(R.string.peer_btn_accept)));
        assertNotNull(Peers.find(Peers.row(activity, "Zhang Wei"), TextView.class, activity.getString(R.string.peer_has_add)));
        assertNotNull(Peers.find(Peers.row(activity, "Li Na"), Button.class, activity.getString(R.string.peer_btn_accept)));
    }

    @Test
    public void anAcceptThatLandsAfterItsRowLeftKeepsTheList() throws InterruptedException {
        PeerAddRequestActivity activity = open();
        backend.answer("/friend/relation/add", ok("{\"orderNo\":\"9\",\"friendTime\":\"2026-12-15 10:00:00\"}"));
        // A request with globalId g-9, which no row in the list has, so the accept's answer cannot
        // be matched to a row.
        PeerAddBean gone = new PeerAddBean();
        gone.globalId = "g-9";

        // Calls the activity's own PeerState1ViewModel directly instead of pressing a row button.
        ViewModelProviders.of(activity).get(PeerState1ViewModel.class).acceptSinglePeerAddRequest(activity, gone);
        Peers.until(() -> "请求已接受".equals(ShadowToast.getTextOfLatestToast()));

        // Both rows still offer accept after the toast, so an answer for an unknown globalId
        // leaves the list as it was.
        assertNotNull(Peers.find(Peers.row(activity, "Zhang Wei"), Button.class, activity.getString(R.string.peer_btn_accept)));
        assertNotNull(Peers.find(Peers.row(activity, "Li Na"), Button.class, activity.getString(R.string.peer_btn_accept)));
    }

    @Test
    public void aRequestIsARowWithItsAcceptBesideTheColleague() throws InterruptedException {
        PeerAddRequestActivity activity = open();
        View row = Peers.row(activity, "Zhang Wei");
        Button accept = Peers.find(row, Button.class, activity.getString(R.string.peer_btn_accept));
        Press.shown(accept);
        // Global visible rectangles put the name and the button in screen coordinates, so they can
        // be compared across the row's nested layouts.
        Rect name = new Rect();
        Rect button = new Rect();
        Peers.find(row, TextView.class, "Zhang Wei").getGlobalVisibleRect(name);
        accept.getGlobalVisibleRect(button);
        // The name must end at or left of the button's left edge, and the button's top must lie
        // above the name's bottom, so the two share a line.
        assertTrue(name.right <= button.left && button.top < name.bottom);
        // Four rows must fit in the decor view's height: in a 1920-pixel window, for example, a
        // row may be at most 480 pixels tall.
        assertTrue(row.getHeight() * 4 <= activity.getWindow().getDecorView().getHeight());
    }

    @Test
    public void aRefusedRequestLeavesTheList() throws InterruptedException {
        PeerAddRequestActivity activity = open();
        backend.answer("/friend/apply/delete", ok("{}"));
        int before = backend.received("/friend/apply/delete").size();

        View row = Peers.row(activity, "Li Na");
        // A long press on Li Na's row offers the refusal, and the same confirm dialog as for the
        // clear-all must be accepted.
        Press.longOn(row);
        Peers.until(() -> inDialog(com.ixverel.bhc.base.R.id.confirm_btn) != null);
        Press.on(inDialog(com.ixverel.bhc.base.R.id.confirm_btn));
        Peers.until(() -> "请求已清除".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(before + 1, backend.received("/friend/apply/delete").size());
        // The row is waited for separately because it may leave after the toast; the text list
        // then shows Li Na gone from the whole screen while Zhang Wei's row stays.
        Peers.until(() -> Peers.row(activity, "Li Na") == null);
        assertFalse(Peers.texts(activity).contains("Li Na"));
        assertNotNull(Peers.row(activity, "Zhang Wei"));
    }

    @Test
    public void aRequestThatTheImServerPushesGoesOnTopOfTheList() throws Exception {
        PeerAddRequestActivity activity = open();
        // Gets the peer fragment service from the router by path and hands it a payload built by
        // Peers.peer whose orderNo is 3, above the listed 2 and 1.
        IPeerFragmentService peers = (IPeerFragmentService) RouterUtils.getInstance().navigationService("/peer/PeerFragmentService");

        peers.dealWithPeerApply(new JSONObject(Peers.peer("g-5", "Zhou Min", "zhoumin", "3")));
        Peers.until(() -> Peers.row(activity, "Zhou Min") != null);

        List<String> texts = Peers.texts(activity);
        // Texts come in layout order, so a lower index for Zhou Min means the pushed row sits
        // above Zhang Wei; on failure the message prints the whole list.
        assertTrue(texts.toString(), texts.indexOf("Zhou Min") < texts.indexOf("Zhang Wei"));
        assertNotNull(Peers.find(Peers.row(activity, "Zhou Min"), Button.class, activity.getString(R.string.peer_btn_accept)));
    }
}
