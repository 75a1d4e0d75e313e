/*
 * Covers inviting a doctor by id under Robolectric. The test types an id, presses search, catches
 * the MyDoctorTeamInviteListActivity intent, builds that list and checks the row shown. It then
 * decrypts the recorded search to see the trimmed keyword and type 2. A second test presses search
 * with nothing typed and expects a toast and no new screen.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * Inviting a doctor to the team, which the team's detail opens: the typed doctor id is searched
 * (sealed, by id) and the doctors found are listed; an empty id is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MyDoctorTeamInviteDocActivityTest {
    /**
     * Used both to register the answer and to look up the recorded request.
     */
    private static final String SEARCH = "/team/team_doctor_search";
    private BackendServer backend;
    /**
     * The Intent context, taken from Fragments.signIn.
     */
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = Fragments.signIn();
    }

    /** Opened as MyDoctorTeamDetailActivity's invite entry opens it for its team. */
    private MyDoctorTeamInviteDocActivity open() {
        // team_id "T5" must be carried onward to the list screen's intent.
        return Robolectric.buildActivity(MyDoctorTeamInviteDocActivity.class,
                new Intent(app, MyDoctorTeamInviteDocActivity.class).putExtra("team_id", "T5")).setup().get();
    }

    @Test
    public void theTypedIdIsSearchedAndTheDoctorsFoundListed() throws Exception {
        // Any newline in the sealed text is escaped so the answer stays a valid JSON string.
        backend.answer(SEARCH, "{\"status\":1,\"msg\":\"ok\",\"data\":\"" + Encryption.encrypt3DES("[{\"doctoruid\":2002,\"doctorname\":\"Doctor Wang\","
                + "\"hospital_name\":\"City Hospital\",\"department_name\":\"Cardiology\",\"doctor_level_name\":\"Chief\",\"status\":\"0\","
                + "\"servicelist\":[]}]").replace("\n", "\\n") + "\"}");
        MyDoctorTeamInviteDocActivity invite = open();
        ((EditText) invite.findViewById(R.id.et_team_invite_doc)).setText(" 2002 ");
        Press.on(invite.findViewById(R.id.tv_team_invite_doc));
        Intent[] found = new Intent[1];
        // getNextStartedActivity consumes the intent, so the one-element array keeps it once
        // caught instead of polling again and getting null.
        Screens.until(() -> found[0] != null || (found[0] = shadowOf(invite).getNextStartedActivity()) != null);
        assertEquals(MyDoctorTeamInviteListActivity.class.getName(), found[0].getComponent().getClassName());
        assertEquals("T5", found[0].getStringExtra("team_id"));

        MyDoctorTeamInviteListActivity list = Robolectric.buildActivity(MyDoctorTeamInviteListActivity.class, found[0]).setup().visible().get();
        XRecyclerView doctors = list.findViewById(R.id.doctor_team_invite_list);
        // Position 1 must be bound with its name view before it can be read.
        Screens.until(() -> doctors.findViewHolderForAdapterPosition(1) != null
                && doctors.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_team_invite_list_name) != null);
        Press.shown(doctors);
        assertEquals("Doctor Wang", ((TextView) doctors.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_team_invite_list_name)).getText().toString());
        // The info value is cut out first, ending at '&' only if one follows, then URL-decoded,
        // decrypted and parsed.
        String form = backend.received(SEARCH).get(0).getBody().readUtf8();
        String info = form.substring(form.indexOf("info=") + 5);
        if (info.indexOf('&') >= 0) {
            info = info.substring(0, info.indexOf('&'));
        }
        JSONObject query = new JSONObject(Encryption.decrypt3DES(URLDecoder.decode(info, "UTF-8")));
        assertEquals("2002", query.getString("keyword"));
        // A search by doctor id sends type 2.
        assertEquals(2, query.getInt("type"));
    }

    @Test
    public void anEmptyIdIsRefused() {
        MyDoctorTeamInviteDocActivity invite = open();
        // Nothing was typed, so the doctor_team_doctor_id toast is expected and no screen starts.
        Press.on(invite.findViewById(R.id.tv_team_invite_doc));
        Screens.idle();
        assertEquals(invite.getString(R.string.doctor_team_doctor_id), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(invite).getNextStartedActivity());
    }
}
