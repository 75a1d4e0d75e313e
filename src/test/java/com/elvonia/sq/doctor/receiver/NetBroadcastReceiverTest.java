/*
 * Tests that a connectivity broadcast updates the network state the application keeps. Shadowed
 * wifi and mobile infos are set, the broadcast is sent and the looper idled, and then the
 * application's state is read. With wifi down and mobile up the state is mobile; once mobile is
 * also down it is none.
 */
package com.elvonia.sq.doctor.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.utils.NetUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The system's network change, received by the manifest's receiver: the application keeps the new
 * state, which the chats read before they send (offline, a message is marked failed at once).
 */
@RunWith(RobolectricTestRunner.class)
public class NetBroadcastReceiverTest {

    @Test
    public void theApplicationKeepsTheNetworkOfEachChange() {
        DoctorApplication app = DoctorApplication.getApp();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Wifi is down and mobile is up, so the received change should leave the application on
        // mobile.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NetUtil.NETWORK_MOBILE, app.getNetWorkState());

        // Only mobile is changed; wifi stays down from before, so nothing is connected and the
        // state becomes none.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NetUtil.NETWORK_NONE, app.getNetWorkState());
    }

    /**
     * The detailed state is made to match the plain state, connected or disconnected. Subtype is 0
     * and available is true; only the state changes between calls.
     */
    private static NetworkInfo network(int type, NetworkInfo.State state) {
        return ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, state);
    }
}
