/*
 * Opens the message-settings screen against the stub backend and checks both what the switches say
 * and what the app's ParameterManager stores. Sound and notification switches act at once, without
 * the server. The night-mode switch posts to /setting/message/, and the scripted answer decides
 * the result: status 1 accepts the change, while status 0 refuses it and shows its msg as a toast.
 * Night-mode checks therefore wait with Screens.until for the answer before reading the label or
 * getNightSet.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.ParameterManager;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The message reminders that the system settings open: notifications off silences sound and
 * vibration at once; the night mode is kept only once the server has accepted it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {
    private static final String SET = "/setting/message/";
    private BackendServer backend;
    private MessageSettingActivity settings;
    /**
     * Reading the manager shows that a change was stored, not only drawn.
     */
    private ParameterManager manager;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        manager = app.getParamManager();
        settings = Robolectric.buildActivity(MessageSettingActivity.class, new Intent(app, MessageSettingActivity.class)).setup().get();
    }

    @Test
    public void notificationsOffSilenceSoundAndVibration() {
        ToggleButton sound = settings.findViewById(R.id.tb_msg_setting_sound);
        assertTrue(sound.isChecked());
        // each switch in words: the sound's row says 声音 and the toggle 已开启
        Press.shown(sound);
        // Each switch's label is the first child of the row that holds the switch.
        assertEquals("声音", ((TextView) ((ViewGroup) sound.getParent()).getChildAt(0)).getText().toString());
        assertEquals("已开启", sound.getText().toString());
        TextView notify = settings.findViewById(R.id.tb_show_msg_notify);
        assertEquals("新消息提醒", ((TextView) ((ViewGroup) notify.getParent()).getChildAt(0)).getText().toString());
        // Turning notifications off applies at once: the sound switch goes unchecked and disabled,
        // and sound, vibration and new-message tips are all stored as off.
        Press.on(notify);
        assertFalse(sound.isChecked() || sound.isEnabled());
        assertEquals("已关闭", sound.getText().toString());
        assertFalse(manager.getNewMsgTips() || manager.isOpenSound() || manager.isOpenVibration());
    }

    @Test
    public void eachSwitchSaysWhetherItIsOn() throws InterruptedException {
        // the new-message switch's word stands in its row; the night mode's switch says its state
        TextView notifyWord = settings.findViewById(R.id.tv_open_or_close);
        Press.shown(notifyWord);
        assertEquals("已开启", notifyWord.getText().toString());
        // The notification switch's state word shares a row with the switch.
        assertSame(notifyWord.getParent(), settings.findViewById(R.id.tb_show_msg_notify).getParent());
        TextView night = settings.findViewById(R.id.tb_yjmode_setting_msg);
        Press.shown(night);
        assertEquals("已关闭", night.getText().toString());
        // The answer is scripted before the press, because the request is sent as the switch is
        // tapped.
        backend.answer(SET, "{\"status\":1,\"msg\":\"ok\"}");
        Press.on(night);
        Screens.until(() -> "已开启".equals(night.getText().toString()));
    }

    @Test
    public void theNightModeChangesOnlyWhenTheServerAcceptsIt() throws InterruptedException {
        backend.answer(SET, "{\"status\":1,\"msg\":\"ok\"}");
        Press.on(settings.findViewById(R.id.tb_yjmode_setting_msg));
        Screens.until(manager::getNightSet);
        // The first request turns night mode on, which the form body carries as avoid=1.
        assertTrue(backend.received(SET).get(0).getBody().readUtf8().contains("avoid=1"));

        // The second tap asks to turn it off. The server refuses with "Busy", so the stored night
        // mode stays on.
        backend.answer(SET, "{\"status\":0,\"msg\":\"Busy\"}");
        Press.on(settings.findViewById(R.id.tb_yjmode_setting_msg));
        Screens.until(() -> "Busy".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(manager.getNightSet());
    }

    @Test
    public void aRefusedNightModeIsAskedForAgainOnTheNextTap() throws InterruptedException {
        backend.answer(SET, "{\"status\":0,\"msg\":\"Busy\"}");
        TextView night = settings.findViewById(R.id.tb_yjmode_setting_msg);
        Press.on(night);
        Screens.until(() -> "Busy".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After a refusal the label still reads 已关闭, because the switch changes only on
        // acceptance.
        assertEquals("已关闭", night.getText().toString());

        // the switch still says off, so the next tap asks to turn it on again
        backend.answer(SET, "{\"status\":1,\"msg\":\"ok\"}");
        Press.on(night);
        // The test waits for the second request to be recorded before reading its body at index 1.
        Screens.until(() -> backend.received(SET).size() == 2);
        assertTrue(backend.received(SET).get(1).getBody().readUtf8().contains("avoid=1"));
        Screens.until(() -> "已开启".equals(night.getText().toString()));
        assertTrue(manager.getNightSet());
    }
}
