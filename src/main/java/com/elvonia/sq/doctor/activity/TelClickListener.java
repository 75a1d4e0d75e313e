/*
 * Opens a confirmation dialog for the customer phone line. On confirm, it builds a "tel:" Uri from
 * the contact_us string and passes it, with a null second argument, to the activity's
 * requestCallPhonePermissions.
 */
package com.elvonia.sq.doctor.activity;

import android.net.Uri;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;

class TelClickListener implements View.OnClickListener {
    final PaySuccessActivity activity;

    TelClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final MessageDialog messageDialog = new MessageDialog(activity);
        messageDialog.setTitle(R.string.customer_phone);
        messageDialog.setMessage(R.string.customer_phone_number);
        messageDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT,R.string.call_iphone,R.string.cancel);
        messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean isConfirm) {
                // The dialog is dismissed on either button before the choice is checked.
                messageDialog.dismiss();
                if (isConfirm) {
                    String telephone = activity.getString(R.string.contact_us);
                    // The number dialled comes from the contact_us resource, not from
                    // customer_phone_number, which is the text the dialog shows.
                    Uri uri = Uri.parse("tel:" + telephone);
                    activity.requestCallPhonePermissions(uri,null);
                }
            }
        });
        messageDialog.show();
    }
}
