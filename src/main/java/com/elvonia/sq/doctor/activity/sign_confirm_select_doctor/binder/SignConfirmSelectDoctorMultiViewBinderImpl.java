/*
 * Gives the multi-type list the three binder classes it can use: the team number row, the team
 * intro row and the team member row.
 */
package com.elvonia.sq.doctor.activity.sign_confirm_select_doctor.binder;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.IMultiViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;

public class SignConfirmSelectDoctorMultiViewBinderImpl implements IMultiViewBinder {

    @Override
    public Class<? extends BaseViewBinder>[] getViewBinderClasses() {
        return new Class[]{
                MyTeamViewBinder.class,
                TeamIntroViewBinder.class,
                TeamMemberViewBinder.class
        };
    }
}
