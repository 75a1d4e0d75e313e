package com.elvonia.sq.doctor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elvonia.sq.doctor.activity.main.HomeActivity;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.MessagePack;
import org.msgpack.template.Templates;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import stubs.backend.BackendServer;

/**
 * The chat socket: the message service connects to the settings' websocket, signs the doctor in,
 * keeps a patient's message that the server pushes in the chat database, confirms it to the server
 * and, with the home screen left in the background, shows it as a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    private final BlockingQueue<Map<String, String>> frames = new LinkedBlockingQueue<>();

    @Test
    public void signsInKeepsAPushedMessageConfirmsAndNotifiesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
        BackendServer.start().answerWebSocket("/websocket", new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                Map<String, String> frame = unpack(bytes);
                frames.add(frame);
                if ("login".equals(frame.get("action"))) {
                    socket.send("{\"action\":\"send\",\"id\":5,\"record_global_id\":77,\"uid\":42,\"type\":1,"
                            + "\"username\":\"Li Lei\",\"method\":1,\"message\":\"hello doctor\",\"dateline\":10}");
                }
            }
        });

        Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().pause().stop();
        ServiceController<MessageService> service = Robolectric.buildService(MessageService.class).create();
        Map<String, String> login = next();
        assertEquals("login", login.get("action"));
        assertEquals("1001", login.get("uid"));
        assertEquals("3", login.get("type"));
        assertEquals("1", login.get("account_login"));
        Map<String, String> receipt = next();
        assertEquals("receive", receipt.get("action"));
        assertEquals("5", receipt.get("id"));

        IMessageRecordDbOperatorRebuild records = new IMessageRecordDbOperatorRebuild(app);
        List<IMessageRebuild> chat = records.queryIMessageRecordByChatter(new Chatter(1, 42, "Li Lei", 0, 0));
        for (int i = 0; i < 100 && chat.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            chat = records.queryIMessageRecordByChatter(new Chatter(1, 42, "Li Lei", 0, 0));
        }
        assertEquals(1, chat.size());
        assertEquals("hello doctor", chat.get(0).message);
        assertEquals(77, chat.get(0).remoteId);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shown = shadowOf(notifications).getAllNotifications();
        }
        assertEquals(1, shown.size());
        assertEquals("hello doctor", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        service.destroy();
    }

    private Map<String, String> next() throws InterruptedException {
        Map<String, String> frame = null;
        for (int i = 0; i < 200 && frame == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            frame = frames.poll();
            if (frame == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("nothing received on the socket", frame);
        return frame;
    }

    private static Map<String, String> unpack(ByteString bytes) {
        try {
            return new MessagePack().read(bytes.toByteArray(), Templates.tMap(Templates.TString, Templates.TString));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
