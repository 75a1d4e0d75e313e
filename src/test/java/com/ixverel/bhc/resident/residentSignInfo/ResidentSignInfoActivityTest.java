/*
 * Starts the signing-info screen with only a pid and a primed sign-detail answer. It waits until
 * the team name appears among the texts under the holder view. It then checks that the request
 * carried the pid, that the doctor name and title are shown, and that pressing the termination
 * view opens the termination page for the same pid.
 */
package com.ixverel.bhc.resident.residentSignInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.os.Looper;

import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentSignInfo.terminationDetail.ResidentTerminationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * A resident's signing, opened from the detail's signing menu with the resident's pid: the
 * backend's signing (doctor, team) is shown, and its termination opens the termination page.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentSignInfoActivityTest {

    @Test
    public void theSigningIsShownAndCanBeTerminated() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Primed before the activity is built, so the screen's startup request finds this answer.
        backend.answer("/api/sign/sign-detail", "{\"code\":0,\"message\":\"ok\",\"data\":{\"id\":\"9\",\"doctorName\":\"王医生\","
                + "\"doctorTeamName\":\"第一团队\",\"serviceTime\":\"2026-01-01至2026-12-31\",\"canEdit\":\"1\",\"state\":1,\"terminateAuth\":1}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentSignInfoActivity.class);
        intent.putExtra("pid", "P1001");
        ResidentSignInfoActivity activity = Robolectric.buildActivity(ResidentSignInfoActivity.class, intent).setup().visible().get();
        // texts() gathers the strings under the holder view; waiting on the team name ensures the
        // answer has been rendered before the checks below.
        HealthScreens.until(() -> HealthScreens.texts(activity.findViewById(R.id.bhc_cm_widget_id_holder_view)).contains("第一团队"));

        assertTrue(backend.received("/api/sign/sign-detail").get(0).getBody().readUtf8().contains("P1001"));
        assertTrue(HealthScreens.texts(activity.findViewById(R.id.bhc_cm_widget_id_holder_view)).contains("王医生"));
        TitleBar.shows(activity, "签约信息");
        Press.on(activity.findViewById(R.id.resident_sign_info_tv));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent the press started, which must target the
        // termination page with the same pid.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResidentTerminationDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P1001", opened.getStringExtra("pid"));
    }
}
