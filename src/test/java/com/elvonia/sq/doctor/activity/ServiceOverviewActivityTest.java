/*
 * Robolectric tests of the team overview, built with an empty ServiceOverView and a team_status
 * extra. With "2" the screen asks the stub backend for the doctor's teams and lists them. The
 * first test taps the one team, checks the detail intent started for result, then builds the
 * detail screen from that same intent with an encrypted detail answer. The second checks that a
 * team with six avatars has its first and fifth avatar views visible. With "0" the apply text
 * starts the team list for result and passes team_expert on.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.ServiceOverView;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;

/** The doctor's teams, opened from the family doctor service: with a team (status 2) they are listed from the server and a team the doctor leads opens its detail as its leader (who invites, and has nothing to apply for); without one the doctor applies to one. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOverviewActivityTest {

    @Test
    public void theTeamsAreListedAndOneOpensItsDetail() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // One team, t7, with isleader 1 and an empty avatar list. The adapter count of 1 below is
        // what until waits for.
        backend.answer("/team/my_team/", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"teamid\":\"t7\",\"status\":\"1\",\"isleader\":\"1\","
                + "\"name\":\"Heart team\",\"introduce\":\"\",\"doctorname\":\"Li\",\"professional\":[],\"avatar\":[]}]}");
        ServiceOverviewActivity activity = Robolectric.buildActivity(ServiceOverviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceOverviewActivity.class)
                        .putExtra("service", new ServiceOverView()).putExtra("team_status", "2")).setup().get();
        ListView list = activity.findViewById(R.id.lv_doctor_team);
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        Press.shown(list);
        // A fresh row is built from the adapter's getView with no view to reuse, so the check
        // doesn't rest on which children the ListView laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Heart team", ((TextView) row.findViewById(R.id.item_doctor_team_name)).getText().toString());

        Press.row(list, 0);
        // The detail is started for result, so it is read from the for-result queue rather than
        // from getNextStartedActivity.
        Screens.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MyDoctorTeamDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The detail intent must carry request code 177, team id t7 and from set to 3.
        assertEquals(177, detail.requestCode);
        assertEquals("t7", detail.intent.getStringExtra("team_id"));
        assertEquals(3, detail.intent.getIntExtra("from", 0));

        // the leader's detail offers the invitation, and no apply control
        backend.answer("/team/team_details", "{\"status\":1,\"msg\":\"ok\",\"data\":\"" + Encryption.encrypt3DES(
                "{\"team\":{\"name\":\"Heart team\",\"team_status\":\"2\"},\"list\":[]}") + "\"}");
        // The detail screen gets the exact extras the overview sent, since it is built from the
        // captured intent. Its team data arrives as a 3DES-encrypted string inside plain JSON.
        MyDoctorTeamDetailActivity team = Robolectric.buildActivity(MyDoctorTeamDetailActivity.class, detail.intent).setup().get();
        Screens.until(() -> team.findViewById(R.id.my_doctor_team).isShown());
        // The header's right image is the invitation control the leader's detail must show; the
        // apply control must stay hidden.
        Press.shown(team.headerView.getView(ActivityHeaderView.Component.RIGHT_IMAGE));
        assertFalse(team.findViewById(R.id.apply_team).isShown());
    }

    @Test
    public void aTeamOfSixShowsFiveOfItsMembers() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Six avatar entries. The row's avatar views are checked at the first and the fifth.
        backend.answer("/team/my_team/", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"teamid\":\"t7\",\"status\":\"1\",\"isleader\":\"1\","
                + "\"name\":\"Heart team\",\"introduce\":\"\",\"doctorname\":\"Li\",\"professional\":[],\"avatar\":[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\"]}]}");
        ServiceOverviewActivity activity = Robolectric.buildActivity(ServiceOverviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceOverviewActivity.class)
                        .putExtra("service", new ServiceOverView()).putExtra("team_status", "2")).setup().get();
        ListView list = activity.findViewById(R.id.lv_doctor_team);
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        Press.shown(list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_doctor_team_avatar1).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_doctor_team_avatar5).getVisibility());
    }

    @Test
    public void aDoctorWithoutATeamAppliesToOne() throws Exception {
        // Without a team nothing is answered, and the apply text comes from team_status 0.
        BackendServer.start().reset();
        ServiceOverviewActivity activity = Robolectric.buildActivity(ServiceOverviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceOverviewActivity.class)
                        .putExtra("service", new ServiceOverView()).putExtra("team_status", "0").putExtra("team_expert", "9")).setup().visible().get();
        TextView apply = activity.findViewById(R.id.my_doctor_team_status);
        assertEquals(activity.getString(R.string.doctor_team_apply), apply.getText().toString());
        Press.on(apply);
        Screens.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult teams = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MyDoctorTeamListActivity.class.getName(), teams.intent.getComponent().getClassName());
        assertEquals(172, teams.requestCode);
        // team_expert is passed to the team list as the same string.
        assertEquals("9", teams.intent.getStringExtra("team_expert"));
    }
}
