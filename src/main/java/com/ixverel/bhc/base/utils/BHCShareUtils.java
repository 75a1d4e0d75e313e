/*
 * Opens the share popup at the bottom of an activity's content view, either with a freshly
 * captured screenshot or with a link and an optional network image. Unless the caller passes its
 * own title and content, both are read from string resources chosen by isInviteResident, and the
 * account's doctor name is filled into the title. Each method makes pausedView unclickable while
 * it works and clickable again afterwards. In screenShotThenShare the capture and file write run
 * in an AsyncTask, and the popup is built on the main thread in onPostExecute.
 */
package com.ixverel.bhc.base.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahwidget.dialog.popupwindow.SharePopupWindow;

/**
 * 分享工具类
 */
public class BHCShareUtils {

    /**
     * Captures the screen off the main thread, passes the bitmap to bitmap2CacheDir and offers the
     * saved file in the share popup. pausedView is made unclickable first so repeated taps do not
     * start another capture. It becomes clickable again once the popup is shown or the capture fails.
     */
    public static void screenShotThenShare(final FragmentActivity fragmentActivity, final int headerViewHeight,
                                           final int shareContentViewHeight, final View pausedView,
                                           final boolean isInviteResident, final String netPicUrl) {
        pausedView.setClickable(false);
        // The invite flag picks both the title template and the body text; the same doctor name
        // fills either title template.
        final String shareTitle = isInviteResident ? BHCContextCompat.getString(R.string.bhc_cm_share_patient_title,
                AccountServiceManager.getInstance().getAccount().doctorname) :
                BHCContextCompat.getString(R.string.bhc_cm_share_default_title,
                        AccountServiceManager.getInstance().getAccount().doctorname);
        final String shareContent = isInviteResident ?
                BHCContextCompat.getString(R.string.bhc_cm_share_patient_content) :
                BHCContextCompat.getString(R.string.bhc_cm_share_default_content);
        // doInBackground runs off the main thread and onPostExecute runs on it, so the toast and
        // popup are only touched once the file path is known.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // The capture height is the share content height plus 40 dp converted to pixels by
                // dip2px, with headerViewHeight passed alongside it.
                Bitmap screenShot = BHCBitmapUtils.takeScreenShot(fragmentActivity, headerViewHeight,
                        shareContentViewHeight + BHCDensityUtils.dip2px(40.0F));
                // A failed capture returns null without writing a file; onPostExecute treats any
                // null path as a failure.
                return screenShot == null ? null
                        : BHCBitmapUtils.bitmap2CacheDir(fragmentActivity, screenShot, "userCardScreenShot");
            }

            @Override
            protected void onPostExecute(String screenShotPath) {
                // On failure a toast is shown and the view is made clickable again here, because
                // the popup code below is skipped.
                if (screenShotPath == null) {
                    BHCToastUtils.popUpToast(R.string.bhc_cm_get_photo_fail);
                    pausedView.setClickable(true);
                    return;
                }
                SharePopupWindow sharePopupWindow = new SharePopupWindow(fragmentActivity);
                String avatar = AccountServiceManager.getInstance().getAvatar();
                // No link is passed and the local screenshot path is the image. netPicUrl is
                // passed, and the last flag set, only when the account has a non-empty avatar.
                sharePopupWindow.initShareParams(shareTitle, shareContent, null, screenShotPath,
                        !TextUtils.isEmpty(avatar) ? netPicUrl : null, !TextUtils.isEmpty(avatar));
                sharePopupWindow.setInviteResident(isInviteResident);
                sharePopupWindow.showAtLocation((View) fragmentActivity.findViewById(android.R.id.content),
                        Gravity.BOTTOM, 0, 0);
                pausedView.setClickable(true);
            }
        }.execute();
    }

    /**
     * Link-sharing variant that runs synchronously. It passes an empty local image path and sets
     * the last flag only when netPicUrl is non-empty.
     */
    public static void share(final FragmentActivity fragmentActivity, final View pausedView,
                             final boolean isInviteResident, final String shareLinkUrl, final String netPicUrl) {
        pausedView.setClickable(false);
        final String shareTitle = isInviteResident ? BHCContextCompat.getString(R.string.bhc_cm_share_patient_title,
                AccountServiceManager.getInstance().getAccount().doctorname) :
                BHCContextCompat.getString(R.string.bhc_cm_share_default_title,
                        AccountServiceManager.getInstance().getAccount().doctorname);
        final String shareContent = isInviteResident ?
                BHCContextCompat.getString(R.string.bhc_cm_share_patient_content) :
                BHCContextCompat.getString(R.string.bhc_cm_share_default_content);
        SharePopupWindow sharePopupWindow = new SharePopupWindow(fragmentActivity);
        sharePopupWindow.initShareParams(shareTitle, shareContent, shareLinkUrl, "",
                netPicUrl, !TextUtils.isEmpty(netPicUrl));
        sharePopupWindow.setInviteResident(isInviteResident);
        sharePopupWindow.showAtLocation((View) fragmentActivity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        pausedView.setClickable(true);
    }

    /**
     * Same as the link variant, but with a caller-supplied title and content, so no string
     * resources or account data are read.
     */
    public static void share(FragmentActivity fragmentActivity, View pausedView,
                             boolean isInviteResident, String title, String shareContent, String shareLinkUrl,
                             String netPicUrl) {
        pausedView.setClickable(false);

        SharePopupWindow sharePopupWindow = new SharePopupWindow(fragmentActivity);
        sharePopupWindow.initShareParams(title, shareContent, shareLinkUrl, "",
                netPicUrl, !TextUtils.isEmpty(netPicUrl));
        sharePopupWindow.setInviteResident(isInviteResident);
        sharePopupWindow.showAtLocation((View) fragmentActivity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        pausedView.setClickable(true);

    }
}
