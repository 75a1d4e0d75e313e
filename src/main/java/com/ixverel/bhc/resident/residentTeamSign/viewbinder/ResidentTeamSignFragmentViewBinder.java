/*
 * Row binder for team-sign results: it names the item layout and hands each row's ResultsBean to
 * the data-binding object, so the layout's expressions display the fields.
 */
package com.ixverel.bhc.resident.residentTeamSign.viewbinder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentResidentTeamSignItemBinding;
import com.ixverel.bhc.resident.bean.ResidentTeamSignListBean;

public class ResidentTeamSignFragmentViewBinder extends BaseViewBinder<ResidentTeamSignListBean.ResultsBean, ResidentTeamSignFragmentViewBinder.ResidentTeamSignViewHoder, ResidentFragmentResidentTeamSignItemBinding> {
    @Override
    protected int getItemLayoutId() {
        return R.layout.resident_fragment_resident_team_sign_item;
    }

    @Override
    protected void onBaseBindViewHolder(ResidentFragmentResidentTeamSignItemBinding binding, @NonNull ResidentTeamSignViewHoder holder, @NonNull ResidentTeamSignListBean.ResultsBean item, int position) {
        // Only the bean is set; holder and position go unused, so any per-row view logic lives in
        // the layout bindings.
        binding.setBean(item);
    }

    /**
     * Plain holder with no fields of its own.
     */
    public static class ResidentTeamSignViewHoder extends BaseViewHolder {
        public ResidentTeamSignViewHoder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
