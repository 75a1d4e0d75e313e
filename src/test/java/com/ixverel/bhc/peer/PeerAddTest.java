/*
 * Drives the add-colleague screen under Robolectric with a stubbed backend. open() serves one tab
 * menu and a page of two doctors, and the tests then check the rows' layout and add button, an add
 * whose answer matches no row, and a search. Each test stubs the endpoint its action calls on the
 * shared backend, counts the requests already recorded there, acts and waits, then checks the new
 * request or the rows. Answers are wrapped by Peers.ok, and the search request is read back by
 * decrypting its param field.
 */
package com.ixverel.bhc.peer;

import static com.ixverel.bhc.peer.Peers.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.peer.add_peer.PeerAddActivity;
import com.ixverel.bhc.peer.add_peer.fragment.PeerAddListFragment;
import com.ixverel.bhc.peer.peer_state.PeerState2ViewModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The add screen, opened by the route that the colleagues list's head row takes: its tabs' lists and its search. */
@RunWith(RobolectricTestRunner.class)
public class PeerAddTest {

    /**
     * Builds one doctor entry with friendState passed through as given: open() uses 3 for Zhao
     * Lei, whose row offers the add button, and 1 for Qian Yu, whose row shows the added label
     * instead.
     */
    private static String doctor(String globalId, String name, String friendState) {
        return "{\"globalId\":\"" + globalId + "\",\"doctorName\":\"" + name + "\",\"hospitalName\":\"City hospital\","
                + "\"friendState\":\"" + friendState + "\"}";
    }

    private BackendServer backend;

    /**
     * Serves a single menu entry, Same hospital, and a single page of size 20 holding both
     * doctors, then returns once both rows are laid out.
     */
    private PeerAddActivity open() throws InterruptedException {
        backend = BackendServer.start()
                .answer("/friend/menu/list", ok("[{\"menuName\":\"Same hospital\",\"id\":\"2\",\"menuOrder\":\"2\"}]"))
                .answer("/friend/doctor/list", ok("{\"pageNumber\":1,\"pageSize\":20,\"totalCount\":2,\"totalPages\":1,"
                        + "\"data\":[" + doctor("g-3", "Zhao Lei", "3") + "," + doctor("g-4", "Qian Yu", "1") + "]}"));
        PeerAddActivity activity = Peers.open("/peer/PeerAddActivity", new Bundle(), PeerAddActivity.class);
        Peers.until(() -> Peers.row(activity, "Zhao Lei") != null && Peers.row(activity, "Qian Yu") != null);
        return activity;
    }

    @Test
    public void aTabListsDoctorsAndTheAddSendsTheRequest() throws InterruptedException {
        PeerAddActivity activity = open();
        TitleBar.shows(activity, "添加同行");
        assertEquals(true, Peers.texts(activity).contains("Same hospital"));
        // Qian Yu's row, with friendState 1, must show the added label and no add button.
        assertNull(Peers.find(Peers.row(activity, "Qian Yu"), Button.class, activity.getString(R.string.peer_btn_add)));
        assertNotNull(Peers.find(Peers.row(activity, "Qian Yu"), TextView.class, activity.getString(R.string.peer_has_add)));
        // a doctor's row: 添加 at the right of the name on the same line, and four rows to the window
        View row = Peers.row(activity, "Zhao Lei");
        Rect name = new Rect();
        Rect add = new Rect();
        Peers.find(row, TextView.class, "Zhao Lei").getGlobalVisibleRect(name);
        Peers.find(row, Button.class, activity.getString(R.string.peer_btn_add)).getGlobalVisibleRect(add);
        assertTrue(name.right <= add.left && add.top < name.bottom);
        assertTrue(row.getHeight() * 4 <= activity.getWindow().getDecorView().getHeight());
        // Stubbed after the layout checks; the count taken next leaves out any apply/add requests
        // recorded earlier.
        backend.answer("/friend/apply/add", ok("{}"));
        int before = backend.received("/friend/apply/add").size();

        Press.on(Peers.find(Peers.row(activity, "Zhao Lei"), Button.class, activity.getString(R.string.peer_btn_add)));
        Peers.until(() -> "请求已发送".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(before + 1, backend.received("/friend/apply/add").size());
        // After the toast, Zhao Lei's row swaps its add button for the sent label.
        assertNull(Peers.find(Peers.row(activity, "Zhao Lei"), Button.class, activity.getString(R.string.peer_btn_add)));
        assertNotNull(Peers.find(Peers.row(activity, "Zhao Lei"), TextView.class, activity.getString(R.string.peer_has_send)));
    }

    @Test
    public void anAddThatLandsAfterItsRowLeftKeepsTheList() throws InterruptedException {
        PeerAddActivity activity = open();
        backend.answer("/friend/apply/add", ok("{}"));
        // Takes the first PeerAddListFragment among the activity's fragments, since the add goes
        // through that tab's view model; get() fails the test if none is attached.
        Fragment tab = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PeerAddListFragment).findFirst().get();

        // Adds globalId g-9, which neither listed doctor has, through the tab's
        // PeerState2ViewModel.
        ViewModelProviders.of(tab).get(PeerState2ViewModel.class).addSinglePeer(activity, "g-9");
        Peers.until(() -> "请求已发送".equals(ShadowToast.getTextOfLatestToast()));

        // Zhao Lei's add button is still there after the toast, so the unmatched answer changed no
        // row.
        assertNotNull(Peers.find(Peers.row(activity, "Zhao Lei"), Button.class, activity.getString(R.string.peer_btn_add)));
    }

    @Test
    public void aSearchAsksForTheDoctorsByName() throws Exception {
        PeerAddActivity activity = open();
        int before = backend.received("/friend/doctor/list").size();

        // The text field is the et_search view inside the add screen's search widget.
        EditText field = activity.findViewById(R.id.peer_et_add_peer_search).findViewById(com.ixverel.bhc.base.R.id.et_search);
        field.setText("Zhao");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for one doctor/list request beyond those sent while opening, so the new one sits
        // at index before.
        Peers.until(() -> backend.received("/friend/doctor/list").size() > before);

        String body = backend.received("/friend/doctor/list").get(before).getBody().readUtf8();
        // The body is JSON whose param field holds the 3DES-encrypted query; once decrypted, it
        // must give search type 1 and the typed doctorName.
        JSONObject query = new JSONObject(Encryption.decrypt3DES(new JSONObject(body).getString("param")));
        assertEquals("1", query.getString("type"));
        assertEquals("Zhao", query.getString("doctorName"));
        // Results are looked for only inside the search container, so the tab's own Zhao Lei row
        // cannot satisfy the wait.
        View results = activity.findViewById(R.id.peer_rl_search_container);
        Peers.until(() -> Peers.find(results, TextView.class, "Zhao Lei") != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("search_fragment_tag"));
    }
}
