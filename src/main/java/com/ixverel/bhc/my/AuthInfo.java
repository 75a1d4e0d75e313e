/*
 * Copies selected doctor authentication fields from a RefreshAuth into public fields when it is
 * built, while keeping the source for getRefreshAuth. The level string goes through
 * BHCNumberConvertUtils.String2Int. Null or empty department and hospital names become "".
 */
package com.ixverel.bhc.my;

import android.text.TextUtils;

import com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;

public class AuthInfo {

    private RefreshAuth refreshAuth;

    public int doctor_level = 0;
    public String department_name = "";
    public String hospital_name = "";

    public AuthInfo(RefreshAuth refreshAuth) {
        // A null source fails here with a clear message rather than on the first field read.
        if (refreshAuth == null) {
            throw new NullPointerException("RefreshAuth can not be null!");
        }
        this.refreshAuth = refreshAuth;

        doctor_level = BHCNumberConvertUtils.String2Int(refreshAuth.doctorLevel);
        department_name = TextUtils.isEmpty(refreshAuth.departmentName) ? "" : refreshAuth.departmentName;
        hospital_name = TextUtils.isEmpty(refreshAuth.hospitalName) ? "" : refreshAuth.hospitalName;
    }

    public RefreshAuth getRefreshAuth() {
        return refreshAuth;
    }

}
