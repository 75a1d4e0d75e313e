/*
 * Tests chat pushes delivered as MiPush receive-message broadcasts whose custom field holds the
 * 3DES-sealed chat JSON. With the doctor signed in and a session cookie stored, one notification
 * is shown, carrying the sender's name and the text. Sending its content intent starts the patient
 * chat first and the home screen next. Without the cookie, the same push produces no notification.
 */
package com.elvonia.sq.doctor.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elvonia.sq.doctor.activity.PatientChatActivity;
import com.elvonia.sq.doctor.activity.main.HomeActivity;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A patient's chat message pushed through MiPush while signed in: it is shown as a notification
 * with the patient's name and the message, and a tap opens the home screen with the patient's chat
 * over it. Without the session's cookie a push is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class MiPushBroadcastReceiverTest {

    /**
     * The uid becomes the chat's patientuid extra, the username the notification's title and the
     * message its text.
     */
    private static final String CHAT = "{\"action\":\"send\",\"record_global_id\":77,\"uid\":42,\"type\":1,"
            + "\"username\":\"Li Lei\",\"method\":1,\"message\":\"hello doctor\"}";

    @Test
    public void aPushedChatMessageIsNotifiedAndATapOpensTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
        // Only this cookie separates the two tests; the second one signs in without it and expects
        // nothing shown.
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "SID=1").commit();
        push(app, CHAT);

        List<Notification> shown = notifications(app);
        assertEquals(1, shown.size());
        assertEquals("Li Lei", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("hello doctor", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the content intent stands in for a tap. The two started activities are read in
        // order, the patient's chat and then the home screen.
        shown.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(PatientChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(42, chat.getIntExtra("patientuid", 0));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushWithoutASignedInSessionShowsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
        push(app, CHAT);

        assertEquals(0, notifications(app).size());
    }

    /**
     * The chat JSON is sealed into the custom field next to a plain msg. setPackage limits the
     * broadcast to this app, so it reaches the app's own receiver, and idling runs the receiver's
     * main-thread work before the caller checks notifications.
     */
    private static void push(Application app, String message) throws Exception {
        String custom = Encryption.encrypt3DES(message);
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, "{\"msg\":\"hello doctor\",\"custom\":\"" + custom + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> notifications(Application app) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
