/*
 * Reports the connection type as Wi-Fi, mobile or none by asking ConnectivityManager about each
 * network type in turn, Wi-Fi first, so a device with both reports Wi-Fi.
 */
package com.elvonia.sq.doctor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    /**
     * No network
     **/
    public final static int NETWORK_NONE = 0;

    /**
     * wifi Infomation
     **/
    public final static int NETWORK_WIFI = 1;

    /**
     * mobile Internet
     **/
    public final static int NETWORK_MOBILE = 2;

    /**
     * A network that is CONNECTING counts the same as CONNECTED. Any exception, such as
     * getNetworkInfo returning null for a type the device lacks, is caught and gives NETWORK_NONE.
     */
    public static int getNetworkState(Context context) {
        try {
            ConnectivityManager connec = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State state = networkInfo.getState();

            if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                return NETWORK_WIFI;
            } else {
                networkInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                state = networkInfo.getState();
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    return NETWORK_MOBILE;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NETWORK_NONE;
    }
}
