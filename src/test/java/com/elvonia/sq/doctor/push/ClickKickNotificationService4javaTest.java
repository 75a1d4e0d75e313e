/*
 * Tests what happens when the account is signed in elsewhere, by calling the account state service
 * found through the router. In the background, the notification it posts carries a click intent;
 * running that intent through the notification service removes the notification and starts the
 * welcome screen. With an activity in front, the offline dialog is started instead.
 */
package com.elvonia.sq.doctor.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elvonia.sq.doctor.activity.OffLineDialogActivity;
import com.elvonia.sq.doctor.activity.WelcomeActivity;
import com.ixverel.bhc.base.router.router_service.IAccountStateService;
import com.ixverel.bhc.base.router.RouterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account signed in on another device (the net client's code checker hands this to the app's
 * account state service): in the background the app posts a notification whose click clears it
 * and starts the app; in front it opens the offline dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickKickNotificationService4javaTest {

    /**
     * Looks the service up by its router path and asks it to show the offline dialog. The idle
     * then runs work it posted to the main looper.
     */
    private static void kicked() {
        ((IAccountStateService) RouterUtils.getInstance().navigationService("/app/AccountStateService"))
                .gotoOffLineDialogActivity();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inTheBackgroundTheNotificationsClickClearsItAndStartsTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        kicked();

        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The pending intent's saved intent is exactly what a click would deliver, so it is handed
        // straight to the service's start command, with flags 0 and start id 1.
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildService(ClickKickNotificationService4java.class, click).create().startCommand(0, 1);

        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inFrontTheOfflineDialogOpens() {
        Application app = RuntimeEnvironment.getApplication();
        // Building and setting up a plain activity puts the app in the foreground for this test,
        // so the dialog path is taken.
        Robolectric.buildActivity(Activity.class).setup().get();
        kicked();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OffLineDialogActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("dialogContentType", 0));
        // The dateline only has to be set and positive; the test does not fix its value.
        assertTrue(opened.getLongExtra("dateline", 0) > 0);
    }
}
