/*
 * One Robolectric test checks the settings screen's layout and its sign-out confirmation, against
 * a BackendServer that answers the logout path with plain JSON. It checks the title, then that
 * each row's value sits inside its label's row and to its right. Cancelling the dialog sends
 * nothing; confirming it calls logout once and opens the login screen.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;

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
        // titled, each value on its row's line, the rows a finger high
        TitleBar.heads(activity, activity.getString(R.string.home_old_menu_setting));
        // Each pair is a label view followed by its value view.
        for (int[] row : new int[][]{{R.id.system_setting_bell, R.id.system_setting_ringname},
                {R.id.system_setting_version_update, R.id.system_setting_versionname}, {R.id.system_setting_clean_cache, R.id.system_setting_cachesize}}) {
            View value = activity.findViewById(row[1]);
            Press.shown(value);
            Rect label = new Rect(), shown = new Rect();
            activity.findViewById(row[0]).getGlobalVisibleRect(label);
            value.getGlobalVisibleRect(shown);
            // Rows must be at least 40 dp tall. Multiplying by density gives pixels: 40 at density
            // 1, 120 at density 3.
            assertTrue(label.height() >= 40 * activity.getResources().getDisplayMetrics().density);
            // The value must fit within the label's top and bottom edges and start at or after the
            // label's right edge.
            assertTrue(shown.top >= label.top && shown.bottom <= label.bottom && shown.left >= label.right);
        }

        Press.on(activity.findViewById(R.id.system_setting_login_out));
        Screens.idle();
        Press.on(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_btn_cancle));
        Screens.idle();
        // Cancel must leave the logout list empty. The latest dialog is looked up again after the
        // second press.
        assertTrue(backend.received(LOGOUT).isEmpty());

        Press.on(activity.findViewById(R.id.system_setting_login_out));
        Screens.idle();
        Press.on(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_btn_ok));
        Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Exactly one logout request goes out. Then the login screen starts and settings finishes.
        assertEquals(1, backend.received(LOGOUT).size());
        assertEquals(IxveRelLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
