/*
 * Receives broadcasts but does nothing in onReceive, so every intent delivered to it is ignored.
 */
package com.elvonia.sq.doctor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GeTuiBroadcastReceiver extends BroadcastReceiver {

    public GeTuiBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
