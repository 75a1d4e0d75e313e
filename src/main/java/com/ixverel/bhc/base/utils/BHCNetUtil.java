/*
 * Reads the active network from ConnectivityManager and reduces it to one of the int codes below.
 * isWifiConnected and getNetTypeDesc both go through getNetworkState, so each call asks the system
 * again and nothing is cached. The operator name comes separately from TelephonyManager.
 */
package com.ixverel.bhc.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Network state: 0 none, 1 Wi-Fi, 2 2G, 3 3G, 4 4G, 5 another mobile network.
 */
public class BHCNetUtil {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    /**
     * Used for mobile subtypes that are not listed, and also for any connected type that is
     * neither Wi-Fi nor mobile.
     */
    public static final int NETWORK_MOBILE = 5;

    /**
     * Null when the service is unavailable or no network is active; getNetworkState treats both as
     * no connection.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static int getNetworkState(Context context) {
        try {
            NetworkInfo info = getActiveNetworkInfo(context);
            // A network that exists but is still connecting or is disconnected counts as none.
            if (info == null || !info.isConnected()) {
                return NETWORK_NONE;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            }
            // Any other connected type, for example Ethernet, gets the generic mobile code rather
            // than one of its own.
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return NETWORK_MOBILE;
            }
            // Only mobile connections reach here, and the subtype picks the generation. LTE is the
            // only subtype mapped to 4G, so an unlisted subtype such as NR falls to the default
            // MOBILE code.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NETWORK_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NETWORK_4G;
                default:
                    return NETWORK_MOBILE;
            }
        } catch (Exception e) {
            // A failure, such as a SecurityException when the network-state permission is missing,
            // is logged and reported as no network.
            ElvoNiaLog.logException(e);
            return NETWORK_NONE;
        }
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkState(context) == NETWORK_WIFI;
    }

    /**
     * NETWORK_NONE and any unexpected code give "NONE".
     */
    public static String getNetTypeDesc(Context context) {
        switch (getNetworkState(context)) {
            case NETWORK_WIFI:
                return "WIFI";
            case NETWORK_2G:
                return "2G";
            case NETWORK_3G:
                return "3G";
            case NETWORK_4G:
                return "4G";
            case NETWORK_MOBILE:
                return "MOBILE";
            default:
                return "NONE";
        }
    }

    public static String getOperatorName(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = manager == null ? null : manager.getNetworkOperatorName();
            // An empty name, for example with no SIM inserted, gives "unknown", and so does any
            // exception; unlike getNetworkState, that exception is not logged.
            return TextUtils.isEmpty(name) ? "unknown" : name;
        } catch (Exception e) {
            return "unknown";
        }
    }
}
