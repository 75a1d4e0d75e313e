/*
 * Stand-in for NetEase's network diagnosis library (LDNetDiagno, not served by a registry): the
 * trace route that com.talvetor.ldnet.LDNetManager calls, written from its calls. Java cannot set
 * the TTL of a probe, so the route it reports is the one hop it can see: the destination, with the
 * time of a reachability probe. It runs on its own thread and reports to the listener.
 */
package com.netease.LDNetDiagnoService;

import java.net.InetAddress;

public class LDNetTraceRoute {

    private static final int TIMEOUT_MS = 3000;
    private static LDNetTraceRoute instance;

    public interface LDNetTraceRouteListener {
        void OnNetTraceFinished(String result);
    }

    /**
     * Kept as the callers set it; there is no native trace here to choose.
     */
    public boolean isCTrace;
    private LDNetTraceRouteListener listener;

    public static synchronized LDNetTraceRoute getInstance() {
        if (instance == null) {
            instance = new LDNetTraceRoute();
        }
        return instance;
    }

    public void initListenter(LDNetTraceRouteListener listener) {
        this.listener = listener;
    }

    public void startTraceRoute(final String host) {
        final LDNetTraceRouteListener target = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    InetAddress address = InetAddress.getByName(host);
                    long start = System.currentTimeMillis();
                    boolean reachable = address.isReachable(TIMEOUT_MS);
                    result = "1 " + address.getHostAddress() + " "
                            + (reachable ? (System.currentTimeMillis() - start) + "ms" : "*") + "\n";
                } catch (Exception e) {
                    result = "traceroute: unknown host " + host + "\n";
                }
                if (target != null) {
                    target.OnNetTraceFinished(result);
                }
            }
        }, "LDNetTraceRoute").start();
    }
}
