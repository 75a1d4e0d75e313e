/*
 * Installs itself as the process-wide default uncaught exception handler. On each crash it writes
 * the stack trace to a timestamped log file and reports it through the app logger. Outside the
 * production environment it also shows a dialog on the top activity offering to email the trace
 * before the app exits. stopTrace restores the handler saved by startTrace, and that saved handler
 * also receives every crash, so the earlier handling still runs.
 */
package com.elvonia.sq.doctor.multidex.process;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.exception.UncaughtThrowable;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.utils.BHCUIExecutor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExceptionTrace implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "ExceptionTrace";

    private Context mContext;

    /**
     * Handler that was installed before startTrace; null until startTrace runs, or if no handler
     * was set.
     */
    private Thread.UncaughtExceptionHandler mDefaultExceptionHandler;

    public ExceptionTrace(Context context) {
        mContext = context;
    }

    public void startTrace() {
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void stopTrace() {
        Thread.setDefaultUncaughtExceptionHandler(mDefaultExceptionHandler);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The file is written first, before any dialog or chained handler, so the trace is kept
        // even if later steps never run.
        writeExceptionLog(t, e);
        if (DoctorApplication.getApp() != null && !ConfigServiceManager.getInstance().isProductionEnv()) {
            handleException(t, e);
        }
        ElvoNiaLog.e("tag", "exception >>>>>>>" + e.getLocalizedMessage());
        // Chaining to the saved handler keeps the earlier crash handling; if startTrace was never
        // called this is null and handling stops here.
        if (mDefaultExceptionHandler != null)
            mDefaultExceptionHandler.uncaughtException(t, e);
    }

    public void writeExceptionLog(Thread t, Throwable e) {
        String file = getTraceFilePathName();
        if (file == null) return;

        try {
            File log = new File(file);
            File dir = log.getParentFile();
            if (!dir.exists()) dir.mkdirs();
            if (!log.exists()) log.createNewFile();

            // PrintWriter truncates an existing file, so a second crash within the same second
            // overwrites the earlier log.
            PrintWriter writer = new PrintWriter(log);
            e.printStackTrace(writer);
            ElvoNiaLog.logAndUploadException(TAG, e.getMessage(), UncaughtThrowable.getThrowable(e.getMessage(),e));

            writer.flush();
            writer.close();
        } catch (Exception se) {
            ElvoNiaLog.logAndUploadException(TAG, se.getMessage(), UncaughtThrowable.getThrowable(se.getMessage(),se));
        }
    }

    private String getTraceFilePathName() {
        // Gives paths like <cache path>/Exceptions/<package name>/<yyyyMMdd_HHmmss>.log, with
        // one-second resolution.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String datetime = format.format(new Date());
        return ElvoniaStorageUtils.getDiskCachePath_Transfer(BHCAppHolder.getApp())
                + String.format("/Exceptions/%s/%s.log", mContext.getPackageName(), datetime);
    }

    private void handleException(final Thread thread, final Throwable throwable) {
        if (throwable == null) return;

        // The stack trace is turned into a string on the crashing thread because the dialog is
        // shown later through the UI executor.
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bo);
        throwable.printStackTrace(ps);
        final String msg = new String(bo.toByteArray());

        BHCUIExecutor.getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                // These checks happen inside the task because the app or the top activity may be
                // gone when it runs, and a finishing activity cannot host a dialog.
                if (DoctorApplication.getApp() == null)
                    return;
                final Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity == null || activity.isFinishing())
                    return;
                showCrashDialog(activity, msg);
            }
        });
    }

    private void showCrashDialog(final Activity activity, final String msg) {
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle(R.string.reminder);
        dialog.setMessage(R.string.crash_msg);
        // Both buttons dismiss the dialog and exit the app; only the confirm button first passes
        // the crash log to an email client.
        dialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {

            @Override
            public void onClick(boolean ok) {
                if (ok) {
                    sendCrashLog(activity, msg);
                    dialog.dismiss();
                    DoctorApplication.getApp().exitApp();
                } else {
                    dialog.dismiss();
                    DoctorApplication.getApp().exitApp();
                }
            }
        });

        dialog.show();
    }

    private void sendCrashLog(Activity activity, String log) {
        DoctorApplication app = DoctorApplication.getApp();
        if (app == null)
            return;
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:dev1@company.example;dev2@company.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Crash Log[" + BHCDateTimeUtils.millisecond2yyyyMMdd(System.currentTimeMillis()) + "]");

        StringBuffer content = new StringBuffer();
        // If package info cannot be read, the version line is left out and the rest of the message
        // is still built.
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            content.append(info.versionCode + "," + info.versionName + "\n");
        } catch (PackageManager.NameNotFoundException e) {
            ElvoNiaLog.logException(e);
        }
        content.append(Build.MODEL + "\n");
        content.append(Build.VERSION.RELEASE + "," + Build.VERSION.SDK + "\n");

        // Body order: version code and name, device model, OS release and SDK, account name and
        // uid, then the full stack trace.
        content.append(AccountServiceManager.getInstance().getAccount().doctorname + "," + AccountServiceManager.getInstance().getAccountUid() + "\n" + log);

        intent.putExtra(Intent.EXTRA_TEXT, content.toString());

        // A null result means no app can handle the intent; startActivity would then throw, so a
        // toast is shown instead.
        if (intent.resolveActivity(app.getPackageManager()) == null) {
            // No email clients installed.
            BHCToastUtils.popUpToast(R.string.no_email_client);
            return;
        }

        activity.startActivity(intent);
    }

}
