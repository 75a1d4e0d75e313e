/*
 * Turns a tapped push into two screens. If the intent carries extras and the user is logged in, it
 * starts HomeActivity and then the activity class named by the target_activity extra, passing all
 * extras along. It then posts a LoginEvent when a token is stored.
 */
package com.elvonia.sq.doctor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.elvonia.sq.doctor.activity.main.HomeActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.event.LoginEvent;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

/**
 * 广播接收器，负责接收通知或消息，启动activity
 */

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null || intent.getExtras() == null || intent.getExtras().isEmpty()) {
            return; // 避免崩溃，无intent不作处理
        }

        try {
            Bundle bundle = intent.getExtras();
            ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_PUSH, "app is alive and start HomeActivity and bundle：" + bundle.keySet().toString());

            // Without a login the push is dropped silently and no screen opens.
            if (!AccountServiceManager.getInstance().isLogin()) {
                return;//未登录直接返回
            }

            // 先启动HomeActivity，再启动目标页面
            Intent activityIntent = new Intent(context, HomeActivity.class);
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // target_activity must hold an activity Class. A missing or wrongly typed value throws
            // here and is caught below.
            Intent boutiqueIntent = new Intent(context, (Class) bundle.getSerializable("target_activity"));
            boutiqueIntent.putExtras(bundle);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // startActivities builds a back stack, so pressing back from the target screen
                // returns to HomeActivity.
                context.startActivities(new Intent[]{
                        activityIntent, boutiqueIntent
                });

            } else {
                context.startActivity(activityIntent);
                context.startActivity(boutiqueIntent);
            }

            // token不为空时发送登录事件
            if (!TextUtils.isEmpty(AccountServiceManager.getInstance().getToken())) {
                RxBus.getInstance().post(new LoginEvent(false));
            }

        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }
}
