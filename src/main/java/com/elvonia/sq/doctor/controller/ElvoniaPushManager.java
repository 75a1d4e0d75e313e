/*
 * Registers and unregisters the app with the MiPush service through a lazily created singleton
 * that holds the DoctorApplication. startPush registers with the app id and key from
 * MiPushConstants, but only in the package's main process, and then sets up the SDK's file
 * logging. stopPush first removes the logged-in doctor's user account alias, then unregisters.
 */
package com.elvonia.sq.doctor.controller;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.receiver.MiPushConstants;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class ElvoniaPushManager {

    private static ElvoniaPushManager instance;
    private DoctorApplication app;

    /**
     * 获取单例对象
     */
    public static ElvoniaPushManager getInstance() {
        // The instance is built on the first call and reused afterwards. The constructor reads
        // DoctorApplication.getApp(), so that must already return the application when this first
        // runs.
        if (instance == null) {
            instance = new ElvoniaPushManager();
        }

        return instance;
    }

    private ElvoniaPushManager() {
        this.app = DoctorApplication.getApp();
    }

    /**
     * 启动推送
     */
    public void startPush() {
        startMiPush();
    }

    /**
     * 停止推送
     */
    public void stopPush() {
        stopMiPush();
    }

    /**
     * 启动米推送（使用默认的{@code MiPushConstants}的对象密钥信息）
     */
    private void startMiPush() {
        // This is the only caller of the overload and it passes false, so with current callers the
        // custom logger below is never installed and push file logging is always disabled.
        startMiPush(false);
    }

    /**
     * 启动米推送（可以选择是否将日志打印到控制台）
     * @param openLogcat true表示开启控制台显示，false表示不开启
     */
    private void startMiPush(boolean openLogcat) {
        // Registration is skipped in secondary processes, and when the process list is
        // unavailable. The logging setup below still runs in every process.
        if (shouldInit()) {
            MiPushConstants miPushConstants = new MiPushConstants();
            MiPushClient.registerPush(app, miPushConstants.getMI_APP_ID(), miPushConstants.getMI_APP_KEY());
        }

        if (openLogcat) {
            // Forwards every SDK log line, with or without a throwable, to the LOG_PUSH channel at
            // error level. The tag the SDK passes to setTag is ignored.
            LoggerInterface newLogger = new LoggerInterface() {

                @Override
                public void setTag(String tag) {
                }

                @Override
                public void log(String content, Throwable t) {
                    ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_PUSH, content, t);
                }

                @Override
                public void log(String content) {
                    ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_PUSH, content);
                }
            };

            Logger.setLogger(app, newLogger);
            Logger.enablePushFileLog(app);
        } else {
            Logger.disablePushFileLog(app);
        }
    }

    /**
     * 停止米推送
     */
    private void stopMiPush() {
        Account account = app.getAccount();
        if (account != null) {
            // String concatenation turns the numeric doctoruid into the alias. With no logged-in
            // account this step is skipped, but unregisterPush below still runs.
            MiPushClient.unsetUserAccount(app, ""+account.doctoruid, null);
        }
        MiPushClient.unregisterPush(app);
    }

    /**
     * 仅在主进程中初始化推送
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        // A null process list is treated as "not the main process", so no registration happens.
        if (processInfos == null) {
            return false;
        }
        String mainProcessName = app.getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // A match needs both this process's pid and a process name equal to the package name.
            // For example, a process named package + ":push" fails the name check.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
