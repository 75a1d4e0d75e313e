/*
 * Binds one ResidentBean to the resident list item layout through data binding and sets the
 * visibility of the signed label. The label is hidden whenever isSign is "0". For any other value,
 * including null, it is shown only while the flag set through setIsShowSign is true, which is its
 * default.
 */
package com.ixverel.bhc.resident;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentResidentItemBinding;
import com.ixverel.bhc.resident.bean.ResidentBean;

public class ResidentViewBinder extends BaseViewBinder<ResidentBean, ResidentViewBinder.ResidentViewHoder, ResidentFragmentResidentItemBinding> {
    public static class ResidentViewHoder extends BaseViewHolder {
        public ResidentViewHoder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private boolean mIsShowSign = true;

    /**
     * The flag is read at bind time, so rows already bound keep their label until they are
     * rebound.
     */
    public void setIsShowSign(boolean isShowSign) {
        mIsShowSign = isShowSign;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.resident_fragment_resident_item;
    }

    @Override
    protected void onBaseBindViewHolder(ResidentFragmentResidentItemBinding residentFragmentResidentItemBinding, @NonNull ResidentViewHoder holder, @NonNull ResidentBean item, int position) {
        residentFragmentResidentItemBinding.setResidentBean(item);
        if ("0".equals(item.getIsSign())) {
            residentFragmentResidentItemBinding.residentItemTvSign.setVisibility(View.GONE);
        } else if (mIsShowSign) {
            residentFragmentResidentItemBinding.residentItemTvSign.setVisibility(View.VISIBLE);
        } else {

            residentFragmentResidentItemBinding.residentItemTvSign.setVisibility(View.GONE);
        }
    }
}
