/*
 * Plays the websocket server for the message service, answering only the socket that logged in as
 * this test's doctor, then opens the health warnings from the reminders screen and checks its two
 * tab lists. Frames are MessagePack maps of strings. The untreated action gets one warning; the
 * all action gets one warning the first time and two from the second time on, counted by allAsked.
 * The test binds MessageService and waits for the login before building any screen, then checks
 * both first answers and switches to the all tab. It checks that only the all list asked again and
 * gained the extra warning, while the untreated list kept its own row.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.fragment.app.Fragment;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.service.MessageService;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.MessagePack;
import org.msgpack.template.Templates;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import stubs.backend.BackendServer;

/**
 * The health warnings that the reminders open (HealthWarningMessageMoreActivity's tabs): the
 * untreated tab lists the untreated warnings, the all tab shows and asks again for all of them, and
 * each list keeps to its own answer.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthWarningMessageActivityTest {
    /** This test's doctor, whose socket alone this test answers. */
    private static final int DOCTOR = 3041;
    /**
     * Action name of the all list's request; the untreated action is matched inline in the
     * listener.
     */
    private static final String ALL = "doctor_health_warning_user_list";
    /**
     * Written from the listener's callback and polled by the test thread, hence volatile.
     */
    private volatile WebSocket mine;
    /**
     * Incremented only while answering the all action, so it reads 1 after the first answer and 2
     * after the second.
     */
    private final AtomicInteger allAsked = new AtomicInteger();

    private final WebSocketListener server = new WebSocketListener() {
        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            Map<String, String> frame = unpack(bytes);
            String action = frame.get("action");
            // Only a login with uid 3041 is recorded; requests on any other socket fall through
            // every branch and get no answer.
            if ("login".equals(action) && String.valueOf(DOCTOR).equals(frame.get("uid"))) {
                mine = socket;
            } else if (socket == mine && "doctor_health_warning_user_untreated_list".equals(action)) {
                socket.send(answer(action, warning(81, "Blood pressure high")));
            } else if (socket == mine && ALL.equals(action)) {
                // the second ask (the all tab's) finds one warning more
                socket.send(answer(action, warning(82, "Blood sugar low")
                        + (allAsked.incrementAndGet() > 1 ? "," + warning(83, "Heart rate high") : "")));
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Answers the client's close with the same code, completing the close from the server
            // side.
            socket.close(code, null);
        }
    };

    private static String warning(int id, String title) {
        // Every warning has type 2, status 3 and the same patient; only the id and title differ,
        // and the test matches rows by title.
        return "{\"health_warning_id\":" + id + ",\"health_warning_type\":2,\"user_id\":31,\"user_type\":1,\"user_name\":\"Alice\","
                + "\"title\":\"" + title + "\",\"status\":3,\"status_msg\":\"Untreated\"}";
    }

    private static String answer(String action, String warnings) {
        // Wraps the comma-joined warnings in the data array of a text frame that repeats the
        // request's action.
        return "{\"action\":\"" + action + "\",\"200\":\"ok\",\"data\":[" + warnings + "]}";
    }

    /** The texts of every row the list's adapter binds. */
    private static List<String> shown(XRecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Starts at adapter position 1, so position 0 is never read; without an adapter the loop
        // does not run and the list is empty.
        for (int i = 1; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            texts.addAll(Screens.texts(list, i));
        }
        return texts;
    }

    @Test
    public void theAllTabShowsAllWarningsAndEachListKeepsItsOwn() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answerWebSocket("/websocket", server);
        Context app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
        Account account = AccountServiceManager.getInstance().getAccount();
        account.doctoruid = DOCTOR;
        AccountServiceManager.getInstance().saveAccount(account);
        // As in the app, the message service is bound and signed in before the warnings ask at once.
        app.bindService(new Intent(app, MessageService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // mine must be set before any screen is built, because requests on other sockets go
        // unanswered.
        Screens.until(() -> mine != null);
        RemindMassageActivity reminders = Robolectric.buildActivity(RemindMassageActivity.class,
                new Intent(app, RemindMassageActivity.class)).setup().get();
        Press.on(reminders.findViewById(R.id.remind_health_warning_ll));
        // The intent is read right after the press with no wait, so the press must start the
        // warnings screen at once.
        Intent open = shadowOf(reminders).getNextStartedActivity();
        // visible() attaches and shows the activity's window so the tab lists get laid out.
        HealthWarningMessageActivity screen = Robolectric.buildActivity(HealthWarningMessageActivity.class, open).setup().visible().get();
        // The fragment order is taken as untreated first and all second; the hidden checks below
        // confirm which one is on screen.
        Fragment untreated = screen.getSupportFragmentManager().getFragments().get(0);
        Fragment all = screen.getSupportFragmentManager().getFragments().get(1);
        XRecyclerView untreatedList = untreated.getView().findViewById(R.id.waring_more_list);
        XRecyclerView allList = all.getView().findViewById(R.id.waring_more_list);
        // both lists ask once the service is bound
        Screens.until(() -> allAsked.get() == 1 && shown(untreatedList).contains("Blood pressure high")
                && shown(allList).contains("Blood sugar low"));
        Press.shown(untreatedList);
        assertTrue(all.isHidden());

        // Pressing the header's right tab switches to the all list, which sends the second all
        // request.
        Press.on(((ActivityHeaderView) screen.findViewById(R.id.fragment_health_warning_message))
                .getView(ActivityHeaderView.Component.TAB_RIGHT));
        Screens.until(() -> shown(allList).contains("Heart rate high"));
        // An extra idle lets the remaining tab-switch work finish before the visibility checks.
        Screens.idle();
        Press.shown(allList);
        assertFalse(all.isHidden());
        assertTrue(untreated.isHidden());
        // Exactly two all requests were made: one at start and one from the tab switch.
        assertEquals(2, allAsked.get());
        List<String> stillUntreated = shown(untreatedList);
        // The untreated list still shows its own warning and none of the all list's, so the
        // answers did not cross lists.
        assertTrue(stillUntreated.toString(), stillUntreated.contains("Blood pressure high") && !stillUntreated.contains("Blood sugar low"));
    }

    private static Map<String, String> unpack(ByteString bytes) {
        try {
            // Reads the frame as a string-to-string map; a frame that cannot be read this way
            // becomes an IllegalStateException.
            return new MessagePack().read(bytes.toByteArray(), Templates.tMap(Templates.TString, Templates.TString));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
