/*
 * Shows a non-cancelable confirm dialog with the given text and reports the user's choice to the
 * callback. Confirm dismisses the dialog and calls onAgreeCollect; cancel calls onRefuseCollect.
 * The most recently built dialog is kept in a static field.
 */
package com.ixverel.bhc.base.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.router.router_service.ICollectingPermissionInformationCallBack;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;

public class BHCProtocolUntil {
    private static BHCCommonConfirmDialog mUpdateDialog;

    public static void showFindNewVersionDialog(final AppCompatActivity activity, String description,
                                                final ICollectingPermissionInformationCallBack collectingPermissionInformationCallBack) {
        // A null activity returns at once, and neither callback is called.
        if(activity ==null) {
            return;
        }
        mUpdateDialog = BHCCommonConfirmDialog.newConfirmBuilder()
                .setTitle(BHCContextCompat.getString(R.string.bhc_cm_reminder))
                .setCanceledOnTouchOutside(false)
                .setCancelBtnText(BHCContextCompat.getString(R.string.bhc_cm_cancel))
                .setConfirmBtnText(BHCContextCompat.getString(R.string.bhc_cm_confirm))
                .setMessage(description)
                .setCancelBtnTextBackgroundGray(false)
                .build();
        // Together with the builder's touch-outside setting, this leaves the buttons as the way to
        // answer.
        mUpdateDialog.setCancelable(false);
        // The local copy pins the dialog built by this call, so the confirm listener dismisses it
        // even if a later call replaces mUpdateDialog.
        final BHCCommonConfirmDialog updateDialog = mUpdateDialog;
        mUpdateDialog.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<String>() {
            @Override
            public void result(String s) {
                updateDialog.dismiss();
                collectingPermissionInformationCallBack.onAgreeCollect();
            }
        })
                .setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
                    @Override
                    public void onCancel() {
                        collectingPermissionInformationCallBack.onRefuseCollect();
                    }
                }).show(activity.getSupportFragmentManager());
    }
}
