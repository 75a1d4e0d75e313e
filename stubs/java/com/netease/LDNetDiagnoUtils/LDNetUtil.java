/*
 * Stand-in for NetEase's network diagnosis library (LDNetDiagno, not served by a registry): the
 * network helpers that com.talvetor.ldnet.LDNetManager calls, written from its calls. They read
 * the system's ConnectivityManager, WifiManager and network interfaces, and resolve names with
 * InetAddress.
 */
package com.netease.LDNetDiagnoUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LDNetUtil {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = connectivity(context).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "MOBILE", or the system's name of another network type.
     */
    public static String getNetWorkType(Context context) {
        NetworkInfo info = connectivity(context).getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getTypeName();
    }

    public static String getLocalIpByWifi(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return dotted(wifi.getConnectionInfo().getIpAddress());
    }

    /**
     * The first IPv4 address of a network interface that is not loopback, or null.
     */
    public static String getLocalIpByCellular() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String pingGateWayInWifi(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return dotted(wifi.getDhcpInfo().gateway);
    }

    /**
     * "dns1" or "dns2": the first or second DNS server of the active network, "0.0.0.0" if it has
     * none.
     */
    public static String getLocalDns(String name) {
        int index = "dns2".equals(name) ? 1 : 0;
        try {
            Context context = android.app.ActivityThread.currentApplication();
            ConnectivityManager cm = connectivity(context);
            LinkProperties properties = cm.getLinkProperties(cm.getActiveNetwork());
            List<InetAddress> servers = properties == null ? null : properties.getDnsServers();
            if (servers != null && servers.size() > index) {
                return servers.get(index).getHostAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0.0.0";
    }

    /**
     * Resolves the domain: "useTime" holds the milliseconds it took (a String), "remoteInet" the
     * addresses, or null when the name did not resolve.
     */
    public static Map<String, Object> getDomainIp(String domain) {
        Map<String, Object> result = new HashMap<String, Object>();
        long start = System.currentTimeMillis();
        InetAddress[] remoteInet = null;
        try {
            remoteInet = InetAddress.getAllByName(domain);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        result.put("useTime", String.valueOf(System.currentTimeMillis() - start));
        result.put("remoteInet", remoteInet);
        return result;
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static String dotted(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
