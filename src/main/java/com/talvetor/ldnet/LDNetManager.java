/*
 * Static wrappers over the LDNet diagnosis library that run network checks from an Android
 * Context: connection state and type, device, gateway and DNS addresses, domain resolution, TCP
 * connects, ping and traceroute. The device, gateway and DNS getters each first check
 * isNetworkConnected and return placeholder addresses when offline. parserDomain is the shared
 * resolution step: both connectToHost overloads resolve the host through it and hand the addresses
 * to the socket instance before connecting. Ping and traceroute report through listeners, and one
 * pingToHost overload blocks on a lock and condition to turn the callback into a return value.
 */
package com.talvetor.ldnet;

import android.content.Context;

import com.netease.LDNetDiagnoService.LDNetPing;
import com.netease.LDNetDiagnoService.LDNetSocket;
import com.netease.LDNetDiagnoService.LDNetTraceRoute;
import com.netease.LDNetDiagnoUtils.LDNetUtil;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class LDNetManager {

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        return LDNetUtil.isNetworkConnected(context);
    }

    /**
     * 返回网络连接类型
     */
    public static String getNetWorkType(Context context) {
        return LDNetUtil.getNetWorkType(context);
    }

    /**
     * 返回设备IP地址
     */
    public static String getDeviceIPAdress(Context context) {
        if (LDNetUtil.isNetworkConnected(context)) {
            String netType = LDNetUtil.getNetWorkType(context);
            if ("WIFI".equals(netType)) {
                return LDNetUtil.getLocalIpByWifi(context);
            }
            String localIP = LDNetUtil.getLocalIpByCellular();
            return localIP == null ? "127.0.0.1" : localIP;
        }
        return "127.0.0.1";
    }

    /**
     * 返回网关IP地址
     */
    public static String getGatewayIPAddress(Context context) {
        String defaultGWAddress = "0.0.0.0";
        if (LDNetUtil.isNetworkConnected(context)) {
            String netType = LDNetUtil.getNetWorkType(context);
            if ("WIFI".equals(netType)) {
                defaultGWAddress = LDNetUtil.pingGateWayInWifi(context);
            }
        }
        return defaultGWAddress;
    }

    /**
     * 返回本地dns地址
     */
    public static List<String> getLocalDns(Context context) {
        List<String> dns = new ArrayList<String>();
        if (LDNetUtil.isNetworkConnected(context)) {
            String localDns1 = LDNetUtil.getLocalDns("dns1");
            String localDns2 = LDNetUtil.getLocalDns("dns2");
            dns.add(localDns1);
            dns.add(localDns2);
        } else {
            dns.add("0.0.0.0");
            dns.add("0.0.0.0");
        }
        return dns;
    }

    /**
     * 返回域名解析的结果
     */
    public static DNSParseEntity getDNSsWithDormain(String domain) {
        return parserDomain(domain);
    }

    /**
     * Reads "useTime" from the library map as a decimal string of milliseconds and "remoteInet" as
     * the resolved addresses, so a missing or non-numeric useTime makes parseInt throw
     * NumberFormatException.
     */
    private static DNSParseEntity parserDomain(String domain) {
        List<String> dnsServers = new ArrayList<String>();
        Map<String, Object> res = LDNetUtil.getDomainIp(domain);

        String useTime = (String) res.get("useTime");
        InetAddress[] remoteInet = (InetAddress[]) res.get("remoteInet");
        String rs;
        // Above 5000 ms the time is shown in whole seconds by integer division, e.g. "7400"
        // becomes "7s", while "5000" stays "5000ms".
        if (Integer.parseInt(useTime) > 5000) {
            rs = (Integer.parseInt(useTime) / 1000) + "s";
        } else {
            rs = useTime + "ms";
        }
        boolean result = false;
        if (remoteInet != null) {
            result = true;
            for (InetAddress anRemoteInet : remoteInet) {
                String ip = anRemoteInet.getHostAddress();
                dnsServers.add(ip);
            }
        } else if (Integer.parseInt(useTime) > 10000) {
            // 解析超时则重试一次
            res = LDNetUtil.getDomainIp(domain);
            useTime = (String) res.get("useTime");
            remoteInet = (InetAddress[]) res.get("remoteInet");
            if (Integer.parseInt(useTime) > 5000) {
                rs = (Integer.parseInt(useTime) / 1000) + "s";
            } else {
                rs = useTime + "ms";
            }
            if (remoteInet != null) {
                result = true;
                for (InetAddress anRemoteInet : remoteInet) {
                    String ip = anRemoteInet.getHostAddress();
                    dnsServers.add(ip);
                }
            }
        }
        return new DNSParseEntity(dnsServers, remoteInet, rs, result);
    }

    /**
     * 建立tcp连接
     */
    public static List<TCPParseEntity> connectToHost(Context context, String host, int port) {
        // Offline, this returns the empty list without resolving. The resolved addresses reach the
        // socket only through its _remoteInet and _remoteIpList fields, so they must be assigned
        // before execForResult, which is passed just host and port.
        List<TCPParseEntity> netRes = new ArrayList<TCPParseEntity>();
        if (LDNetUtil.isNetworkConnected(context)) {
            LDNetSocket ldnetSocket = LDNetSocket.getInstance();
            DNSParseEntity dnsres = parserDomain(host);
            ldnetSocket._remoteInet = dnsres.mRemoteInet;
            ldnetSocket._remoteIpList = dnsres.mRemoteIpList;
            netRes = ldnetSocket.execForResult(host, port);
        }
        return netRes;
    }

    /**
     * Takes the same steps as the three-argument overload, with the port fixed at 80.
     */
    public static List<TCPParseEntity> connectToHost(Context context,String host) {
        List<TCPParseEntity> netRes = new ArrayList<TCPParseEntity>();
        if (LDNetUtil.isNetworkConnected(context)) {
            LDNetSocket ldnetSocket = LDNetSocket.getInstance();
            DNSParseEntity dnsres = parserDomain(host);
            ldnetSocket._remoteInet = dnsres.mRemoteInet;
            ldnetSocket._remoteIpList = dnsres.mRemoteIpList;
            netRes = ldnetSocket.execForResult(host, 80); //这地方默认 端口80
        }
        return netRes;
    }

    /**
     * ping 指定主机，结果通过回调返回
     */
    public static void pingToHost(String host, LDNetPing.LDNetPingListener l) {
        // Nothing is returned here; the result reaches the caller only through l's
        // OnNetPingFinished.
        LDNetPing tcpPing = new LDNetPing(l, 4);
        tcpPing.exec(host, false);
    }

    /**
     * ping 指定主机，最多等待10秒后返回结果
     */
    public static String pingToHost(String host) {

        // The one-element array lets the anonymous listener write the value the caller returns. It
        // starts as "", so an unfinished ping yields the empty string.
        final ReentrantLock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();
        final String[] ownResult = {""};

        LDNetPing icmpping = new LDNetPing(new LDNetPing.LDNetPingListener() {
            @Override
            public void OnNetPingFinished(String result) {
                try {
                    lock.lock();
                    ownResult[0] = result;
                } finally {
                    condition.signal();
                    lock.unlock();
                }
            }
        }, 4);

        try {
            // The lock is taken before exec, so a listener running on another thread cannot signal
            // until await has released the lock and is waiting.
            lock.lock();
            icmpping.exec(host, false);
            // Waits at most 10 s, and on timeout returns this ping's result as it stands, empty if
            // it has not finished yet.
            condition.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // An interrupt restores the thread's interrupt flag and returns whatever result has
            // been set so far.
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } finally {
            lock.unlock();
        }

        return ownResult[0];
    }

    /**
     * traceRoute
     */
    public static void traceRouteToHost(String host, LDNetTraceRoute.LDNetTraceRouteListener l) {
        // The listener and isCTrace are set on the instance before startTraceRoute, so the run
        // uses them.
        LDNetTraceRoute ldNetTraceRoute = LDNetTraceRoute.getInstance();
        ldNetTraceRoute.initListenter(l);
        ldNetTraceRoute.isCTrace = true;
        ldNetTraceRoute.startTraceRoute(host);

    }
}
