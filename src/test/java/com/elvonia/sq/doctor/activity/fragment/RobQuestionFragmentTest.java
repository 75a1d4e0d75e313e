/*
 * Drives the question hall under Robolectric against the stub backend. Each test starts the
 * server, resets it, scripts answers per path, builds QuestionHallActivity, then waits with
 * Fragments.until for rows to arrive. One test checks that a page 2 which failed is asked for
 * again on the next scroll to the end. The other checks both tabs' lists and the chat intents
 * their rows start. Requests are checked afterwards through backend.received.
 */
package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.QuestionChatActivity;
import com.elvonia.sq.doctor.activity.QuestionHallActivity;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;
import stubs.backend.BackendServer;

/**
 * The question hall: its first tab lists the questions open to answer and one opens its chat; the
 * other tab lists the doctor's unreplied questions by group, and one opens its chat too.
 */
@RunWith(RobolectricTestRunner.class)
public class RobQuestionFragmentTest {

    @Test
    public void aNextPageThatFailedIsAskedForAgain() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Builds ten comma-joined question rows with ids 1 to 10; only i=1 gets no leading comma,
        // so data reads [{..1..},{..2..},...]. The test then expects a scroll to the end to ask
        // for page 2.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            rows.append(i > 1 ? "," : "").append("{\"problem_id\":").append(i).append(",\"content\":\"Question ").append(i).append("\",\"picture\":[]}");
        }
        backend.answer("/problem/responderlist/", "{\"status\":1,\"data\":[" + rows + "]}");
        DoctorApplication app = Fragments.signIn();
        QuestionHallActivity hall = Robolectric.buildActivity(QuestionHallActivity.class,
                new Intent(app, QuestionHallActivity.class)).setup().visible().get();
        RobQuestionFragment rob = (RobQuestionFragment) hall.getSupportFragmentManager().getFragments().get(0);
        XRecyclerView questions = rob.getView().findViewById(R.id.rob_question_fragment_pullListview);
        // Adapter position 1 is the first question, because position 0 is taken by the list's
        // refresh header.
        Fragments.until(() -> Fragments.row(questions, 1) != null);

        // From here the list path answers 500 with an empty body, so the load of page 2 fails.
        backend.answer("/problem/responderlist/", 500, "");
        Fragments.toEnd(questions);
        Fragments.until(() -> askedForPage2(backend) == 1);
        // With a good answer scripted, a second scroll must ask for page 2 again, so the failure
        // did not move the page number on.
        backend.answer("/problem/responderlist/", "{\"status\":1,\"data\":[{\"problem_id\":11,\"content\":\"Question 11\",\"picture\":[]}]}");
        Fragments.toEnd(questions);
        Fragments.until(() -> askedForPage2(backend) == 2);
    }

    /**
     * Counts recorded list requests whose form body has page=2 as a whole field.
     */
    private static int askedForPage2(BackendServer backend) {
        int times = 0;
        for (RecordedRequest request : backend.received("/problem/responderlist/")) {
            // The body is a cloned okio buffer, so reading it leaves the recorded body intact. The
            // & wrapping keeps page=20 from matching: "uid=1&page=2" becomes "&uid=1&page=2&",
            // which contains "&page=2&".
            times += ("&" + request.getBody().clone().readUtf8() + "&").contains("&page=2&") ? 1 : 0;
        }
        return times;
    }

    @Test
    public void bothTabsListTheirQuestionsAndOneOpensItsChat() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/problem/responderlist/", "{\"status\":1,\"data\":[{\"problem_id\":51,\"type\":1,\"content\":\"Headache for days\","
                + "\"uid\":31,\"username\":\"alice\",\"gender\":2,\"age\":40,\"create_time\":1700000000,\"picture\":[]}]}");
        backend.answer("/problem/problemlist/", "{\"status\":1,\"data\":[{\"problemid\":52,\"type\":1,\"problem\":\"Cough at night\","
                + "\"uid\":32,\"username\":\"bob\",\"realname\":\"Bob\",\"gender\":1,\"age\":50,\"create_time\":1700000000,\"isassign\":1}]}");
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        // Signs in by hand here with doctoruid 1001 and authentication_status 1. initPref runs
        // before saveAccount.
        Account account = new Account();
        account.doctoruid = 1001;
        account.authentication_status = 1;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);

        QuestionHallActivity hall = Robolectric.buildActivity(QuestionHallActivity.class,
                new Intent(app, QuestionHallActivity.class)).setup().visible().get();
        RobQuestionFragment rob = (RobQuestionFragment) hall.getSupportFragmentManager().getFragments().get(0);
        XRecyclerView questions = rob.getView().findViewById(R.id.rob_question_fragment_pullListview);
        Fragments.until(() -> Fragments.row(questions, 1) != null);
        Press.shown(questions);
        TextView content = questions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_question_hall_content);
        assertEquals("Headache for days", content.getText().toString());
        // The first list request must ask for page 1.
        assertTrue(Fragments.form(backend.received("/problem/responderlist/").get(0)).contains("page=1"));
        Press.row(questions, 1);
        Fragments.idle();
        Intent chat = shadowOf(hall).getNextStartedActivity();
        assertEquals(QuestionChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat gets the problem's id and its username as patientname.
        assertEquals(51, chat.getIntExtra("problem_id", 0));
        assertEquals("alice", chat.getStringExtra("patientname"));

        ActivityHeaderView header = hall.findViewById(R.id.activityHeaderView);
        Press.on(header.getView(ActivityHeaderView.Component.TAB_RIGHT));
        // The unreplied tab's fragment is second in the fragment manager, after the rob fragment.
        UnReplayQuestionFragment unreplied = (UnReplayQuestionFragment) hall.getSupportFragmentManager().getFragments().get(1);
        ExpandableListView groups = unreplied.getView().findViewById(R.id.unreplay_question_fragment_expandableListview);
        // ExpandableListView counts flattened group and visible child rows, so a count of 2 is the
        // one group with its one question expanded under it.
        Fragments.until(() -> groups.getExpandableListAdapter() != null && groups.getCount() == 2);
        assertTrue(rob.isHidden() && !unreplied.isHidden());
        // Row 1 is the child question, not the group header.
        Press.row(groups, 1);
        Fragments.idle();
        chat = shadowOf(hall).getNextStartedActivity();
        assertEquals(QuestionChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(52, chat.getIntExtra("problem_id", 0));
        // On this tab patientname comes from realname ("Bob"), not from username ("bob").
        assertEquals("Bob", chat.getStringExtra("patientname"));
    }
}
