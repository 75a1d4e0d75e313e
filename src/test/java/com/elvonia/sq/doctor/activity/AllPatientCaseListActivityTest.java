/*
 * Robolectric tests for the case picker, opened the way a group chat opens it. Setup saves a
 * logged-in account and stores a local group snapshot. It then opens the group chat, reveals the
 * chat's more-functions panel and presses the panel's first child, keeping the intent the chat
 * started for a result. Each test builds AllPatientCaseListActivity from that kept intent and
 * scripts the stub backend's answers on the case-list path before and between steps. It then
 * checks the rows, the result handed back, a toast or error view, and the form bodies the backend
 * received.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.GroupListType;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import java.net.URLDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The cases a doctor shares in a group chat, which the chat's more-functions panel opens: the
 * server's cases are listed and a confirmed one is handed back to the chat; a search without
 * result says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AllPatientCaseListActivityTest {
    /**
     * Every answer scripted and every request read back in these tests is keyed by this one path.
     */
    private static final String CASES = "/Newcase/shareCaseList";
    private BackendServer backend;
    /**
     * Set by setup. Each test builds the picker from this request's intent, so the picker gets
     * exactly the extras the chat sent.
     */
    private ShadowActivity.IntentForResult opened;

    @Before
    public void openedFromTheGroupChat() throws Exception {
        backend = BackendServer.start();
        backend.reset();
        // Touched before the static getApp is read, so Robolectric has created the application
        // first.
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        Account account = new Account();
        account.doctoruid = 1001;
        // The keeper's prefs are initialised before the account with doctor uid 1001 is saved; the
        // tests keep this order.
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
        // The group snapshot is inserted under group id 31, the same id the chat intent below
        // carries together with the local group-list type.
        IMessageSnapshotRebuild group = new IMessageSnapshotRebuild();
        group.msgType = 5;
        group.groupId = 31;
        group.groupName = "Cardiology";
        group.member = "{\"31001\":\"Doctor Li\"}";
        new IMessageSnapShotDbOperatorRebuild(app).insertIMessageSnapshot(group);
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, new Intent(app, GroupChatActivity.class)
                .putExtra("groupId", 31).putExtra("groupListType", GroupListType.GroupList_Local)).setup().visible().get();
        View panel = chat.findViewById(R.id.peer_chat_more_fuction);
        // The send-pic button is pressed only while the panel is still hidden, so a later poll of
        // this loop does not press it again once the panel shows.
        Screens.until(() -> {
            if (panel.getVisibility() != View.VISIBLE) {
                Press.on(chat.findViewById(R.id.layout_send_pic));
            }
            return panel.getVisibility() == View.VISIBLE;
        });
        // The panel's first child is the entry that starts the case picker.
        Press.on(((android.view.ViewGroup) panel).getChildAt(0));
        Screens.idle();
        // The chat must have started the picker for a result with request code 147; the kept
        // request is what every test opens.
        opened = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(AllPatientCaseListActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(147, opened.requestCode);
    }

    @Test
    public void aConfirmedCaseIsHandedBackToTheChat() throws Exception {
        // One case of type 2 with a single tag. The test expects this type to come back as the
        // revisit_diagnose string.
        backend.answer(CASES, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"hospital_name\":\"City Hospital\",\"department_name\":\"Cardiology\","
                + "\"list\":[{\"caseid\":61,\"name\":\"Alice\",\"type\":2,\"dateline\":1765000000,\"tags\":[{\"name\":\"Hypertension\",\"ishave\":1}]}]}}");
        AllPatientCaseListActivity cases = Robolectric.buildActivity(AllPatientCaseListActivity.class, opened.intent).setup().visible().get();
        XRecyclerView list = cases.findViewById(R.id.plv_case_list);
        // Waits for adapter position 1, which the next assertion shows holds the case row.
        Screens.until(() -> Screens.row(list, 1) != null);
        Press.shown(list);
        assertTrue(Screens.texts(Screens.row(list, 1)).contains("Alice"));

        // Pressing the row opens a confirm dialog. Its OK button finishes the picker with
        // RESULT_OK and hands back caseId as the string "61", the patient's name and the type
        // text.
        Press.on(Screens.row(list, 1));
        Press.on(ShadowDialog.getLatestDialog().findViewById(R.id.case_send_dialog_btn_ok));
        assertTrue(cases.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cases).getResultCode());
        Intent picked = shadowOf(cases).getResultIntent();
        assertEquals("61", picked.getStringExtra("caseId"));
        assertEquals("Alice", picked.getStringExtra("patientName"));
        assertEquals(cases.getString(R.string.revisit_diagnose), picked.getStringExtra("type"));
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() throws Exception {
        // Twenty rows with case ids 100 to 119. With these loaded, scrolling to the end asks for
        // another page.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"caseid\":").append(100 + i).append(",\"name\":\"Patient ").append(i).append("\",\"tags\":[]}");
        }
        backend.answer(CASES, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"list\":[" + rows + "]}}");
        AllPatientCaseListActivity cases = Robolectric.buildActivity(AllPatientCaseListActivity.class, opened.intent).setup().visible().get();
        XRecyclerView list = cases.findViewById(R.id.plv_case_list);
        Screens.until(() -> Screens.row(list, 1) != null);

        // Status 0 makes the next page fail, and its msg is shown as a toast.
        backend.answer(CASES, "{\"status\":0,\"msg\":\"busy\"}");
        // Trace of the requests: request 0 is the first page; this scroll sends request 1, which
        // fails; the scroll at the next step sends request 2. Request 2 must still ask for page=2,
        // so the failed page did not move the page counter on.
        Screens.toEnd(list);
        Screens.until(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        Screens.toEnd(list);
        Screens.until(() -> backend.received(CASES).size() == 3);
        // Bodies are form-encoded, so they are URL-decoded before the key=value pairs are
        // searched.
        String sent = URLDecoder.decode(backend.received(CASES).get(2).getBody().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("page=2"));
    }

    @Test
    public void aSearchWithoutResultSaysSo() throws Exception {
        backend.answer(CASES, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"list\":[{\"caseid\":61,\"name\":\"Alice\",\"type\":1,\"tags\":[]}]}}");
        AllPatientCaseListActivity cases = Robolectric.buildActivity(AllPatientCaseListActivity.class, opened.intent).setup().visible().get();
        XRecyclerView list = cases.findViewById(R.id.plv_case_list);
        Screens.until(() -> Screens.row(list, 1) != null);

        // The search's answer is status 0, which the screen is expected to show as an empty search
        // result.
        backend.answer(CASES, "{\"status\":0,\"msg\":\"none\"}");
        EditText search = ((SearchEditView) cases.findViewById(R.id.case_list_searchEditView)).getEditText();
        search.setText("Bob");
        // The editor action IME_ACTION_SEARCH is what starts the search; typing alone is not
        // enough in this test.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ErrorView empty = cases.findViewById(R.id.error_all_case_list);
        // Request 1 is the search. The search word goes out under the key seacher.
        Screens.until(() -> empty.getMode() == ErrorView.ErrorMode.MODE_NO_DATA_SEARCH_RESULT);
        assertTrue(URLDecoder.decode(backend.received(CASES).get(1).getBody().readUtf8(), "UTF-8").contains("seacher=Bob"));
    }
}
