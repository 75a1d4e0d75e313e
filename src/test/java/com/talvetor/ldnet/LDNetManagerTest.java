package com.talvetor.ldnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.List;

/**
 * The network diagnosis on loopback: name lookup, TCP connect and ping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LDNetManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void diagnosesTheLoopbackHost() throws Exception {
        DNSParseEntity dns = LDNetManager.getDNSsWithDormain("localhost");
        assertTrue(dns.mResult);
        assertFalse(dns.mRemoteIpList.isEmpty());
        // Only the ms suffix of the timing text is checked, because the elapsed number depends on
        // the machine.
        assertTrue(dns.mUseTime.endsWith("ms"));

        // Port 0 lets the system pick a free port, so the connect has a listener to reach;
        // try-with-resources closes it after the check.
        try (ServerSocket open = new ServerSocket(0)) {
            List<TCPParseEntity> tcp = LDNetManager.connectToHost(context, "127.0.0.1", open.getLocalPort());
            assertEquals(1, tcp.size());
            assertTrue(tcp.get(0).mResult);
        }

        String ping = LDNetManager.pingToHost("127.0.0.1");
        // The ping output is the assertion message, so a failure shows what the command printed.
        assertTrue(ping, ping.contains("from 127.0.0.1"));
    }

    @Test
    public void anUnknownHostResolvesToNothing() {
        // Names under .invalid are reserved and never resolve, so the lookup must report failure
        // with an empty address list.
        DNSParseEntity dns = LDNetManager.getDNSsWithDormain("no-such-host.invalid");
        assertFalse(dns.mResult);
        assertTrue(dns.mRemoteIpList.isEmpty());
    }

    @Test
    public void withoutANetworkNothingIsTried() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(LDNetManager.connectToHost(context, "127.0.0.1", 80).isEmpty());
        assertEquals("127.0.0.1", LDNetManager.getDeviceIPAdress(context));
        assertEquals("0.0.0.0", LDNetManager.getLocalDns(context).get(0));
    }
}
