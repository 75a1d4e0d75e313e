package com.elvonia.sq.doctor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.elvonia.sq.doctor.activity.AppointmentBookActivity;
import com.elvonia.sq.doctor.activity.DoctorSocket;
import com.elvonia.sq.doctor.activity.ElvoniaSecretaryActivity;
import com.elvonia.sq.doctor.activity.MainActivity;
import com.elvonia.sq.doctor.activity.OffLineDialogActivity;
import com.elvonia.sq.doctor.activity.main.HomeActivity;
import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.imp.ElvoniaSecretaryDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.backend.BackendServer;

/**
 * The chat socket: the message service (which the older home's binding creates) connects to the
 * settings' websocket and signs the doctor in; what the server pushes is routed by its action (a patient's message, a secretary notice, a
 * group message), kept in the chat database, confirmed to the server and, with the app in the
 * background, shown as a notification. Signed in on another device, it gives up the connection.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    /** This test's doctor, not the one of the other tests (1001). */
    private static final int DOCTOR = 2001;
    /** The server's end of the socket: the doctor's frames, and what it answers to them by their action. */
    private final DoctorSocket socket = new DoctorSocket(DOCTOR);
    private Application app;
    private ServiceController<MessageService> service;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
        Account account = AccountServiceManager.getInstance().getAccount();
        account.doctoruid = DOCTOR;
        AccountServiceManager.getInstance().saveAccount(account);
        // the home's asks get no answers left by an earlier class
        BackendServer.start().reset();
        BackendServer.start().answerWebSocket("/websocket", socket);
        // The home screen goes to the background, so that messages are notified.
        Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().pause().stop();
    }

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void itSignsInKeepsAPushedMessageConfirmsAndNotifiesItWithTheOlderHomeBound() throws Exception {
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        // The service is bound and its socket opened before the older home binds it: the home asks
        // for its patients at once on binding, and a request before the socket is open makes the
        // connector start its connection again.
        ServiceConnection running = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        app.bindService(new Intent(app, MessageService.class), running, Context.BIND_AUTO_CREATE);
        Map<String, String> login = socket.login(Duration.ofSeconds(10));
        assertEquals(String.valueOf(DOCTOR), login.get("uid"));
        assertEquals("3", login.get("type"));
        assertEquals("1", login.get("account_login"));
        // The older home binds the same service and asks for its patients on its socket.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup().pause().stop();
        // The server pushes a patient's message to the doctor, the home being in the background.
        socket.push("{\"action\":\"send\",\"id\":5,\"record_global_id\":77,\"uid\":42,\"type\":1,"
                + "\"username\":\"Li Lei\",\"method\":1,\"message\":\"hello doctor\",\"dateline\":10}");
        Map<String, String> receipt = socket.next();
        while (!"receive".equals(receipt.get("action"))) {
            receipt = socket.next();
        }
        assertEquals("5", receipt.get("id"));

        IMessageRecordDbOperatorRebuild records = new IMessageRecordDbOperatorRebuild(app);
        List<IMessageRebuild> chat = await(() -> records.queryIMessageRecordByChatter(new Chatter(1, 42, "Li Lei", 0, 0)));
        assertEquals(1, chat.size());
        assertEquals("hello doctor", chat.get(0).message);
        assertEquals(77, chat.get(0).remoteId);

        Notification shown = notification();
        assertEquals("hello doctor", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        home.destroy();
        app.unbindService(running);
    }

    @Test
    public void aSecretaryNoticeIsKeptAndItsNotificationOpensTheSecretary() throws Exception {
        socket.reply("login", "{\"action\":\"xiaomi\",\"id\":9,\"uid\":2,\"type\":4,\"username\":\"secretary\","
                + "\"method\":0,\"message\":\"new policy\",\"dateline\":10}");
        service = Robolectric.buildService(MessageService.class).create();

        assertNotNull(socket.login(Duration.ofSeconds(10)));
        Map<String, String> receipt = socket.next();
        assertEquals("receive", receipt.get("action"));
        assertEquals("9", receipt.get("id"));
        ElvoniaSecretaryDbOperatorRebuild secretaries = new ElvoniaSecretaryDbOperatorRebuild(app);
        List<ElvoniaSecretaryRebuild> kept = await(secretaries::queryAllSecretary);
        assertEquals("new policy", kept.get(0).message);
        assertEquals(4, kept.get(0).webSecretaryType);

        Notification shown = notification();
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ElvoniaSecretaryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMessageOfAnUnknownGroupAsksForTheGroupAndKeepsItsChat() throws Exception {
        socket.reply("login", "{\"action\":\"group_send\",\"id\":6,\"record_global_id\":88,\"uid\":1002,"
                + "\"username\":\"Dr Wang\",\"groupid\":7,\"method\":1,\"message\":\"ward round at 9\",\"dateline\":10}");
        socket.reply("group", "{\"action\":\"group\",\"groupid\":7,\"groupname\":\"Ward team\",\"owner\":1002,"
                + "\"ownername\":\"Dr Wang\",\"member\":\"2001,1002\",\"maxUser\":50}");
        service = Robolectric.buildService(MessageService.class).create();

        assertNotNull(socket.login(Duration.ofSeconds(10)));
        assertEquals("6", socket.next().get("id"));
        Map<String, String> ask = socket.next();
        assertEquals("group", ask.get("action"));
        assertEquals("7", ask.get("groupid"));

        IMessageSnapShotDbOperatorRebuild snapshots = new IMessageSnapShotDbOperatorRebuild(app);
        IMessageSnapshotRebuild group = await(() -> snapshots.queryIMessageSnapshot(ChatType.Peer_Group_Chat, 7, 0));
        assertEquals("Ward team", group.groupName);
        assertEquals("ward round at 9", group.message);
        assertEquals(1, group.missCount);
    }

    @Test
    public void aVaccineReminderIsConfirmedAndConfirmedAgainWhenTheServerDidNotTakeIt() throws Exception {
        service = Robolectric.buildService(MessageService.class).create();

        assertNotNull(socket.login(Duration.ofSeconds(10)));
        socket.push("{\"action\":\"inoculation_push\",\"200\":\"ok\",\"data\":{\"id\":\"31\",\"count\":1,"
                + "\"time\":\"2024-05-01 09:00\",\"doctoruid\":\"2001\",\"status\":1}}");
        assertEquals("31", socket.next().get("id"));
        socket.push("{\"action\":\"inoculation_reply\",\"500\":\"busy\"}");
        Map<String, String> again = socket.next();
        assertEquals("inoculation_reply", again.get("action"));
        assertEquals("3", again.get("type"));
        assertEquals("31", again.get("id"));
        assertEquals("2024-05-01 09:00", again.get("time"));
    }

    @Test
    public void signedInOnAnotherDeviceOpensTheOfflineDialogAndStopsReconnecting() throws Exception {
        socket.reply("login", "{\"method\":10,\"dateline\":17000000000000}");
        Robolectric.buildActivity(AppointmentBookActivity.class, new Intent(app, AppointmentBookActivity.class)).setup();
        service = Robolectric.buildService(MessageService.class).create();

        assertNotNull(socket.login(Duration.ofSeconds(10)));
        Intent dialog = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(OffLineDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(1, dialog.getIntExtra("dialogContentType", 0));
        assertEquals(1700000000000L, dialog.getLongExtra("dateline", 0));

        NewChatConnector connector = service.get().getNewChatConnector();
        connector.closeBlocking();
        connector.reconnect();
        assertNull(socket.login(Duration.ofSeconds(1)));
        assertFalse(connector.isOpen());
    }

    /** Waits in real time for the socket's thread: null or an empty list is not there yet. */
    private static <T> T await(Callable<T> query) throws Exception {
        T found = query.call();
        for (int i = 0; i < 200 && (found == null || (found instanceof List && ((List<?>) found).isEmpty())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            found = query.call();
        }
        assertNotNull(found);
        return found;
    }

    private Notification notification() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = await(() -> shadowOf(notifications).getAllNotifications());
        assertEquals(1, shown.size());
        return shown.get(0);
    }

}
