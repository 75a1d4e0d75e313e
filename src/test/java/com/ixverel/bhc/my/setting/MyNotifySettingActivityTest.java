/*
 * Checks MyNotifySettingActivity against /setting/get_message and /setting/set_message. An avoid
 * value of 1 from the server turns the night switch on and is stored in ParamsServiceManager, and
 * leaving by back sends the current settings to set_message as JSON strings. The first test
 * reaches the screen from MySystemSettingActivity and sends the server's setting back unchanged.
 * The second starts the screen directly, switches night off, and checks that off is both sent and
 * still stored once the reply has had time to arrive.
 */
package com.ixverel.bhc.my.setting;

import static com.ixverel.bhc.my.MyScreens.withText;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Application;
import android.content.Intent;

import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.widget.SwitchButton;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.user.SignInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** Message notifications, opened from the settings screen: the server's night setting shown and saved back on leaving. */
@RunWith(RobolectricTestRunner.class)
public class MyNotifySettingActivityTest {

    @Test
    public void theServersNightSettingIsShownStoredAndSentBackOnLeaving() throws Exception {
        BackendServer backend = SignInServer.backend();
        backend.answer("/setting/get_message", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"avoid\":1}}");
        backend.answer("/setting/set_message", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{}}");
        SignedInDoctor.signIn();
        Application app = RuntimeEnvironment.getApplication();
        MySystemSettingActivity settings = Robolectric.buildActivity(MySystemSettingActivity.class,
                new Intent(app, MySystemSettingActivity.class)).setup().get();
        Press.on(withText(settings.getWindow().getDecorView(), settings.getString(R.string.setting_message_notify)));
        // The settings activity's own shadow holds the intent that the press started.
        settle(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(MyNotifySettingActivity.class.getName(), opened.getComponent().getClassName());

        MyNotifySettingActivity activity = Robolectric.buildActivity(MyNotifySettingActivity.class, opened).setup().get();
        TitleBar.shows(activity, "消息提醒");
        SwitchButton night = activity.findViewById(R.id.sb_notify_night_set);
        Press.shown(withText(activity.getWindow().getDecorView(), activity.getString(R.string.my2_notify_night_set)));
        // The switch turns on only after get_message answers, so it is awaited.
        settle(night::isChecked);
        assertTrue(night.isChecked());
        // The fetched value is stored, not only shown.
        assertTrue(ParamsServiceManager.getInstance().isNightSet());

        // Leaving by back is what sends the settings to set_message.
        activity.onBackPressed();
        settle(() -> !backend.received("/setting/set_message").isEmpty());
        JSONObject sent = new JSONObject(backend.received("/setting/set_message").get(0).getBody().readUtf8());
        // Values are sent as strings: avoid "1" as the server gave it, and people "3".
        assertEquals("1", sent.getString("avoid"));
        assertEquals("3", sent.getString("people"));
    }

    @Test
    public void theNightSettingTheDoctorSwitchesOffStaysOffAfterLeaving() throws Exception {
        BackendServer backend = SignInServer.backend();
        backend.answer("/setting/get_message", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"avoid\":1}}");
        backend.answer("/setting/set_message", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{}}");
        SignedInDoctor.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Started directly and made visible so the switch can be pressed.
        MyNotifySettingActivity activity = Robolectric.buildActivity(MyNotifySettingActivity.class,
                new Intent(app, MyNotifySettingActivity.class)).setup().visible().get();
        SwitchButton night = activity.findViewById(R.id.sb_notify_night_set);
        // The server's on state is awaited first, so the press below turns night off rather than
        // on.
        settle(night::isChecked);
        Press.on(night);
        // The press flips the switch at once, before any request.
        assertFalse(night.isChecked());

        activity.onBackPressed();
        settle(() -> !backend.received("/setting/set_message").isEmpty());
        JSONObject sent = new JSONObject(backend.received("/setting/set_message").get(0).getBody().readUtf8());
        assertEquals("0", sent.getString("avoid"));
        // showDetail follows the stored message-content flag, whatever its value in this run.
        assertEquals(ParamsServiceManager.getInstance().isShowMsgContent() ? "1" : "0", sent.getString("showDetail"));
        // the screen stores its settings again once the server has taken them
        long answered = System.currentTimeMillis() + 1000;
        settle(() -> System.currentTimeMillis() > answered);
        // Night stays off: the stored value is the doctor's choice, not the server's earlier avoid
        // of 1.
        assertFalse(ParamsServiceManager.getInstance().isNightSet());
    }
}
