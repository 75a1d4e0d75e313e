/*
 * Checks the doctor-choice step of a signing against the stub backend. One team holding one member
 * is served, the screen is opened by its route, and the next step is pressed twice: once with
 * nothing chosen and once after the member's select control is pressed. The result intent is then
 * read. The presses must come in this order, because only the refused first press may leave the
 * screen open for the second.
 */
package com.elvonia.sq.doctor.activity.sign_confirm_select_doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The doctor choice of a signing, routed to from the signing form: the server's teams are listed
 * with their members, the next step without a chosen member is refused, a chosen one goes back
 * under the keys that the form reads.
 */
@RunWith(RobolectricTestRunner.class)
public class SignConfirmSelectDoctorActivityTest {

    @Test
    public void aChosenMemberGoesBackToTheFormAndNoneIsRefused() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/api/doctor-team/doctor-team-list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"page\":1,\"pageSize\":10,\"total\":1,"
                + "\"list\":[{\"teamId\":5,\"teamName\":\"一队\",\"members\":[{\"doctorId\":2002,\"doctorName\":\"王医生\",\"hospitalName\":\"一院\"}]}]}}");
        SignedInDoctor.signIn();
        SignConfirmSelectDoctorActivity screen = HealthScreens.route("/app/SignConfirmSelectDoctorActivity", null);
        View next = screen.findViewById(R.id.sign_conform_select_doctor_next_step);
        // For one team with one member the filled list holds three items, and the member's row is
        // read at position 2 below; the next-step button is also waited on until it is visible,
        // since it is pressed next.
        HealthScreens.until(() -> next.getVisibility() == View.VISIBLE && screen.getAdapter().getItemCount() == 3);
        // The list request's body must ask for the first page.
        assertTrue(backend.received("/api/doctor-team/doctor-team-list").get(0).getBody().readUtf8().contains("\"page\":1"));
        TitleBar.shows(screen, "选择医生");

        Press.on(next);
        String refusal = screen.getString(R.string.app_doctor_team_place_select_member);
        HealthScreens.until(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        // A refused next step only shows the toast, and the screen must stay open.
        assertTrue(!screen.isFinishing());
        RecyclerView list = screen.<ListHolderView>findViewById(R.id.bhc_cm_widget_id_holder_view).getSmartRecyclerView().getRecyclerView();
        Press.shown(list);
        View member = HealthScreens.row(list, 2);
        assertTrue(HealthScreens.texts(member).contains("王医生"));
        Press.on(member.findViewById(R.id.app_team_member_select));
        Press.on(next);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent chosen = shadowOf(screen).getResultIntent();
        // The served teamId 5 and doctorId 2002 come back as int extras; reading them with a
        // default of 0 makes a missing key fail the assertion.
        assertEquals(5, chosen.getIntExtra("selectTeamId", 0));
        assertEquals(2002, chosen.getIntExtra("selectDoctorId", 0));
        assertEquals("王医生", chosen.getStringExtra("selectDoctorName"));
        assertEquals("一队", chosen.getStringExtra("selectTeamName"));
    }
}
