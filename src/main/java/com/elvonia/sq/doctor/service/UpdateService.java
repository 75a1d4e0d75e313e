/*
 * Downloads an APK in the background while showing its progress in a notification, then hands the
 * file to the system installer. onStartCommand reads the apkUrl extra, builds a RemoteViews panel
 * whose cancel button fires a one-shot "downloadinterrupt" broadcast, and calls downloadApk, which
 * cancels any earlier call before enqueuing a new one. Each download gets its own
 * DownloadCallback, which updates the shared remoteViews on progress, and on success or failure
 * posts to the UI executor to notify, install or toast and then stop the service. The receiver
 * registered in onCreate and onDestroy both cancel the current call, and failures of a cancelled
 * call are ignored.
 */
package com.elvonia.sq.doctor.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.notification.ElvoniaNotificationManager;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCProgressUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 功能：升级后台下载服务
 */
public class UpdateService extends Service {

    /**
     * Rebuilt on each start command and reused by every progress update; onProgress skips its
     * update while this is null.
     */
    private RemoteViews remoteViews;
    private ElvoniaNotificationManager notificationManager;
    /**
     * The call in flight, kept so stopDownload can cancel it on a new start, a cancel tap or
     * onDestroy.
     */
    private Call downloadFileRequest;
    private String apkUrl;
    private DownloadInterruptReceiver receiver;
    /**
     * Written by onSuccess in the download callback and read later on the UI executor by
     * installApk.
     */
    private String downloadSaveFilePath;
    /**
     * Resolved in onStartCommand so every progress update reposts the same title and ticker.
     */
    private String title;
    private String ticker;

