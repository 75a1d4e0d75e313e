/*
 * Stand-in for NetEase's network diagnosis library (LDNetDiagno, not served by a registry): the
 * ping that com.talvetor.ldnet.LDNetManager calls, written from its calls. Java has no ICMP
 * socket, so each probe is InetAddress.isReachable (ICMP where the process may send it, else a TCP
 * probe); the probes run on their own thread and the listener gets one line per probe.
 */
package com.netease.LDNetDiagnoService;

import java.net.InetAddress;

public class LDNetPing {

    private static final int TIMEOUT_MS = 1000;

    public interface LDNetPingListener {
        void OnNetPingFinished(String result);
    }

    private final LDNetPingListener listener;
    private final int count;

    public LDNetPing(LDNetPingListener listener, int count) {
        this.listener = listener;
        this.count = count;
    }

    /**
     * isNeedL is accepted as the callers pass it; the probes are the same either way.
     */
    public void exec(final String host, boolean isNeedL) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.OnNetPingFinished(ping(host));
            }
        }, "LDNetPing").start();
    }

    private String ping(String host) {
        StringBuilder log = new StringBuilder();
        InetAddress address;
        try {
            address = InetAddress.getByName(host);
        } catch (Exception e) {
            return "ping: unknown host " + host + "\n";
        }
        int received = 0;
        for (int i = 1; i <= count; i++) {
            long start = System.currentTimeMillis();
            boolean reachable;
            try {
                reachable = address.isReachable(TIMEOUT_MS);
            } catch (Exception e) {
                reachable = false;
            }
            if (reachable) {
                received++;
                log.append("from ").append(address.getHostAddress()).append(": seq=").append(i)
                        .append(" time=").append(System.currentTimeMillis() - start).append(" ms\n");
            } else {
                log.append("from ").append(address.getHostAddress()).append(": seq=").append(i).append(" timeout\n");
            }
        }
        log.append(count).append(" packets transmitted, ").append(received).append(" received\n");
        return log.toString();
    }
}
