/*
 * Handles callbacks from the Xiaomi push SDK. Each pass-through message is logged, and its content
 * goes to PushMessageParse with the "Mi:" tag to be parsed and shown. A successful "register"
 * result binds the current account uid as the user account and the stored push token as the alias.
 * The "set-account" and "set-alias" branches only log when the result code is 0.
 */
package com.elvonia.sq.doctor.receiver;

import android.content.Context;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.ParameterManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushBroadcastReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context, miPushMessage);
        ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_PUSH,"onReceivePassThroughMessage"+miPushMessage.toString());
        // A new PushMessageParse is built for each message, so no parser instance is reused across
        // messages.
        PushMessageParse pushMessageParse=new PushMessageParse();
        pushMessageParse.parseMsgAndShowNotic(context,miPushMessage.getContent(),"Mi:");

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
        ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_PUSH,"onCommandResult"+miPushCommandMessage.toString());
        try {
            String command = miPushCommandMessage.getCommand();
            // The setUserAccount and setAlias calls made in this branch are the operations whose
            // outcomes the two branches below only log.
            if ("register".equals(command)) {
                // A result code of 0 marks success; for a failed registration nothing is bound.
                if (miPushCommandMessage.getResultCode() == 0L) {
                    String account;
                    // The uid is turned into a string, and "-1" is treated as no account, which
                    // skips the account binding. If getApp() returns null here, the
                    // NullPointerException reaches the outer catch and the alias step is skipped
                    // as well.
                    account = "" + DoctorApplication.getApp().getAccountUid();
                    if (!"-1".equals(account)) {
                        MiPushClient.setUserAccount(context, account, null);
                    }

                    DoctorApplication application = DoctorApplication.getApp();
                    if (application != null) {
                        ParameterManager parameterManager = application.getParamManager();
                        if (parameterManager != null) {
                            String pushToken = parameterManager.getPUSH_TOKEN();
                            // The alias is the token read from ParameterManager; it is set only
                            // when both the application and its ParameterManager are non-null.
                            MiPushClient.setAlias(context, pushToken, null);
                        }
                    }
                }
            } else if ("set-account".equals(command)) {
                if (miPushCommandMessage.getResultCode() == 0L) {
                    ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_PUSH, "mipush onCommandResult setUserAccount success:" + miPushCommandMessage.toString());
                }
            } else if ("set-alias".equals(command)) {
                if (miPushCommandMessage.getResultCode() == 0L) {
                    ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_PUSH, "mipush onCommandResult setAlias success:" + miPushCommandMessage.toString());
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
