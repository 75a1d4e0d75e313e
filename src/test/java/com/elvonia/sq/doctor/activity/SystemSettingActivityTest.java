package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/** The older settings, opened from the home's side menu: signing out, once confirmed, goes to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {
    private static final String LOGOUT = "/doctoruser/logout/";

    @Test
    public void signingOutAsksFirstThenLeavesForTheLogin() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(LOGOUT, "{\"status\":1,\"msg\":\"ok\",\"data\":{}}");
        SystemSettingActivity activity = Robolectric.buildActivity(SystemSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemSettingActivity.class)).setup().get();

        Press.on(activity.findViewById(R.id.system_setting_login_out));
        Screens.idle();
        Press.on(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_btn_cancle));
        Screens.idle();
        assertTrue(backend.received(LOGOUT).isEmpty());

        Press.on(activity.findViewById(R.id.system_setting_login_out));
        Screens.idle();
        Press.on(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_btn_ok));
        Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(1, backend.received(LOGOUT).size());
        assertEquals(IxveRelLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
