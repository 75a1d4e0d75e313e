/*
 * Tests the peer screens as a doctor reaches them. Each test opens MyPeerActivity and waits until
 * its header counts the one pending request from the mutual-follow answer set in the setup. It
 * then taps a header row and builds the started screen from its intent. Rows are found by the text
 * they show, requests by the decoded form bodies the stub backend recorded, and waiting runs the
 * main looper in 50 ms steps. A stub contacts provider stands in for the phone book.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.dao.imp.MyPeerDbOperator;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;
import stubs.backend.BackendServer;

/**
 * The peer screens that the peer tab's header opens (MyPeerActivity shows the tab): adding a
 * recommended peer, accepting a peer's request, the peers nearby and the phone book's doctors.
 */
@RunWith(RobolectricTestRunner.class)
public class PeerScreensTest {
    /**
     * The stub backend, started and reset before each test.
     */
    private BackendServer backend;
    /**
     * The app the signed-in account is saved into; tests read its started activities and its peer
     * store.
     */
    private DoctorApplication app;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
        backend.reset();
        // One not-yet-mutual doctor, Doctor Zhao with uid 78, is the pending request that the peer
        // tab counts as "1" and that the request screen lists.
        backend.answer("/doctoruser/mutualfollowdoctors/", "{\"status\":1,\"data\":{\"mutualdoctoruserlist\":[],"
                + "\"nomutualdoctoruserlist\":[{\"doctoruid\":78,\"doctorname\":\"Doctor Zhao\",\"hospital_name\":\"City Hospital\"}]}}");
        // Signs in as authenticated; a test may sign in again with another status.
        signIn(1);
    }

    /** Signs the doctor in with the given authentication status (1: authenticated). */
    private void signIn(int authenticationStatus) {
        // Touches the Robolectric application first so the app is set up before getApp is read.
        RuntimeEnvironment.getApplication();
        app = DoctorApplication.getApp();
        // commit writes the cookie synchronously, so it is in place before any screen is built.
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        Account account = new Account();
        account.doctoruid = 1001;
        account.doctorname = "Doctor Li";
        account.authentication_status = authenticationStatus;
        // initPref comes before saveAccount, the same order as the other tests' sign-ins.
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
    }

    @Test
    public void aRecommendedPeerIsAskedToBeAdded() throws Exception {
        backend.answer("/doctoruser/recommend/", "{\"status\":1,\"data\":[{\"doctoruid\":88,\"doctorname\":\"Doctor Qian\",\"followstatus\":0}]}");
        backend.answer("/doctoruser/followdoctor/", "{\"status\":1,\"msg\":\"ok\"}");
        AddPeerActivity screen = Robolectric.buildActivity(AddPeerActivity.class,
                fromPeerTab(R.id.layout_my_peer_head_add_peer, AddPeerActivity.class)).setup().visible().get();
        // TitleBar.heads checks the screen's title against the given text.
        TitleBar.heads(screen, "添加同行");
        View root = screen.getWindow().getDecorView();
        // row finds a name only once a list has bound it, so this waits until the recommend answer
        // has been shown.
        until(() -> row(root, "Doctor Qian") != null);
        // a recommended doctor's row offers only the add icon, no word of a request
        assertNull(find(row(root, "Doctor Qian"), screen.getString(R.string.accept)));

        // The add icon inside that row, not the row itself, sends the follow request.
        Press.on(row(root, "Doctor Qian").findViewById(R.id.iv_add_or_near_peer));
        until(() -> screen.getString(R.string.request_sended).equals(ShadowToast.getTextOfLatestToast()));
        // The body is read decoded, so doctoruid=88 matches as plain text.
        assertTrue(form(backend.received("/doctoruser/followdoctor/").get(0)).contains("doctoruid=88"));
    }

    @Test
    public void aDoctorNotYetAuthenticatedCannotAddPeers() throws Exception {
        // Replaces the setup's authenticated account with an unauthenticated one before the tab is
        // built.
        signIn(0);
        MyPeerActivity peers = peerTab();
        Press.on(peers.findViewById(R.id.layout_my_peer_head_add_peer));

        // The add row gives the certification tip instead of starting a screen.
        until(() -> peers.getString(R.string.add_request_in_certification_tips).equals(ShadowToast.getTextOfLatestToast()));
        // Takes every intent the tab started and checks that none is for AddPeerActivity; intents
        // with no component are allowed.
        for (Intent next; (next = shadowOf(peers).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent() != null && AddPeerActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void aSearchThatFindsNoDoctorSaysSo() throws Exception {
        backend.answer("/doctoruser/recommend/", "{\"status\":1,\"data\":[{\"doctoruid\":88,\"doctorname\":\"Doctor Qian\",\"followstatus\":0}]}");
        AddPeerActivity screen = Robolectric.buildActivity(AddPeerActivity.class,
                fromPeerTab(R.id.layout_my_peer_head_add_peer, AddPeerActivity.class)).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        // Waits for the first page so that the search below is the second recommend request.
        until(() -> row(root, "Doctor Qian") != null);
        // The later answer, with status 0, is the one the search gets.
        backend.answer("/doctoruser/recommend/", "{\"status\":0,\"msg\":\"none\"}");
        EditText search = screen.findViewById(R.id.et_search);
        search.setText("Nobody");
        // Fires the keyboard's search action directly.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        until(() -> screen.getString(R.string.search_doctor_none).equals(ShadowToast.getTextOfLatestToast()));
        // get(1) is the search, after the first page's request at index 0; its q carries the typed
        // text.
        assertTrue(form(backend.received("/doctoruser/recommend/").get(1)).contains("q=Nobody"));
        ErrorView errorView = screen.findViewById(R.id.ev_add_peer);
        assertEquals(ErrorView.ErrorMode.MODE_NO_DATA_SEARCH_RESULT, errorView.getMode());
    }

    @Test
    public void theLocalTabPagesThroughItsDoctorsAndStopsAtTheirEnd() throws Exception {
        // Twenty recommended doctors, Doctor A0 to Doctor A19, for the default tab.
        backend.answer("/doctoruser/recommend/", doctors("Doctor A", 20));
        AddPeerActivity screen = Robolectric.buildActivity(AddPeerActivity.class,
                fromPeerTab(R.id.layout_my_peer_head_add_peer, AddPeerActivity.class)).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        until(() -> row(root, "Doctor A0") != null);
        // the local tab's doctors all come with its first page, 30 of them
        backend.answer("/doctoruser/recommend/", doctors("Doctor ", 30));
        // Switching to the local tab asks again and gets the 30 doctors Doctor 0 to Doctor 29.
        Press.on(screen.findViewById(R.id.ll_local_container));
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.plv_add_peers);
        until(() -> list.getAdapter() != null && row(root, "Doctor 0") != null);

        // Twenty other doctors on the recommend path, so a further page request would add Doctor B
        // rows instead of the local ones.
        backend.answer("/doctoruser/recommend/", doctors("Doctor B", 20));
        int firstPage = list.getAdapter().getItemCount();
        // Scrolling to the last row asks for the next page.
        list.smoothScrollToPosition(firstPage - 1);
        // the second page shows the last ten of them
        until(() -> list.getAdapter().getItemCount() == firstPage + 10);
        // Scrolls to the new end and runs the looper for about one second, 20 steps of 50 ms, with
        // nothing to wait for, so a third page request would have time to show up.
        list.smoothScrollToPosition(firstPage + 9);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // and with the last of them shown no third page is asked for
        assertEquals(3, backend.received("/doctoruser/recommend/").size());
        // Doctor 29, the last of the 30, is among the shown rows.
        assertNotNull(row(root, "Doctor 29"));
    }

    /** A page of the given count of recommended doctors, named from the given name and 0 on. */
    private static String doctors(String name, int count) {
        // Builds a status-1 answer whose data array holds count doctors. Uids count up from 100
        // and names append the index, so doctors("Doctor A", 2) gives Doctor A0 with uid 100 and
        // Doctor A1 with uid 101; a count of 0 gives an empty array.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // The comma goes before every entry but the first.
            rows.append(i == 0 ? "" : ",").append("{\"doctoruid\":").append(100 + i).append(",\"doctorname\":\"").append(name).append(i).append("\"}");
        }
        return "{\"status\":1,\"data\":[" + rows + "]}";
    }

    @Test
    public void aPeersRequestIsAcceptedAndTheyBecomeAPeer() throws Exception {
        backend.answer("/doctoruser/followdoctor/", "{\"status\":1,\"msg\":\"ok\"}");
        PeerAddRequestActivity screen = Robolectric.buildActivity(PeerAddRequestActivity.class,
                fromPeerTab(R.id.layout_my_peer_head_add_peer_request, PeerAddRequestActivity.class)).setup().visible().get();
        TitleBar.heads(screen, "同行申请");
        View root = screen.getWindow().getDecorView();
        until(() -> row(root, "Doctor Zhao") != null);

        // The status view in the row is the accept button.
        Press.on(row(root, "Doctor Zhao").findViewById(R.id.tv_doctor_status));
        // Accepting removes the row from the request list.
        until(() -> row(root, "Doctor Zhao") == null);
        assertTrue(form(backend.received("/doctoruser/followdoctor/").get(0)).contains("doctoruid=78"));
        boolean stored = false;
        // The accepted doctor must be among the peers that queryPeer(false) returns; the next test
        // reads queryPeer(true).
        for (Peer peer : new MyPeerDbOperator(app).queryPeer(false)) {
            // The |= keeps the flag set once any stored peer has uid 78.
            stored |= peer.doctoruid == 78;
        }
        assertTrue("the accepted doctor is stored among the peers", stored);
    }

    @Test
    public void allRequestsAreClearedOnTheServerAndInTheStore() throws Exception {
        // The path is given without a trailing slash, matching the recorded request read below.
        backend.answer("/doctoruser/delfollow", "{\"status\":1,\"msg\":\"ok\"}");
        PeerAddRequestActivity screen = Robolectric.buildActivity(PeerAddRequestActivity.class,
                fromPeerTab(R.id.layout_my_peer_head_add_peer_request, PeerAddRequestActivity.class)).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        until(() -> row(root, "Doctor Zhao") != null);

        // The header's right button clears all requests once its dialog is confirmed.
        Press.on(screen.headerView.getView(ActivityHeaderView.Component.RIGHT));
        Press.on(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_btn_ok));
        ErrorView errorView = screen.findViewById(R.id.ev_peer_add_request);
        // The empty-request error mode shows once the list is emptied.
        until(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_NO_DATA_PEER_ADD);
        String sent = form(backend.received("/doctoruser/delfollow").get(0));
        // did is the pending doctor's uid 78; the body is also the assertion's message, so a
        // failure prints it.
        assertTrue(sent, sent.contains("did=78") && sent.contains("type=2"));
        // Nothing is left in the store for queryPeer(true) once the requests are cleared.
        assertEquals(0, new MyPeerDbOperator(app).queryPeer(true).size());
    }

    @Test
    public void aRefusedAcceptShowsTheServersWordAndKeepsTheRequest() throws Exception {
        // Status 0 with a message refuses the accept.
        backend.answer("/doctoruser/followdoctor/", "{\"status\":0,\"msg\":\"Request withdrawn\"}");
        PeerAddRequestActivity screen = Robolectric.buildActivity(PeerAddRequestActivity.class,
                fromPeerTab(R.id.layout_my_peer_head_add_peer_request, PeerAddRequestActivity.class)).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        until(() -> row(root, "Doctor Zhao") != null);

        Press.on(row(root, "Doctor Zhao").findViewById(R.id.tv_doctor_status));
        until(() -> "Request withdrawn".equals(ShadowToast.getTextOfLatestToast()));
        // The row stays when the accept is refused.
        assertNotNull(row(root, "Doctor Zhao"));
    }

    @Test
    public void thePeersNearTheDoctorsPositionAreListed() throws Exception {
        backend.answer("/doctoruser/near/", "{\"status\":1,\"data\":[{\"doctoruid\":91,\"doctorname\":\"Doctor Sun\",\"hospital_name\":\"Town Clinic\"}]}");
        // Storage and location permissions are granted before the screen is built, so it can read
        // the location without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The last known GPS fix that the nearby screen is expected to send: latitude 31.5,
        // longitude 120.25.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.5);
        here.setLongitude(120.25);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        NearPeerActivity screen = Robolectric.buildActivity(NearPeerActivity.class,
                fromPeerTab(R.id.layout_my_peer_head_nearby_peer, NearPeerActivity.class)).setup().visible().get();
        TitleBar.heads(screen, "附近的同行");
        View root = screen.getWindow().getDecorView();
        until(() -> row(root, "Doctor Sun") != null);

        String sent = form(backend.received("/doctoruser/near/").get(0));
        // The position is sent as lat and lng, in these decimal forms.
        assertTrue(sent, sent.contains("lat=31.5") && sent.contains("lng=120.25"));
    }

    @Test
    public void withoutAPositionNoPeersAreAskedForAndTheFailureIsShown() throws Exception {
        // The same permissions are granted, but no last known location is set.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NearPeerActivity screen = Robolectric.buildActivity(NearPeerActivity.class,
                fromPeerTab(R.id.layout_my_peer_head_nearby_peer, NearPeerActivity.class)).setup().visible().get();

        // Waits for a shown dialog whose views hold 定位失败.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "定位失败") != null);
        // The nearby request is never sent without a position.
        assertEquals(0, backend.received("/doctoruser/near/").size());
    }

    /** Stands in for the system's contacts: two phone numbers. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // MatrixCursor.addRow needs one value per column, so this works only for projections
            // of three columns. The values land in the projection's order, whatever the column
            // names are.
            MatrixCursor rows = new MatrixCursor(projection);
            // The first number carries spaces; the request check below expects it sent as
            // 13800000001.
            rows.addRow(new Object[]{1, "Wu Fang", "138 0000 0001"});
            rows.addRow(new Object[]{2, "Ma Lin", "13900000002"});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void thePhoneBooksDoctorsAreListedAndOneOpensTheirDetailsAndAnotherContactIsInvited() throws Exception {
        // The second element of data maps uid 501 to 13800000001, marking Wu Fang as a doctor; the
        // first and last elements are empty.
        backend.answer("/contacts/phonestatus/", "{\"status\":1,\"data\":[[],{\"501\":\"13800000001\"},[]]}");
        // Registers the stub under the contacts authority so that contact queries reach it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.SEND_SMS);
        PhoneBookFriendsActivity screen = Robolectric.buildActivity(PhoneBookFriendsActivity.class,
                fromPeerTab(R.id.layout_my_peer_head_phone_contact, PhoneBookFriendsActivity.class)).setup().visible().get();
        TitleBar.heads(screen, "手机通讯录");
        View root = screen.getWindow().getDecorView();
        // Waits until both contacts show: the doctor and the other contact.
        until(() -> row(root, "Wu Fang") != null && row(root, "Ma Lin") != null);
        String sent = form(backend.received("/contacts/phonestatus/").get(0));
        // Both numbers went to the status request, the first without its spaces.
        assertTrue(sent, sent.contains("13800000001") && sent.contains("13900000002"));

        android.widget.ListView list = screen.findViewById(R.id.lv_phone_book);
        View doctor = row(root, "Wu Fang");
        // the contact's avatar, name and status lie side by side
        assertTrue(Screens.sideBySide(doctor.findViewById(R.id.tv_contact_avatar), doctor.findViewById(R.id.tv_phone_book_name)));
        TextView add = doctor.findViewById(R.id.tv_item_phone_book_status);
        assertTrue(Screens.sideBySide(doctor.findViewById(R.id.tv_phone_book_name), add));
        // 添加 lies left of the letter index, where a tap reaches it, and opens the doctor to add
        assertEquals("添加", add.getText().toString());
        assertTrue(Screens.sideBySide(add, screen.findViewById(R.id.sidebar)));
        Press.on(add);
        // started skips any other screen that was started before DoctorDetailActivity.
        Intent opened = started(screen, DoctorDetailActivity.class);
        assertEquals(501, opened.getIntExtra("doctoruid", 0));

        // a contact who is no doctor here is invited by a message
        View contact = row(root, "Ma Lin");
        // Press.row taps the list row at the contact's position rather than a view inside it.
        Press.row(list, list.getPositionForView(contact));
        Intent invite = null;
        // Takes all started intents and keeps the last SENDTO one.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            invite = Intent.ACTION_SENDTO.equals(next.getAction()) ? next : invite;
        }
        assertNotNull("no message was started", invite);
        assertEquals("smsto:13900000002", invite.getDataString());
        // The expected sms body is the sms_content string formatted with the signed-in doctor's
        // name.
        assertEquals(screen.getString(R.string.sms_content, "Doctor Li"), invite.getStringExtra("sms_body"));
    }

    /** The peer tab (MyPeerActivity shows it), once the server's request is stored and counted on its header. */
    private MyPeerActivity peerTab() throws InterruptedException {
        // Builds the tab afresh on each call.
        MyPeerActivity peers = Robolectric.buildActivity(MyPeerActivity.class, new Intent(app, MyPeerActivity.class)).setup().visible().get();
        until(() -> {
            TextView count = peers.findViewById(R.id.peer_fragment_add_peer_tips);
            // The header's count reads "1" once the setup's one pending request has been stored
            // and counted.
            return count != null && "1".contentEquals(count.getText());
        });
        return peers;
    }

    /** Opens the peer tab and taps one of its header's rows; returns the screen that it started. */
    private Intent fromPeerTab(int rowId, Class<?> screen) throws InterruptedException {
        MyPeerActivity peers = peerTab();
        // Taps the given header row; started then waits for the expected screen's intent.
        Press.on(peers.findViewById(rowId));
        return started(peers, screen);
    }

    /** Waits for the screen to start the given class, past any other screen that the app started first. */
    private static Intent started(Activity screen, Class<?> expected) throws InterruptedException {
        Intent[] found = new Intent[1];
        until(() -> {
            // Each started intent is taken off the queue. Ones for other classes, or with no
            // component, are dropped, so later reads no longer see them.
            for (Intent next; found[0] == null && (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && expected.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The list row that shows the given name, or null. */
    private static View row(View root, String name) {
        View shown = find(root, name);
        // Climbs from the matched text view through its parents and returns the ancestor whose
        // parent is an AdapterView or RecyclerView, which is the row itself. Text that is outside
        // any list, or not shown, gives null.
        for (View view = shown; view != null && view.getParent() instanceof View; view = (View) view.getParent()) {
            View parent = (View) view.getParent();
            if (parent instanceof android.widget.AdapterView || parent instanceof androidx.recyclerview.widget.RecyclerView) {
                return view;
            }
        }
        return null;
    }

    /** The shown text view whose text holds the given text, or null. */
    private static View find(View view, String text) {
        // Views that are INVISIBLE or GONE are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matching is by substring, so "Doctor 2" would also match a row showing "Doctor 29"; the
        // first match in depth-first child order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper, a frame at a time, until the condition holds (up to about 10 s). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 200 rounds, each sleeping 50 ms of real time and advancing the main looper
        // by 50 ms, about 10 s in all. The condition is checked before each round, so one that
        // already holds costs nothing.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The condition is read once more, so a timeout fails the test here.
        assertTrue(condition.getAsBoolean());
    }

    private static String form(RecordedRequest request) throws Exception {
        // Decodes twice, so a body encoded twice reads as plain text: %253D becomes %3D and then
        // =. Any + also turns into a space.
        return URLDecoder.decode(URLDecoder.decode(request.getBody().readUtf8(), "UTF-8"), "UTF-8");
    }
}
