package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.DoctorSocket;
import com.elvonia.sq.doctor.activity.HealthWarningMessageActivity;
import com.elvonia.sq.doctor.activity.healthdata.NewBloodPresureDetailActivity;
import com.elvonia.sq.doctor.activity.RemindMassageActivity;
import com.elvonia.sq.doctor.service.MessageService;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.backend.BackendServer;

/**
 * The health warnings that the reminders' first row opens: the untreated warnings come over the
 * chat socket, and one is marked read on the server and opens its measurements.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthWarningListFragmentTest {
    /** The server's end of the socket: the signed-in doctor's frames and the warnings it answers with. */
    private final DoctorSocket socket = new DoctorSocket(1001);

    @Test
    public void theUntreatedWarningsAreListedAndOneOpensItsMeasurements() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/bloodpressuresr/appoint/", "{\"status\":1,\"msg\":\"ok\"}");
        for (String action : new String[]{"doctor_health_warning_user_untreated_list", "doctor_health_warning_user_list"}) {
            socket.reply(action, "{\"action\":\"" + action + "\",\"200\":\"ok\",\"data\":[{\"health_warning_id\":81,\"health_warning_type\":2,"
                    + "\"user_id\":31,\"user_type\":1,\"user_name\":\"Alice\",\"title\":\"Blood pressure high\",\"status\":3,\"status_msg\":\"Untreated\"}]}");
        }
        backend.answerWebSocket("/websocket", socket);
        Fragments.signIn();
        // As in the app, the home has the message service bound and signed in on the socket before
        // a warning is opened; the warnings' screen binds the same service and asks at once.
        RuntimeEnvironment.getApplication().bindService(new Intent(RuntimeEnvironment.getApplication(), MessageService.class),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        Fragments.until(socket::signedIn);
        RemindMassageActivity reminders = Robolectric.buildActivity(RemindMassageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RemindMassageActivity.class)).setup().get();
        Press.on(reminders.findViewById(R.id.remind_health_warning_ll));
        Intent open = shadowOf(reminders).getNextStartedActivity();
        HealthWarningMessageActivity screen = Robolectric.buildActivity(HealthWarningMessageActivity.class, open).setup().visible().get();
        HealthWarningListFragment untreated = (HealthWarningListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        XRecyclerView list = untreated.getView().findViewById(R.id.waring_more_list);
        // Before the warnings come, the row after the header is the list's footer.
        Fragments.until(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_waring_detail_more_tv) != null);
        Press.shown(list);
        TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_waring_detail_more_tv);
        assertEquals("Blood pressure high", title.getText().toString());
        Map<String, String> asked = socket.next();
        while (!"doctor_health_warning_user_untreated_list".equals(asked.get("action"))) {
            asked = socket.next();
        }

        Press.on(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_detail_ll));
        // The reminders' start of the warnings may come first: look for the measurements'.
        Intent[] found = new Intent[1];
        Fragments.until(() -> {
            for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (NewBloodPresureDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        Intent opened = found[0];
        assertEquals(31, opened.getIntExtra("uid", 0));
        assertEquals(81, opened.getIntExtra("id", 0));
        String sent = Fragments.form(backend.received("/bloodpressuresr/appoint/").get(0));
        assertTrue(sent, sent.contains("uid=31") && sent.contains("id=81"));
    }
}
