/*
 * Runs a question's chat the way the question hall opens it: question 51, patient 31, doctor 3001.
 * setUp signs the doctor in, stores a cookie and starts the stub server. The server routes the
 * chat socket to a DoctorSocket and answers the menu and question-detail requests. Each test
 * answers the take, transfer or department paths itself before pressing. The tests cover taking
 * the question and replying over the socket, a refused take, the panel toggle, and a failed
 * transfer followed by a pushed auto-referral that closes the chat. tearDown ends the screen after
 * each test.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.Map;

import stubs.backend.BackendServer;

/**
 * A question's chat, opened from the question hall with the question's id and patient: the
 * question is shown, the doctor takes it, and the reply goes out on the chat socket to the patient
 * under the question; a question another doctor took is refused with the server's word.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionChatActivityTest {
    /** This test's doctor, whose socket alone this test reads. */
    private static final int DOCTOR = 3001;
    /**
     * Each test sets its own answer for this path before pressing the take control.
     */
    private static final String RESPONDER = "/problem/responder/";
    /**
     * The socket handler is tied to DOCTOR, so messages and sign-ins are matched against that uid.
     */
    private final DoctorSocket doctorSocket = new DoctorSocket(DOCTOR);
    private BackendServer backend;
    private ActivityController<QuestionChatActivity> screen;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // SignedInDoctor sets up an account first, then the uid and name are overwritten and saved
        // back, so the socket and the reply carry 3001.
        SignedInDoctor.signIn();
        Account account = AccountServiceManager.getInstance().getAccount();
        account.doctoruid = DOCTOR;
        account.doctorname = "Doctor Li";
        AccountServiceManager.getInstance().saveAccount(account);
        // The cookie is stored before the screen is built, so its requests already carry it.
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        backend = BackendServer.start();
        backend.reset();
        // The chat socket path is handed to doctorSocket before the screen is built and before it
        // connects.
        backend.answerWebSocket("/websocket", doctorSocket);
        backend.answer("/menu/getdialogmenu/", "{\"status\":1,\"data\":[{\"id\":1,\"name\":\"Follow-up\",\"jump_type\":0,\"jump_url\":\"\"}]}");
        // Every flag in this detail is 0; from this state the tests expect the take control shown
        // and the input hidden.
        backend.answer("/problem/detail/", "{\"status\":1,\"data\":{\"type\":1,\"content\":\"Headache for days\",\"realname\":\"\","
                + "\"gender\":2,\"age\":40,\"create_time\":170000000,\"ismyproblem\":0,\"isreply\":0,\"isotherreply\":0,"
                + "\"isover\":0,\"referralstatus\":0,\"picture\":[],\"history\":{}}}");
        // as the question hall opens it
        screen = Robolectric.buildActivity(QuestionChatActivity.class, new Intent(app, QuestionChatActivity.class)
                .putExtra("problem_id", 51).putExtra("patientuid", 31).putExtra("patientname", "alice")).setup().visible();
    }

    @After
    public void tearDown() {
        // The screen goes through pause, stop and destroy after every test, including ones that
        // fail midway.
        screen.pause().stop().destroy();
    }

    @Test
    public void theQuestionIsShownTakenAndTheReplyGoesToThePatient() throws Exception {
        QuestionChatActivity chat = screen.get();
        RecyclerView messages = chat.findViewById(R.id.question_chat_listView);
        // the header row, then the question
        Screens.until(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 2);
        Press.shown(messages);
        // Row 1 is the question, so its texts must hold the detail's content.
        assertTrue(Screens.texts(messages, 1).contains("Headache for days"));
        View take = chat.findViewById(R.id.question_chat_rob);
        assertTrue(take.isShown());
        // Before the question is taken, the input bar is hidden.
        assertEquals(View.GONE, chat.findViewById(R.id.question_chat_editView).getVisibility());

        backend.answer(RESPONDER, "{\"status\":1,\"msg\":\"ok\"}");
        Press.on(take);
        View input = chat.findViewById(R.id.question_chat_editView);
        Screens.until(() -> input.getVisibility() == View.VISIBLE);
        // The take request's form must name the question, read through form.
        assertTrue(form(RESPONDER).contains("problem_id=51"));

        // the socket is open before the reply goes out on it
        Screens.until(doctorSocket::signedIn);
        ((EditText) input.findViewById(R.id.layout_send_msg_edit)).setText("Drink more water");
        Press.on(input.findViewById(R.id.layout_send_msg_send));
        // next returns the socket's messages in order; those whose action is not "send" are
        // skipped until the reply comes.
        Map<String, String> reply = doctorSocket.next();
        while (!"send".equals(reply.get("action"))) {
            reply = doctorSocket.next();
        }
        assertEquals("Drink more water", reply.get("message"));
        assertEquals("51", reply.get("qid"));
        assertEquals("31", reply.get("to_uid"));
        assertEquals(String.valueOf(DOCTOR), reply.get("from_uid"));
        // Three items are the header, the question and the reply just sent.
        assertEquals(3, messages.getAdapter().getItemCount());
        // the reply's sending mark goes once the server confirms it
        Screens.until(() -> Screens.sendingMark(messages, 2).isShown());
        doctorSocket.confirm(reply);
        Screens.until(() -> !Screens.sendingMark(messages, 2).isShown());
    }

    @Test
    public void aQuestionAnotherDoctorTookIsRefused() throws Exception {
        QuestionChatActivity chat = screen.get();
        View take = chat.findViewById(R.id.question_chat_rob);
        Screens.until(take::isShown);
        // A status of 0 makes the take fail, and its msg is the text the dialog must carry.
        backend.answer(RESPONDER, "{\"status\":0,\"msg\":\"Another doctor took it\"}");
        Press.on(take);
        Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Another doctor took it"));
        // After a refused take, the input bar stays hidden.
        assertEquals(View.GONE, chat.findViewById(R.id.question_chat_editView).getVisibility());
    }

    @Test
    public void theMoreControlOpensAndClosesItsPanel() throws Exception {
        QuestionChatActivity chat = screen.get();
        View take = chat.findViewById(R.id.question_chat_rob);
        Screens.until(take::isShown);
        backend.answer(RESPONDER, "{\"status\":1,\"msg\":\"ok\"}");
        Press.on(take);
        View input = chat.findViewById(R.id.question_chat_editView);
        Screens.until(() -> input.getVisibility() == View.VISIBLE);
        // The panel is only reachable after a successful take, because the control that toggles it
        // sits in the input bar.
        View panel = chat.findViewById(R.id.question_chat_viewpager);
        assertFalse(panel.isShown());
        Press.on(input.findViewById(R.id.layout_send_pic));
        Press.shown(panel);
        // A second press on the same control hides the panel again.
        Press.on(input.findViewById(R.id.layout_send_pic));
        assertFalse(panel.isShown());
    }

    @Test
    public void anAutoReferralAfterAFailedTransferIsToldAndClosesTheChat() throws Exception {
        QuestionChatActivity chat = screen.get();
        View transfer = chat.findViewById(R.id.question_chat_transfer);
        Screens.until(transfer::isShown);
        // One department is offered and the referral request is refused with a message.
        backend.answer("/doctoruser/department/", "{\"status\":1,\"data\":[{\"departmentid\":3,\"departmentname\":\"Cardiology\"}]}");
        backend.answer("/problem/referral/", "{\"status\":0,\"msg\":\"No doctor is free\"}");
        Press.on(transfer);
        Screens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The first child of the popup's content is pressed as the department choice.
        Press.on(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0));
        Screens.until(() -> shown("No doctor is free"));
        // Closing the refusal dialog comes before the push, so the later dialog is the newest one
        // that shown checks.
        Press.on(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_btn_ok));

        Screens.until(doctorSocket::signedIn);
        // The pushed message is for question 51 and patient 31 with method 9, and the screen must
        // answer it with the auto-referral dialog.
        doctorSocket.push("{\"action\":\"send\",\"id\":6,\"record_global_id\":88,\"uid\":31,\"type\":1,\"username\":\"alice\","
                + "\"method\":9,\"qid\":51,\"message\":\"Referred\",\"dateline\":20}");
        Screens.until(() -> shown(chat.getString(R.string.question_has_auto_referral)));
        Press.on(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_btn_ok));
        // Confirming the auto-referral dialog finishes the chat.
        assertTrue(chat.isFinishing());
    }

    /**
     * This checks only the newest dialog; an older one that is still showing does not count.
     */
    private static boolean shown(String message) {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message);
    }

    private String form(String path) throws Exception {
        // The recorded body of the first request to the path is URL-decoded twice before the
        // caller searches it for a field.
        return URLDecoder.decode(URLDecoder.decode(backend.received(path).get(0).getBody().readUtf8(), "UTF-8"), "UTF-8");
    }

}
