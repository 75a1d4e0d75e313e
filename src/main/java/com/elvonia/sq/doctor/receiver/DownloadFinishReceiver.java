/*
 * Listens for finished downloads. When the finished download has the id saved in the stored
 * params, it opens the system package installer on the downloaded file.
 */
package com.elvonia.sq.doctor.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

public class DownloadFinishReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // -1 is used when the extra is missing, so it matches only if the stored id is also
            // -1.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id == ParamsServiceManager.getInstance().getDownloadId()) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = manager.getUriForDownloadedFile(id);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android N, the installer must be granted read access to the content URI
                    // returned by DownloadManager.
                    install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            }
        } catch (Exception e) {
            // Any failure, such as no app handling the install intent, is logged instead of
            // crashing the receiver.
            ElvoNiaLog.logException(e);
        }
    }
}
