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
 * over it.
 */
@RunWith(RobolectricTestRunner.class)
public class MiPushBroadcastReceiverTest {

    @Test
    public void aPushedChatMessageIsNotifiedAndATapOpensTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "SID=1").commit();
        String custom = Encryption.encrypt3DES("{\"action\":\"send\",\"record_global_id\":77,\"uid\":42,\"type\":1,"
                + "\"username\":\"Li Lei\",\"method\":1,\"message\":\"hello doctor\"}");
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, "{\"msg\":\"hello doctor\",\"custom\":\"" + custom + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Li Lei", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("hello doctor", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        shown.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(PatientChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(42, chat.getIntExtra("patientuid", 0));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
