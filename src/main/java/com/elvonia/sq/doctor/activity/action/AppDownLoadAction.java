/*
 * Downloads a new APK, preferring the system DownloadManager and otherwise starting UpdateService
 * with the URL in the apkUrl extra. isDownloadManagerAvailable decides the route, and
 * startDownload falls back to the service both when that check fails and when enqueueing throws.
 */
package com.elvonia.sq.doctor.activity.action;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.service.UpdateService;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import java.util.List;

/**
 * 功能描述：app下载功能action
 */
public class AppDownLoadAction {


    /**
     * 功能：判断是否可以使用系统下载管理器下载
     *
     * @param context
     * @return
     */
    public boolean isDownloadManagerAvailable(Context context) {
        try {
            // Before Gingerbread the system download manager is treated as absent.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Availability is probed by resolving the Downloads app's list activity by explicit
            // class name; no match, or any exception, gives false.
            intent.setClassName("com.android.providers.downloads.ui", "com.android.providers.downloads.ui.DownloadList");
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return list.size() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 开始下载
     *
     * @param context
     * @param apkUrl
     */
    public void startDownload(Context context, String apkUrl) {
        if (!isDownloadManagerAvailable(context)) {
            Intent updateIntent = new Intent(context, UpdateService.class);
            updateIntent.putExtra("apkUrl", apkUrl);
            context.startService(updateIntent);
            return;
        }

        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
            request.setDescription(BHCContextCompat.getString(R.string.new_version_downloading));
            request.setTitle(BHCContextCompat.getString(R.string.app_name));

            // Media scanning and the completed-download notification are set only from Honeycomb
            // on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }

            String downLoadDirectory;
            // Reading the constant is guarded against an Error; both that case and an empty value
            // fall back to the literal folder name Download.
            try {
                downLoadDirectory = Environment.DIRECTORY_DOWNLOADS;
            } catch (Error error) {
                ElvoNiaLog.logException(error);
                downLoadDirectory = "Download";
            }
            // 下载APK到外部公共下载目录
            String downloadDirectoryModel;
            downloadDirectoryModel = (TextUtils.isEmpty(downLoadDirectory) ? "Download" : downLoadDirectory);
            // The file name is fixed, so every download targets the same name in the public
            // download folder.
            request.setDestinationInExternalPublicDir(downloadDirectoryModel, "elvonia_family_doctor.apk");
            request.setMimeType("application/vnd.android.package-archive");
            // The service is taken from the application object, not from the context passed in.
            DownloadManager manager = (DownloadManager) DoctorApplication.getApp().getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = manager.enqueue(request);
            // The id returned by enqueue identifies this download in DownloadManager; it is stored
            // through ParamsServiceManager, and a toast then tells the user the download has
            // started.
            ParamsServiceManager.getInstance().saveDownloadId(downloadId);
            BHCToastUtils.popUpToast(R.string.new_version_download);
        } catch (Exception e) {
            // Failures here are logged, and the download falls back to UpdateService.
            ElvoNiaLog.logException(e);
            Intent updateIntent = new Intent(context, UpdateService.class);
            updateIntent.putExtra("apkUrl", apkUrl);
            context.startService(updateIntent);
        }
    }
}
