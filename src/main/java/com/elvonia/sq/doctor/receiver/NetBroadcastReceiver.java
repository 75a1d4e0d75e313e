/*
 * When the app's network-change action arrives, reads the current network state through NetUtil
 * and stores it on the DoctorApplication instance.
 */
package com.elvonia.sq.doctor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.contants.ElvoniaExtraContants;
import com.elvonia.sq.doctor.utils.NetUtil;

public class NetBroadcastReceiver extends BroadcastReceiver {

    public NetBroadcastReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the action constant from ElvoniaExtraContants is handled; intents carrying any
        // other action leave the stored state unchanged.
        if (intent.getAction().equals(ElvoniaExtraContants.NET_CHANGE_ACTION)) {
            // The receiver keeps no state of its own; the latest value lives on the application
            // object and is overwritten on each broadcast.
            DoctorApplication mApplication = DoctorApplication.getApp();
            int netWorkState = NetUtil.getNetworkState(context);
            mApplication.setNetWorkState(netWorkState);
        }
    }

}
