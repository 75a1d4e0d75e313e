/*
 * Binds one domain row and colors it by its isProduct value. A value of 0 gives bold green text, 1
 * gives blue, and any other value gives normal weight with a gray description and darker content
 * text.
 */
package com.ixverel.bhc.my.switch_domain;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyItemSwitchDomainBinding;

public class SwitchDoMainViewBinder extends BaseViewBinder<SwitchDoMain, SwitchDoMainViewBinder.SwitchDoMainViewHolder, MyItemSwitchDomainBinding> {

    @ColorInt
    private int mColor9;
    @ColorInt
    private int mColor3;

    {
        // The instance initializer resolves both colors once per binder from the application
        // context, so binding a row needs no resource lookup.
        mColor9 = ContextCompat.getColor(BHCAppHolder.getApp(), R.color.color_999999);
        mColor3 = ContextCompat.getColor(BHCAppHolder.getApp(), R.color.color_333333);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.my_item_switch_domain;
    }

    @Override
    protected void onBaseBindViewHolder(MyItemSwitchDomainBinding mViewBinding, @NonNull SwitchDoMainViewHolder holder, @NonNull SwitchDoMain switchDoMain, int position) {
        // Passes the whole item to the data-binding layout; the styling below is applied directly
        // to the two text views.
        mViewBinding.setSwitchDoMain(switchDoMain);

        // Each branch sets the typeface and both text colors, because a recycled holder would
        // otherwise keep the previous row's styling. Only the last branch uses the resolved
        // colors.
        if (switchDoMain.isProduct() == 0) {
            mViewBinding.myItemTvSwitchDomainDesc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewBinding.myItemTvSwitchDomainDesc.setTextColor(Color.GREEN);
            mViewBinding.myItemTvSwitchDomainContent.setTextColor(Color.GREEN);
        } else if (switchDoMain.isProduct() == 1) {
            mViewBinding.myItemTvSwitchDomainDesc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mViewBinding.myItemTvSwitchDomainDesc.setTextColor(Color.BLUE);
            mViewBinding.myItemTvSwitchDomainContent.setTextColor(Color.BLUE);
        } else {
            mViewBinding.myItemTvSwitchDomainDesc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mViewBinding.myItemTvSwitchDomainDesc.setTextColor(mColor9);
            mViewBinding.myItemTvSwitchDomainContent.setTextColor(mColor3);
        }
    }

    public static class SwitchDoMainViewHolder extends BaseViewHolder {

        public SwitchDoMainViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
