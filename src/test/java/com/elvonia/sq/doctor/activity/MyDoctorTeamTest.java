/*
 * Covers the team list and team creation under Robolectric. The list tests load one team from a
 * sealed team_list answer and locate its row by text with find. They then press the row or inspect
 * its avatar views. The creation test presses commit without a name and expects a toast with no
 * request. It then fills the name through CommonInputActivity's result, presses commit again, and
 * checks the decrypted create request and the confirm screen's team_id.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.encryption.Encryption;

import java.net.URLDecoder;
import java.time.Duration;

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
 * The doctor teams that the service overview opens: the server's teams are listed and one opens
 * its detail; a new team is refused without a name, then created and confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDoctorTeamTest {
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        RuntimeEnvironment.getApplication();
        // The application instance used as the Intent context.
        app = DoctorApplication.getApp();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text. Group children
     * are tried in order, and null comes back if nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    @Test
    public void listsTheTeamsAndOpensOne() throws InterruptedException {
        backend.answer("/team/team_list", "{\"status\":1,\"msg\":\"ok\",\"data\":\"" + Encryption.encrypt3DES(
                "[{\"teamid\":\"9\",\"name\":\"Heart Team\",\"doctorname\":\"Doctor Li\",\"professional\":[],\"avatar\":[]}]") + "\"}");
        MyDoctorTeamListActivity list = Robolectric.buildActivity(MyDoctorTeamListActivity.class,
                new Intent(app, MyDoctorTeamListActivity.class)).setup().get();
        View root = list.getWindow().getDecorView();
        // Waits until the loaded title appears anywhere under the decor view.
        Screens.until(() -> find(root, "Heart Team") != null);

        View item = find(root, "Heart Team");
        // Climbs from the title to the recycler view's direct child, so the whole row is pressed
        // rather than just its text.
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            item = (View) item.getParent();
        }
        Press.on(item);
        Screens.idle();
        ShadowActivity.IntentForResult detail = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(MyDoctorTeamDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The pressed row's teamid "9" is passed on as team_id.
        assertEquals("9", detail.intent.getStringExtra("team_id"));
    }

    @Test
    public void aTeamOfSixShowsFiveOfItsMembers() throws InterruptedException {
        // Six avatars are given, and the test checks that the first and the fifth avatar views are
        // visible.
        backend.answer("/team/team_list", "{\"status\":1,\"msg\":\"ok\",\"data\":\"" + Encryption.encrypt3DES(
                "[{\"teamid\":\"9\",\"name\":\"Heart Team\",\"doctorname\":\"Doctor Li\",\"professional\":[],\"avatar\":[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\"]}]") + "\"}");
        MyDoctorTeamListActivity list = Robolectric.buildActivity(MyDoctorTeamListActivity.class,
                new Intent(app, MyDoctorTeamListActivity.class)).setup().get();
        View root = list.getWindow().getDecorView();
        Screens.until(() -> find(root, "Heart Team") != null);

        View item = find(root, "Heart Team");
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            item = (View) item.getParent();
        }
        assertEquals(View.VISIBLE, item.findViewById(R.id.item_doctor_team_avatar1).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.item_doctor_team_avatar5).getVisibility());
    }

    @Test
    public void aTeamNeedsANameThenIsCreated() throws Exception {
        // This data is a plain JSON string with no sealing, and its teamid "12" must reach the
        // confirm screen.
        backend.answer("/team/create", "{\"status\":1,\"msg\":\"ok\",\"data\":\"{\\\"teamid\\\":\\\"12\\\"}\"}");
        MyDoctorTeamCreateActivity create = Robolectric.buildActivity(MyDoctorTeamCreateActivity.class,
                new Intent(app, MyDoctorTeamCreateActivity.class)).setup().get();
        ((CheckBox) create.findViewById(R.id.ck_my_doctor_team_create_agreement)).setChecked(true);
        Press.on(create.findViewById(R.id.tv_my_doctor_team_create_commit));
        assertEquals(create.getString(R.string.doctor_team_create_name_tips), ShadowToast.getTextOfLatestToast());
        // A refused commit sends nothing to the server.
        assertTrue(backend.received("/team/create").isEmpty());

        Press.on(create.findViewById(R.id.ll_my_doctor_team_create_name));
        Screens.idle();
        ShadowActivity.IntentForResult input = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(CommonInputActivity.class.getName(), input.intent.getComponent().getClassName());
        // The name comes back under "resultString", as CommonInputActivity's result would give it.
        shadowOf(create).receiveResult(input.intent, Activity.RESULT_OK, new Intent().putExtra("resultString", "Heart Team"));
        // Advances the main looper two seconds, so work posted or delayed by the result runs
        // before the second press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Press.on(create.findViewById(R.id.tv_my_doctor_team_create_commit));
        // peek leaves the started intent in place, so getNextStartedActivityForResult can still
        // take it below.
        Screens.until(() -> shadowOf(create).peekNextStartedActivityForResult() != null);

        String body = URLDecoder.decode(backend.received("/team/create").get(0).getBody().readUtf8(), "UTF-8");
        // Takes the sealed info field after "info=" up to the next '&', then decrypts and parses
        // it.
        JSONObject info = new JSONObject(Encryption.decrypt3DES(body.substring(body.indexOf("info=") + 5).split("&")[0]));
        assertEquals("Heart Team", info.getString("name"));
        Intent confirm = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(MyDoctorTeamCreateConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("12", confirm.getStringExtra("team_id"));
    }
}
