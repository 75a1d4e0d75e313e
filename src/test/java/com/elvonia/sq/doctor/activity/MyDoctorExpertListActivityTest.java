/*
 * Drives the expert-picking flow under Robolectric against a local BackendServer. Each test
 * registers answers per path, builds each screen from the intent the previous screen started, and
 * waits with Screens.until for asynchronous loads. It then reads the recorded requests back,
 * decrypting their info field to check what was sent. The doctor detail answer set in setUp is
 * shared by the first two tests, which both need the detail screen to show Dr Wu.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.encryption.Encryption;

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

import stubs.backend.BackendServer;

/**
 * The experts that a new team's confirmation offers to invite: the server's experts are listed, one
 * outside the family doctor service is refused, another opens its detail and is invited; a refused
 * invitation shows the server's word.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDoctorExpertListActivityTest {
    /**
     * Started and reset in setUp before any answer is registered, so each test begins by setting
     * its own answers on top of the doctor detail one.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        RuntimeEnvironment.getApplication();
        // The data field is a quoted string holding the JSON sealed by Encryption.encrypt3DES, not
        // a nested object. With expert "1" and team_status "0", the first test expects the
        // detail's first button to read invite.
        backend.answer("/doctor/doctordetails/", "{\"status\":1,\"msg\":\"ok\",\"data\":\"" + Encryption.encrypt3DES(
                "{\"doctoruid\":77,\"doctorname\":\"Dr Wu\",\"expert\":\"1\",\"team_status\":\"0\"}") + "\"}");
    }

    @Test
    public void anExpertIsPickedAndInvitedToTheTeam() throws Exception {
        // Wu has isFamily "1" and Zhao "0". With the refresh header at row 0 and the search box at
        // row 1, Wu lands at row 2 and Zhao at row 3, which is the row the test later presses to
        // be refused.
        backend.answer("/team/team_doctor_search", "{\"status\":1,\"msg\":\"ok\",\"data\":\"" + Encryption.encrypt3DES(
                "[{\"doctoruid\":77,\"doctorname\":\"Dr Wu\",\"isFamily\":\"1\",\"servicelist\":[]},"
                        + "{\"doctoruid\":78,\"doctorname\":\"Dr Zhao\",\"isFamily\":\"0\",\"servicelist\":[]}]") + "\"}");
        // A status of 1 lets the detail screen finish with RESULT_OK after inviting.
        backend.answer("/team/apply", "{\"status\":1,\"msg\":\"ok\"}");
        // The team_id "12" given here must survive confirm, then list, then detail, to reappear as
        // teamid in the apply request.
        MyDoctorTeamCreateConfirmActivity confirm = Robolectric.buildActivity(MyDoctorTeamCreateConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDoctorTeamCreateConfirmActivity.class).putExtra("team_id", "12")).setup().get();
        Press.on(confirm.findViewById(R.id.my_doctor_team_create_confirm_expert));
        Screens.idle();
        // The list is started for result, and its own intent is reused to build it, so whatever
        // extras the confirm screen put there reach the list.
        ShadowActivity.IntentForResult opened = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(MyDoctorExpertListActivity.class.getName(), opened.intent.getComponent().getClassName());

        // visible() attaches the window so the recycler view lays out rows that Screens.row can
        // reach.
        MyDoctorExpertListActivity experts = Robolectric.buildActivity(MyDoctorExpertListActivity.class, opened.intent).setup().visible().get();
        XRecyclerView list = experts.findViewById(R.id.activity_my_doctor_expert_list_plv);
        // rows: the refresh header, the search box, then the experts
        Screens.until(() -> Screens.row(list, 3) != null);
        Press.shown(list);
        assertEquals("Dr Wu", ((TextView) Screens.row(list, 2).findViewById(R.id.item_team_invite_list_name)).getText().toString());
        // info reads the first recorded search, which asks for page 1.
        assertEquals(1, info("/team/team_doctor_search").getInt("page"));

        // Zhao is outside the family service, so only the unservice toast appears and no screen is
        // started.
        Press.on(Screens.row(list, 3));
        assertEquals(experts.getString(R.string.doctor_team_invite_doc_unservice), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(experts).getNextStartedActivityForResult());
        Press.on(Screens.row(list, 2));
        Screens.idle();
        ShadowActivity.IntentForResult detailIntent = shadowOf(experts).getNextStartedActivityForResult();
        assertEquals(MyDoctorTeamDocDetailActivity.class.getName(), detailIntent.intent.getComponent().getClassName());

        MyDoctorTeamDocDetailActivity detail = Robolectric.buildActivity(MyDoctorTeamDocDetailActivity.class, detailIntent.intent).setup().get();
        TextView name = detail.findViewById(R.id.team_doc_detail_name);
        // Waits for the detail's own doctordetails request to fill in the name.
        Screens.until(() -> "Dr Wu".contentEquals(name.getText()));
        TextView invite = detail.findViewById(R.id.tv_team_doc_detail_btn1);
        assertEquals(detail.getString(R.string.invite), invite.getText().toString());
        Press.on(invite);
        Screens.until(detail::isFinishing);
        JSONObject sent = info("/team/apply");
        assertEquals("12", sent.getString("teamid"));
        assertEquals("77", sent.getString("doctoruid"));
        // teamid traces back to the confirm's extra, and doctoruid to the pressed row's 77.
        assertEquals(3, sent.getInt("type"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // Feeding the detail's RESULT_OK back to the list makes the list finish as well.
        shadowOf(experts).receiveResult(detailIntent.intent, Activity.RESULT_OK, null);
        assertTrue(experts.isFinishing());
    }

    @Test
    public void aRefusedInvitationShowsTheServersWord() throws Exception {
        backend.answer("/team/apply", "{\"status\":0,\"msg\":\"The expert is in another team\"}");
        // Built directly rather than from the list, so only these extras steer the detail screen.
        MyDoctorTeamDocDetailActivity detail = Robolectric.buildActivity(MyDoctorTeamDocDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDoctorTeamDocDetailActivity.class).putExtra("from_type", 1)
                        .putExtra("doctor_type", 3).putExtra("team_id", "12").putExtra("doctor_id", "77")).setup().get();
        TextView name = detail.findViewById(R.id.team_doc_detail_name);
        Screens.until(() -> "Dr Wu".contentEquals(name.getText()));
        Press.on(detail.findViewById(R.id.tv_team_doc_detail_btn1));
        // String.valueOf turns the toast's CharSequence into a String, since String.equals with
        // any other CharSequence type is false.
        Screens.until(() -> "The expert is in another team".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refusal leaves the detail open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aClearedSearchWithNoExpertsShowsTheNoDataPicture() throws Exception {
        backend.answer("/team/team_doctor_search", "{\"status\":1,\"msg\":\"ok\",\"data\":\"" + Encryption.encrypt3DES(
                "[{\"doctoruid\":77,\"doctorname\":\"Dr Wu\",\"isFamily\":\"1\",\"servicelist\":[]}]") + "\"}");
        MyDoctorExpertListActivity experts = Robolectric.buildActivity(MyDoctorExpertListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDoctorExpertListActivity.class).putExtra("team_id", "12")).setup().visible().get();
        XRecyclerView list = experts.findViewById(R.id.activity_my_doctor_expert_list_plv);
        // A single expert only reaches row 2.
        Screens.until(() -> Screens.row(list, 2) != null);
        EditText search = experts.findViewById(R.id.et_search);
        // Typing alone starts a second search, so the wait counts two recorded searches.
        search.setText("Wu");
        Screens.until(() -> backend.received("/team/team_doctor_search").size() == 2);
        // Lets the second answer settle before the answer below replaces it.
        Screens.idle();

        // Status 0 with an empty array is what the third search, from the cleared box, receives.
        backend.answer("/team/team_doctor_search", "{\"status\":0,\"msg\":\"ok\",\"data\":\"" + Encryption.encrypt3DES("[]") + "\"}");
        search.setText("");
        ErrorView errorView = experts.findViewById(R.id.activity_my_doctor_expert_list_ev);
        Screens.until(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
        // Index 2 is that third request, and it carries an empty keyword.
        assertEquals("", info("/team/team_doctor_search", 2).getString("keyword"));
    }

    private JSONObject info(String path) throws Exception {
        return info(path, 0);
    }

    /**
     * Decodes the whole form body, then takes the text after "info=" up to the next '&'. For
     * example, "a=1&info=XYZ&b=2" yields XYZ, which is decrypted and parsed. The index picks which
     * recorded request to read, with 0 being the first.
     */
    private JSONObject info(String path, int index) throws Exception {
        String body = URLDecoder.decode(backend.received(path).get(index).getBody().readUtf8(), "UTF-8");
        return new JSONObject(Encryption.decrypt3DES(body.substring(body.indexOf("info=") + 5).split("&")[0]));
    }
}
