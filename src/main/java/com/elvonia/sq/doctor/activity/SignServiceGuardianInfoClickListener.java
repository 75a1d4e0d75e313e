/*
 * Opens the resident guardian info screen by passing each click to the activity's
 * startResidentGuardianInfoActivity.
 */
package com.elvonia.sq.doctor.activity;

import android.view.View;

//跳转监护人信息页
class SignServiceGuardianInfoClickListener implements View.OnClickListener {
    final SignServiceUserDetailInfoActivity activity;

    SignServiceGuardianInfoClickListener(SignServiceUserDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startResidentGuardianInfoActivity();
    }
}
