/*
 * Styles a text field on the authentication form from the doctor's authentication status and
 * reports whether that field needs a warning. The data-binding adapter sets the field's enabled
 * state and text colour for each status. It then locks the name and ID-card fields once the
 * signed-in account is authenticated. The short overload passes a null view and a false edit flag,
 * so callers can get just the warning result without touching a view.
 */
package com.ixverel.bhc.my.auth.bindingadapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.constant.MyAuthPassStatus;
import com.ixverel.bhc.my.constant.MyAuthStatus;
import com.ixverel.bhc.my.utils.MyAuthUtils;

public class AuthBindingAdapter {

    public static boolean updateWarning(int status, String passStatus, String initInfo, String newInfo) {
        return updateWarning(null, status, passStatus, initInfo, newInfo, false);
    }

    @BindingAdapter({"binding_my_auth_status", "binding_my_auth_pass_status", "binding_my_auth_old_value", "binding_my_auth_new_value", "binding_my_auth_edit_status"})
    public static boolean updateWarning(TextView item, int status, String passStatus, String initInfo, String newInfo, boolean editStatus) {
        // Only the unauthenticated and failed statuses can return true; a status that matches no
        // case leaves the view as it is before the field-specific locks below.
        switch (status) {
            case MyAuthStatus.UNAUTH:
            case MyAuthStatus.AUTH_FAIL:
                if (null != item) {
                    item.setEnabled(true);
                }
                // The field turns red when MyAuthUtils flags it from the pass status and the old
                // and new values; returning true here also skips the name and ID-card locks
                // further down.
                if (MyAuthUtils.isShowWarning(passStatus,initInfo, newInfo)) {
                    if (null != item) {
                        item.setTextColor(BHCContextCompat.getColor(R.color.color_fd6363));
                    }
                    return true;
                } else {
                    if (null != item) {
                        item.setTextColor(BHCContextCompat.getColor(R.color.color_666666));
                    }
                }
                break;
            case MyAuthStatus.AUTH_SUCCESS:
                if (null != item) {
                    // After success the field stays editable, in the 666666 colour, only while the
                    // page is in edit mode; otherwise it is disabled and shown in the lighter
                    // 999999 colour.
                    if (editStatus) {
                        item.setEnabled(true);
                        item.setTextColor(BHCContextCompat.getColor(R.color.color_666666));
                    } else {
                        item.setEnabled(false);
                        item.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
                    }
                }
                break;
            // A pending review disables the field whatever the edit mode is.
            case MyAuthStatus.AUTHING:
                if (null != item) {
                    item.setEnabled(false);
                    item.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
                }
                break;

        }

        //医生认证通过、基本信息页、医生姓名：input，不可编辑。
        if(null!= item &&  item.getId() == R.id.et_my_auth_doctor_name) {
            // The name locks only when the account's authentication status is AUTH_SUCCESS, an initial value
            // exists and the pass status is PASS_SUCCESS. The ID-card lock below does not check the pass
            // status.
            if(AccountServiceManager.getInstance().getAccount().authenticationStatus == MyAuthStatus.AUTH_SUCCESS && !TextUtils.isEmpty(initInfo) && MyAuthPassStatus.PASS_SUCCESS.equals(passStatus)) {
                item.setEnabled(false);
            }
        }

        //医生认证通过、基本信息页、医生身份证号：input，不可编辑。
        if(null!= item &&  item.getId() == R.id.idCardEditText) {
            // This runs after the switch, so it disables the field even when edit mode enabled it
            // above.
            if(AccountServiceManager.getInstance().getAccount().authenticationStatus == MyAuthStatus.AUTH_SUCCESS && !TextUtils.isEmpty(initInfo)) {
                item.setEnabled(false);
            }
        }

        // Authenticated, pending and unknown statuses all end here with false.
        return false;

    }
}
