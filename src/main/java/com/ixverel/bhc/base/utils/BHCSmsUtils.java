/*
 * Asks the user to confirm, then opens a messaging app with the number and text filled in; nothing
 * is sent directly from here. showConfirmSendSmsDialog shows the confirm dialog, and only its
 * confirm callback calls sendSMS.
 */
package com.ixverel.bhc.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import androidx.fragment.app.FragmentActivity;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;

public class BHCSmsUtils {

    public static void showConfirmSendSmsDialog(final FragmentActivity fragmentActivity,
                                                final String mobile, final String content) {
        BHCBaseDialogFragment dialog = BHCCommonConfirmDialog.newConfirmBuilder()
                .setTitle(BHCContextCompat.getString(R.string.bhc_cm_reminder))
                .setCancelBtnText(BHCContextCompat.getString(R.string.bhc_cm_cancel))
                .setConfirmBtnText(BHCContextCompat.getString(R.string.bhc_cm_confirm))
                .setMessage(BHCContextCompat.getString(R.string.bhc_cm_confirm_send_sms))
                .build();
        // The callback's data argument is ignored; mobile and content come from the enclosing
        // call.
        dialog.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener() {
            @Override
            public void result(Object data) {
                sendSMS(fragmentActivity, mobile, content);
            }
        });
        dialog.show(fragmentActivity.getSupportFragmentManager());
    }

    private static void sendSMS(FragmentActivity fragmentActivity, String mobile, String content) {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) fragmentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            // With no SIM present a toast is shown and no intent is started.
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                BHCToastUtils.popUpToast("没有SIM卡");
                return;
            }
            // An smsto: URI with ACTION_SENDTO targets messaging apps; the sms_body extra
            // pre-fills the text for apps that read it.
            Uri uri = Uri.parse("smsto:" + mobile);
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra("sms_body", content);
            fragmentActivity.startActivity(it);
        } catch (Exception e) {
            // Any exception, including a missing telephony service or no app to handle the intent,
            // shows this same toast and is logged.
            BHCToastUtils.popUpToast("无法获取运营商");
            ElvoNiaLog.logException(e);
        }
    }
}
