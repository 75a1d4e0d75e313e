package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for MiPush's receiver base class. The push service broadcasts {@link #ACTION_RECEIVE_MESSAGE}
 * to the app; a pass-through message carries its payload in {@link #EXTRA_CONTENT}, a command
 * result carries {@link #EXTRA_COMMAND} and {@link #EXTRA_RESULT_CODE}.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_RESULT_CODE = "result_code";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_COMMAND)) {
            onCommandResult(context, new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND),
                    intent.getLongExtra(EXTRA_RESULT_CODE, -1L)));
        } else {
            onReceivePassThroughMessage(context, new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT)));
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
