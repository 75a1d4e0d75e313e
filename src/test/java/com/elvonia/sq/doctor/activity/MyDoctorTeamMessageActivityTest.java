/*
 * Covers the team message screen under Robolectric. openedFromTheOverview presses the overview's
 * right header image and returns the started intent, which each test uses to build
 * MyDoctorTeamMessageActivity. The join test goes on to the doctor detail and checks the decrypted
 * team_consent request. The push test registers a DoctorSocket for DOCTOR, signs that doctor in,
 * pushes a team module message, and waits for a DOT request with the expected form fields. The
 * last test checks the empty state.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.ServiceOverView;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;
import stubs.backend.BackendServer;

/**
 * The team messages that the service overview's header opens: the server's messages are listed, a
 * doctor's request to join opens the doctor, whom the leader accepts (接受 beside 拒绝); a team push
 * over the chat socket while the screen shows clears the overview's message dot on the server; with
 * no messages the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDoctorTeamMessageActivityTest {
    /**
     * The messages request path, used for answers and for reading recorded requests.
     */
    private static final String MESSAGES = "/imdatarecord/onlymodel/";
    /**
     * The read-mark path that the push test watches.
     */
    private static final String DOT = "/readmark/setdoctorreadmark/";
    /** This test's doctor, whose socket alone the push goes to. */
    private static final int DOCTOR = 3031;
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        // Registered for every test before any screen is built.
        backend.answer("/team/my_team/", "{\"status\":1,\"msg\":\"ok\",\"data\":[]}");
    }

    /**
     * The overview is given an empty ServiceOverView and team_status "2". Its started intent is
     * returned so the messages screen gets the extras the overview sets.
     */
    private Intent openedFromTheOverview() {
        ServiceOverviewActivity overview = Robolectric.buildActivity(ServiceOverviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceOverviewActivity.class)
                        .putExtra("service", new ServiceOverView()).putExtra("team_status", "2")).setup().get();
        Press.on(overview.headerView.getView(ActivityHeaderView.Component.RIGHT_IMAGE));
        Screens.idle();
        ShadowActivity.IntentForResult opened = shadowOf(overview).getNextStartedActivityForResult();
        assertEquals(MyDoctorTeamMessageActivity.class.getName(), opened.intent.getComponent().getClassName());
        return opened.intent;
    }

    @Test
    public void aDoctorsRequestToJoinIsAccepted() throws Exception {
        // content is itself a JSON string, so JSONObject.quote escapes it. It carries type 2 and
        // the teamid and doctoruid that the consent request must echo.
        backend.answer(MESSAGES, "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"record_global_id\":5,\"content\":"
                + JSONObject.quote("{\"type\":2,\"msg\":\"Dr Wu asks to join\",\"teamid\":\"12\",\"doctoruid\":\"77\"}") + "}]}");
        // With team_status "1", the detail is expected to show accept in its second button.
        backend.answer("/doctor/doctordetails/", "{\"status\":1,\"msg\":\"ok\",\"data\":\"" + Encryption.encrypt3DES(
                "{\"doctoruid\":77,\"doctorname\":\"Dr Wu\",\"team_status\":\"1\"}") + "\"}");
        backend.answer("/team/team_consent", "{\"status\":1,\"msg\":\"ok\"}");
        MyDoctorTeamMessageActivity messages = Robolectric.buildActivity(MyDoctorTeamMessageActivity.class, openedFromTheOverview())
                .setup().visible().get();
        XRecyclerView list = messages.findViewById(R.id.my_doctor_team_message_list);
        Screens.until(() -> Screens.row(list, 1) != null);
        Press.shown(list);
        View row = Screens.row(list, 1);
        assertEquals("Dr Wu asks to join", ((TextView) row.findViewById(R.id.item_team_message_msg)).getText().toString());
        // The first messages request carries id=0.
        assertTrue(URLDecoder.decode(backend.received(MESSAGES).get(0).getBody().readUtf8(), "UTF-8").contains("id=0"));

        Press.on(row);
        Screens.idle();
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(MyDoctorTeamDocDetailActivity.class.getName(), opened.getComponent().getClassName());
        MyDoctorTeamDocDetailActivity doctor = Robolectric.buildActivity(MyDoctorTeamDocDetailActivity.class, opened).setup().get();
        TextView accept = doctor.findViewById(R.id.tv_team_doc_detail_btn2);
        Screens.until(() -> doctor.getString(R.string.accept).contentEquals(accept.getText()));
        // Screens.sideBySide checks that the first button and accept sit next to each other.
        assertTrue(Screens.sideBySide(doctor.findViewById(R.id.tv_team_doc_detail_btn1), accept));
        Press.on(accept);
        Screens.until(doctor::isFinishing);
        // After the consent answer succeeds, the detail finishes and shows this toast.
        assertEquals(doctor.getString(R.string.doctor_team_cancel_success1), ShadowToast.getTextOfLatestToast());
        String body = URLDecoder.decode(backend.received("/team/team_consent").get(0).getBody().readUtf8(), "UTF-8");
        JSONObject sent = new JSONObject(Encryption.decrypt3DES(body.substring(body.indexOf("info=") + 5).split("&")[0]));
        assertEquals("12", sent.getString("teamid"));
        assertEquals("77", sent.getString("doctoruid"));
        // Accepting sends status 2 with the message's teamid and doctoruid.
        assertEquals(2, sent.getInt("status"));
    }

    @Test
    public void aTeamPushWhileTheMessagesShowClearsTheirDot() throws Exception {
        DoctorSocket socket = new DoctorSocket(DOCTOR);
        // The socket answers only at /websocket.
        backend.answerWebSocket("/websocket", socket);
        SignedInDoctor.signIn();
        Account account = AccountServiceManager.getInstance().getAccount();
        // The saved account's doctoruid is set to DOCTOR so the screen's socket signs in as the
        // doctor the socket expects.
        account.doctoruid = DOCTOR;
        AccountServiceManager.getInstance().saveAccount(account);
        // Empty messages keep the list quiet, so only the socket drives the read-mark request.
        backend.answer(MESSAGES, "{\"status\":0,\"msg\":\"none\",\"data\":[]}");
        Robolectric.buildActivity(MyDoctorTeamMessageActivity.class, openedFromTheOverview()).setup().visible();
        // the screen binds the chat socket's service, which signs the doctor in
        Screens.until(socket::signedIn);

        // The push names the family doctor team module, and its data is sealed with encrypt3DES
        // like the HTTP answers.
        socket.push(new JSONObject().put("action", "module_timer_push_data").put("status_code", 200)
                .put("module", "community.doctor:family.doctor.team").put("push_time", 1765000000)
                .put("data", Encryption.encrypt3DES("[{\"id\":9,\"data\":\"{\\\"mark\\\":1}\"}]")).toString());
        // Several DOT requests may arrive, so the test waits for one with levelvalue=14. The
        // assert then requires one request that holds all three fields together.
        Screens.until(() -> backend.received(DOT).stream().anyMatch(asked -> form(asked).contains("levelvalue=14")));
        assertTrue(backend.received(DOT).stream().map(MyDoctorTeamMessageActivityTest::form)
                .anyMatch(asked -> asked.contains("leveltype=2") && asked.contains("levelvalue=14") && asked.contains("levelstatus=0")));
    }

    /**
     * clone() reads a copy of the recorded body, so Screens.until can decode the same request on
     * every poll. The checked exception is wrapped so form can be used inside stream lambdas.
     */
    private static String form(RecordedRequest request) {
        try {
            return URLDecoder.decode(request.getBody().clone().readUtf8(), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void noMessagesAreSaidSo() throws Exception {
        backend.answer(MESSAGES, "{\"status\":0,\"msg\":\"none\",\"data\":[]}");
        MyDoctorTeamMessageActivity messages = Robolectric.buildActivity(MyDoctorTeamMessageActivity.class, openedFromTheOverview())
                .setup().visible().get();
        ErrorView empty = messages.findViewById(R.id.my_doctor_team_message_error_view);
        // Also requires the request to have been received, so the no-data mode is only accepted
        // once the screen has asked the server.
        Screens.until(() -> !backend.received(MESSAGES).isEmpty() && empty.getMode() == ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
    }
}
