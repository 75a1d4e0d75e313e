/*
 * Binds one Resident to a list row through data binding and shows the signed badge for every
 * isSign value except "0".
 */
package com.ixverel.bhc.resident.rebuild;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentResidentItemNewBinding;
import com.ixverel.bhc.resident.bean.Resident;

public class ResidentViewBinderNew extends BaseViewBinder<Resident, ResidentViewBinderNew.ResidentViewHoder, ResidentFragmentResidentItemNewBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.resident_fragment_resident_item_new;
    }

    @SuppressLint("methodCount")
    @Override
    protected void onBaseBindViewHolder(
            ResidentFragmentResidentItemNewBinding itemBinding,
            @NonNull ResidentViewHoder viewHolder, @NonNull Resident resident, int position) {
        // The layout reads every other field from this bound variable; only the badge visibility
        // is set in code.
        itemBinding.setResident(resident);

        // The check compares against the string "0", so a null or any other isSign value leaves
        // the badge visible.
        if("0".equals(resident.isSign)){
            itemBinding.residentItemTvSign.setVisibility(View.GONE);
        }else{
            itemBinding.residentItemTvSign.setVisibility(View.VISIBLE);
        }

    }

    //-------------------------------------ViewHolder------------------------------


    public static class ResidentViewHoder extends BaseViewHolder {

        public ResidentViewHoder(@NonNull View view) {
            super(view);
        }
    }
}
