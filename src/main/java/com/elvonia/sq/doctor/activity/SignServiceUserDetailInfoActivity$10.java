package com.elvonia.sq.doctor.activity;

import android.view.View;

//跳转监护人信息页
class SignServiceUserDetailInfoActivity$10 implements View.OnClickListener {
    final SignServiceUserDetailInfoActivity activity;

    /**
     * Opens the guardian info page for the resident shown in the enclosing activity.
     */
    SignServiceUserDetailInfoActivity$10(SignServiceUserDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startResidentGuardianInfoActivity();
    }
}
