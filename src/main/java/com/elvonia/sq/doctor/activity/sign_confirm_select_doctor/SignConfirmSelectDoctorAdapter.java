/*
 * Maps every DoctorTeam row to one of three binders by its viewType. The binders are registered in
 * the order header, intro, member, and the activity relies on that order when it takes the binder
 * at index 2 to handle member clicks.
 */
package com.elvonia.sq.doctor.activity.sign_confirm_select_doctor;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.activity.sign_confirm_select_doctor.binder.MyTeamViewBinder;
import com.elvonia.sq.doctor.activity.sign_confirm_select_doctor.binder.SignConfirmSelectDoctorMultiViewBinderImpl;
import com.elvonia.sq.doctor.activity.sign_confirm_select_doctor.binder.TeamIntroViewBinder;
import com.elvonia.sq.doctor.activity.sign_confirm_select_doctor.binder.TeamMemberViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseMultiAdapter;

import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;

public class SignConfirmSelectDoctorAdapter extends BaseMultiAdapter<SignConfirmSelectDoctorMultiViewBinderImpl> {

    public SignConfirmSelectDoctorAdapter(List list) {
        super(list);
    }

    @Override
    protected void onCustomRegisterViewBinder() {
        register(DoctorTeam.class)
                .to(new MyTeamViewBinder(), new TeamIntroViewBinder(), new TeamMemberViewBinder())
                .withClassLinker(new ClassLinker<DoctorTeam>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<DoctorTeam, ?>> index(int position, @NonNull DoctorTeam doctorTeam) {
                        switch (doctorTeam.viewType) {
                            case DoctorTeam.ITEM_TYPE_MY_TEAM:
                                return MyTeamViewBinder.class;
                            case DoctorTeam.ITEM_TYPE_TEAM_INTRO:
                                return TeamIntroViewBinder.class;
                            case DoctorTeam.ITEM_TYPE_TEAM_MEMBER:
                                return TeamMemberViewBinder.class;
                        }
                        // Any viewType outside the three constants, such as 0 from the no-arg
                        // DoctorTeam constructor, is drawn with the header binder.
                        return MyTeamViewBinder.class;
                    }
                });
    }

    @Override
    protected boolean isCustomRegisterViewBinder() {
        return true;
    }
}