    @Override
    public void onCreate() {
        super.onCreate();
        //注册广播事件
        receiver = new DownloadInterruptReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("downloadinterrupt");
        // Listens for the action that the notification's cancel button broadcasts; onDestroy
        // unregisters it.
        registerReceiver(receiver, filter);
        //初始化 notification管理器
        notificationManager = ElvoniaNotificationManager.getInstance(DoctorApplication.getApp());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //组装中断下载请求
        apkUrl = intent.getStringExtra("apkUrl");
        Context context = getBaseContext();
        Intent interruptIntent = new Intent("downloadinterrupt");
        // FLAG_ONE_SHOT lets this pending broadcast be sent only once.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 122, interruptIntent, PendingIntent.FLAG_ONE_SHOT);
        //组装通知消息
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_update_notification);
        Date date = new Date();
        // Pattern kk is the hour in day from 1 to 24, so half past midnight shows as 24:30.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("kk:mm", Locale.getDefault());
        remoteViews.setTextViewText(R.id.tv_begintime, simpleDateFormat.format(date));
        // Starts at 0%; onProgress overwrites this text and moves the progress bar.
        remoteViews.setTextViewText(R.id.tv_upgread, "0%");
        remoteViews.setOnClickPendingIntent(R.id.tv_cancel, broadcast);
        title = BHCContextCompat.getString(R.string.app_name);
        ticker = BHCContextCompat.getString(R.string.version_download_notification_ticker);
        notificationManager.showOrUpdateAppNotification(context, title, ticker, remoteViews);
        downloadApk();
        // START_REDELIVER_INTENT has the system resend this same intent after the process is
        // killed, so apkUrl is read again and the download restarts.
        return START_REDELIVER_INTENT;
    }

    /*************************************************
     * 名称：downloadApk
     * 描述：执行下载请求
     * 参数：
     *
     **************************************************/
    private void downloadApk() {
        //停止上一次下载内容
        stopDownload();
        downloadFileRequest = OkHttpController.getDownloadFileRequest()
                .saveFilePath(ElvoniaStorageUtils.getDiskCachePath_Download(getBaseContext()))
                .saveFileName("elvonia_family_doctor_" + System.currentTimeMillis() + ".apk")
                .get().url(apkUrl).enableProgress(true)
                .appendPlatformAndVersion(false).builder()
                .enqueue(new DownloadCallback());
    }


    /**
     * One per download, so a failure of a download that was cancelled for a newer one is told
     * apart by its own call.
     */
    private class DownloadCallback extends RequestCallback<String> {
        /**
         * Captured in onBefore so the failure callbacks can check whether this particular call was
         * cancelled.
         */
        private Call call;

        @Override
        public void onBefore(String url, Call call) {
            this.call = call;
        }

        @Override
        public void onVerifyFail(String url, RequestException e) {

        }

        @Override
        public void onCheckNewVersion(String url, JSONObject jsonObject) {

        }

        @Override
        public void onProgress(double progress, long total, long id, boolean done) {
            if (remoteViews != null) {
                // progress is a fraction on a bar with max 100: 0.425 becomes (int) 42.5, so 42.
                remoteViews.setProgressBar(R.id.pb_update, 100, (int) (progress * 100), false);
                remoteViews.setTextViewText(R.id.tv_upgread, BHCProgressUtils.convertDoublePercent2StringPercent(progress));
                notificationManager.showOrUpdateAppNotification(getBaseContext(), title, ticker, remoteViews);
            }
        }

        @Override
        public void onSuccess(String url, String requestId, final String savePath) {
            // Stored in the field because installApk reads the path from there, not from a
            // parameter.
            downloadSaveFilePath = savePath;
            // When the file is absent nothing further happens here: no notification change and no
            // stopSelf.
            if (new File(savePath).exists()) {
                OkHttpController.getUIExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (downloadSaveFilePath != null && new File(downloadSaveFilePath).exists()) {
                            //通知栏提醒下载完成，点击安装
                            notificationManager.showAppDownloadDoneNotification(getBaseContext(), savePath);
                        }
                        // installApk checks the file again and returns without installing if it is
                        // gone.
                        installApk();
                        stopSelf();
                    }
                });
            }
        }

        @Override
        public void onError(String url, String requestId, RequestException e) {
            // Both failure kinds take the same path, passing this callback's own call.
            onDownloadFail(call);
        }

        @Override
        public void onNetworkError(String url, String requestId) {
            onDownloadFail(call);
        }
    }

    private void onDownloadFail(Call call) {
        // A cancelled call was stopped on purpose by stopDownload, so there is no toast and no
        // stopSelf; a null call, where onBefore never ran, counts as a real failure.
        if (call != null && call.isCanceled()) {
            return;
        }
        OkHttpController.getUIExecutor().execute(new Runnable() {
            @Override
            public void run() {
                notificationManager.cancelAppUpdateNotification();
                Toast.makeText(getBaseContext(), "新版本下载失败", Toast.LENGTH_SHORT).show();
                stopSelf();
            }
        });
    }

    /*************************************************
     * 名称：UpdateService.installApk
     * 描述：系统安装 APK
     * 参数：
     *
     **************************************************/
    private void installApk() {
        File file = new File(downloadSaveFilePath);
        // Returns quietly if the file has been removed since onSuccess checked it.
        if (!new File(downloadSaveFilePath).exists()) {
            return;
        }
        BHCAppUtils.installApkFile(UpdateService.this, downloadSaveFilePath);
    }

    /*************************************************
     * 名称：UpdateService.stopDownload
     * 描述：停止下载APK
     * 参数：
     *
     **************************************************/
    private void stopDownload() {
        // The isCanceled check keeps repeated stops, such as a cancel tap followed by onDestroy,
        // from cancelling and logging twice.
        if (downloadFileRequest != null && !downloadFileRequest.isCanceled()) {
            downloadFileRequest.cancel();
            ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_NETWORK, "cancle New Version App Download!");
        }
    }

    /*************************************************
     * 名称：UpdateService.onDestroy
     * 描述：Service生命周期，直至结束
     * 参数：
     *
     **************************************************/
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Without this the registration made in onCreate would outlive the service.
            unregisterReceiver(receiver);
        }
        // Cancels a download still in flight when the service ends for any reason.
        stopDownload();
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service; returning null refuses binding.
        return null;
    }



    /**
     * 功能：中断下载请求广播事件接收
     */
    class DownloadInterruptReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The cancelled call's failure is ignored by onDownloadFail, so this path alone
            // removes the notification and stops the service.
            stopDownload();
            notificationManager.cancelAppUpdateNotification();
            stopSelf();
        }
    }

}
