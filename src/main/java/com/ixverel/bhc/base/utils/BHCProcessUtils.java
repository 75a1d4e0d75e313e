/*
 * Identifies which of the app's processes the code runs in by finding the current pid among the
 * running app processes. It then compares that process name with the package name plus a fixed
 * suffix. checkProcess maps the name to a PROCESS_* code, getProcessName returns the raw name, and
 * isMainProcess tests checkProcess's result.
 */
package com.ixverel.bhc.base.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class BHCProcessUtils {


    public final static int PROCESS_MAIN = 1;
    public final static int PROCESS_LOAD = 2;
    public final static int PROCESS_PUSH = 3;
    public final static int PROCESS_PUSH_SERVICE = 4;
    public final static int PROCESS_REMOTE = 5;
    public final static int PROCESS_PATCH = 6;

    /**
     * 通过ActivityManager 来判断是主进程还是其他进程
     */
    public static int checkProcess(Context context) {
        int pid = android.os.Process.myPid();

        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();

        // processName stays null when no entry has the current pid.
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.pid == pid) {
                processName = processInfo.processName;
                ElvoNiaLog.i("processName:", processName);
            }
        }

        // Names are compared exactly: for package a.b, "a.b:push" gives PROCESS_PUSH (3), while
        // "a.b:pushservice" fails that check and gives 4 further down.
        if (context.getPackageName().equals(processName)) {
            return PROCESS_MAIN;
        }

        String loadProcess = context.getPackageName() + ":loading";
        if (loadProcess.equals(processName)) {
            return PROCESS_LOAD;
        }


        String pushProcess = context.getPackageName() + ":push";
        if (pushProcess.equals(processName)) {
            return PROCESS_PUSH;
        }


        String pushServiceProcess = context.getPackageName() + ":pushservice";
        if (pushServiceProcess.equals(processName)) {
            return PROCESS_PUSH_SERVICE;
        }


        String remoteProcess = context.getPackageName() + ":remote";
        if (remoteProcess.equals(processName)) {
            return PROCESS_REMOTE;
        }

        String patchProcess = context.getPackageName() + ":patch";
        if (patchProcess.equals(processName)) {
            return PROCESS_PATCH;
        }
        // A null name or any unlisted suffix falls back to PROCESS_MAIN, so isMainProcess is also
        // true for unknown processes.
        return PROCESS_MAIN;
    }


    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.pid == pid) {
                processName = processInfo.processName;
            }
        }
        // Returns null if the current pid is not in the list.
        return processName;
    }

    /**
     * 判断是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        return checkProcess(context) == PROCESS_MAIN;
    }
}
